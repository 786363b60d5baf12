package Y;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

// ActivityCompat under its shrunk name.
public final class b {

    public static void e(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
