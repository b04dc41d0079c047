/*
 * Base for cards that open a map. open() runs after the card's delay, checks the GPS provider at
 * that moment, and only then asks the subclass for its geo: string.
 */
package com.tracker.app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

import com.ralvovio.world.mobilenumbertracker.Activity.HomeActivity;

/** A card that opens the phone's map app; with GPS off it asks for GPS instead. */
public abstract class MapCardClickListener extends CardClickListener {
    protected MapCardClickListener(HomeActivity activity) {
        super(activity);
    }

    /** The geo: address the map app opens. */
    protected abstract String geo();

    @Override
    protected void open() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off no activity starts, only the activity's GPS dialog appears, and geo() is
        // never called.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            activity.showGpsDialog();
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geo())));
        }
    }
}
