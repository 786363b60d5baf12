package app.graph.ui;

import app.picker.ValueChangeCallback;

public final class TimePickerValueListener implements ValueChangeCallback {
    public final int kind;
    public final BarGraphFragment2 owner;

    public TimePickerValueListener(BarGraphFragment2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public void onValueChange(int newValue) {
        switch (kind) {
            case 0: owner.hourHolder[0] = newValue; owner.updateTimerDisplay(); return;
            case 1: owner.minuteHolder[0] = newValue; owner.updateTimerDisplay(); return;
            case 2: owner.secondHolder[0] = newValue; owner.updateTimerDisplay(); return;
            default: owner.milliHolder[0] = newValue; owner.updateTimerDisplay(); return;
        }
    }
}
