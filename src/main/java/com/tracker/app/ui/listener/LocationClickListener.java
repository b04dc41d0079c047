/*
 * Map card whose geo() builds a geo: URI from the GPS provider's last known fix.
 */
package com.tracker.app.ui.listener;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.ralvovio.world.mobilenumbertracker.Activity.HomeActivity;

/** Opens the map app at the phone's last known location. */
public class LocationClickListener extends MapCardClickListener {
    public LocationClickListener(HomeActivity activity) {
        super(activity);
    }

    @Override
    protected String geo() {
        // Without fine-location permission the lookup is skipped, and with no cached GPS fix
        // getLastKnownLocation gives null; both cases yield "geo:0,0". A fix at 9.9312, 76.2673
        // gives "geo:9.9312,76.2673".
        Location here = null;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            here = ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        return here == null ? "geo:0,0" : "geo:" + here.getLatitude() + "," + here.getLongitude();
    }
}
