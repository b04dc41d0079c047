/*
 * Falls back from the IFSC screen's Facebook interstitial: any load error, of whatever kind, makes
 * the activity load the Google interstitial instead. Only onError is overridden here; the other
 * callbacks come from InterstitialErrorListener.
 */
package c.tracker.app.main.ifsc;

import app.util.helper.general.InterstitialErrorListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.ralvovio.world.mobilenumbertracker.ifsc.IFSCCodesActivity;

/** The IFSC screen's Facebook interstitial: when it cannot load, the Google one is loaded instead. */
public class InterstitialAdListener2 extends InterstitialErrorListener {
    public final IFSCCodesActivity activity;

    public InterstitialAdListener2(IFSCCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        IFSCCodesActivity.loadInterstitialAd(activity);
    }
}
