// Stand-in for Groupie's kotlin-android-extensions Item (getLayout, bind): one row of the group adapter.
package com.xwray.groupie.kotlinandroidextensions;

public abstract class Item {
    public abstract int getLayout();

    public abstract void bind(GroupieViewHolder viewHolder, int position);
}
