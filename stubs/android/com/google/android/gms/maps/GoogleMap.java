/* Stand-in for Google Play services (a host app and a map renderer that cannot run here). */
package com.google.android.gms.maps;

import android.graphics.Bitmap;

/** A map that draws nothing: it keeps its type, and its snapshot is a blank bitmap. */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void snapshot(SnapshotReadyCallback callback) {
        // Calls back before snapshot returns, whereas Play services delivers an image of the
        // rendered map.
        callback.onSnapshotReady(Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888));
    }
}
