/*
 * Saves a loaded Google interstitial into IFSCCodesActivity.interstitialAdHelper for the activity
 * to use later; a failed load changes nothing, since only onAdLoaded is overridden.
 */
package c.tracker.app.main.ifsc;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralvovio.world.mobilenumbertracker.ifsc.IFSCCodesActivity;

/** Keeps the IFSC screen's loaded Google interstitial, which opening the details shows. */
public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final IFSCCodesActivity activity;

    public AdLoadCallback(IFSCCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Replaces any ad stored by an earlier load.
        activity.interstitialAdHelper = interstitialAd;
    }
}
