/*
 * Lists every MainTool constant, in declaration order, as a word through WordAdapter, and forwards
 * a tapped one to the listener given at construction.
 */
package bralerel.photoeditor.editorscode.tools;

/**
 * The main tool list: one item a MainTool.
 */
public class ConstraintToolAdapter extends WordAdapter<MainTool> {
    public interface ConstraintToolListener {
        void onMainToolSelected(MainTool toolType);
    }

    private final ConstraintToolListener listener;

    public ConstraintToolAdapter(ConstraintToolListener listener) {
        // values() returns the constants in declaration order, so the list follows MainTool's
        // order.
        super(MainTool.values());
        this.listener = listener;
    }

    @Override
    protected void onItemTapped(MainTool tool) {
        listener.onMainToolSelected(tool);
    }
}
