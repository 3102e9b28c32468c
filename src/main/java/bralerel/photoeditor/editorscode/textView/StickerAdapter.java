/*
 * Shows sixteen sticker categories, each as its first image in a 48 dp square. A tap is reported
 * as the category's position in FIRST_IMAGES, not as the image id.
 */
package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import bralerel.photoeditor.R;
import bralerel.photoeditor.editorscode.tools.ItemAdapter;

/**
 * The sticker categories, each shown by its first image, in the order of the positions that MainActivity's
 * onCategorySelected maps to a category's images.
 */
public class StickerAdapter extends ItemAdapter<Integer> {
    public interface StickerListener {
        void onCategorySelected(int position);
    }

    /**
     * A category's index in this list is the position reported for it, so reordering or inserting
     * entries changes which category each position means.
     */
    private static final List<Integer> FIRST_IMAGES = Arrays.asList(R.drawable.a1, R.drawable.b1, R.drawable.c1,
            R.drawable.d1, R.drawable.e1, R.drawable.f1, R.drawable.g1, R.drawable.h1, R.drawable.i1, R.drawable.j1,
            R.drawable.k1, R.drawable.l1, R.drawable.m1, R.drawable.n1, R.drawable.o1, R.drawable.p1);

    private StickerListener listener;

    public StickerAdapter(Context context) {
        super(FIRST_IMAGES);
    }

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createItemView(Context context) {
        // 48 dp square with listItem's margin of an eighth of the side.
        return listItem(new ImageView(context), 48);
    }

    @Override
    protected void bindItem(View view, Integer image) {
        ((ImageView) view).setImageResource(image);
    }

    @Override
    protected void onItemTapped(Integer image) {
        // indexOf looks up the tapped id by equality in FIRST_IMAGES, the list the items come
        // from, so it is never -1 here; the listener must be set first.
        listener.onCategorySelected(FIRST_IMAGES.indexOf(image));
    }
}
