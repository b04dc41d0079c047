/* Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that cannot run here: an ad never fills. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
