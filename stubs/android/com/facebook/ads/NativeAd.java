/* Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that cannot run here: an ad never fills. */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
