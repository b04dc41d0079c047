/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that cannot run here: nothing loads. */
package com.google.android.gms.ads;

public class LoadAdError {
    /**
     * Drops the code and message, which the SDK's LoadAdError exposes through getCode and
     * getMessage.
     */
    public LoadAdError(int code, String message) {
    }
}
