package com.compass.app.core.ui;

/** What the GPS prompt's two buttons do. */
public interface GpsDialogListener {
    /**
     * GpsDialog calls one method per button; neither call closes the dialog.
     */
    void onEnableGps();

    void onDismiss();
}
