package c.tracker.app.main.ifsc;

import android.content.Context;

import org.json.JSONException;

import java.util.List;

/** The chosen bank's branches in the state and district, or null when there are none. */
public class BranchResponse {
    public List<SelectItem> branches;

    public interface BranchResponseCallback {
        void onBranchesLoaded(String message);
    }

    public void load(Context context, String bankId, String state, String district, BranchResponseCallback callback) {
        BranchLoader.request(context, bankId, json -> {
            try {
                branches = BranchLoader.choices(json, "branch", state, district);
            } catch (JSONException e) {
                callback.onBranchesLoaded("error");
                return;
            }
            callback.onBranchesLoaded("success");
        }, error -> callback.onBranchesLoaded("error"));
    }
}
