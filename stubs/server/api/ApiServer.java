/*
 * Stand-in for the app's remote API (a server that can't be had here): a small JDK HTTP server
 * over the sample data in stubs/server/data, computing each answer from that data. start() runs
 * it on 127.0.0.1 and points the JVM's http proxy at it, so the app's requests to its own host
 * (http://api.example/...) arrive here.
 */
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class ApiServer {
    static final int PAGE_SIZE = 10;
    // columns of data/pincode.txt
    static final int STATE = 0, SHORT = 1, SLUG = 2, DISTRICT = 3, OFFICE = 4, PIN = 5;
    static final String[] OFFICE_FIELDS = {null, null, null, "districtname", "officename", "pincode", "officetype",
            "deliverystatus", "divisionname", "regionname", "circlename", "taluk", "telephone",
            "related_suboffice", "related_headoffice"};

    private final HttpServer server;
    static final String[] BRANCH_FIELDS = {null, "state", "district", "branch", "ifsc", "micr", "address", "contact"};

    private final List<String[]> offices = read("pincode.txt");
    private final List<String[]> banks = read("ifsc_banks.txt");
    private final List<String[]> branches = read("ifsc_branches.txt");

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server and points the JVM's http proxy at it. */
    public static ApiServer start() throws IOException {
        ApiServer api = new ApiServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The system picked this port from the 0 given at creation. These properties are JVM-wide
        // and steer only plain-http connections that use java.net's default proxy settings, so
        // https requests are not redirected here.
        System.setProperty("http.proxyPort", String.valueOf(api.server.getAddress().getPort()));
        return api;
    }

    public void stop() {
        server.stop(0);
    }

    static List<String[]> read(String file) {
        try {
            return Files.readAllLines(Paths.get("stubs/server/data", file), StandardCharsets.UTF_8).stream()
                    .filter(l -> !l.isEmpty() && !l.startsWith("#"))
                    .map(l -> l.split("\\|", -1)).collect(Collectors.toList());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").substring(1);
            answer = answer(path.split("/"), query(exchange.getRequestURI().getRawQuery()));
        } catch (JSONException | RuntimeException e) {
            answer = null;
        }
        byte[] body = String.valueOf(answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return query;
    }

    Object answer(String[] parts, Map<String, String> query) throws JSONException {
        String path = String.join("/", parts);
        if (path.equals("admin/api/ifsc/get/param/bank")) {
            JSONArray answer = new JSONArray();
            for (String[] bank : banks) {
                answer.put(new JSONObject().put("id", bank[0]).put("name", bank[1]));
            }
            return new JSONObject().put("data", answer);
        }
        if (path.equals("admin/api/ifsc/get/param/branch")) {
            JSONArray answer = new JSONArray();
            for (String[] b : filter(branches, b -> b[0].equals(query.get("id")))) {
                JSONObject branch = new JSONObject();
                for (int i = 1; i < BRANCH_FIELDS.length; i++) {
                    branch.put(BRANCH_FIELDS[i], b[i]);
                }
                answer.put(branch);
            }
            return new JSONObject().put("data", answer);
        }
        if (parts.length == 1 && parts[0].equals("states-india")) {
            JSONArray states = new JSONArray();
            Set<String> seen = new LinkedHashSet<>();
            for (String[] o : offices) {
                if (seen.add(o[SLUG])) {
                    states.put(new JSONObject().put("name", o[STATE]).put("short_name", o[SHORT]).put("slug", o[SLUG]));
                }
            }
            return new JSONObject().put("data", states);
        }
        if (parts.length == 1 && parts[0].equals("pincode-search")) {
            String q = query.getOrDefault("q", "").toLowerCase();
            return page(filter(offices, o -> o[OFFICE].toLowerCase().contains(q) || o[PIN].startsWith(q)), query);
        }
        if (parts.length == 2 && parts[0].equals("pincode")) {
            return new JSONObject().put("data", officesJson(filter(offices, o -> o[PIN].equals(parts[1]))));
        }
        List<String[]> inState = filter(offices, o -> o[SLUG].equals(parts[0]));
        if (inState.isEmpty()) {
            return null;
        }
        JSONObject state = new JSONObject().put("name", inState.get(0)[STATE]).put("slug", inState.get(0)[SLUG]);
        if (parts.length == 1) {
            JSONArray districts = new JSONArray();
            inState.stream().map(o -> o[DISTRICT]).distinct()
                    .forEach(d -> districts.put(new JSONObject(Map.of("districtname", d))));
            return new JSONObject().put("state", state).put("data", districts);
        }
        List<String[]> inDistrict = filter(inState, o -> same(o[DISTRICT], parts[1]));
        if (parts.length == 2 && !inDistrict.isEmpty()) {
            String s = query.getOrDefault("s", "").toLowerCase();
            return page(filter(inDistrict, o -> o[OFFICE].toLowerCase().contains(s)), query);
        }
        List<String[]> office = filter(inDistrict, o -> parts.length == 3 && same(o[OFFICE], parts[2]));
        return office.isEmpty() ? null : new JSONObject().put("state", state).put("data", officesJson(office));
    }

    /** Names in a path have their spaces as underscores. */
    static boolean same(String name, String inPath) {
        return name.replace(' ', '_').equalsIgnoreCase(inPath);
    }

    static List<String[]> filter(List<String[]> rows, Predicate<String[]> test) {
        return rows.stream().filter(test).collect(Collectors.toList());
    }

    static JSONObject page(List<String[]> rows, Map<String, String> query) throws JSONException {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int last = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        List<String[]> onPage = rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
        return new JSONObject().put("data", new JSONObject().put("current_page", page).put("last_page", last)
                .put("data", officesJson(onPage)));
    }

    static JSONArray officesJson(List<String[]> rows) throws JSONException {
        JSONArray array = new JSONArray();
        for (String[] o : rows) {
            JSONObject office = new JSONObject().put("state", new JSONObject().put("name", o[STATE]).put("slug", o[SLUG]));
            for (int i = DISTRICT; i < OFFICE_FIELDS.length; i++) {
                office.put(OFFICE_FIELDS[i], o[i]);
            }
            array.put(office);
        }
        return array;
    }
}
