package bralerel.photoeditor.editorscode.colorpicker;

public interface ColorCancelListener {
    void onCancel(int color);
}
