package bralerel.photoeditor.editorscode.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import bralerel.photoeditor.editorscode.tools.ItemAdapter;

/**
 * A grid of one category's sticker images; a tap hands that image, as a bitmap, to the listener and closes the dialog.
 */
public class StickerDialogFragment extends DialogFragment {
    public interface StickerSelectListener {
        void onBitmapPicked(Bitmap bitmap);
    }

    private StickerSelectListener listener;
    private final List<Integer> stickers = new ArrayList<>();

    public void setStickerListener(StickerSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the drawable ids of the images shown, so that one dialog serves every category.
     */
    public void setStickers(int[] stickers) {
        this.stickers.clear();
        for (int sticker : stickers) {
            this.stickers.add(sticker);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return EmojiDialogFragment.grid(getContext(), new ItemAdapter<Integer>(stickers) {
            @Override
            protected View createItemView(Context context) {
                return new ImageView(context);
            }

            @Override
            protected void bindItem(View view, Integer sticker) {
                ((ImageView) view).setImageResource(sticker);
            }

            @Override
            protected void onItemTapped(Integer sticker) {
                listener.onBitmapPicked(BitmapFactory.decodeResource(getResources(), sticker));
                dismiss();
            }
        });
    }
}
