// Stand-in for Groupie GroupieViewHolder: the view holder of the group adapter.
package g9;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class d_2 extends RecyclerView.ViewHolder {
    public d_2(View itemView) { super(itemView); }
}
