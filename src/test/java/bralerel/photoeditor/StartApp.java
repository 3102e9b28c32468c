/*
 * Launches whichever activity the manifest marks as launcher, and answers any permission prompt it
 * raised with a grant. It then lets queued main-thread work run and writes the rendered window as
 * a PNG file.
 */
package bralerel.photoeditor;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric (README: the start command): the manifest's launcher activity, its permission
 * prompt answered yes, and a PNG of the screen in target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The class comes from the package manager's launch intent rather than being named here,
        // so it follows the manifest.
        Activity activity = Robolectric.buildActivity(Class.forName(app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName())
                .asSubclass(Activity.class)).setup().visible().get();
        // A null request means the activity asked for nothing and the grant step is skipped.
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        if (prompt != null) {
            // Granting in the shadow application alone does not reach an activity already waiting
            // on its prompt, so the callback is also invoked, with one PERMISSION_GRANTED per
            // requested permission.
            shadowOf(app).grantPermissions(prompt.requestedPermissions);
            int[] granted = new int[prompt.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, granted);
        }
        // Runs work posted during startup and by the permission callback, so the screen is
        // captured in its settled state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, so a target directory must exist there;
        // the quality argument has no effect on lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
