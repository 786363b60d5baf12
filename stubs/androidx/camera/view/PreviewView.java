package androidx.camera.view;

// Stand-in for CameraX's PreviewView (the camera is a device): a plain frame that takes the preview surface.

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;
import androidx.camera.core.impl.v_2;

import java.util.concurrent.atomic.AtomicReference;

import capture.SurfaceRequest;
import preview.ImplementationMode;
import preview.PreviewImpl;

// CameraX stand-in: the view that shows the preview; here an empty frame that is its surface provider.
// G the camera info, x the implementation mode, y_3 the implementation, B its transform, D the controller, E the stream observer.
public class PreviewView extends FrameLayout implements Preview.SurfaceProvider {
    public v_2 G;
    public ImplementationMode x = ImplementationMode.PERFORMANCE;
    public PreviewImpl y_3;
    public Object B;
    public Object D;
    public final AtomicReference<Object> E = new AtomicReference<>();

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // shouldUseTextureView: the compatible mode draws through a TextureView
    public static boolean b(SurfaceRequest request, ImplementationMode mode) {
        // Only the mode decides here and the request is ignored, while CameraX also picks a
        // TextureView in PERFORMANCE mode for some requests and devices.
        return mode == ImplementationMode.COMPATIBLE;
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return this;
    }
}
