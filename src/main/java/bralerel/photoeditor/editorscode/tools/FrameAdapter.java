package bralerel.photoeditor.editorscode.tools;

import android.content.Context;
import android.view.View;

import java.util.Collections;

public class FrameAdapter extends ItemAdapter<Object> {
    public interface FrameListener {
        void onFrameSelected(int pos);
    }

    public FrameAdapter(Context context) {
        super(Collections.emptyList());
    }

    public void setListener(FrameListener listener) {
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
