package bralerel.photoeditor.editorscode.textView;

import android.content.Context;
import android.widget.TextView;

public class AutoResizeTextView extends TextView {
    public AutoResizeTextView(Context context) {
        super(context);
    }
}
