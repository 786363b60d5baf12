package m;

import android.graphics.Rect;

// A shrunk view-callback interface: j gets the display rotation, i the crop rect, e a reset.
public interface a_2 {
    void j(int rotation);

    Rect i();

    void e();
}
