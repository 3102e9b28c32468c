package bralerel.photoeditor.editorscode.tools;

/**
 * The text tools, one item each in the text tool list.
 */
public enum TextOption {
    TEXT_ADD, TEXT_COLOR, TEXT_FONT, TEXT_BACKGROUND_COLOR, TEXT_SHADOW, TEXT_GRADIENT, TEXT_STROKE, TEXT_GRAVITY,
    TEXT_SPACING, TEXT_SCALING
}
