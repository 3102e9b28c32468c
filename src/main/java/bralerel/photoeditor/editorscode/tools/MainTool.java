package bralerel.photoeditor.editorscode.tools;

/**
 * The main tools, one item each in the main tool list.
 */
public enum MainTool {
    GALLARY, TEXT, OPACITY, FILTER, EMOJI, STICKER, BLUR, FRAMES
}
