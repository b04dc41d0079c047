/* Stand-in for Google Play services (a host app and a map renderer that cannot run here). */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
