/*
 * Single-method callback that takes one angle and strength pair per call.
 */
package app.state;

/** Gets the joystick's angle (0 to 359) and strength (0 to 100) while it is moved. */
public interface JoystickListener {
    void onJoystickChanged(int angle, int strength);
}
