package L5;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.mlkit.vision.common.InputImage;

// ML Kit's InputImage under its shrunk name: made from a bitmap; b logs the image's size and load time.
public class a_2 extends InputImage {

    public a_2(Bitmap bitmap) {
        super(null, bitmap, null, bitmap.getWidth(), bitmap.getHeight(), 0, IMAGE_FORMAT_BITMAP);
    }

    public static void b(int format, int source, long startMs, int height, int width, int byteCount, int rotation) {
        Log.d("InputImage", "format " + format + " source " + source + " loaded at " + startMs + " size " + width + "x" + height
                + " bytes " + byteCount + " rotation " + rotation);
    }
}
