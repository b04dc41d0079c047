/* Stand-in for Google Play services (a host app and a map renderer that cannot run here). */
package com.google.android.gms.common.api;

/** Names a Play services API that a client is built with. */
public final class Api {
}
