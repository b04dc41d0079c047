/* Stand-in for Google Play services (a host app and a map renderer that cannot run here). */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
