/*
 * Hosts a SurfaceView for the camera preview and starts a CameraSource only once a start has been
 * requested and the surface is marked ready. The owning activity sets cameraSource, overlay and
 * startRequested, then calls startIfReady. onLayout calls startIfReady again after each layout
 * pass, so a request made before the surface is ready can go ahead later. After a start, the
 * preview frame's size is passed to the overlay, swapped for portrait, and the overlay is cleared.
 */
package com.quavovex.bisoftsuite.fragments.appmode.emotion;

import app.camera4.PreviewSurfaceCallback;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.CameraSource;

import java.io.IOException;

public class CameraSourcePreview extends ViewGroup {
    /**
     * Set by the caller to ask for a start, and cleared at the end of a start that did not throw,
     * so one request starts the source at most once.
     */
    public boolean startRequested;
    /**
     * Starts false and must be true, together with startRequested, before startIfReady does
     * anything.
     */
    public boolean surfaceReady;
    public final SurfaceView surfaceView;
    public final Context context;
    public CameraSource cameraSource;
    public GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.startRequested = false;
        this.surfaceReady = false;
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new PreviewSurfaceCallback(this,1));
        addView(surfaceView);
    }

    public final void startIfReady() throws IOException {
        if (this.startRequested && this.surfaceReady) {
            // With the edge-overlay preference on, the source is started on this view's surface
            // holder; otherwise it is started with no holder argument.
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(this.context.getString(R.string.pref_camera_show_edge_overlay_key), false)) {
                this.cameraSource.start(this.surfaceView.getHolder());
            } else {
                this.cameraSource.start();
            }
            requestLayout();
            if (this.overlay != null) {
                Size frameSize = this.cameraSource.getPreviewSize();
                // Example: a 640x480 preview gives min 480 and max 640, so portrait passes 480x640
                // to the overlay and landscape passes 640x480.
                int min = Math.min(frameSize.getWidth(), frameSize.getHeight());
                int max = Math.max(frameSize.getWidth(), frameSize.getHeight());
                // Facing value 1 is passed as the front-camera flag, which makes the overlay
                // mirror its drawing.
                boolean isFront = this.cameraSource.getCameraFacing() == 1;
                int orientation = context.getResources().getConfiguration().orientation;
                // Configuration orientation 2 is landscape and 1 is portrait; any other value
                // falls back to the landscape order, width first.
                if (orientation != 2) {
                    if (orientation == 1) {
                        // Portrait: the image is taller than it is wide
                        this.overlay.setImageSourceInfo(min, max, isFront);
                    } else {
                        Log.d("MIDemoApp:Preview", "isPortraitMode returning false by default");
                        this.overlay.setImageSourceInfo(max, min, isFront);
                    }
                } else {
                    this.overlay.setImageSourceInfo(max, min, isFront);
                }
                this.overlay.clear();
            }
            this.startRequested = false;
        }
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        CameraSource cameraSource = this.cameraSource;
        if (cameraSource != null) {
            cameraSource.getPreviewSize();
        }
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation != 2 && orientation != 1) {
            Log.d("MIDemoApp:Preview", "isPortraitMode returning false by default");
        }
        // Children are laid out as a square whose side is the view's height
        int height = i4 - i2;
        for (int index = 0; index < getChildCount(); index++) {
            // Each child is placed at the top-left corner; this view's own width plays no part in
            // the child size.
            getChildAt(index).layout(0, 0, height, height);
            Log.d("MIDemoApp:Preview", "Assigned view: " + index);
        }
        try {
            // onLayout cannot throw IOException, so a failed start is logged here instead of being
            // passed on.
            startIfReady();
        } catch (IOException e) {
            Log.e("MIDemoApp:Preview", "Could not start camera source.", e);
        }
    }
}
