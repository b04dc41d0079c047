/*
 * Checks the system info screens by planting what they read: a sticky battery broadcast, StatFs
 * figures, the external storage state, telephony values and the clock. openUsage sends the
 * broadcast before the activity is built so its battery readout can see it. It then idles the main
 * looper so that posted updates land. Assertions read text views directly. The ad listeners are
 * called with a null ad to check the switch from the fallback adView to the native container.
 */
package com.ralvovio.world.mobilenumbertracker.mobiletools;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.sysinfo.InforAdListener;
import app.sysinfo.UsageAdListener;

import com.ralvovio.world.mobilenumbertracker.R;
import com.ralvovio.world.mobilenumbertracker.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {

    private static String text(Activity activity, int id) {
        // Every id passed here must belong to a TextView, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static System_usage_activity openUsage(Intent battery) {
        Context context = RuntimeEnvironment.getApplication();
        // Sent before setup because a sticky broadcast is delivered to a receiver as soon as it
        // registers.
        context.sendStickyBroadcast(battery);
        System_usage_activity activity = Robolectric.buildActivity(System_usage_activity.class).setup().get();
        // Runs the work the activity posted during setup, so the readouts are filled before any
        // assertion.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void batteryPageShowsTheStickyBroadcast() {
        // Advances the Robolectric clock until elapsedRealtime is 90062000 ms. That is 86400000 +
        // 3600000 + 60000 + 2000, which the uptime field shows as 1 day 1 hour 1 min 2 sec.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(90062000 - android.os.SystemClock.elapsedRealtime()));
        // Level 45 over scale 100 shows as 45.0. Plugged 1 is BATTERY_PLUGGED_AC, shown as AC
        // Charging. Temperature 312, in tenths of a degree, shows as 31.2 *C.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 100).putExtra("plugged", 1)
                .putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD).putExtra("temperature", 312)
                .putExtra("technology", "Li-ion").putExtra("voltage", 4100);
        System_usage_activity activity = openUsage(battery);

        assertEquals("45.0", text(activity, R.id.batt_level_value));
        assertEquals(45, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        assertEquals("AC Charging", text(activity, R.id.batt_status_val));
        assertEquals("Good", text(activity, R.id.batt_health_val));
        assertEquals("31.2 *C", text(activity, R.id.batt_temp_val));
        assertEquals("Li-ion", text(activity, R.id.batt_tech_val));
        assertEquals("4100", text(activity, R.id.batt_voltage_val));
        assertEquals("1 days 1 hours 1 min. 2 sec.", text(activity, R.id.system_up_time));
        assertEquals("System Info", text(activity, R.id.counter_text));
    }

    @Test
    public void batteryPageFallsBackWhenExtrasAreMissing() {
        // Only technology is set, so every other battery field must show the fixed fallbacks
        // asserted below.
        System_usage_activity activity = openUsage(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("technology", "Li-poly"));

        assertEquals("50.0", text(activity, R.id.batt_level_value));
        assertEquals("NOT Charging", text(activity, R.id.batt_status_val));
        assertEquals("Unknown", text(activity, R.id.batt_health_val));
        assertEquals("-0.1 *C", text(activity, R.id.batt_temp_val));
    }

    @Test
    public void memoryPageShowsRamAndStorage() {
        // registerStats takes total, free and available block counts. With the shadow's 4096-byte
        // blocks, 15000000 blocks are 61440000000 bytes, or 57.22 GB in 1024-based units, and
        // 5000000 blocks give 19.07 GB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 15000000, 5000000, 5000000);
        // External storage: 1000000 blocks give 3.81 GB, and the 300000 available blocks give the
        // 1.14 GB that sd_used is expected to show.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 300000, 300000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        System_usage_activity activity = openUsage(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("technology", "Li-ion"));

        // RAM figures come from the host, so only their number-and-unit format is checked,
        // together with total differing from used.
        String size = "[0-9.]+ (KB|MB|GB|TB)";
        assertTrue(text(activity, R.id.ram_size).matches(size));
        assertTrue(text(activity, R.id.ram_free).matches(size));
        assertTrue(text(activity, R.id.ram_used).matches(size));
        assertNotEquals(text(activity, R.id.ram_size), text(activity, R.id.ram_used));
        assertEquals("57.22 GB", text(activity, R.id.sd_total));
        assertEquals("19.07 GB", text(activity, R.id.sd_free));
        assertEquals("3.81 GB", text(activity, R.id.sdcard_total));
        assertEquals("1.14 GB", text(activity, R.id.sd_used));
    }

    @Test
    public void simPageShowsTheTelephonyValues() {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Each shadow setter feeds the matching TelephonyManager getter. The screen upper-cases
        // the country ISO and turns the SIM state and phone type constants into words.
        shadowOf(telephony).setSimOperatorName("Jio 4G");
        shadowOf(telephony).setSimCountryIso("in");
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setNetworkOperatorName("JIO");
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);

        InforActivity activity = Robolectric.buildActivity(InforActivity.class).setup().get();

        assertEquals("Jio 4G", text(activity, R.id.sim_operator));
        assertEquals("IN", text(activity, R.id.sim_country));
        assertEquals("Ready", text(activity, R.id.sim_state));
        assertEquals("JIO", text(activity, R.id.network_operator));
        assertEquals("GSM", text(activity, R.id.phone_type));
    }

    @Test
    public void bannerFallsBackOnErrorAndBindsALoadedAd() {
        InforActivity infor = Robolectric.buildActivity(InforActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Before any native ad loads, the adView is shown and the native container hidden. A load
        // through the listener swaps them.
        assertEquals(View.VISIBLE, infor.adView.getVisibility());
        assertEquals(View.GONE, infor.nativeAdContainer.getVisibility());

        new InforAdListener(infor, new Screens.LoadedAd(infor)).onAdLoaded(null);
        Screens.assertBound(infor.nativeAdContainer, infor.adView);

        System_usage_activity usage = openUsage(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("technology", "Li-ion"));
        assertEquals(View.VISIBLE, usage.adView.getVisibility());
        new UsageAdListener(usage, new Screens.LoadedAd(usage)).onAdLoaded(null);
        Screens.assertBound(usage.nativeAdContainer, usage.adView);
    }

    @Test
    public void backClosesBothScreens() {
        InforActivity infor = Robolectric.buildActivity(InforActivity.class).setup().get();
        // imgBack finishes the activity on both screens, and isFinishing reports that at once.
        infor.findViewById(R.id.imgBack).performClick();
        assertTrue(infor.isFinishing());

        System_usage_activity usage = openUsage(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("technology", "Li-ion"));
        usage.findViewById(R.id.imgBack).performClick();
        assertTrue(usage.isFinishing());
    }
}
