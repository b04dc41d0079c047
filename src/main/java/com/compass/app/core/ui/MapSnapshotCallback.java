/*
 * Receives a map snapshot and writes it as a full-quality JPEG into CompassScreenshots at the root
 * of external storage. A toast then shows either the folder or a failure.
 */
package com.compass.app.core.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves the map's snapshot as a JPEG under CompassScreenshots and tells where. */
public class MapSnapshotCallback implements GoogleMap.SnapshotReadyCallback {
    public final Activity activity;

    public MapSnapshotCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSnapshotReady(Bitmap snapshot) {
        File folder = new File(Environment.getExternalStorageDirectory(), "CompassScreenshots");
        // The result is ignored: an existing folder is fine, and a folder that cannot be made
        // surfaces as an IOException when the file is opened.
        folder.mkdirs();
        // The millisecond clock gives each save its own name, of the form Map_<millis>.jpg.
        File file = new File(folder, "Map_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            snapshot.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Toast.makeText(activity, "Screenshot Saved at " + folder, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Screenshot not saved", Toast.LENGTH_SHORT).show();
        }
    }
}
