/*
 * Maps an animation fraction onto an evenly spaced table of values, clamping inputs outside 0 to
 * 1.
 */
package app.animation;

import android.view.animation.Interpolator;

import app.bluetooth.receiver.UiHelper;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] array) {
        this.values = array;
        this.step = 1.0f / (array.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] table = this.values;
        // With 5 entries step is 0.25, so input 0.6 picks index 2 and passes the segment position
        // (0.6 - 0.5) / 0.25 = 0.4. The length - 2 cap keeps index + 1 in range.
        int index = Math.min((int) ((table.length - 1) * input), table.length - 2);
        return UiHelper.scaleValue(table[index + 1], table[index], (input - (this.step * index)) / this.step, table[index]);
    }
}
