/*
 * Stores a freshly loaded Google interstitial on the CodesActivity's googleInterstitialAdHelper
 * field, the only link between the load and a later show.
 */
package app.tracker.main.common.codes;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralvovio.world.mobilenumbertracker.codes.CodesActivity;

/**
 * Keeps the CodesActivity's loaded Google interstitial, which its next navigation shows.
 */
public class CodesInterstitialCallback extends InterstitialAdLoadCallback {
    public final CodesActivity activity;

    public CodesInterstitialCallback(CodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Each successful load overwrites whatever interstitial the field held before.
        activity.googleInterstitialAdHelper = interstitialAd;
    }
}
