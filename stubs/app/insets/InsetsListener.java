package app.insets;

import android.view.View;

// Stand-in for androidx's OnApplyWindowInsetsListener.
public interface InsetsListener {
    WindowInsetsState onApplyInsets(View view, WindowInsetsState insets);
}
