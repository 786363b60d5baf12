package fonts;

import android.graphics.Typeface;

// Stand-in for AppCompat's text helper callback that takes a font loaded later.
public interface Updater {
    void updateTypeface(Typeface typeface);
}
