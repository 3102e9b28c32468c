/*
 * Checks the order of events once an interstitial ad reports loaded. Tapping the opacity tool
 * first shows a loading dialog with an animation. One second later the dialog closes and the ad is
 * shown.
 */
package bralerel.photoeditor;

import android.app.Dialog;

import com.facebook.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import bralerel.photoeditor.editorscode.tools.MainTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OpacityAdTest {
    @After
    public void noAdServerAgain() {
        // The loaded flag is static, so it is reset after each test to keep later tests from
        // seeing a loaded ad.
        InterstitialAd.loadedForTests(false);
    }

    @Test
    public void aLoadedAdIsShownAfterASecondOfTheLoadingDialog() {
        MainActivity activity = StartedEditor.start();
        // Idling first lets the startup's queued main-thread work finish before the ad counts as
        // loaded.
        ShadowLooper.idleMainLooper();
        InterstitialAd.loadedForTests(true);

        StartedEditor.tapTool(activity, MainTool.OPACITY);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNotNull(loading.findViewById(R.id.lottianim));
        // The ad is not shown at the tap itself.
        assertEquals(0, InterstitialAd.timesShown());

        // Advancing the looper by one second runs the delayed step: the dialog closes and the ad
        // is shown once.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(loading.isShowing());
        assertEquals(1, InterstitialAd.timesShown());
    }
}
