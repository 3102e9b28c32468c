/*
 * Lists every TextOption constant, in declaration order, as a word through WordAdapter, and
 * forwards a tapped one to the listener given at construction.
 */
package bralerel.photoeditor.editorscode.tools;

/**
 * The text tool list: one item a TextOption.
 */
public class TextToolAdapter extends WordAdapter<TextOption> {
    public interface TextToolListener {
        void onTextOptionSelected(TextOption textOption);
    }

    private final TextToolListener listener;

    public TextToolAdapter(TextToolListener listener) {
        // The list follows TextOption's declaration order.
        super(TextOption.values());
        this.listener = listener;
    }

    @Override
    protected void onItemTapped(TextOption tool) {
        listener.onTextOptionSelected(tool);
    }
}
