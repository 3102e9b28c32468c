package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.view.View;

import java.util.Collections;

import bralerel.photoeditor.editorscode.tools.ItemAdapter;

public class StickerAdapter extends ItemAdapter<Object> {
    public interface StickerListener {
        void onCategorySelected(int position);
    }

    public StickerAdapter(Context context) {
        super(Collections.emptyList());
    }

    public void setListener(StickerListener listener) {
    }

    @Override
    protected View createItemView(Context context) {
        return new View(context);
    }

    @Override
    protected void bindItem(View view, Object item) {
    }

    @Override
    protected void onItemTapped(Object item) {
    }
}
