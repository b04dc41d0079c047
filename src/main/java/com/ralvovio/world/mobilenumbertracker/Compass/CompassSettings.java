/*
 * Shows four switches, each tied by bind to one display option in CompassPreferences. A switch
 * starts at the stored value and writes every change back at once, so the compass screen sees it
 * through the same keys.
 */
package com.ralvovio.world.mobilenumbertracker.Compass;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.compass.app.core.ui.CompassPreferences;
import com.ralvovio.world.mobilenumbertracker.R;

/**
 * The compass screen's display options: coordinates, direction, location and field strength.
 */
public class CompassSettings extends AppCompatActivity {

    public CompassPreferences displayOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_settings);
        displayOptions = new CompassPreferences(this);
        bind(R.id.switch_coordinates, CompassPreferences.COORDINATES);
        bind(R.id.switch_direction, CompassPreferences.DIRECTION);
        bind(R.id.switch_location, CompassPreferences.LOCATION);
        bind(R.id.switch_emf, CompassPreferences.EMF);
    }

    /** The switch shows the option and sets it when turned. */
    public void bind(int id, final String option) {
        CompoundButton toggle = findViewById(id);
        // The default of true matches the CompassPreferences getters. Setting the state before
        // adding the listener keeps this initial value from being written back.
        toggle.setChecked(displayOptions.preferences.getBoolean(option, true));
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // apply saves in the background, but the same preferences read the new value back
                // immediately.
                displayOptions.preferences.edit().putBoolean(option, checked).apply();
            }
        });
    }
}
