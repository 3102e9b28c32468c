package bralerel.photoeditor;

import android.Manifest;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import bralerel.photoeditor.editorscode.tools.MainTool;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the editor as a user who granted its permissions at the prompt.
 */
public class StartedEditor {
    public static ActivityController<MainActivity> controller() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().visible();
    }

    public static MainActivity start() {
        return controller().get();
    }

    /**
     * Taps the item at position of a list, as a user who scrolled to it; returns the item's view.
     */
    public static View tapItem(View list, int position) {
        ((RecyclerView) list).scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        View item = ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
        item.performClick();
        ShadowLooper.idleMainLooper();
        return item;
    }

    public static void tapTool(MainActivity activity, MainTool tool) {
        tapItem(activity.findViewById(R.id.rvConstraintTools), tool.ordinal());
    }
}
