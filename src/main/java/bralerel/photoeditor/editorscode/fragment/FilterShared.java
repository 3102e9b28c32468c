package bralerel.photoeditor.editorscode.fragment;

import android.graphics.Bitmap;

/**
 * What the editor hands to the filter screen: the picture to filter and the canvas ratio, which the screen hands
 * back with its result. Static fields, because a bitmap is too big to travel in an intent.
 */
public class FilterShared {
    public static Bitmap bitmap;
    public static int ratioX, ratioY;
}
