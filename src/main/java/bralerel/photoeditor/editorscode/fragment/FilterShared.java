package bralerel.photoeditor.editorscode.fragment;

import android.graphics.Bitmap;

public class FilterShared {
    public static Bitmap bitmap;
    public static int ratioX, ratioY;
}
