/*
 * Wraps the private "compass_preferences" file. It offers key constants shared with the settings
 * screen, the raw preferences for direct edits, and one getter per display option.
 */
package com.compass.app.core.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The compass screen's options: which readings it shows (all by default) and whether the
 * calibration dialog still opens ("caliberation_shown").
 */
public class CompassPreferences {
    /**
     * CompassSettings binds its switches to these same keys, so changes made there reach the
     * getters below.
     */
    public static final String COORDINATES = "show_coordinates";
    public static final String DIRECTION = "show_direction";
    public static final String LOCATION = "show_location";
    public static final String EMF = "show_emf";

    public final SharedPreferences preferences;

    public CompassPreferences(Context context) {
        preferences = context.getSharedPreferences("compass_preferences", Context.MODE_PRIVATE);
    }

    public boolean isCoordinatesEnabled() {
        // An unset key reads as true, which matches the switches' default.
        return preferences.getBoolean(COORDINATES, true);
    }

    public boolean isDirectionEnabled() {
        return preferences.getBoolean(DIRECTION, true);
    }

    public boolean isLocationEnabled() {
        return preferences.getBoolean(LOCATION, true);
    }

    public boolean isEmfEnabled() {
        return preferences.getBoolean(EMF, true);
    }
}
