package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    public interface StickerListener {
        void onCategorySelected(int position);
    }

    public StickerAdapter(Context context) {
    }

    public void setListener(StickerListener listener) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
