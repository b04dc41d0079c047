/*
 * Requests the bank's branch data and keeps the distinct branches of one state and district as
 * picker items, then reports "success" or "error".
 */
package c.tracker.app.main.ifsc;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;

import java.util.List;

/** The chosen bank's branches in the state and district, or null when there are none. */
public class BranchResponse {
    public List<SelectItem> branches;

    public interface BranchResponseCallback {
        void onBranchesLoaded(String message);
    }

    public void load(Context context, String bankId, final String state, final String district, final BranchResponseCallback callback) {
        BranchLoader.request(context, bankId, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                try {
                    // Items are keyed by IFSC with the branch name as label, so
                    // BranchSelectListener's item.id is the IFSC.
                    branches = BranchLoader.choices(json, "branch", state, district);
                } catch (JSONException e) {
                    callback.onBranchesLoaded("error");
                    return;
                }
                // A valid answer with no branch in that state and district still reports
                // "success", with branches null.
                callback.onBranchesLoaded("success");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onBranchesLoaded("error");
            }
        });
    }
}
