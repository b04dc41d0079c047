/* Stand-in for Google Play services (a host app and a map renderer that cannot run here). */
package com.google.android.gms.common;

public class ConnectionResult {
}
