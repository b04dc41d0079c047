/*
 * Handles a successful bank list answer: stores the raw text in shared preferences, even if it
 * later fails to parse, then has BankLoader parse it and report through the callback.
 */
package c.tracker.app.main.ifsc;

import android.content.Context;

import com.android.volley.Response;

/** Keeps the bank list answer as "BankJson" in the preferences "PROJECT_NAME", then parses it. */
public class BankJsonResponseListener implements Response.Listener<String> {
    public final BankLoader loader;
    public final Context context;
    public final BankLoader.BankLoadCallback callback;

    public BankJsonResponseListener(BankLoader loader, Context context, BankLoader.BankLoadCallback callback) {
        this.loader = loader;
        this.context = context;
        this.callback = callback;
        // Set here so BankErrorListener, which holds only the loader, reaches the same callback if
        // the request fails.
        loader.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        context.getSharedPreferences("PROJECT_NAME", 0).edit().putString("BankJson", response).apply();
        loader.parseBanks(response, callback);
    }
}
