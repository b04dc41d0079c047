/*
 * Stand-in for Google Play services (a host app and a map renderer that cannot run here): the fused
 * location API, doing the fused provider's work on the platform LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Works with the LocationManager of the client's context: a request registers one platform listener
 * on each enabled provider (GPS, network) at the request's interval on the main looper, handing each
 * fix to the listener; the last fix is the platform's.
 */
public class FusedLocationProviderApi {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Map<LocationListener, android.location.LocationListener> registered = new HashMap<>();

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** A listener already registered has its old request replaced. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        removeLocationUpdates(client, listener);
        // Makes no connection check, whereas Play services throws IllegalStateException for a
        // client that isn't connected.
        LocationManager manager = manager(client);
        android.location.LocationListener platform = listener::onLocationChanged;
        for (String provider : PROVIDERS) {
            if (manager.isProviderEnabled(provider)) {
                // Only the interval is used, and the fastest interval and priority are ignored;
                // each provider reports on its own rather than as one fused stream.
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, platform, Looper.getMainLooper());
            }
        }
        registered.put(listener, platform);
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener platform = registered.remove(listener);
        if (platform != null) {
            manager(client).removeUpdates(platform);
        }
    }

    /** The newest of the providers' last known fixes, or null when none has one. */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = manager(client);
        Location last = null;
        for (String provider : PROVIDERS) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (last == null || fix.getElapsedRealtimeNanos() > last.getElapsedRealtimeNanos())) {
                last = fix;
            }
        }
        return last;
    }
}
