/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that cannot run here: nothing loads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain frame: loadAd loads nothing. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing, whereas the SDK's AdView would fetch and show a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
