/*
 * Stores a successfully loaded Google interstitial in the search activity's adHelper. Load
 * failures are not overridden, so adHelper then keeps whatever it held before.
 */
package com.numbertracker.app.core.helper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralvovio.world.mobilenumbertracker.Trueidcaller.SearchNumberActivity;

/** Keeps the number search's loaded Google interstitial, which every third search shows. */
public class InterstitialAdCallback extends InterstitialAdLoadCallback {
    public final SearchNumberActivity activity;

    public InterstitialAdCallback(SearchNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.adHelper = interstitialAd;
    }
}
