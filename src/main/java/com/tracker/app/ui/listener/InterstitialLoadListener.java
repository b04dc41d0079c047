/*
 * Only success is handled here. A loaded ad is stored in activity.interstitialHelper, replacing
 * any earlier one; a failed load never reaches this override, so the field keeps its previous
 * value.
 */
package com.tracker.app.ui.listener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralvovio.world.mobilenumbertracker.Activity.HomeActivity;

/** Keeps the home screen's loaded Google interstitial, which a card then shows. */
public class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final HomeActivity activity;

    public InterstitialLoadListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialHelper = interstitialAd;
    }
}
