/*
 * Requests a bank's branch data through BranchLoader and keeps the district choices for one state.
 * The outcome reaches a callback as the plain string "success" or "error", and the caller reads
 * districts only after hearing success.
 */
package c.tracker.app.main.ifsc;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;

import java.util.List;

/** The districts of the state that the chosen bank has branches in, or null when there are none. */
public class DistrictResponse {
    /**
     * Replaced only when parsing succeeds, so a failed request or parse leaves the previous list
     * in place.
     */
    public List<SelectItem> districts;

    public interface DistrictResponseCallback {
        void onDistrictsLoaded(String message);
    }

    public void load(Context context, String bankId, final String state, final DistrictResponseCallback callback) {
        BranchLoader.request(context, bankId, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                try {
                    // Stored before the callback runs, so the callback can already read the new
                    // list.
                    districts = BranchLoader.choices(json, "district", state, null);
                } catch (JSONException e) {
                    callback.onDistrictsLoaded("error");
                    // Returning here keeps a "success" message from following the "error" one.
                    return;
                }
                callback.onDistrictsLoaded("success");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onDistrictsLoaded("error");
            }
        });
    }
}
