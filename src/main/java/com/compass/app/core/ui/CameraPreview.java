/*
 * Displays the camera preview on a surface. The view registers itself for its own surface events,
 * starts the preview on CompassActivity's static camera once the surface exists, and stops it when
 * the surface goes away. The camera must already be open by then.
 */
package com.compass.app.core.ui;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.ralvovio.world.mobilenumbertracker.Compass.CompassActivity;

import java.io.IOException;

/** Shows the preview of CompassActivity's camera, at the size it is given. */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public CameraPreview(Context context, int width, int height) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(width, height));
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // A preview needs a live surface, so it starts here rather than in the constructor.
            CompassActivity.camera.setPreviewDisplay(holder);
            CompassActivity.camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // no camera to show: the surface stays blank
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The check covers a camera that was never opened or has already been released.
        if (CompassActivity.camera != null) {
            CompassActivity.camera.stopPreview();
        }
    }
}
