// Stand-in for Groupie's kotlin-android-extensions GroupieViewHolder: holds the item's view.
package h9;

import android.view.View;

public class a_2 extends g9.d_2 {
    public a_2(View itemView) { super(itemView); }
}
