package bralerel.photoeditor.editorscode.tools;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list of items, each shown by a view of its own; a tap on an item hands it to onItemTapped. The editor's lists
 * (tools, colours, fonts, gradients, stickers, frames) are each one of these.
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    private final List<T> items;

    protected ItemAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * Makes the view that shows one item.
     */
    protected abstract View createItemView(Context context);

    /**
     * Shows item in a view that createItemView made.
     */
    protected abstract void bindItem(View view, T item);

    protected abstract void onItemTapped(T item);

    /**
     * Gives a list item view a square of the given side in dp, with a margin around it.
     */
    protected static <V extends View> V listItem(V view, int side) {
        int px = (int) (side * view.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(px, px);
        params.setMargins(px / 8, px / 8, px / 8, px / 8);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T item = items.get(position);
        bindItem(holder.itemView, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemTapped(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
