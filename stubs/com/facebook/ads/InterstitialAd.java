/* Stand-in for the Facebook Audience Network SDK: there is no ad server here (see README). */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    // Both are for tests only: no ad server can load an ad, so only loadedForTests makes one count as loaded.
    private static boolean loadedForTests;
    private static int timesShown;

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * There is no ad server, so loading fails. The listener is set after this call, so the error is posted to the
     * main thread and reaches it afterwards.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(InterstitialAd.this, new AdError());
            }
        });
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loadedForTests;
    }

    public void show() {
        timesShown++;
    }

    /**
     * Only tests call this: every interstitial counts as loaded (or, with false, none again), and the count of
     * shows starts from zero.
     */
    public static void loadedForTests(boolean loaded) {
        loadedForTests = loaded;
        timesShown = 0;
    }

    /**
     * How many times show() was called since loadedForTests; tests read it.
     */
    public static int timesShown() {
        return timesShown;
    }
}
