/* Stand-in for Google Play services (a host app and a map renderer that cannot run here). */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

/** Keeps the listener it is given; no fix comes from here (the platform LocationManager gives them). */
public class FusedLocationProviderApi {
    private LocationListener listener;

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        this.listener = listener;
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public Location getLastLocation(GoogleApiClient client) {
        return null;
    }
}
