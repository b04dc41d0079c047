/*
 * Reports a failed bank list request through the BankLoader's callback field, which
 * BankJsonResponseListener's constructor sets.
 */
package c.tracker.app.main.ifsc;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A failed bank request: the loader's callback hears "error". */
public class BankErrorListener implements Response.ErrorListener {
    public final BankLoader loader;

    public BankErrorListener(BankLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The same "error" as a JSON failure, so the callback cannot tell network errors from bad
        // data.
        loader.callback.onBanksLoaded("error");
    }
}
