/*
 * Pairs showing a dialog with a Handler on the main looper, so delayed dismissals run on the UI
 * thread whichever thread the caller is on.
 */
package app.util.helper.general;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

public final class AppUtils {

    private AppUtils() {
    }

    /** Shows the dialog and gives a main-thread Handler, whose delayed runnables dismiss it. */
    public static Handler handlerFor(Dialog dialog) {
        dialog.show();
        return new Handler(Looper.getMainLooper());
    }
}
