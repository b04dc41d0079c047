/*
 * Turns sensor events and location fixes into text on CompassActivity's static views. The activity
 * binds through LocalBinder, calls startSensorUpdates to register the orientation and magnetic
 * sensors, and registers this object or locationListener for location fixes. Every callback writes
 * straight to those static views, so they must exist before any updates start.
 */
package com.ralvovio.world.mobilenumbertracker.Compass;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.List;
import java.util.Locale;

/**
 * Reads the orientation and magnetic field sensors and the location fixes for CompassActivity, and
 * shows each reading on its static views.
 */
public class FlashServiceForMotorola extends Service implements SensorEventListener, LocationListener {

    /**
     * Eight 45-degree sectors running clockwise from north, indexed by the rounded heading divided
     * by 45.
     */
    public static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    /** Assigned by CompassActivity once it registers this service for platform location updates. */
    public static LocationManager locationManager;

    /**
     * Set by startSensorUpdates and null until then.
     */
    public SensorManager sensorManager;

    /** The Play services listener: its fixes are shown the same way. */
    public final com.google.android.gms.location.LocationListener locationListener =
            new com.google.android.gms.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Forwards the fix so that both location sources share one display path.
                    FlashServiceForMotorola.this.onLocationChanged(location);
                }
            };

    /**
     * The same binder is returned to every client, and getService hands back this instance
     * directly.
     */
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public FlashServiceForMotorola getService() {
            return FlashServiceForMotorola.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void startSensorUpdates() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Both sensors deliver to onSensorChanged, which tells them apart by sensor type.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // values[0] is the azimuth in degrees, from 0 up to just under 360.
            float heading = event.values[0];
            // The dial turns against the heading, so its north mark keeps pointing north.
            CompassActivity.compassImage.setRotation(-heading);
            // Rounding can reach 360: for example, 359.6 rounds to 360 and the modulo shows 0°.
            CompassActivity.degreeText.setText(Math.round(heading) % 360 + "°");
            // For example, 100/45 = 2.22 rounds to 2, giving "E"; 350/45 = 7.78 rounds to 8, and %
            // 8 wraps it to 0, giving "N".
            CompassActivity.directionText.setText(DIRECTIONS[Math.round(heading / 45) % 8]);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            // The strength is the length of the field vector: for example, (30, 40, 0) gives 50
            // μT.
            double strength = Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1]
                    + event.values[2] * event.values[2]);
            CompassActivity.emfText.setText(Math.round(strength) + " μT");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onLocationChanged(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // Locale.US keeps a dot as the decimal mark, and the sign moves into the S/N label, so
        // -12.3456 shows as 12.3456 with S.
        CompassActivity.latitudeValue.setText(String.format(Locale.US, "%.4f", Math.abs(latitude)));
        CompassActivity.southNorthLabel.setText(latitude < 0 ? "S" : "N");
        CompassActivity.longitudeValue.setText(String.format(Locale.US, "%.4f", Math.abs(longitude)));
        CompassActivity.westEastLabel.setText(longitude < 0 ? "W" : "E");
        String place = "";
        try {
            // Only one match is asked for, and only its locality is shown.
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                place = addresses.get(0).getLocality();
            }
        } catch (Exception ignored) {
            // no geocoder answer: the label stays empty
        }
        CompassActivity.locationLabel.setText(place);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
