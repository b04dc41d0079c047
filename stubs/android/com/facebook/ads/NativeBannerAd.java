/* Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that cannot run here: an ad never fills. */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
