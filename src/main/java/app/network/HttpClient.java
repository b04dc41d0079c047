/*
 * Fetches a JSON document by plain GET and turns every failure into a null result, so callers
 * check for null instead of catching.
 */
package app.network;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * GETs a path of the pincode API and gives its answer as a JSON object.
 */
public final class HttpClient {

    public static final String BASE_URL = "http://api.example/";

    private HttpClient() {
    }

    /** The answer to BASE_URL + path, or null when the request or its JSON fails. */
    public static JSONObject getJson(String path) {
        try {
            // A status of 400 or above makes getInputStream throw IOException, so error answers
            // also give null.
            HttpURLConnection connection = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
            try (InputStream in = connection.getInputStream()) {
                // The "\\A" delimiter makes the whole body one token; an empty body makes next
                // throw NoSuchElementException, caught below as a RuntimeException.
                return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        }
    }
}
