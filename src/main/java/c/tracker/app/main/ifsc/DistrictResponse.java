package c.tracker.app.main.ifsc;

import android.content.Context;

import org.json.JSONException;

import java.util.List;

/** The districts of the state that the chosen bank has branches in, or null when there are none. */
public class DistrictResponse {
    public List<SelectItem> districts;

    public interface DistrictResponseCallback {
        void onDistrictsLoaded(String message);
    }

    public void load(Context context, String bankId, String state, DistrictResponseCallback callback) {
        BranchLoader.request(context, bankId, json -> {
            try {
                districts = BranchLoader.choices(json, "district", state, null);
            } catch (JSONException e) {
                callback.onDistrictsLoaded("error");
                return;
            }
            callback.onDistrictsLoaded("success");
        }, error -> callback.onDistrictsLoaded("error"));
    }
}
