package bralerel.photoeditor.editorscode.editor;

import android.graphics.Bitmap;

public class ImageUtils {
    public static Bitmap trimBitmap(Bitmap bitmap) {
        return bitmap;
    }
}
