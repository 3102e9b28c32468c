package bralerel.photoeditor.editorscode.tools;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {
    public interface FrameListener {
        void onFrameSelected(int pos);
    }

    public FrameAdapter(Context context) {
    }

    public void setListener(FrameListener listener) {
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
