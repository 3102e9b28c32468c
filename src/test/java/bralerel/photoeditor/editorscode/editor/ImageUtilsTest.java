/*
 * Checks ImageUtils.trimBitmap, which crops a bitmap to the bounds of its non-transparent pixels
 * and keeps a fully opaque or fully transparent bitmap at its full size.
 */
package bralerel.photoeditor.editorscode.editor;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {
    @Test
    public void transparentBorderIsCut() {
        Bitmap bitmap = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(2, 3, Color.RED);
        bitmap.setPixel(5, 4, Color.argb(1, 0, 0, 255));

        // Any alpha above zero counts. Red at (2,3) and the alpha-1 blue at (5,4) give columns 2
        // to 5 and rows 3 to 4, so 4 by 2, and trimmed (3,1) is source (5,4).
        Bitmap trimmed = ImageUtils.trimBitmap(bitmap);

        assertEquals(4, trimmed.getWidth());
        assertEquals(2, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
        assertEquals(0, trimmed.getPixel(3, 0));
        assertEquals(1, Color.alpha(trimmed.getPixel(3, 1)));
    }

    @Test
    public void opaqueOrEmptyBitmapIsKeptWholeInACopy() {
        // Neither an all-opaque nor an all-transparent bitmap has a border to cut, so both must
        // come back at 6 by 4.
        for (int color : new int[]{Color.GREEN, Color.TRANSPARENT}) {
            Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);

            Bitmap trimmed = ImageUtils.trimBitmap(bitmap);
            // The caller's source is a drawing cache, recycled as soon as the trim returns.
            bitmap.recycle();

            // Reading the result after the source is recycled shows that the trim returned a
            // separate bitmap.
            assertEquals(6, trimmed.getWidth());
            assertEquals(4, trimmed.getHeight());
            assertEquals(color, trimmed.getPixel(5, 3));
        }
    }
}
