/*
 * Robolectric tests of the compass screen on a simulated phone. Before each test the orientation
 * and magnetic sensors, a camera feature, location permissions and an enabled GPS provider are set
 * up; the screen is then opened and fed sensor events, location fixes and taps. Many views are
 * read through CompassActivity's static fields, so each check sees whichever instance was opened
 * last.
 */
package com.ralvovio.world.mobilenumbertracker.Compass;

import static com.ralvovio.world.mobilenumbertracker.Screens.idle;
import static com.ralvovio.world.mobilenumbertracker.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.compass.app.core.ui.CalibrationDialog;
import com.compass.app.core.ui.CameraPreview;
import com.compass.app.core.ui.GpsDialog;
import com.ralvovio.world.mobilenumbertracker.R;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompassTest {

    private Application app;
    private Sensor orientation;
    private Sensor magnetic;

    @Before
    public void phone() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, so every test starts with camera and location access
        // already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Fresh sensors are added to the SensorManager so the activity can find and register on
        // them, and send later targets these same objects.
        orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(orientation);
        shadowOf(sensors).addSensor(magnetic);
        // Declares a camera so night mode can build the CameraPreview that the modes test expects.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        gps(true);
    }

    private void gps(boolean on) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** The phone's GPS gives a fix, each an hour after the last (the compass asks for one an hour). */
    private void fix(int hour, double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Duration.ofHours(2).toNanos() is 7,200,000,000,000 ns; the 100 ms idle afterwards lets
        // the location callback update the views.
        fix.setElapsedRealtimeNanos(Duration.ofHours(hour).toNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle(100);
    }

    private static void assertShown(String latitude, String southNorth, String longitude, String westEast) {
        // Shown values carry no sign, because the hemisphere goes into the label: a latitude of
        // -22.9068 shows as "22.9068" with "S".
        assertEquals(latitude, text(CompassActivity.latitudeValue));
        assertEquals(southNorth, text(CompassActivity.southNorthLabel));
        assertEquals(longitude, text(CompassActivity.longitudeValue));
        assertEquals(westEast, text(CompassActivity.westEastLabel));
    }

    private static CompassActivity openCompass() {
        CompassActivity compass = open(CompassActivity.class, new Intent());
        // The extra 100 ms runs work the screen posts while starting, such as the dialogs the
        // tests then read.
        idle(100);
        return compass;
    }

    private void send(Sensor sensor, float... values) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static int drawable(ImageView view) {
        // Gives the resource id the drawable was created from, so faces can be compared with
        // R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void readingsTurnTheCompassAndLockHoldsThem() {
        CompassActivity compass = openCompass();
        // The first orientation value is the heading: 180 shows "180°" and "S", and the dial turns
        // the opposite way, to -180. Magnetic 30, 40, 0 has strength sqrt(900 + 1600 + 0) = 50,
        // shown as "50 μT".
        send(orientation, 180f, 0f, 0f);
        send(magnetic, 30f, 40f, 0f);
        assertEquals("180°", text(CompassActivity.degreeText));
        assertEquals("S", text(CompassActivity.directionText));
        assertEquals(-180f, CompassActivity.compassImage.getRotation(), 0.01f);
        assertEquals("50 μT", text(CompassActivity.emfText));

        // While locked the heading stays at 180 even though 90 arrives, and the lock icon shows
        // c_lock; a second click unlocks, after which 315 shows "NW".
        compass.lockButton.performClick();
        send(orientation, 90f, 0f, 0f);
        assertEquals("180°", text(CompassActivity.degreeText));
        assertEquals(R.drawable.c_lock, drawable(compass.lockIcon));

        compass.lockButton.performClick();
        send(orientation, 315f, 0f, 0f);
        assertEquals("315°", text(CompassActivity.degreeText));
        assertEquals("NW", text(CompassActivity.directionText));
    }

    @Test
    public void modesSwitchTheFaceAndTheMenuHighlightsTheCurrentOne() {
        // Built directly rather than through open, so the controller stays at hand for pause and
        // resume.
        ActivityController<CompassActivity> screen = Robolectric.buildActivity(CompassActivity.class).setup();
        CompassActivity compass = screen.get();
        idle(100);
        CompassActivity.compassModeButton.performClick();
        // Opening the menu shows the current mode, default at first, in white and dims the others.
        assertEquals(View.VISIBLE, compass.modesLayout.getVisibility());
        assertEquals(app.getColor(R.color.white), compass.defaultModeText.getCurrentTextColor());
        assertEquals(app.getColor(R.color.unselected_menu_item), compass.nightModeText.getCurrentTextColor());

        compass.nightModeLayout.performClick();
        assertEquals(View.GONE, compass.modesLayout.getVisibility());
        assertEquals(R.drawable.night_compass, drawable(CompassActivity.compassImage));
        assertEquals(R.drawable.night_compass_top_lines, drawable(CompassActivity.coordinateLines));
        assertTrue(compass.cameraContainer.getChildAt(0) instanceof CameraPreview);
        // Pausing releases the static camera; resuming recreates it with a fresh preview in the
        // container.
        screen.pause();
        assertNull(CompassActivity.camera);
        screen.resume();
        assertTrue(compass.cameraContainer.getChildAt(0) instanceof CameraPreview);
        assertNotNull(CompassActivity.camera);
        CompassActivity.compassModeButton.performClick();
        assertEquals(app.getColor(R.color.white), compass.nightModeText.getCurrentTextColor());
        assertEquals(app.getColor(R.color.unselected_menu_item), compass.defaultModeText.getCurrentTextColor());

        // Map mode drops the camera preview, shows the map container and sets map type 1;
        // satellite changes the type to 2 and keeps map_compass_top_lines.
        compass.mapModeLayout.performClick();
        assertEquals(0, compass.cameraContainer.getChildCount());
        assertEquals(View.VISIBLE, compass.mapContainer.getVisibility());
        assertEquals(R.drawable.map_compass, drawable(CompassActivity.compassImage));
        assertEquals(1, CompassActivity.map.getMapType());
        compass.satelliteModeLayout.performClick();
        assertEquals(2, CompassActivity.map.getMapType());
        assertEquals(R.drawable.map_compass_top_lines, drawable(CompassActivity.coordinateLines));

        // Back in default mode, both the coordinate lines and the map are hidden.
        compass.defaultModeLayout.performClick();
        assertEquals(R.drawable.compass_white, drawable(CompassActivity.compassImage));
        assertEquals(View.GONE, CompassActivity.coordinateLines.getVisibility());
        assertEquals(View.GONE, compass.mapContainer.getVisibility());
    }

    @Test
    public void calibrationShowsUntilDontShowAgain() {
        openCompass();
        CalibrationDialog dialog = (CalibrationDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // dont_show dismisses the dialog, and the choice outlasts the screen: the next opening
        // shows no CalibrationDialog.
        dialog.findViewById(R.id.dont_show).performClick();
        assertFalse(dialog.isShowing());

        openCompass();
        assertFalse(ShadowDialog.getLatestDialog() instanceof CalibrationDialog);
    }

    @Test
    public void settingsSwitchesHideAndShowTheReadings() {
        // The switches toggle, and their settings still apply when the compass opens later. Round
        // one hides coordinates and EMF; round two hides direction and location and clicks
        // coordinates again, which shows them once more.
        CompassSettings settings = open(CompassSettings.class, new Intent());
        settings.findViewById(R.id.switch_coordinates).performClick();
        settings.findViewById(R.id.switch_emf).performClick();
        openCompass();
        // Turning coordinates off hides both value and label views; they become INVISIBLE, not
        // GONE, so the layout keeps their space.
        assertEquals(View.INVISIBLE, CompassActivity.latitudeValue.getVisibility());
        assertEquals(View.INVISIBLE, CompassActivity.longitudeLabel.getVisibility());
        assertEquals(View.INVISIBLE, CompassActivity.emfText.getVisibility());
        assertEquals(View.VISIBLE, CompassActivity.degreeText.getVisibility());
        assertEquals(View.VISIBLE, CompassActivity.locationLabel.getVisibility());

        settings.findViewById(R.id.switch_direction).performClick();
        settings.findViewById(R.id.switch_location).performClick();
        settings.findViewById(R.id.switch_coordinates).performClick();
        openCompass();
        assertEquals(View.INVISIBLE, CompassActivity.directionText.getVisibility());
        assertEquals(View.INVISIBLE, CompassActivity.locationLabel.getVisibility());
        assertEquals(View.VISIBLE, CompassActivity.latitudeValue.getVisibility());
    }

    @Test
    public void gpsOffPromptsAndItsButtonOpensLocationSettings() {
        gps(false);
        CompassActivity compass = openCompass();
        GpsDialog dialog = (GpsDialog) ShadowDialog.getLatestDialog();
        // The dialog's enable_gps button launches the location-source settings; the test then
        // turns GPS on and returns RESULT_OK for that request, after which a fix shows normally.
        dialog.findViewById(R.id.enable_gps).performClick();
        Intent settings = shadowOf(compass).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        gps(true);
        shadowOf(compass).receiveResult(settings, Activity.RESULT_OK, null);
        fix(1, 9.9312, 76.2673);
        assertShown("9.9312", "N", "76.2673", "E");
    }

    @Test
    public void locationFixesShowAndReplaceEachOtherAlsoAfterNightMode() {
        CompassActivity compass = openCompass();
        // A second fix replaces the first in every view, including the hemisphere labels.
        fix(1, 9.9312, 76.2673);
        assertShown("9.9312", "N", "76.2673", "E");
        fix(2, -22.9068, -43.1729);
        assertShown("22.9068", "S", "43.1729", "W");

        // Switching to night mode and back must not stop fixes from reaching the views.
        compass.nightModeLayout.performClick();
        compass.defaultModeLayout.performClick();
        fix(3, 9.9312, 76.2673);
        assertShown("9.9312", "N", "76.2673", "E");
    }

    @Test
    public void screenshotsAreWrittenInDefaultAndMapMode() {
        CompassActivity compass = openCompass();
        // Screenshots are expected in CompassScreenshots under external storage, one new file per
        // click.
        File folder = new File(Environment.getExternalStorageDirectory(), "CompassScreenshots");
        CompassActivity.screenShotButton.performClick();
        assertEquals(1, folder.listFiles().length);

        // Map mode also writes a file, so the count goes to 2; with the static map cleared, a
        // click writes nothing and the count stays at 2.
        compass.mapModeLayout.performClick();
        CompassActivity.screenShotButton.performClick();
        assertEquals(2, folder.listFiles().length);

        CompassActivity.map = null; // as before the map has loaded
        CompassActivity.screenShotButton.performClick();
        assertEquals(2, folder.listFiles().length);
    }

    @Test
    public void backUnbindsTheServiceAndCloses() {
        CompassActivity compass = openCompass();
        // The screen has bound its service by the time it opens; the back button unbinds exactly
        // one connection and finishes the activity.
        assertTrue(compass.serviceBound);
        compass.backButton.performClick();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertTrue(compass.isFinishing());
    }
}
