package bralerel.photoeditor.editorscode.editor;

import android.graphics.Bitmap;

/**
 * Bitmap helpers for saving.
 */
public class ImageUtils {
    /**
     * Returns the part of bitmap inside the bounding box of its not fully transparent pixels, so a transparent border
     * is cut. The result is a new bitmap (createBitmap copies a mutable source), because the caller's bitmap is a
     * drawing cache that is recycled right after. A bitmap with no visible pixel has no such part and is copied whole.
     */
    public static Bitmap trimBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (pixels[y * width + x] >>> 24 != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return bitmap.copy(bitmap.getConfig(), false);
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
