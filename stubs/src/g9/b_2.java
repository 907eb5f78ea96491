// Stand-in for Groupie GroupAdapter (add = p, clear): inflates each item's layout and binds it through the item.
package g9;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class b_2<VH extends d_2> extends RecyclerView.Adapter<VH> {
    private final List<h9.b_2> items = new ArrayList<>();

    public void p(h9.b_2 item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public int getItemViewType(int position) { return items.get(position).d(); }

    @Override
    public long getItemId(int position) { return System.identityHashCode(items.get(position)); }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return (VH) new h9.a_2(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) { items.get(position).c((h9.a_2) holder, position); }
}
