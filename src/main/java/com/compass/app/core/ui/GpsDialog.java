/*
 * Builds a dialog from dialog_gps whose two buttons only forward to listener: enable_gps calls
 * onEnableGps and cancel calls onDismiss. Neither button closes the dialog itself; that is left to
 * the listener.
 */
package com.compass.app.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralvovio.world.mobilenumbertracker.R;

/** Tells that GPS is off; its buttons go to listener. */
public class GpsDialog extends Dialog {
    /**
     * Must be set before a button is tapped, because the handlers call it without a null check.
     */
    public GpsDialogListener listener;

    public GpsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gps);
        findViewById(R.id.enable_gps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEnableGps();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDismiss();
            }
        });
    }
}
