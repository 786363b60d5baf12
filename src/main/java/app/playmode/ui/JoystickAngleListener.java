/*
 * Turns joystick angle and strength events into motor bytes in the joystick activity's shared
 * command buffer and sends the buffer when the reading changes. Mode 0 handles the first stick and
 * writes bytes 4 to 7, while any other mode handles the second and writes bytes 2 to 5. Both scale
 * strength toward a stored maximum and cap it at 100. Each branch stores the last sent strength
 * and angle on the activity, so repeated identical readings send nothing and a released stick
 * sends one cleared buffer.
 */
package app.playmode.ui;

import android.util.Log;

import app.state.JoystickListener;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AtrJoystickActivity;

public final class JoystickAngleListener implements JoystickListener {
    public final int mode;
    public final AtrJoystickActivity activity;

    public JoystickAngleListener(final AtrJoystickActivity ctx, int mode) {
        this.activity = ctx;
        this.mode = mode;
    }

    @Override
    public void onJoystickChanged(final int angle, int strength) {
        // Each stick first zeroes its own four bytes; bytes 4 and 5 fall in both ranges, so either
        // stick clears them.
        if (mode != 0) {
            activity.commandBuffer[2] = 0;
            activity.commandBuffer[3] = 0;
            activity.commandBuffer[4] = 0;
            activity.commandBuffer[5] = 0;
            if (angle > 0) {
                // Scale the stick strength into the range 50..center; full deflection uses the center value
                if (strength < 95) {
                    // For strength 60 and leftPrevious 90 this gives 50 plus the int of 0.6 times
                    // 40, which is 74; a strength of 95 or more takes leftPrevious as it is.
                    strength = 50 + (int) ((strength / 100.0) * (activity.leftPrevious - 50));
                } else {
                    strength = activity.leftPrevious;
                }
                // Caps the result at 100, which only changes it when the stored value is above
                // 100.
                strength = java.lang.Math.min(strength, 100);
                Log.d("takeOneAngle", "Joystick2 - Angle: " + angle + " Strength: " + strength);
                // Angles strictly between 35 and 125 write bytes 3 and 5, and those strictly
                // between 215 and 305 write bytes 2 and 4. Other angles leave all four at zero,
                // and that buffer is still sent if the reading changed.
                if (angle > 35 && angle < 125) {
                    int normalized = strength;
                    activity.commandBuffer[2] = 0;
                    activity.commandBuffer[4] = 0;
                    activity.commandBuffer[3] = (byte) normalized;
                    activity.commandBuffer[5] = activity.commandBuffer[3];
                } else if (angle > 215 && angle < 305) {
                    activity.commandBuffer[2] = (byte) strength;
                    activity.commandBuffer[4] = activity.commandBuffer[2];
                    activity.commandBuffer[3] = 0;
                    activity.commandBuffer[5] = 0;
                }
                // Sends only when strength or angle differs from the last send, then records them
                // so the next identical event is skipped.
                if (strength != activity.rightStrength || angle != activity.rightAngle) {
                    activity.sendBytes(activity.commandBuffer);
                    activity.rightStrength = strength;
                    activity.rightAngle = angle;
                }
            } else if (activity.rightStrength != 0 || activity.rightAngle != -1) {
                // A zero reading sends the cleared bytes once and resets the stored pair to 0 and
                // -1, so later idle events send nothing more.
                activity.sendBytes(activity.commandBuffer);
                activity.rightStrength = 0;
                activity.rightAngle = -1;
            }
        } else {
            activity.commandBuffer[4] = 0;
            activity.commandBuffer[5] = 0;
            activity.commandBuffer[6] = 0;
            activity.commandBuffer[7] = 0;
            if (strength > 0) {
                // Scale the stick strength into the range 50..center; full deflection uses the center value
                if (strength < 95) {
                    strength = 50 + (int) ((strength / 100.0) * (activity.rightPrevious - 50));
                } else {
                    strength = activity.rightPrevious;
                }
                strength = java.lang.Math.min(strength, 100);
                Log.d("takeOneAngle", "Joystick1 - Angle: " + angle + " Strength: " + strength);
                // Exactly 180 writes byte 7, and below 45 or above 305 writes byte 6; every other
                // angle leaves bytes 4 to 7 at zero.
                if (angle == 180) {
                    activity.commandBuffer[5] = 0;
                    activity.commandBuffer[7] = (byte) strength;
                } else if (angle <= 305) {
                    if (angle < 45) {
                        activity.commandBuffer[4] = 0;
                        activity.commandBuffer[6] = (byte) strength;
                    }
                } else {
                    activity.commandBuffer[4] = 0;
                    activity.commandBuffer[6] = (byte) strength;
                }
                if (strength != activity.leftStrength || angle != activity.leftAngle) {
                    activity.sendBytes(activity.commandBuffer);
                    activity.leftStrength = strength;
                    activity.leftAngle = angle;
                }
            } else if (activity.leftStrength != 0 || activity.leftAngle != -1) {
                // A release of this stick sends the cleared bytes once and resets the stored pair
                // to 0 and -1.
                activity.sendBytes(activity.commandBuffer);
                activity.leftStrength = 0;
                activity.leftAngle = -1;
            }
        }
    }
}
