/*
 * Requests the bank's branch data and keeps only its distinct states, then tells the callback
 * "success" or "error".
 */
package c.tracker.app.main.ifsc;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;

import java.util.List;

/** The states that the chosen bank has branches in, or null when there are none. */
public class BankResponse {
    public List<SelectItem> states;

    public interface BankResponseCallback {
        void onStatesLoaded(String message);
    }

    public void load(Context context, String bankId, final BankResponseCallback callback) {
        BranchLoader.request(context, bankId, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                try {
                    // Null filters let every branch count. For example, branches in Kerala, Goa
                    // and Kerala give the states Kerala and Goa, each using the name as its id.
                    states = BranchLoader.choices(json, "state", null, null);
                } catch (JSONException e) {
                    callback.onStatesLoaded("error");
                    return;
                }
                // "success" also follows a valid answer with no branches, and then states is null.
                callback.onStatesLoaded("success");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onStatesLoaded("error");
            }
        });
    }
}
