// Stand-in for Groupie's kotlin-android-extensions GroupieViewHolder: holds the item's view.
package com.xwray.groupie.kotlinandroidextensions;

import android.view.View;

public class GroupieViewHolder extends com.xwray.groupie.GroupieViewHolder {
    public GroupieViewHolder(View itemView) { super(itemView); }
}
