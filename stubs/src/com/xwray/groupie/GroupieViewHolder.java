// Stand-in for Groupie GroupieViewHolder: the view holder of the group adapter.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {
    public GroupieViewHolder(View itemView) { super(itemView); }
}
