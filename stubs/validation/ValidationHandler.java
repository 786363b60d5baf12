package validation;

import android.content.Context;

import modules.ButtonClickListener2;
import modules.ColorIconUpdater;

// Stand-in for Play services' DynamiteModule.VersionPolicy: picks a module version from what the helper reports.
public interface ValidationHandler {
    ButtonClickListener2 resolveModule(Context context, String moduleId, ColorIconUpdater versions);
}
