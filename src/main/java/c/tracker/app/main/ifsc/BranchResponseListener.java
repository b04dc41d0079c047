/*
 * Feeds the go button's branch answer into parseBranches, using the state and district captured at
 * construction.
 */
package c.tracker.app.main.ifsc;

import com.android.volley.Response;

/** The go button's branch answer, read for the chosen state and district. */
public class BranchResponseListener implements Response.Listener<String> {
    public final BranchLoader loader;
    public final String state;
    public final String district;

    public BranchResponseListener(BranchLoader loader, String state, String district, BranchLoader.BranchLoadCallback callback) {
        this.loader = loader;
        this.state = state;
        this.district = district;
        // Setting the callback here lets parseBranches and BranchErrorListener both reach it, so
        // build this listener before sending the request.
        loader.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        loader.parseBranches(response, state, district);
    }
}
