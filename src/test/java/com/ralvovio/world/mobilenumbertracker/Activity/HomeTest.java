/*
 * Robolectric tests of the home screen: card loading, each card's target, the GPS prompt for the
 * map cards, and back. Time is driven with Screens.idle on the main looper, so the delays posted
 * by the activity and by CardClickListener run without real waiting.
 */
package com.ralvovio.world.mobilenumbertracker.Activity;

import static com.ralvovio.world.mobilenumbertracker.Screens.idle;
import static com.ralvovio.world.mobilenumbertracker.Screens.next;
import static com.ralvovio.world.mobilenumbertracker.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

import com.ralvovio.world.mobilenumbertracker.Compass.CompassActivity;
import com.ralvovio.world.mobilenumbertracker.R;
import com.ralvovio.world.mobilenumbertracker.Trueidcaller.SearchNumberActivity;
import com.ralvovio.world.mobilenumbertracker.codes.CodesActivity;
import com.ralvovio.world.mobilenumbertracker.mobiletools.InforActivity;
import com.ralvovio.world.mobilenumbertracker.mobiletools.System_usage_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Taps the card and waits out its jump and the 1.5 s; the screen it started. */
    private static Intent tap(HomeActivity home, int card) {
        // The 400 ms covers the jump animation and the 1500 ms the delay posted when it ends;
        // getNextStartedActivity returns null when nothing was started.
        home.findViewById(card).performClick();
        idle(400);
        idle(1500);
        return shadowOf(home).getNextStartedActivity();
    }

    private static void gps(boolean on) {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    @Test
    public void allNineCardsShowBy3400MillisecondsWithTheShimmerGone() {
        // The start time is taken before open, and the later idle subtracts what open already
        // used, so the check lands exactly 3400 ms after launch.
        long start = SystemClock.uptimeMillis();
        HomeActivity home = open(HomeActivity.class, new Intent());
        // Right after opening, the last card is still hidden behind its shimmer.
        assertEquals(View.GONE, home.layoutNine.getVisibility());
        idle(3400 - (SystemClock.uptimeMillis() - start));
        View[] shimmers = {home.shimmerContainer1, home.shimmerContainer2, home.shimmerContainer3, home.shimmerContainer4,
                home.shimmerContainer5, home.shimmerContainer6, home.shimmerContainer7, home.shimmerContainer8, home.shimmerContainer9};
        View[] cards = {home.layoutOne, home.layoutTwo, home.layoutThree, home.layoutFour, home.layoutFive,
                home.layoutSix, home.layoutSeven, home.layoutEight, home.layoutNine};
        for (int i = 0; i < 9; i++) {
            assertEquals(View.GONE, shimmers[i].getVisibility());
            assertEquals(View.VISIBLE, cards[i].getVisibility());
        }
    }

    @Test
    public void eachCardOpensItsTarget() {
        // GPS is on, so the map cards open the map app instead of the GPS dialog.
        gps(true);
        HomeActivity home = open(HomeActivity.class, new Intent());
        int[] cards = {R.id.rel_numloc, R.id.rel_simcard, R.id.rel_bank, R.id.rel_tools, R.id.rel_code, R.id.smart_compass};
        Class<?>[] screens = {SearchNumberActivity.class, InforActivity.class, MergerActivity.class,
                System_usage_activity.class, CodesActivity.class, CompassActivity.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            // 1800 ms leaves 300 ms for the jump before the 1500 ms delay; next also consumes the
            // started intent, so each pass sees only its own card's screen.
            idle(1800);
            next(home, screens[i]);
        }
        // Nearby's URI is "geo:0,0?q=places%20nearby", hence the prefix check; location checks
        // only "geo:" because its coordinates depend on the simulated last fix.
        assertTrue(tap(home, R.id.rel_nearby).getData().toString().startsWith("geo:0,0?q=places"));
        assertTrue(tap(home, R.id.rel_location).getData().toString().startsWith("geo:"));
        assertEquals(Intent.ACTION_DIAL, tap(home, R.id.rel_recharge).getAction());
    }

    @Test
    public void nearbyAndLocationWithGpsOffPromptForGps() {
        gps(false);
        HomeActivity home = open(HomeActivity.class, new Intent());
        for (int card : new int[]{R.id.rel_nearby, R.id.rel_location}) {
            // With GPS off no activity starts, so tap returns null, and the dialog from
            // showGpsDialog is the latest alert.
            assertEquals(null, tap(home, card));
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(home.getString(R.string.no_gps), shadowOf(prompt).getMessage().toString());
            // The positive button is expected to launch the location-source settings; idle(10)
            // first runs anything it posts to the main looper.
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(10);
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void backClosesTheApp() {
        HomeActivity home = open(HomeActivity.class, new Intent());
        // Back on the home screen is expected to finish the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
