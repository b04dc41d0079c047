/*
 * Shows calibration instructions from dialog_calibration with two buttons. OK only closes the
 * dialog, while the other writes false under "caliberation_shown" in the compass preferences and
 * then closes.
 */
package com.compass.app.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralvovio.world.mobilenumbertracker.R;

/** How to calibrate the compass; "Don't show again" keeps it from opening with the screen. */
public class CalibrationDialog extends Dialog {

    public CalibrationDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calibration);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dont_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply saves in the background and the dialog closes without waiting; anything
                // reading the flag must use this exact key spelling.
                new CompassPreferences(getContext()).preferences.edit().putBoolean("caliberation_shown", false).apply();
                dismiss();
            }
        });
    }
}
