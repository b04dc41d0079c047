/*
 * Runs a compass screen with four display modes (a plain dial, night mode with a live camera
 * preview behind the dial, a street map and a satellite map), plus a mode menu, a reading lock,
 * calibration and settings shortcuts, and screenshots. Sensor and location readings go through a
 * bound FlashServiceForMotorola: onResume starts and binds it, onServiceConnected registers its
 * sensor listener and fused location listener, and onPause unregisters them and releases the
 * camera. Location has a second chain: onCreate asks for the map, onMapReady connects a
 * GoogleApiClient once fine location is held, and onConnected builds the LocationRequest and
 * starts updates if the service is already bound. Binding and connecting both finish
 * asynchronously, in either order, so onServiceConnected and onConnected each try to start updates
 * and each first checks that the other half is ready. The current mode is kept as a string that
 * matches the layout id name.
 */
package com.ralvovio.world.mobilenumbertracker.Compass;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.feature.codes.NativeBannerAdListener;

import com.compass.app.core.ui.CalibrationDialog;
import com.compass.app.core.ui.CameraPreview;
import com.compass.app.core.ui.CompassPreferences;
import com.compass.app.core.ui.GpsDialog;
import com.compass.app.core.ui.GpsDialogListener;
import com.compass.app.core.ui.MapSnapshotCallback;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.ralvovio.world.mobilenumbertracker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Serves as its own map-ready and client connection callback, and as the single click listener for
 * every button wired in onCreate; onClick dispatches on the view id.
 */
public class CompassActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

    /**
     * These readout views are static, so they can be reached through the class name without a
     * reference to the activity. Each onCreate points them at the views of the newest layout.
     */
    public static TextView degreeText,
            directionText,
            locationLabel,
            emfText,
            southNorthLabel,
            westEastLabel,
            latitudeLabel,
            longitudeLabel,
            latitudeValue,
            longitudeValue;
    public static RelativeLayout compassModeButton, screenShotButton;
    public RelativeLayout lockButton, backButton, defaultModeLayout, nightModeLayout, mapModeLayout, satelliteModeLayout,
            calibrationButton, settingsButton;
    public static ImageView compassImage, coordinateLines;
    public ImageView lockIcon;
    public NativeAdLayout nativeAdContainer;
    public AdView adView;
    public GoogleApiClient apiClient;
    /**
     * Static, and null until onMapReady runs, which is why every map use in onClick and in the
     * screenshot path checks it first.
     */
    public static GoogleMap map;
    public LocationRequest locationRequest;
    public LocationManager locationManager;
    public LinearLayout modesLayout;
    public CameraPreview cameraPreview;
    /**
     * Set in onServiceConnected. It is passed as the SensorManager listener and as the
     * LocationManager listener, and its locationListener field receives the fused-provider
     * updates.
     */
    public FlashServiceForMotorola flashService;
    public CompassPreferences displayOptions;
    /**
     * Set in onCreate from FEATURE_CAMERA_ANY. It decides whether the mode handlers add or remove
     * the camera preview.
     */
    public static boolean cameraSupported;
    /**
     * Request codes passed to requestPermissions and startActivityForResult and compared in the
     * result callbacks. They must differ from one another, or one result would be taken for
     * another.
     */
    public int cameraPermissionRequest = 999, gpsSettingsRequest = 888, locationPermissionRequest = 777, storagePermissionRequest = 666;
    /**
     * Toggled by the screen_lock button. While it is true the sensor listener is unregistered, so
     * the dial stops moving; location updates are not touched.
     */
    public boolean screenLocked = false;
    public FrameLayout cameraContainer, telescopeLayout, mapContainer, dummyOverlay;
    /**
     * Static handle to camera id 0. Night mode and onResume open it, and onPause and back release
     * it. Null means no camera is open, and both opening paths test for exactly that.
     */
    public static Camera camera;
    /**
     * Holds one of four strings that match the layout ids: default_mode_layout, night_mode_layout,
     * map_mode_layout or satellite_mode_layout. Each mode case in onClick compares against it
     * first, so picking the mode that is already active only closes the menu.
     */
    public String currentMode = "default_mode_layout";
    public TextView defaultModeText, nightModeText, mapModeText, satelliteModeText;
    /**
     * hasCompassSensor is decided once in onCreate. serviceBound becomes true in
     * onServiceConnected and gates every use of flashService. sensorUpdatesOn tracks whether the
     * sensor listener is currently registered.
     */
    public boolean hasCompassSensor = false, sensorUpdatesOn = false, serviceBound;
    /**
     * Rebuilt in every onResume and reused by onRequestPermissionsResult when camera permission
     * arrives, so onResume must run before that callback; it always does, because the request is
     * made from onResume.
     */
    public Intent serviceIntent;

    /**
     * The system calls this after bindService succeeds. The cast in onServiceConnected works only
     * when the service returns its LocalBinder inside this process.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Set first, so the lifecycle methods that run after the connection treat flashService
            // as usable.
            serviceBound = true;
            Log.d("sevice_binded", "" + serviceBound);
            FlashServiceForMotorola.LocalBinder binder = (FlashServiceForMotorola.LocalBinder) service;
            flashService = binder.getService();
            // sensorUpdatesOn records whether sensor updates were started, so onPause and screen lock
            // only unregister a listener that was registered.
            if (hasCompassSensor) {
                flashService.startSensorUpdates();
                sensorUpdatesOn = true;
            } else {
                sensorUpdatesOn = false;
            }
            // Client-based location updates start only with fine permission, a non-null apiClient,
            // and isConnected() returning true.
            if (ContextCompat.checkSelfPermission(CompassActivity.this, Manifest.permission
                    .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (apiClient != null && apiClient.isConnected()) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient,
                            locationRequest, flashService.locationListener);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The system calls this when the service's process ends unexpectedly, not on
            // unbindService. It only shows a short toast; serviceBound and flashService keep their
            // values.
            Toast.makeText(CompassActivity.this, "break", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored statically for the mode handlers and the screenshot path. The call comes from the
        // single getMapAsync request made in onCreate.
        map = googleMap;
        googleMap.setMyLocationEnabled(true);
        if (map != null)
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Below Android 6.0 permissions are granted at install, so the client connects without a
        // runtime check. From 6.0 on it connects only if fine location is already held; otherwise
        // onRequestPermissionsResult connects it once the user grants it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            connectApiClient();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            connectApiClient();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Handles only the return from the location-settings screen, which the GPS dialog opens
        // with gpsSettingsRequest. Other request codes go to the superclass.
        if (requestCode == gpsSettingsRequest) {
            // If GPS is still off, the same dialog is offered again. The user can go back to
            // settings as often as needed, until GPS is on or the dialog is dismissed.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // No dialog is shown once the activity is finishing, since its window is going
                // away.
                if (!isFinishing()) {
                    final GpsDialog dialog = new GpsDialog(this);
                    dialog.listener = new GpsDialogListener() {
                        @Override
                        public void onEnableGps() {
                            dialog.dismiss();
                            Intent gpsOptionsIntent = new Intent(
                                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(gpsOptionsIntent, gpsSettingsRequest);
                        }

                        @Override
                        public void onDismiss() {
                            dialog.dismiss();
                        }
                    };
                    dialog.show();
                }
            } else {
                // With GPS now on, fused updates start only if either location permission is held
                // and the service is bound, because flashService supplies the listener.
                if ((ContextCompat.checkSelfPermission(this, Manifest.permission
                        .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission
                        .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) && serviceBound) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient,
                            locationRequest, flashService.locationListener);
                }
            }
        } else {
            // Other request codes pass to the superclass, which forwards results to fragments that
            // asked for them.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Suspension and failure are both left empty. Nothing is stopped and no reconnect is started
     * from this class, so updates resume only through a later connectApiClient and onConnected.
     */
    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onBackPressed() {
        // Resets the mode string before leaving, so the activity's state reads as default mode.
        if (currentMode != "default_mode_layout") {
            currentMode = "default_mode_layout";
        }
        // Teardown runs only while bound. Any exception along the way is swallowed, so
        // super.onBackPressed is always reached.
        if (serviceBound) {
            try {
                if (flashService != null) {
                    try {
                        // Stops the LocationManager updates that onConnected registered for the
                        // service. The static manager is still null if onConnected never reached
                        // that point, hence the NullPointerException catch.
                        FlashServiceForMotorola.locationManager.removeUpdates(flashService);
                    } catch (NullPointerException ignored) {
                    }
                }
                // Unbinding here does not clear serviceBound, which is why onDestroy catches
                // IllegalArgumentException when it unbinds again.
                unbindService(serviceConnection);
                // The preview view is removed before the camera it draws from is released.
                cameraContainer.removeAllViews();
                if (camera != null) {
                    camera.release();
                    // Nulling the static handle marks the camera as closed, so night mode or
                    // onResume open it afresh next time.
                    camera = null;
                    Log.d("is_null", camera + "");
                }
            } catch (Exception ignored) {

            }
        }
        super.onBackPressed();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        // One handler covers every clickable view wired in onCreate. Ids not listed fall through
        // the switch and do nothing.
        switch (v.getId()) {
            // Shows the same calibration dialog that onCreate shows automatically, here on
            // request. The isFinishing guard avoids showing it on a closing window.
            case R.id.action_caliberation:
                if (!isFinishing()) {
                    final CalibrationDialog caliberationDialog = new CalibrationDialog(this);
                    caliberationDialog.show();
                }
                break;
            case R.id.action_settings:
                // On return from the settings screen, onResume calls updateVisibility, so readouts
                // switched on or off there take effect at once.
                startActivity(new Intent(this, CompassSettings.class));
                break;
            case R.id.default_mode_layout:
                // Every mode choice first closes the menu. The block below runs only when the
                // chosen mode differs from currentMode.
                modesLayout.setVisibility(View.GONE);
                if (!currentMode.equalsIgnoreCase("default_mode_layout")) {
                    currentMode = "default_mode_layout";
                    if (cameraSupported) {
                        // Only the preview view is removed here. The camera object stays open
                        // until onPause or back releases it.
                        cameraContainer.removeAllViews();
                        Log.d("is_null", camera + "");
                    }
                    telescopeLayout.setVisibility(View.GONE);
                    // Default mode is the white dial alone: no coordinate lines, no telescope
                    // layout and no map.
                    compassImage.setImageResource(R.drawable.compass_white);
                    coordinateLines.setVisibility(View.GONE);
                    mapContainer.setVisibility(View.GONE);

                }
                break;
            case R.id.night_mode_layout:
                modesLayout.setVisibility(View.GONE);
                if (!currentMode.equalsIgnoreCase("night_mode_layout")) {
                    currentMode = "night_mode_layout";
                    // Both branches hide the map and stop the service's LocationManager updates;
                    // fused updates are left running. Only a device with a camera goes on to show
                    // the preview.
                    if (!cameraSupported) {
                        mapContainer.setVisibility(View.GONE);
                        if (flashService != null) {
                            try {
                                FlashServiceForMotorola.locationManager.removeUpdates(flashService);
                            } catch (NullPointerException ignored) {
                            }
                        }
                    } else {
                        mapContainer.setVisibility(View.GONE);
                        if (flashService != null) {
                            try {
                                FlashServiceForMotorola.locationManager.removeUpdates(flashService);
                            } catch (NullPointerException ignored) {
                            }
                        }
                        // A null handle means no camera is open, so camera id 0 is opened and a
                        // preview is built at the container's current width and height. A failed
                        // open is only logged, and building the preview is still attempted.
                        if (camera == null) {
                            try {
                                camera = Camera.open(0);
                            } catch (Exception e) {
                                Log.d("whyIsnot_null", "Error while opening camera" + e);
                            }
                            try {
                                cameraContainer.removeAllViews();
                                cameraPreview = new CameraPreview(CompassActivity.this, cameraContainer.getWidth(), cameraContainer.getHeight());
                                cameraContainer.setVisibility(View.VISIBLE);
                                cameraContainer.addView(cameraPreview);
                            } catch (Exception e) {

                            }
                        } else {
                            // With a camera already open, the preview is added without clearing
                            // the container first.
                            cameraPreview = new CameraPreview(CompassActivity.this, cameraContainer.getWidth(), cameraContainer.getHeight());
                            cameraContainer.setVisibility(View.VISIBLE);
                            cameraContainer.addView(cameraPreview);
                        }
                    }
                    Log.d("is_null", camera + "");
                    // Night mode pairs the night dial with its own coordinate-line overlay, drawn
                    // above the camera preview.
                    compassImage.setImageResource(R.drawable.night_compass);
                    telescopeLayout.setVisibility(View.GONE);
                    coordinateLines.setVisibility(View.VISIBLE);
                    coordinateLines.setImageResource(R.drawable.night_compass_top_lines);
                }
                break;
            case R.id.map_mode_layout:
                modesLayout.setVisibility(View.GONE);
                if (!currentMode.equalsIgnoreCase("map_mode_layout")) {
                    currentMode = "map_mode_layout";
                    // Map mode removes any camera preview, sets the normal map type and shows the
                    // map container. The map type is set only if the map has loaded; otherwise
                    // onMapReady sets normal when it arrives.
                    if (cameraSupported) {
                        cameraContainer.removeAllViews();
                        Log.d("is_null", camera + "");
                        if (map != null)
                            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    } else {
                        if (map != null)
                            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    }
                    mapContainer.setVisibility(View.VISIBLE);
                    telescopeLayout.setVisibility(View.GONE);
                    compassImage.setImageResource(R.drawable.map_compass);
                    coordinateLines.setVisibility(View.VISIBLE);
                    coordinateLines.setImageResource(R.drawable.map_compass_top_lines);

                }
                break;
            case R.id.satellite_mode_layout:
                modesLayout.setVisibility(View.GONE);
                if (!currentMode.equalsIgnoreCase("satellite_mode_layout")) {
                    currentMode = "satellite_mode_layout";
                    // Same layout as map mode, but with MAP_TYPE_SATELLITE. The two branches
                    // differ only in removing the camera preview and in their log tags.
                    if (cameraSupported) {
                        cameraContainer.removeAllViews();
                        Log.d("is_null", camera + "");
                        Log.d("is_null", "IF");
                        mapContainer.setVisibility(View.VISIBLE);
                        telescopeLayout.setVisibility(View.GONE);
                        compassImage.setImageResource(R.drawable.map_compass);
                        coordinateLines.setVisibility(View.VISIBLE);
                        coordinateLines.setImageResource(R.drawable.map_compass_top_lines);

                        if (map != null) {
                            Log.d("is_null", "IF_MAP");
                            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        }
                    } else {
                        mapContainer.setVisibility(View.VISIBLE);
                        telescopeLayout.setVisibility(View.GONE);
                        compassImage.setImageResource(R.drawable.map_compass);
                        coordinateLines.setVisibility(View.VISIBLE);
                        coordinateLines.setImageResource(R.drawable.map_compass_top_lines);
                        if (map != null) {
                            Log.d("is_null", "ELSE_MAP");
                            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        }
                    }
                }
                break;
            // The overlay is shown together with the menu, so any tap outside the menu lands here
            // and closes both.
            case R.id.dummyListener:
                modesLayout.setVisibility(View.GONE);
                dummyOverlay.setVisibility(View.GONE);
                break;
            // Every text and layout item is first reset to the unselected look, and then only the
            // current mode is highlighted. For example, in map_mode_layout the map item gets
            // selected_menu_item and white text, while the other three keep
            // mode_menu_item_background and unselected_menu_item.
            case R.id.comp_mode_btn:
                defaultModeText.setTextColor(getResources().getColor(R.color.unselected_menu_item));
                nightModeText.setTextColor(getResources().getColor(R.color.unselected_menu_item));
                mapModeText.setTextColor(getResources().getColor(R.color.unselected_menu_item));
                satelliteModeText.setTextColor(getResources().getColor(R.color.unselected_menu_item));
                defaultModeText.setBackground(getResources().getDrawable(R.drawable.mode_menu_item_background));
                nightModeText.setBackground(getResources().getDrawable(R.drawable.mode_menu_item_background));
                mapModeText.setBackground(getResources().getDrawable(R.drawable.mode_menu_item_background));
                satelliteModeText.setBackground(getResources().getDrawable(R.drawable.mode_menu_item_background));
                defaultModeLayout.setBackground(getResources().getDrawable(R.drawable.mode_menu_item_background));
                nightModeLayout.setBackground(getResources().getDrawable(R.drawable.mode_menu_item_background));
                mapModeLayout.setBackground(getResources().getDrawable(R.drawable.mode_menu_item_background));
                satelliteModeLayout.setBackground(getResources().getDrawable(R.drawable.mode_menu_item_background));
                if (currentMode.equals("default_mode_layout")) {
                    defaultModeText.setBackground(getResources().getDrawable(R.drawable.selected_menu_item));
                    defaultModeLayout.setBackground(getResources().getDrawable(R.drawable.selected_menu_item));
                    defaultModeText.setTextColor(getResources().getColor(R.color.white));
                } else if (currentMode.equals("night_mode_layout")) {
                    nightModeText.setBackground(getResources().getDrawable(R.drawable.selected_menu_item));
                    nightModeLayout.setBackground(getResources().getDrawable(R.drawable.selected_menu_item));
                    nightModeText.setTextColor(getResources().getColor(R.color.white));
                } else if (currentMode.equals("map_mode_layout")) {
                    mapModeText.setBackground(getResources().getDrawable(R.drawable.selected_menu_item));
                    mapModeLayout.setBackground(getResources().getDrawable(R.drawable.selected_menu_item));
                    mapModeText.setTextColor(getResources().getColor(R.color.white));
                } else if (currentMode.equals("satellite_mode_layout")) {
                    satelliteModeText.setBackground(getResources().getDrawable(R.drawable.selected_menu_item));
                    satelliteModeLayout.setBackground(getResources().getDrawable(R.drawable.selected_menu_item));
                    satelliteModeText.setTextColor(getResources().getColor(R.color.white));
                }
                // The menu and the full-area overlay appear together, which lets the dummyListener
                // case dismiss the menu on an outside tap.
                modesLayout.setVisibility(View.VISIBLE);
                dummyOverlay.setVisibility(View.VISIBLE);
                break;
            case R.id.screen_lock:
                // Only the sensor listener is stopped and restarted by the lock. While unbound,
                // unlocking just changes the icon and the flag.
                if (screenLocked) {
                    if (serviceBound) {
                        // Unlocking re-registers the sensor listener only when a compass sensor
                        // exists. sensorUpdatesOn records whether it did.
                        if (hasCompassSensor) {
                            flashService.startSensorUpdates();
                            sensorUpdatesOn = true;
                        } else
                            sensorUpdatesOn = false;
                    }
                    lockIcon.setImageResource(R.drawable.c_unlock);
                    screenLocked = false;
                } else {
                    // Locking unregisters the listener so the readings stop changing. This is
                    // skipped when sensorUpdatesOn is false, because nothing was registered.
                    if (serviceBound && sensorUpdatesOn) {
                        SensorManager sensorManager = flashService.sensorManager;
                        if (sensorManager != null) {
                            sensorManager.unregisterListener(flashService);
                        }
                    }
                    lockIcon.setImageResource(R.drawable.c_lock);
                    screenLocked = true;
                }
                break;
            // The on-screen back button follows the same teardown path as the system back key.
            case R.id.aa:
                onBackPressed();
                break;
            case R.id.screen_shot:
                if (currentMode.equals("satellite_mode_layout") || currentMode.equals("map_mode_layout")) {
                    // Map modes take a snapshot of the map itself
                    // Until the map has loaded there is nothing to take.
                    if (map != null) {
                        // GoogleMap.snapshot delivers the bitmap later, through the callback's
                        // onSnapshotReady, so no code after this line sees the image.
                        MapSnapshotCallback snapshotCallback = new MapSnapshotCallback(this);
                        map.snapshot(snapshotCallback);
                    }
                } else {
                    // mkdir creates only the last folder level, and its result is not checked. If
                    // the folder cannot be made, the FileOutputStream below throws, and the
                    // Throwable catch handles it.
                    File screenshotFolder = new File(Environment.getExternalStorageDirectory().getPath() + "/CompassScreenshots/");
                    if (!screenshotFolder.exists()) {
                        screenshotFolder.mkdir();
                    }
                    try {
                        // Take a screenshot into a bitmap.
                        View rootView = getWindow().peekDecorView().getRootView();
                        // The drawing cache is switched on just long enough to copy it.
                        // createBitmap makes a separate bitmap, because the cache bitmap is
                        // dropped when caching is switched off on the next line.
                        rootView.setDrawingCacheEnabled(true);
                        Bitmap image = Bitmap.createBitmap(rootView.getDrawingCache());
                        rootView.setDrawingCacheEnabled(false);
                        // Prepare the screenshot to be saved.
                        File file = new File(screenshotFolder, "Screenshot_" + System.currentTimeMillis() + ".jpg");
                        FileOutputStream outputStream = new FileOutputStream(file);
                        // JPEG at quality 100, the highest setting, written straight into the new
                        // file.
                        image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        Toast.makeText(CompassActivity.this, "Screenshot Saved at " + screenshotFolder, Toast.LENGTH_SHORT).show();
                    } catch (Throwable e) {
                        // Several error may come out with file handling or OOM
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below; each of those calls returns
        // null without it.
        setContentView(R.layout.activity_compass);

        // Find the container by its ID
        nativeAdContainer = findViewById(R.id.banner_container1);
        adView=findViewById(R.id.adView1);
        // Builds a native banner ad whose placement id comes from a string resource. Loading
        // happens asynchronously, and the NativeBannerAdListener receives the result.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.Fb_Home_NativeBanner2));
        //Add Listener for the Ad
        final NativeBannerAdListener adListener= new NativeBannerAdListener(this,nativeBannerAd);
        //Load the Ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(adListener).build());

        // The preferences object is read by updateVisibility and by the calibration-dialog check
        // at the end of this method.
        displayOptions = new CompassPreferences(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        degreeText = findViewById(R.id.txtDegree);
        // Placeholder text shown until the first reading replaces it.
        degreeText.setText("180°");
        compassImage = findViewById(R.id.imgCompass);
        compassModeButton = findViewById(R.id.comp_mode_btn);
        lockIcon = findViewById(R.id.action_lock);
        screenShotButton = findViewById(R.id.screen_shot);
        coordinateLines = findViewById(R.id.coordinate_lines);

        emfText = findViewById(R.id.txt_emf);
        latitudeLabel = findViewById(R.id.txt_latittude);
        longitudeLabel = findViewById(R.id.txt_longitude);
        locationLabel = findViewById(R.id.txt_location);
        directionText = findViewById(R.id.txt_direction);
        southNorthLabel = findViewById(R.id.txtSN);
        westEastLabel = findViewById(R.id.txtWE);
        latitudeValue = findViewById(R.id.txt_latitudeValue);
        longitudeValue = findViewById(R.id.txt_longitudeValue);
        defaultModeText = findViewById(R.id.default_mode);
        nightModeText = findViewById(R.id.night_mode);
        mapModeText = findViewById(R.id.map_mode);
        satelliteModeText = findViewById(R.id.satellite_mode);
        cameraContainer = findViewById(R.id.mySurfaceView);
        telescopeLayout = findViewById(R.id.telescope);
        mapContainer = findViewById(R.id.mapContainer);
        dummyOverlay = findViewById(R.id.dummyListener);
        modesLayout = findViewById(R.id.ll_compassModes);
        defaultModeLayout = findViewById(R.id.default_mode_layout);
        nightModeLayout = findViewById(R.id.night_mode_layout);
        mapModeLayout = findViewById(R.id.map_mode_layout);
        satelliteModeLayout = findViewById(R.id.satellite_mode_layout);
        calibrationButton = findViewById(R.id.action_caliberation);
        settingsButton = findViewById(R.id.action_settings);
        lockButton = findViewById(R.id.screen_lock);
        backButton = findViewById(R.id.aa);
        // Every clickable view shares this activity as its listener, so onClick must have a case
        // for each id wired here.
        backButton.setOnClickListener(this);
        calibrationButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        defaultModeLayout.setOnClickListener(this);
        nightModeLayout.setOnClickListener(this);
        mapModeLayout.setOnClickListener(this);
        satelliteModeLayout.setOnClickListener(this);
        dummyOverlay.setOnClickListener(this);
        compassModeButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        screenShotButton.setOnClickListener(this);
        // On a device with a camera, night mode shows its preview and the other modes remove it.
        cameraSupported = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        // The loop body asks the same two default-sensor questions on every pass, so the first
        // pass decides. If an orientation sensor exists, hasCompassSensor becomes true. A magnetic
        // sensor alone breaks out and leaves it false. With neither, the loop runs to the end with
        // no change. An empty list skips the loop, and the flag stays false.
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        List<Sensor> deviceSensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        for (int i = 0; i < deviceSensors.size(); i++) {
            if (sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null) {
                hasCompassSensor = true;
                break;
            } else if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
                break;
            }
        }
        // The preference defaults to true when the key is absent, so a first launch on a device
        // with an orientation sensor shows the calibration dialog.
        if (displayOptions.preferences.getBoolean("caliberation_shown", true) && hasCompassSensor) {
            final CalibrationDialog caliberationDialog = new CalibrationDialog(this);
            caliberationDialog.show();
        }
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // locationRequest is built in both branches before anything else, so onActivityResult
            // and onResume have one to pass on once GPS is switched on later. 3600 * 1000 =
            // 3,600,000 is passed to both intervals.
            locationRequest = new LocationRequest();
            locationRequest.setInterval(3600 * 1000);
            locationRequest.setFastestInterval(3600 * 1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            // With GPS off, only the dialog is offered here. No updates start until
            // onActivityResult sees GPS switched on.
            if (!isFinishing()) {
                final GpsDialog dialog = new GpsDialog(this);
                dialog.listener = new GpsDialogListener() {
                    @Override
                    public void onEnableGps() {
                        dialog.dismiss();
                        Intent gpsOptionsIntent = new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(gpsOptionsIntent, gpsSettingsRequest);
                    }

                    @Override
                    public void onDismiss() {
                        dialog.dismiss();
                    }
                };
                dialog.show();
            }
        } else {
            locationRequest = new LocationRequest();
            locationRequest.setInterval(3600 * 1000);
            locationRequest.setFastestInterval(3600 * 1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission
                    .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                try {
                    // The returned location is discarded. Only the call itself is made, inside a
                    // try that ignores any exception.
                    LocationServices.FusedLocationApi.getLastLocation(apiClient);
                } catch (Exception ignored) {
                }
                // If the service is not bound yet, onServiceConnected starts the fused updates
                // later. The LocationManager updates below, however, start only from here.
                if (serviceBound) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient,
                            locationRequest, flashService.locationListener);
                    // Assigned here from the service's context and read by onPause, onBackPressed
                    // and night mode when they stop these updates.
                    FlashServiceForMotorola.locationManager = (LocationManager) flashService.getSystemService(Context.LOCATION_SERVICE);
                    if (ContextCompat.checkSelfPermission(flashService, Manifest.permission
                            .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(flashService, Manifest.permission
                            .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // Each provider is registered only if it exists and is enabled. 30000L
                        // sets at least 30 seconds between updates and 2.0F sets at least 2 metres
                        // of movement, and both deliver to flashService. For example, with GPS off
                        // and network on, only the network provider is registered.
                        if (FlashServiceForMotorola.locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)
                                && FlashServiceForMotorola.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            FlashServiceForMotorola.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000L, 2.0F, flashService);
                        }
                        if (FlashServiceForMotorola.locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)
                                && FlashServiceForMotorola.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            FlashServiceForMotorola.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30000L, 2.0F, flashService);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onPause() {
        // Stops the listeners that onResume and onServiceConnected start, but only while bound,
        // since flashService owns them.
        super.onPause();
        // The camera is released while the screen is away, so other apps can use it. onResume
        // opens it again in night mode.
        cameraContainer.removeAllViews();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if (serviceBound) {
            // Unregisters only when sensorUpdatesOn shows a listener was registered.
            if (sensorUpdatesOn) {
                SensorManager sensorManager = flashService.sensorManager;
                if (sensorManager != null) {
                    sensorManager.unregisterListener(flashService);
                }
            }
            if (flashService != null) {
                try {
                    // FlashServiceForMotorola.locationManager is assigned only in onConnected, so until
                    // then this call throws NullPointerException, which is caught and ignored.
                    FlashServiceForMotorola.locationManager.removeUpdates(flashService);
                } catch (NullPointerException ignored) {
                }
            }
            // The client listener is removed only if apiClient exists and isConnected() returns true.
            if (apiClient != null && apiClient.isConnected()) {
                // Pairs with the requestLocationUpdates calls in onServiceConnected, onResume,
                // onConnected, onActivityResult and onRequestPermissionsResult, which all pass
                // flashService.locationListener.
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient,
                        flashService.locationListener);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles the location request that onResume makes. An empty grantResults means the
        // request was cancelled and is skipped, and nothing happens unless fine or coarse location
        // is now held.
        if (requestCode == locationPermissionRequest && grantResults.length > 0) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission
                    .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission
                    .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // onMapReady connects the client only when the permission was already granted;
            // onConnected then asks for the updates.
            if (apiClient == null) {
                // A null client means onMapReady skipped the connect for lack of permission, so it
                // connects now. Otherwise, if the service is bound, fused updates are requested on
                // the existing client.
                connectApiClient();
            } else if (serviceBound) {
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient,
                        locationRequest, flashService.locationListener);
            }
        }
        // This branch returns when neither location permission is held; otherwise it only writes a
        // log line. The rationale call's result is not used.
        if (requestCode == storagePermissionRequest && grantResults.length > 0) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission
                    .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission
                    .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                shouldShowRequestPermissionRationale(Manifest.permission.
                        WRITE_EXTERNAL_STORAGE);
                return;
            }
            Log.d("MSGGGG", "GRANTED");
        }

        // Camera permission gates the service on Android 6.0 and up. Once it is granted, the
        // service is started if not yet running and then bound, as onResume does. If the
        // permission is refused, nothing here binds the service.
        if (grantResults.length > 0 && requestCode == cameraPermissionRequest
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            boolean serviceRunning = false;
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // On newer Android versions this list holds only the caller's own services, which is
            // all this check needs, since it looks for this app's service class.
            List<ActivityManager.RunningServiceInfo> l = am.getRunningServices(Integer.MAX_VALUE);
            for (ActivityManager.RunningServiceInfo runningServiceInfo : l) {
                if (FlashServiceForMotorola.class.getName().equals(runningServiceInfo.service.getClassName())) {
                    serviceRunning = true;
                    Log.d("Stop_servive", "service is still running");
                    break;
                }
            }
            if (!serviceRunning) {
                Log.d("Stop_servive", "service is not running");
            }

            // Starting the service, as well as binding it, keeps it running after this activity
            // unbinds, until something stops it.
            if (!serviceRunning)
                startService(serviceIntent);

            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Recreated on each resume, so onRequestPermissionsResult always has an intent to
            // start and bind.
            serviceIntent = new Intent(this, FlashServiceForMotorola.class);

            // camera permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without camera permission, only the request is made, and starting and binding
                // wait for onRequestPermissionsResult.
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraPermissionRequest);
                } else {
                    boolean serviceRunning = false;
                    ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    List<ActivityManager.RunningServiceInfo> l = am.getRunningServices(Integer.MAX_VALUE);
                    for (ActivityManager.RunningServiceInfo runningServiceInfo : l) {
                        if (FlashServiceForMotorola.class.getName().equals(runningServiceInfo.service.getClassName())) {
                            serviceRunning = true;
                            Log.d("Stop_servive", "service is still running");
                            break;
                        }
                    }
                    if (!serviceRunning) {
                        Log.d("Stop_servive", "service is not running");
                    }

                    if (!serviceRunning) startService(serviceIntent);
                    // bindService returns before the connection exists, so serviceBound stays
                    // false for the rest of this first onResume. onServiceConnected repeats the
                    // sensor and location start for that case.
                    bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                }

            } else {

                boolean serviceRunning = false;
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.RunningServiceInfo> l = am.getRunningServices(Integer.MAX_VALUE);
                for (ActivityManager.RunningServiceInfo runningServiceInfo : l) {
                    if (FlashServiceForMotorola.class.getName().equals(runningServiceInfo.service.getClassName())) {
                        serviceRunning = true;
                        Log.d("Stop_servive", "service is still running");
                        break;
                    }
                }
                if (!serviceRunning) Log.d("Stop_servive", "service is not running");
                if (!serviceRunning) startService(serviceIntent);
                bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
            // Preferences are applied again on every resume, which picks up changes made in
            // CompassSettings.
            updateVisibility();
            if (currentMode.equalsIgnoreCase("default_mode_layout")) {
                compassImage.setImageResource(R.drawable.compass_white);
            }

            // Only fine location is requested, though coarse alone also counts as granted here and
            // passes this check.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission
                    .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission
                    .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        locationPermissionRequest);
            } else if (serviceBound) {
                if (hasCompassSensor) {
                    flashService.startSensorUpdates();
                    sensorUpdatesOn = true;
                }else
                    sensorUpdatesOn = false;
                if (apiClient != null && ContextCompat.checkSelfPermission(CompassActivity.this, Manifest.permission
                        .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (apiClient.isConnected()) {
                        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient,
                                locationRequest, flashService.locationListener);
                    }
                }
            }
            // Reopens the camera that onPause released if the user left while in night mode. The
            // preview takes the container's current size.
            if (currentMode.equals("night_mode_layout") && cameraSupported && camera == null) {
                camera = Camera.open(0);
                cameraPreview = new CameraPreview(CompassActivity.this, cameraContainer.getWidth(), cameraContainer.getHeight());
                cameraContainer.addView(cameraPreview);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Each call builds a new client, replaces any previous apiClient and connects it.
     * synchronized keeps two callers from interleaving the build and the assignment.
     */
    public synchronized void connectApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        apiClient = builder.build();
        // connect returns at once. onConnected or onConnectionFailed is called later, and only
        // onConnected builds locationRequest.
        apiClient.connect();
    }

    /**
     * Reads the four display preferences and shows or hides the matching readouts. INVISIBLE
     * rather than GONE keeps each view's space, so the rest of the layout does not shift.
     */
    public final void updateVisibility() {
        // displayOptions is set in onCreate, so the guard matters only if this method is called
        // before that.
        if (displayOptions != null) {
            if (displayOptions.isCoordinatesEnabled()) {
                latitudeLabel.setVisibility(View.VISIBLE);
                longitudeLabel.setVisibility(View.VISIBLE);
                latitudeValue.setVisibility(View.VISIBLE);
                longitudeValue.setVisibility(View.VISIBLE);
            } else {
                latitudeLabel.setVisibility(View.INVISIBLE);
                longitudeLabel.setVisibility(View.INVISIBLE);
                latitudeValue.setVisibility(View.INVISIBLE);
                longitudeValue.setVisibility(View.INVISIBLE);
            }

            if (displayOptions.isDirectionEnabled()) {
                degreeText.setVisibility(View.VISIBLE);
                directionText.setVisibility(View.VISIBLE);
            } else {
                degreeText.setVisibility(View.INVISIBLE);
                directionText.setVisibility(View.INVISIBLE);
            }

            if (displayOptions.isLocationEnabled()) {
                locationLabel.setVisibility(View.VISIBLE);
            } else {
                locationLabel.setVisibility(View.INVISIBLE);
            }

            if (displayOptions.isEmfEnabled()) {
                emfText.setVisibility(View.VISIBLE);
            } else {
                emfText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Back has unbound already; a rotation or a finish from elsewhere has not.
        if (serviceBound) {
            try {
                // The catch covers a connection that onBackPressed already unbound, because
                // serviceBound is still true at that point.
                unbindService(serviceConnection);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }
}
