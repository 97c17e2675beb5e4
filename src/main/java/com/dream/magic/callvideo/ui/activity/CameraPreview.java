/*
 * A SurfaceView that registers itself as its own holder callback. When the surface appears, it
 * finds the first front camera, opens it, rotates the preview and starts it on this surface. When
 * the surface goes away, it stops and releases the camera. The single camera field is the only
 * state, and null means there is nothing to release.
 */
package com.dream.magic.callvideo.ui.activity;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the front camera on this surface. The camera is opened when the surface is created and
 * released in surfaceDestroyed, which callers also call themselves before removing the view.
 */
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    /**
     * Returns the id of the first front-facing camera, or -1 when the device has none.
     */
    private static int findFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Cameras are checked in id order, so on a device with several front cameras the lowest id
        // is used.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        int cameraId = findFrontCamera();
        // Without a front camera the surface simply stays empty.
        if (cameraId < 0) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            // The screens are portrait, while the sensor delivers landscape frames.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            // startPreview comes after setPreviewDisplay so that the frames go to this surface.
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // A camera that is busy or fails to open leaves the preview empty.
            e.printStackTrace();
            // Calling surfaceDestroyed releases a camera that opened but then failed, so it is not
            // left held.
            surfaceDestroyed(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Safe to call more than once: the second call finds no camera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
