/*
 * Static helpers that call API 29 methods directly, so callers must check the SDK level first. The
 * seek bar helpers copy a fixed layout height into the track's maximum and minimum height. prepare
 * and applyStyle set both limits, while prepareApi29 and finishApi29 set one each. The insets
 * helpers create a WindowInsets.Builder, either empty or from existing insets, and fill it.
 */
package compat;

import android.graphics.Insets;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.SeekBar;

/** Calls of API 29 (Android 10) that the screens make only when the device has that level. */
public final class SeekBarCompat {

    /**
     * The private constructor blocks instances, since every method is static.
     */
    private SeekBarCompat() {
    }

    /** The track may grow to the height the screen gave the seek bar. */
    public static void applyMaxHeight(SeekBar seekBar) {
        ViewGroup.LayoutParams params = seekBar.getLayoutParams();
        // Skips null params and any height of zero or less; MATCH_PARENT is -1 and WRAP_CONTENT is
        // -2, so only fixed pixel heights such as 48 are copied.
        if (params != null && params.height > 0) {
            seekBar.setMaxHeight(params.height);
        }
    }

    /** The track keeps at least the height the screen gave the seek bar. */
    public static void applyMinHeight(SeekBar seekBar) {
        ViewGroup.LayoutParams params = seekBar.getLayoutParams();
        // Uses the same guard as applyMaxHeight, so a 48-pixel height also becomes the minimum.
        if (params != null && params.height > 0) {
            seekBar.setMinHeight(params.height);
        }
    }

    public static void prepareApi29(SeekBar seekBar) {
        applyMaxHeight(seekBar);
    }

    public static void finishApi29(SeekBar seekBar) {
        applyMinHeight(seekBar);
    }

    public static void prepare(SeekBar seekBar) {
        applyMaxHeight(seekBar);
        applyMinHeight(seekBar);
    }

    public static void applyStyle(SeekBar seekBar) {
        prepare(seekBar);
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder copyInsetsBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void applyMandatoryInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void applyInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
