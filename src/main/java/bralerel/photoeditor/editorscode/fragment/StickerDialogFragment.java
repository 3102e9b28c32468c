package bralerel.photoeditor.editorscode.fragment;

import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;

public class StickerDialogFragment extends DialogFragment {
    public interface StickerSelectListener {
        void onBitmapPicked(Bitmap bitmap);
    }

    public void setStickerListener(StickerSelectListener listener) {
    }

    public void setStickers(int[] stickers) {
    }
}
