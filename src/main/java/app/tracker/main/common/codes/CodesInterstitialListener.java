/*
 * Reacts only to a failed Facebook interstitial load on the CodesActivity. Every other event falls
 * to InterstitialErrorListener's empty methods.
 */
package app.tracker.main.common.codes;

import app.util.helper.general.InterstitialErrorListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.ralvovio.world.mobilenumbertracker.codes.CodesActivity;

/**
 * The CodesActivity's Facebook interstitial: when it cannot load, the Google one is loaded instead.
 */
public class CodesInterstitialListener extends InterstitialErrorListener {
    public final CodesActivity activity;

    public CodesInterstitialListener(CodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Every error, whatever its code, leads to the same static loadInterstitial call on the
        // held activity.
        CodesActivity.loadInterstitial(activity);
    }
}
