package app.graph.ui;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * Copies each time picker's new value into the matching one-element holder on BarGraphFragment2:
 * kinds 0 to 3 are hour, minute, second and millisecond, as wired by DialogClickListener. It then
 * calls updateTimerDisplay, so the shown time follows every change.
 */
public final class TimePickerValueListener implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final BarGraphFragment2 owner;

    public TimePickerValueListener(BarGraphFragment2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        switch (kind) {
            case 0: owner.hourHolder[0] = newValue; owner.updateTimerDisplay(); return;
            case 1: owner.minuteHolder[0] = newValue; owner.updateTimerDisplay(); return;
            case 2: owner.secondHolder[0] = newValue; owner.updateTimerDisplay(); return;
            default: owner.milliHolder[0] = newValue; owner.updateTimerDisplay(); return;
        }
    }
}
