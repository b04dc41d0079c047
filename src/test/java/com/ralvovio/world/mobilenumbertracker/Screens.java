/*
 * Shared helpers for the Robolectric screen tests. They open activities, advance the paused main
 * looper, wait on conditions, read started intents and texts, and check a bound native banner
 * against LoadedAd, a stub ad that always reports itself loaded.
 */
package com.ralvovio.world.mobilenumbertracker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Steps that the screen tests take as a user does. */
public final class Screens {

    private Screens() {
    }

    public static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task due in that window, which
        // lets tests pass posted delays without real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (background loads finish on their own threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms real sleep plus 20 ms of looper time, so it gives up after
        // about 5 s of sleeping and 10 s of looper time; the final 100 ms idle runs any follow-up
        // work.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
        idle(100);
    }

    /** True once the screen's latest dialog has been shown and dismissed. */
    public static boolean dialogGone() {
        // With no dialog shown yet this gives false.
        return ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Dialogs from earlier screens are cleared so getLatestDialog refers only to this one;
        // setup runs create, start and resume, and idle then runs anything they posted.
        ShadowDialog.reset();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The screen that from started, which must be expected. */
    public static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns; when nothing was started, intent
        // is null and getComponent throws NullPointerException rather than failing the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The slot holds one native banner with LoadedAd's values. */
    public static void assertBound(ViewGroup slot, View adView) {
        assertEquals(View.VISIBLE, slot.getVisibility());
        // The other ad view is expected hidden, and the slot is expected to hold exactly one
        // inflated banner, with the call to action invisible because LoadedAd overrides no
        // call-to-action text.
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals(1, slot.getChildCount());
        assertEquals("Acme Shoes", ((TextView) slot.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("2 friends like this", ((TextView) slot.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals("Sponsored", ((TextView) slot.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        assertEquals(View.INVISIBLE, ((Button) slot.findViewById(R.id.native_ad_call_to_action)).getVisibility());
    }

    /** A native banner that has loaded, with no call to action. */
    public static class LoadedAd extends NativeBannerAd {
        public LoadedAd(Context context) {
            super(context, "test");
        }

        @Override
        public boolean isAdLoaded() {
            // Always true, so binding code treats the ad as ready without any network.
            return true;
        }

        @Override
        public String getAdvertiserName() {
            return "Acme Shoes";
        }

        @Override
        public String getAdSocialContext() {
            return "2 friends like this";
        }

        @Override
        public String getSponsoredTranslation() {
            return "Sponsored";
        }
    }
}
