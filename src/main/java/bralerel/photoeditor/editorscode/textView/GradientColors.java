/*
 * Holds three colour ints fixed at construction; GradientAdapter reads them to paint a swatch and
 * passes the whole object to its listener.
 */
package bralerel.photoeditor.editorscode.textView;

/**
 * A text gradient's three colours, from top to bottom.
 */
public class GradientColors {
    /**
     * Packed ARGB ints, as GradientAdapter's hex literals show.
     */
    private final int topColor, centerColor, bottomColor;

    public GradientColors(int topColor, int centerColor, int bottomColor) {
        this.topColor = topColor;
        this.centerColor = centerColor;
        this.bottomColor = bottomColor;
    }

    public int getTopColor() {
        return topColor;
    }

    public int getCenterColor() {
        return centerColor;
    }

    public int getBottomColor() {
        return bottomColor;
    }
}
