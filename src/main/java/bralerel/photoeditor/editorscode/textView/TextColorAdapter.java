package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.view.View;

import java.util.Collections;

import bralerel.photoeditor.editorscode.tools.ItemAdapter;

public class TextColorAdapter extends ItemAdapter<Object> {
    public interface TextColorListener {
        void onColorSelected(int color);
    }

    public TextColorAdapter(Context context) {
        super(Collections.emptyList());
    }

    public void setListener(TextColorListener listener) {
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
