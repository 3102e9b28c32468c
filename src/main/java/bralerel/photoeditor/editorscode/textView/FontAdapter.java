package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import java.util.Collections;

import bralerel.photoeditor.editorscode.tools.ItemAdapter;

public class FontAdapter extends ItemAdapter<Object> {
    public interface FontListener {
        void onFontSelected(Typeface typeface);
    }

    public FontAdapter(Context context) {
        super(Collections.emptyList());
    }

    public void setListener(FontListener listener) {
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
