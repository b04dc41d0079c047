/*
 * Parses the bank list into SelectItems and reports the outcome as "success" or "error" to a
 * BankLoadCallback.
 */
package c.tracker.app.main.ifsc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads the bank list answer, {"data":[{"id":..,"name":..}]}, into banks. */
public class BankLoader {
    public List<SelectItem> banks = new ArrayList<>();
    /** Told of the outcome of the bank request in flight. */
    public BankLoadCallback callback;

    public interface BankLoadCallback {
        void onBanksLoaded(String message);
    }

    public void parseBanks(String json, BankLoadCallback callback) {
        // Built in a local list, so a failure partway leaves the previous banks untouched.
        List<SelectItem> parsed = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(json).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject bank = data.getJSONObject(i);
                // Every entry needs both id and name, otherwise the whole parse fails.
                parsed.add(new SelectItem(bank.getString("id"), bank.getString("name")));
            }
        } catch (JSONException e) {
            callback.onBanksLoaded("error");
            return;
        }
        banks = parsed;
        // banks is replaced before the callback runs, so the callback already sees the new list.
        callback.onBanksLoaded("success");
    }
}
