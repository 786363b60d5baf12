package Q3;

import android.content.Context;

// Play services' DynamiteModule.VersionPolicy under its shrunk name: f picks the module version.
public interface e_2 {
    d_2 f(Context context, String moduleName, c versions);
}
