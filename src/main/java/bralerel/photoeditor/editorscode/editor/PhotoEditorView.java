package bralerel.photoeditor.editorscode.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The editor's view on the canvas, under the picture the screen saves.
 */
public class PhotoEditorView extends RelativeLayout {
    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
