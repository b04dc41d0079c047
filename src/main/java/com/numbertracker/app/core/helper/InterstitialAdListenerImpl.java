/*
 * Falls back from the number search's Facebook interstitial: any load error makes
 * SearchNumberActivity load its Google interstitial instead. The other ad events are left to
 * InterstitialErrorListener.
 */
package com.numbertracker.app.core.helper;

import app.util.helper.general.InterstitialErrorListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.ralvovio.world.mobilenumbertracker.Trueidcaller.SearchNumberActivity;

/** The number search's Facebook interstitial: when it cannot load, the Google one is loaded instead. */
public class InterstitialAdListenerImpl extends InterstitialErrorListener {
    public final SearchNumberActivity activity;

    public InterstitialAdListenerImpl(SearchNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        SearchNumberActivity.loadInterstitial(activity);
    }
}
