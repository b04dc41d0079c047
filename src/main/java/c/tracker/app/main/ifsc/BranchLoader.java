/*
 * Issues the branch request and reads its answer in three ways. branches filters rows by state and
 * district, choices turns a filtered set into distinct picker items, and parseBranches fills
 * BankInfo for the detail screen. Each re-reads the bank's full answer, so the same request serves
 * the pickers and the details. The callback field is set by BranchResponseListener and read by
 * parseBranches and BranchErrorListener.
 */
package c.tracker.app.main.ifsc;

import android.content.Context;

import app.feature.ifsc.model.BankInfo;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bank's branches, {"data":[{"state","district","branch","ifsc","micr","address","contact"}]}:
 * the pickers' lists and the detail screen's BankInfo come from this answer.
 */
public class BranchLoader {
    public static final String BRANCH_URL = "http://api.example/admin/api/ifsc/get/param/branch?id=";

    /** Told of the outcome of the branch request in flight. */
    public BranchLoadCallback callback;

    public interface BranchLoadCallback {
        void onCodeFetched(String message);
    }

    public static void request(Context context, String bankId, Response.Listener<String> answer,
                               Response.ErrorListener error) {
        // Each call builds a new request queue. Spaces in the id become %20, so "State Bank" ends
        // the address with id=State%20Bank; other characters pass unchanged.
        Volley.newRequestQueue(context).add(new StringRequest((BRANCH_URL + bankId).replaceAll(" ", "%20"), answer, error));
    }

    /** The answer's branches in state and district, where these are not null. */
    public static List<JSONObject> branches(String json, String state, String district) throws JSONException {
        JSONArray data = new JSONObject(json).getJSONArray("data");
        List<JSONObject> branches = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject branch = data.getJSONObject(i);
            // A null filter matches everything: with state "Goa" and district null, every Goa
            // branch is kept in answer order. A branch's state or district is read only when that
            // filter is non-null.
            if ((state == null || state.equals(branch.getString("state")))
                    && (district == null || district.equals(branch.getString("district")))) {
                branches.add(branch);
            }
        }
        return branches;
    }

    /** The distinct values of key among those branches (a branch by its IFSC), or null if none. */
    public static List<SelectItem> choices(String json, String key, String state, String district) throws JSONException {
        Map<String, String> names = new LinkedHashMap<>();
        for (JSONObject branch : branches(json, state, district)) {
            // For "branch" the map key is the IFSC, so two branches sharing a name stay separate;
            // for other keys the value is its own key, so repeats collapse.
            names.put(key.equals("branch") ? branch.getString("ifsc") : branch.getString(key), branch.getString(key));
        }
        List<SelectItem> choices = new ArrayList<>();
        for (Map.Entry<String, String> name : names.entrySet()) {
            choices.add(new SelectItem(name.getKey(), name.getValue()));
        }
        // LinkedHashMap keeps first-seen order, and an empty result becomes null rather than an
        // empty list.
        return choices.isEmpty() ? null : choices;
    }

    /** Lists the district's branches for the detail screen; the chosen one (BankInfo.ifsc) gives BankInfo's values. */
    public void parseBranches(String json, String state, String district) {
        List<BankInfo> items = new ArrayList<>();
        boolean found = false;
        try {
            for (JSONObject branch : branches(json, state, district)) {
                BankInfo info = new BankInfo(branch.getString("branch"), branch.getString("ifsc"),
                        branch.getString("micr"), branch.getString("address"), branch.getString("contact"));
                items.add(info);
                // BankInfo.ifsc must be set first, by BranchSelectListener; if it is null, no
                // branch matches and the result is "error".
                if (info.ifscCode.equals(BankInfo.ifsc)) {
                    found = true;
                    BankInfo.branch = info.branchName;
                    BankInfo.micr = info.micrCode;
                    BankInfo.address = info.branchAddress;
                    BankInfo.contact = info.branchContact;
                    BankInfo.state = state;
                    BankInfo.district = district;
                }
            }
        } catch (JSONException e) {
            // A JSON failure keeps the branches read so far in items, which is still published
            // below, and reports "error".
            found = false;
        }
        BankInfo.items = items;
        callback.onCodeFetched(found ? "success" : "error");
    }
}
