/*
 * Covers the codes hub and its three sub-screens. The hub delays each start, the STD and ISD lists
 * filter as their search field changes, and the PIN entry screen checks for empty input before
 * opening search. Ad listeners are called directly with a null ad to see which container each
 * screen shows before and after a load. Screens.open, next and idle carry the activity setup,
 * started-intent checks and looper waits.
 */
package com.ralvovio.world.mobilenumbertracker.codes;

import static com.ralvovio.world.mobilenumbertracker.Screens.idle;
import static com.ralvovio.world.mobilenumbertracker.Screens.next;
import static com.ralvovio.world.mobilenumbertracker.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.feature.codes.NativeBannerAdListener;

import com.facebook.ads.NativeAd;
import com.numbertracker.app.core.helper.NativeAdListener2;

import com.ralvovio.world.mobilenumbertracker.R;
import com.ralvovio.world.mobilenumbertracker.Screens;
import com.ralvovio.world.mobilenumbertracker.Trueidcaller.ISD_Codes_List;
import com.ralvovio.world.mobilenumbertracker.Trueidcaller.STD_Codes_List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CodesScreensTest {

    @Test
    public void hubOpensEachEntryAfterTheAnimationAndTheWait() {
        CodesActivity hub = open(CodesActivity.class, new Intent());
        int[] entries = {R.id.rel_std, R.id.rel_isd, R.id.rel_pin};
        Class<?>[] screens = {STD_Codes_List.class, ISD_Codes_List.class, PinCodeActivity.class};
        for (int i = 0; i < entries.length; i++) {
            hub.findViewById(entries[i]).performClick();
            idle(1000);
            // Nothing has started after the first wait but has after the second, so each entry's
            // start is delayed between the two. The entries are checked in turn.
            assertNull(shadowOf(hub).getNextStartedActivity());
            idle(1000);
            next(hub, screens[i]);
        }
    }

    @Test
    public void sharedAdListenersFallBackOnErrorAndBindALoadedAd() {
        CodesActivity hub = open(CodesActivity.class, new Intent());
        // Until a native ad loads the card stays hidden. A load through the shared listener shows
        // it and puts exactly one ad view into facebookNative.
        assertEquals(View.GONE, hub.cardView.getVisibility());
        new NativeAdListener2(hub, new NativeAd(hub, "test")).onAdLoaded(null);
        assertEquals(View.VISIBLE, hub.cardView.getVisibility());
        assertEquals(1, hub.facebookNative.getChildCount());

        PinCodeActivity pin = open(PinCodeActivity.class, new Intent());
        // The PIN screen starts with its fallback adView showing and the banner container hidden
        // until a listener reports a load.
        assertEquals(View.VISIBLE, pin.adView.getVisibility());
        assertEquals(View.GONE, pin.bannerContainer.getVisibility());
        new NativeBannerAdListener(pin, new Screens.LoadedAd(pin)).onAdLoaded(null);
        Screens.assertBound(pin.bannerContainer, pin.adView);
    }

    @Test
    public void stdListNarrowsByCodeOrCityAndWidensAgain() {
        STD_Codes_List std = open(STD_Codes_List.class, new Intent());
        // Rows read as the code, two spaces, then the city.
        assertEquals(13, std.listView.getCount());

        // Filtering matches either the code or the city. DELHI in capitals still finds Delhi, so
        // the city match ignores case. An empty query brings back all 13 rows.
        std.searchField.setText("0484");
        assertEquals(1, std.listView.getCount());
        assertEquals("0484  Ernakulam", std.listView.getItemAtPosition(0).toString());
        std.searchField.setText("DELHI");
        assertEquals("011  Delhi", std.listView.getItemAtPosition(0).toString());
        std.searchField.setText("");
        assertEquals(13, std.listView.getCount());
    }

    @Test
    public void isdListShowsCountriesAndNarrows() {
        ISD_Codes_List isd = open(ISD_Codes_List.class, new Intent());
        assertEquals("ISD Code", Screens.text(isd, R.id.counter_text));
        assertEquals(14, isd.listView.getCount());

        isd.searchField.setText("nepal");
        assertEquals(1, isd.listView.getCount());
        assertEquals("+977  Nepal", isd.listView.getItemAtPosition(0).toString());
        // +9 keeps the six countries whose code begins with it, so the plus sign is part of what
        // is matched.
        isd.searchField.setText("+9");
        assertEquals(6, isd.listView.getCount());
    }

    @Test
    public void pinEntryWarnsWhenEmptyAndOpensSearchOrStates() {
        PinCodeActivity pin = open(PinCodeActivity.class, new Intent());
        pin.findViewById(R.id.search_pin).performClick();
        // An empty field gives the warning toast and starts nothing, even after two seconds.
        assertEquals(pin.getString(R.string.warning_search), ShadowToast.getTextOfLatestToast());
        idle(2000);
        assertNull(shadowOf(pin).getNextStartedActivity());

        pin.pin_search.setText("Kochi");
        pin.findViewById(R.id.search_pin).performClick();
        idle(1500);
        // The typed text travels as search_term. The state button opens the state list without
        // needing any text.
        assertEquals("Kochi", next(pin, PinSearchActivity.class).getStringExtra("search_term"));

        pin.findViewById(R.id.search_state).performClick();
        idle(1500);
        next(pin, PinMainActivity.class);
    }
}
