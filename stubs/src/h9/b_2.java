// Stand-in for Groupie's kotlin-android-extensions Item (getLayout = d, bind = c): one row of the group adapter.
package h9;

public abstract class b_2 {
    public abstract int d();

    public abstract void c(a_2 viewHolder, int position);
}
