package app.insets;

import android.graphics.Insets;

// Stand-in for androidx's WindowInsetsCompat: impl holds the system insets.
public final class WindowInsetsState {
    public final Impl impl;

    public WindowInsetsState(Insets systemInsets) {
        this.impl = new Impl(systemInsets);
    }

    public static final class Impl {
        private final Insets systemInsets;

        public Impl(Insets systemInsets) {
            this.systemInsets = systemInsets;
        }

        public Insets getSystemInsets() {
            return systemInsets;
        }
    }
}
