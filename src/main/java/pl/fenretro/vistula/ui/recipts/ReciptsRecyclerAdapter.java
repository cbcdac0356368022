/*
 * Feeds a list of receipts to a RecyclerView, with one ReceiptView per row. Each row shows the
 * receipt at its position, and each receipt's number serves as its item id. Both activities turn
 * on stable ids, so these ids identify rows across rebinding.
 */
package pl.fenretro.vistula.ui.recipts;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pl.fenretro.vistula.model.Receipt;
import pl.fenretro.vistula.ui.views.ReceiptView;

public class ReciptsRecyclerAdapter extends RecyclerView.Adapter<ReciptsRecyclerAdapter.ReciptViewHolder> {

    private List<Receipt> _items;
    private RecyclerView _recyclerView;
    private int mExpandedPosition = -1;

    public ReciptsRecyclerAdapter(List<Receipt> items, RecyclerView recyclerView) {
        _items = items;
        _recyclerView = recyclerView;
    }

    @Override
    public ReciptsRecyclerAdapter.ReciptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code and viewType is ignored, so there is only one row type.
        return new ReciptViewHolder(new ReceiptView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ReciptViewHolder holder, int position) {
        Receipt item = _items.get(position);
        ((ReceiptView) holder.itemView).setReceipt(item);
    }

    @Override
    public int getItemCount() {
        return _items.size();
    }

    @Override
    public long getItemId(int position) {
        // The receipt number is narrowed to int and then widened to long, so equal numbers give
        // equal ids.
        return _items.get(position).getReceiptNr().intValue();
    }

    class ReciptViewHolder extends RecyclerView.ViewHolder {
        public ReciptViewHolder(View itemView) {
            super(itemView);
        }
    }
}
