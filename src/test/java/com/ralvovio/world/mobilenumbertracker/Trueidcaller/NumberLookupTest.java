/*
 * Drives the number search screen under Robolectric. search() fills the country picker and number
 * field, taps search, waits and returns the intent of the screen it started. The location extra
 * joins place and carrier with a plus, and the details screen splits it back into separate fields.
 * Bad input, a dropped network and the interstitial counter are checked through toasts and started
 * intents.
 */
package com.ralvovio.world.mobilenumbertracker.Trueidcaller;

import static com.ralvovio.world.mobilenumbertracker.Screens.idle;
import static com.ralvovio.world.mobilenumbertracker.Screens.open;
import static com.ralvovio.world.mobilenumbertracker.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ralvovio.world.mobilenumbertracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NumberLookupTest {

    /** Picks the country, types the number and taps search; the started details, or null. */
    private static Intent search(SearchNumberActivity screen, String country, String number) {
        screen.countryPicker.setCountryForNameCode(country);
        screen.numberField.setText(number);
        screen.searchLayout.performClick();
        idle(400);
        idle(1000);
        // getNextStartedActivity returns null when the search opened nothing, which the failure
        // tests assert.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String location(String country, String number) {
        // Only for numbers expected to open details, because the result is dereferenced at once.
        return search(open(SearchNumberActivity.class, new Intent()), country, number).getStringExtra("locationn");
    }

    @Test
    public void indianNumberOpensDetailsWithCircleAndOperator() {
        SearchNumberActivity screen = open(SearchNumberActivity.class, new Intent());
        Intent details = search(screen, "IN", "9810012345");
        assertEquals(UserDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Delhi+Airtel splits at the plus into place and carrier on the details screen, and
        // concode 91 is shown there as +91.
        assertEquals("Delhi+Airtel", details.getStringExtra("locationn"));
        assertEquals("91", details.getStringExtra("concode"));

        UserDetailsActivity shown = open(UserDetailsActivity.class, details);
        assertEquals("Delhi", text(shown, R.id.place));
        assertEquals("Airtel", text(shown, R.id.carrier));
        assertEquals("+91", text(shown, R.id.concode));
        assertEquals(details.getStringExtra("phone"), text(shown, R.id.phone));

        // A ten-digit Indian number that matches no circle or operator still opens details, with
        // both halves Unknown.
        assertEquals("Unknown+Unknown", location("IN", "8123456789"));
    }

    @Test
    public void otherCountriesGivePlaceAndCarrier() {
        assertEquals("Karachi+Jazz", location("PK", "3001234567"));
        // The same region as the line above but a different operator range, so only the carrier
        // half falls back. The fallback text differs per country, as the US line shows.
        assertEquals("Karachi+Carrier Unknown", location("PK", "3491234567"));
        assertEquals("New York+Un Known", location("US", "2015550123"));
        assertEquals("London+Tesco Mobile", location("GB", "7400123456"));
    }

    @Test
    public void invalidNumberAndOfflineOpenNothing() {
        SearchNumberActivity screen = open(SearchNumberActivity.class, new Intent());
        // Five digits fail validation, so nothing starts and a toast explains why.
        assertNull(search(screen, "IN", "12345"));
        assertEquals("Invalid Mobile Number.", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the same number that opened
        // details above now opens nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(search(screen, "IN", "9810012345"));
        assertEquals("Check your Internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void counterIsKeptAndEveryThirdSearchTriesTheInterstitial() {
        // A one-element array lets the anonymous ad count show calls from inside its method.
        int[] shown = {0};
        InterstitialAd ad = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0]++;
            }
        };
        for (int search = 1; search <= 4; search++) {
            // Each pass opens a fresh screen, so the search count must survive beyond one
            // activity. The ad shows on the third search and not again on the fourth.
            SearchNumberActivity screen = open(SearchNumberActivity.class, new Intent());
            screen.adHelper = ad;
            assertEquals("Delhi+Airtel", search(screen, "IN", "9810012345").getStringExtra("locationn"));
            assertEquals(search >= 3 ? 1 : 0, shown[0]);
        }
    }
}
