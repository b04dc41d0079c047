/*
 * Reacts only to a failed Facebook interstitial load on the PinCodeActivity. The other callbacks
 * stay the empty ones of InterstitialErrorListener.
 */
package app.tracker.main.common.codes;

import app.util.helper.general.InterstitialErrorListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.ralvovio.world.mobilenumbertracker.codes.PinCodeActivity;

/**
 * The PinCodeActivity's Facebook interstitial: when it cannot load, the Google one is loaded instead.
 */
public class PinCodeInterstitialListener extends InterstitialErrorListener {
    public final PinCodeActivity activity;

    public PinCodeInterstitialListener(PinCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Any error code gives the same fallback: the static loadInterstitial call on the held
        // activity.
        PinCodeActivity.loadInterstitial(activity);
    }
}
