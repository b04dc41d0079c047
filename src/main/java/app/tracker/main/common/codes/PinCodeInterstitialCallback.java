/*
 * Stores a freshly loaded Google interstitial on the PinCodeActivity's googleInterstitialAdHelper
 * field, which connects this load to the later show.
 */
package app.tracker.main.common.codes;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralvovio.world.mobilenumbertracker.codes.PinCodeActivity;

/**
 * Keeps the PinCodeActivity's loaded Google interstitial, which its next navigation shows.
 */
public class PinCodeInterstitialCallback extends InterstitialAdLoadCallback {
    public final PinCodeActivity activity;

    public PinCodeInterstitialCallback(PinCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // A later successful load overwrites the interstitial kept by an earlier one.
        activity.googleInterstitialAdHelper = interstitialAd;
    }
}
