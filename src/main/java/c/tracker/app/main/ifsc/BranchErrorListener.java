/*
 * Sends "error" to the BranchLoader's callback field when the branch request fails.
 * BranchResponseListener's constructor sets that field, so such a listener must exist before the
 * request goes out.
 */
package c.tracker.app.main.ifsc;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A failed branch request: the loader's callback hears "error". */
public class BranchErrorListener implements Response.ErrorListener {
    public final BranchLoader loader;

    public BranchErrorListener(BranchLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loader.callback.onCodeFetched("error");
    }
}
