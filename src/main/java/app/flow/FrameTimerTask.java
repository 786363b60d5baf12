/*
 * Advances a SimulationFragment's program from a fixed offset when the timer fires, and every kind
 * behaves the same. It reads the entry three places past the offset and either resumes stepping
 * just after it or dispatches that index as a hardware command.
 */
package app.flow;

import java.util.TimerTask;

public final class FrameTimerTask extends TimerTask {

    public final SimulationFragment session;
    public final int offset;
    public final int kind;

    public FrameTimerTask(SimulationFragment host, int off, int variant) {
        this.kind = variant;
        this.session = host;
        this.offset = off;
    }

    @Override
    public final void run() {
        SimulationFragment s = this.session;
        switch (this.kind) {
            case 0:
                // An empty program does nothing.
                if (s.programData.size() <= 0)
                    break;
                int start = this.offset;
                // With offset 10, a value of 125 at index 13 sets bytePosition to 14 and processes
                // the next step. Any other value at index 13 dispatches index 13 instead.
                if (s.programData.get(start + 3) == 125) {
                    s.bytePosition = start + 3 + 1;
                    s.processNextStep();
                    break;
                } else {
                    int index = start + 3;
                    s.dispatchHardwareCommand(index);
                    break;
                }
            default:
                if (s.programData.size() <= 0)
                    break;
                int j = this.offset;
                if (s.programData.get(j + 3) == 125) {
                    int index = j + 3;
                    s.bytePosition = index + 1;
                    s.processNextStep();
                } else {
                    s.dispatchHardwareCommand(j + 3);
                }
                break;
        }
    }
}
