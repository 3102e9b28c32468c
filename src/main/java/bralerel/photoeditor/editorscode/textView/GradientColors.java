package bralerel.photoeditor.editorscode.textView;

public class GradientColors {
    public int getTopColor() { return 0; }

    public int getCenterColor() { return 0; }

    public int getBottomColor() { return 0; }
}
