/*
 * Map card with a fixed query: Uri.encode turns the space into %20, so the map app gets
 * "geo:0,0?q=places%20nearby".
 */
package com.tracker.app.ui.listener;

import android.net.Uri;

import com.ralvovio.world.mobilenumbertracker.Activity.HomeActivity;

/** Opens the map app searching places nearby. */
public class NearbyClickListener extends MapCardClickListener {
    public NearbyClickListener(HomeActivity activity) {
        super(activity);
    }

    @Override
    protected String geo() {
        return "geo:0,0?q=" + Uri.encode("places nearby");
    }
}
