package androidx.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.a_2;
import androidx.activity.result.d_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ActivityResultRegistry under its shrunk name: b request code -> key, e launched keys, f key ->
 * callback, g results kept until a callback comes, h results kept as a bundle. a dispatches a result.
 */
public class c {

    public final HashMap<Integer, String> b = new HashMap<>();
    public final ArrayList<String> e = new ArrayList<>();
    public final HashMap<String, d_2> f = new HashMap<>();
    public final HashMap<String, Object> g = new HashMap<>();
    public final Bundle h = new Bundle();

    // Hands the result to the callback registered for the request code; false when none was launched with it.
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = b.get(requestCode);
        if (key == null) {
            return false;
        }
        e.remove(key);
        d_2 registered = f.get(key);
        a_2 result = new a_2(resultCode, data);
        // Unlike AndroidX, no launched-key check or contract.parseResult happens here, and an
        // unclaimed result stays in g instead of the bundle h.
        if (registered != null && registered.a != null) {
            registered.a.e(result);
        } else {
            g.remove(key);
            g.put(key, result);
        }
        return true;
    }
}
