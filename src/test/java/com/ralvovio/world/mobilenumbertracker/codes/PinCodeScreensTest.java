/*
 * Walks the PIN code screens against the local ApiServer, started before and stopped after every
 * test. States lead to districts, districts to paged office lists and offices to their details,
 * while search pages its results and starts over when the text changes. State is read from the
 * activities' fields, and waitFor holds the test until background loads settle. One test borrows
 * the HTTP proxy port to hold back a page until after a retype.
 */
package com.ralvovio.world.mobilenumbertracker.codes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.ralvovio.world.mobilenumbertracker.Screens.next;
import static com.ralvovio.world.mobilenumbertracker.Screens.open;
import static com.ralvovio.world.mobilenumbertracker.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.ralvovio.world.mobilenumbertracker.R;
import com.ralvovio.world.mobilenumbertracker.Screens;

import api.ApiServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinCodeScreensTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds the extras the pin screens read: the same text as key and as title, plus an optional
     * type, which is pin when the key is a pincode.
     */
    static Intent post(String key, String type) {
        return new Intent().putExtra("key", key).putExtra("name", key).putExtra("type", type);
    }

    static void tap(ListView list, int row, int id) {
        // getChildAt counts only rows that have been laid out, so the row must be on screen. Which
        // text view inside it is clicked decides what opens.
        list.getChildAt(row).findViewById(id).performClick();
    }

    @Test
    public void statesToDistrictsToPagedOfficesToDetails() throws Exception {
        PinMainActivity main = open(PinMainActivity.class, new Intent());
        waitFor(Screens::dialogGone);
        assertEquals(3, main.states.size());
        // Three states come back, each shown as its name followed by its code in brackets.
        assertEquals("Kerala (KL)", main.adapter.getItem(0).toString());

        // performItemClick with a null view still reaches the item listener. The district screen
        // then shows the state's label as its title.
        main.listView.performItemClick(null, 0, 0);
        DistrictActivity district = open(DistrictActivity.class, next(main, DistrictActivity.class));
        waitFor(Screens::dialogGone);
        assertEquals("Kerala (KL)", district.counter_text.getText().toString());
        assertEquals(2, district.districtItems.size());
        assertEquals("kerala/Ernakulam", district.districtItems.get(0).link);

        district.listView.performItemClick(null, 0, 0);
        PlaceActivity place = open(PlaceActivity.class, next(district, PlaceActivity.class));
        // The first page holds 10 offices. The dialog must also be gone, so that no load is still
        // running.
        waitFor(() -> place.results.size() == 10 && Screens.dialogGone());
        assertEquals("Ernakulam H.O - 682011", place.results.get(0).name);

        // Scrolling onto the last of 10 rows asks for the next page. It brings only 2 rows, making
        // 12 and setting endReached to yes.
        place.listView.setSelection(9);
        waitFor(() -> place.results.size() == 12 && Screens.dialogGone());
        assertEquals("yes", place.endReached);
        // Past the end, reaching the last row again must not load, so page stays at 3 after half a
        // second.
        place.listView.setSelection(11);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, place.page);

        // Tapping an office starts its screen after more than one second and before 1.6 s, so the
        // first check finds nothing.
        place.listView.performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(place).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        PostOfficeActivity office = open(PostOfficeActivity.class, next(place, PostOfficeActivity.class));
        waitFor(Screens::dialogGone);
        // The office screen got the row's key, which joins state, district and office with
        // slashes.
        assertEquals("kerala/Ernakulam/Fort_Kochi_H.O", office.searchKey);
        assertEquals(1, office.postOffices.size());
        assertEquals("682001", office.postOffices.get(0).pincode);
        assertEquals("Kerala", office.postOffices.get(0).stateName);
    }

    @Test
    public void searchListsMatchesPageByPageAndSearchesAgainAfterTyping() throws Exception {
        PinSearchActivity search = open(PinSearchActivity.class, new Intent().putExtra("search_term", "68"));
        // Visibility 0 is VISIBLE, so the wait ends once the first page is in and the spinner is
        // hidden.
        waitFor(() -> search.results.size() == 10 && search.progressBar.getVisibility() != 0);
        search.listView.setSelection(9);
        waitFor(() -> search.results.size() == 12);
        assertEquals("kerala/Ernakulam/Ernakulam_H.O", search.results.get(0).key);

        search.searchEditText.setText("Mapusa");
        // The real-time sleep lets the pause after typing pass before the new search is awaited.
        Thread.sleep(1200);
        waitFor(() -> search.results.size() == 1);
        assertEquals("Mapusa S.O - 403507", search.results.get(0).name);
        assertEquals("goa/North_Goa/Mapusa_S.O", search.results.get(0).key);

        search.searchEditText.setText("S.O");
        Thread.sleep(1200);
        // The new search starts again at its first page, with a different first row, and pages on
        // to 15.
        waitFor(() -> search.results.size() == 10 && search.progressBar.getVisibility() != 0);
        assertEquals("Mattancherry S.O - 682002", search.results.get(0).name);
        search.listView.setSelection(9);
        waitFor(() -> search.results.size() == 15);
    }

    @Test
    public void rowsThatALoadAddsShowOnlyOnceTheListIsTold() throws Exception {
        DistrictActivity district = open(DistrictActivity.class, post("kerala", null));
        waitFor(Screens::dialogGone);
        assertEquals(2, district.listView.getCount());
        // a load's rows land in the list on its own thread while the list lays itself out
        district.new DistrictLoadTask().doInBackground();
        district.listView.requestLayout();
        Screens.idle(100);
        assertEquals(2, district.listView.getCount());
    }

    @Test
    public void aPageThatArrivesAfterARetypeAddsNothingToTheNewSearch() throws Exception {
        PinSearchActivity search = open(PinSearchActivity.class, new Intent().putExtra("search_term", "68"));
        waitFor(() -> search.results.size() == 10 && search.progressBar.getVisibility() != 0);
        // Kept so that the ApiServer's port can be restored once the held request is accepted.
        String serverPort = System.getProperty("http.proxyPort");
        // Port 0 picks a free port. A backlog of 1 on the loopback address admits just this one
        // local connection.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // page 2 of "68" goes to a server that answers only after the user has typed "Mapusa"
            System.setProperty("http.proxyPort", String.valueOf(slow.getLocalPort()));
            search.listView.setSelection(9);
            Screens.idle(100);
            // accept gives up after five seconds, which fails the test if the page-2 request never
            // arrives.
            slow.setSoTimeout(5000);
            try (Socket held = slow.accept()) {
                // The port is restored first so the retyped search reaches the real server while
                // page 2 is still held.
                System.setProperty("http.proxyPort", serverPort);
                search.searchEditText.setText("Mapusa");
                Thread.sleep(1200);
                Screens.idle(100);
                // A request through a proxy carries the absolute URL, so the second word of its
                // request line is the address. openStream fetches it through the restored proxy,
                // and the \A delimiter reads the whole body.
                String asked = new BufferedReader(new InputStreamReader(held.getInputStream())).readLine().split(" ")[1];
                byte[] page = new Scanner(new URL(asked).openStream(), "UTF-8").useDelimiter("\\A").next().getBytes("UTF-8");
                OutputStream out = held.getOutputStream();
                // Content-Length and Connection: close let the client read exactly this body and
                // then end the exchange.
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + page.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                out.write(page);
                out.flush();
                // The late page 2 has been handled once page is 2 and the spinner is hidden. Only
                // the Mapusa row may remain.
                waitFor(() -> search.page == 2 && search.progressBar.getVisibility() != 0);
            }
        }
        assertEquals(1, search.results.size());
        assertEquals("Mapusa S.O - 403507", search.results.get(0).name);
    }

    @Test
    public void officeDetailsByKeyAndByPincodeOpenTheTappedScreens() throws Exception {
        PostOfficeActivity byPin = open(PostOfficeActivity.class, post("110001", "pin"));
        waitFor(Screens::dialogGone);
        // A pincode lookup returns every office that shares it, here 3.
        assertEquals(3, byPin.postOffices.size());

        // Each field of a row leads somewhere different: state to districts, district to places,
        // and name to the office by key. The pincode does nothing on a screen opened by pincode.
        tap(byPin.listView, 0, R.id.textViewState);
        Intent state = next(byPin, DistrictActivity.class);
        assertEquals("delhi", state.getStringExtra("key"));
        assertEquals("Delhi", state.getStringExtra("name"));
        tap(byPin.listView, 0, R.id.textViewDistrict);
        assertEquals("delhi/New_Delhi", next(byPin, PlaceActivity.class).getStringExtra("key"));
        tap(byPin.listView, 1, R.id.textViewName);
        Intent named = next(byPin, PostOfficeActivity.class);
        assertEquals("delhi/New_Delhi/Parliament_House_S.O", named.getStringExtra("key"));
        tap(byPin.listView, 1, R.id.textViewPincode);
        assertNull(shadowOf(byPin).getNextStartedActivity());

        PostOfficeActivity byKey = open(PostOfficeActivity.class, named);
        waitFor(Screens::dialogGone);
        assertEquals("Non-Delivery", byKey.postOffices.get(0).deliveryStatus);
        // Opened by key, the roles swap: the name does nothing and the pincode opens a lookup with
        // type pin.
        tap(byKey.listView, 0, R.id.textViewName);
        assertNull(shadowOf(byKey).getNextStartedActivity());
        tap(byKey.listView, 0, R.id.textViewPincode);
        Intent pin = next(byKey, PostOfficeActivity.class);
        assertEquals("110001", pin.getStringExtra("key"));
        assertEquals("pin", pin.getStringExtra("type"));
    }

    @Test
    public void offlineAndNoMatchTellTheUser() throws Exception {
        PinSearchActivity search = open(PinSearchActivity.class, new Intent().putExtra("search_term", "zzz"));
        waitFor(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, search.results.size());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PinMainActivity main = open(PinMainActivity.class, new Intent());
        // The offline toast is checked without waiting, so it is shown during creation, and no
        // rows load.
        assertEquals("Internet Connection Not Available", ShadowToast.getTextOfLatestToast());
        assertEquals(0, main.listView.getCount());
    }
}
