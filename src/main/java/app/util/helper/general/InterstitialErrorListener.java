/*
 * Gives empty bodies to every Facebook interstitial callback except onError, which stays abstract,
 * so each subclass supplies only its load-failure handling.
 */
package app.util.helper.general;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;

/**
 * A Facebook interstitial listener that acts only on a failed load (in onError).
 */
public abstract class InterstitialErrorListener implements InterstitialAdListener {

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
