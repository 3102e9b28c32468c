package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.view.View;

import java.util.Collections;

import bralerel.photoeditor.editorscode.tools.ItemAdapter;

public class GradientAdapter extends ItemAdapter<Object> {
    public interface GradientListener {
        void onGradientSelected(GradientColors gradient);
    }

    public GradientAdapter(Context context) {
        super(Collections.emptyList());
    }

    public void setListener(GradientListener listener) {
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
