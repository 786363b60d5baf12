/*
 * Runs as a scheduled timer job against a SimulationFragment. Each firing looks at the program
 * entry three slots past a stored offset. If that entry is 125, it moves the fragment's
 * bytePosition one past it and calls processNextStep; otherwise it hands an index to
 * dispatchHardwareCommand. The constructor fixes the fragment, the offset and a variant number,
 * and run picks a branch by variant. Almost every branch performs that same check: variants 5 to 7
 * pass a different index on the dispatch path, variants 8, 10 and 11 log first, and variant 20
 * instead posts a runnables.Runner to the fragment's uiHandler.
 */
package app.flow;

import android.util.Log;

import java.util.TimerTask;

// TimerTask that either advances the simulation to its next step or dispatches a command at the current position
public final class ScanTask extends TimerTask {
    /**
     * Selects the branch taken in run. Values 0 to 28 each have their own case, and any other
     * value, negative or larger, falls to default, which behaves like variant 0. Variant 20 is the
     * only value whose branch does not read programData here.
     */
    public final int variant;
    /**
     * The fragment whose programData, bytePosition, uiHandler and step methods run works on. The
     * field is final, so one task always acts on the same fragment for its whole life.
     */
    public final SimulationFragment scanner;
    /**
     * Base index into programData. run reads the entry at offset + 3 and, on the 125 path, sets
     * bytePosition to offset + 4. The entry at offset itself is never read by this class.
     */
    public final int offset;

    /**
     * Stores the arguments as given, without checks. The offset is taken second and the variant
     * third, so callers must pass them in that order; swapping them compiles silently because both
     * are int.
     */
    public ScanTask(SimulationFragment fragment, int offset, int variant) {
        this.variant = variant;
        this.scanner = fragment;
        this.offset = offset;
    }

    /**
     * Takes no arguments, so every input comes from the three final fields. If the task is
     * scheduled with a period, each firing repeats the same lookup at the same index.
     */
    @Override
    public final void run() {
        // Every case ends in break, so exactly one case body runs per firing and nothing falls
        // through into the next variant.
        switch (this.variant) {
            case 0:
                SimulationFragment fragment = this.scanner;
                // An empty programData makes this branch do nothing at all. A firing before a
                // program is loaded, or after it is cleared, neither reads the list nor changes
                // bytePosition.
                if (fragment.programData.size() > 0) {
                    // Reads the entry three slots past offset; with offset 10 that is index 13. A
                    // list size above zero does not by itself mean index 13 exists, so the offset
                    // chosen by the scheduler must keep offset + 3 inside programData. That entry
                    // must also be a non-null Integer for the cast and intValue() to succeed.
                    int offset = this.offset + 3;
                    // Only the exact value 125 takes the advance path; every other value, however
                    // close, goes to dispatchHardwareCommand.
                    if (((Integer) fragment.programData.get(offset)).intValue() == 125) {
                        // Sets bytePosition to the slot right after the checked entry before
                        // processNextStep is called. With offset 10 it becomes 14, and any read of
                        // bytePosition inside processNextStep already sees 14.
                        fragment.bytePosition = this.offset + 4;
                        // Called directly on the thread running this task. On a java.util.Timer
                        // that one thread runs its tasks one at a time, so a slow processNextStep
                        // delays every later task on the same timer.
                        fragment.processNextStep();
                    } else {
                        // Receives the same index that was just tested (13 for offset 10), and
                        // bytePosition is left unchanged on this path.
                        fragment.dispatchHardwareCommand(offset);
                    }
                    break;
                }
                break;
            // Variants 1 through 4 repeat variant 0 exactly: the same offset + 3 index, the same
            // 125 test and the same bytePosition update.
            case 1:
                SimulationFragment fragment2 = this.scanner;
                if (fragment2.programData.size() > 0) {
                    int offset2 = this.offset + 3;
                    if (((Integer) fragment2.programData.get(offset2)).intValue() == 125) {
                        fragment2.bytePosition = this.offset + 4;
                        fragment2.processNextStep();
                    } else {
                        fragment2.dispatchHardwareCommand(offset2);
                    }
                    break;
                }
                break;
            case 2:
                SimulationFragment fragment3 = this.scanner;
                if (fragment3.programData.size() > 0) {
                    int offset3 = this.offset + 3;
                    if (((Integer) fragment3.programData.get(offset3)).intValue() == 125) {
                        fragment3.bytePosition = this.offset + 4;
                        fragment3.processNextStep();
                    } else {
                        fragment3.dispatchHardwareCommand(offset3);
                    }
                    break;
                }
                break;
            case 3:
                SimulationFragment fragment4 = this.scanner;
                if (fragment4.programData.size() > 0) {
                    int offset4 = this.offset + 3;
                    if (((Integer) fragment4.programData.get(offset4)).intValue() == 125) {
                        fragment4.bytePosition = this.offset + 4;
                        fragment4.processNextStep();
                    } else {
                        fragment4.dispatchHardwareCommand(offset4);
                    }
                    break;
                }
                break;
            case 4:
                SimulationFragment fragment5 = this.scanner;
                if (fragment5.programData.size() > 0) {
                    int offset5 = this.offset + 3;
                    if (((Integer) fragment5.programData.get(offset5)).intValue() == 125) {
                        fragment5.bytePosition = this.offset + 4;
                        fragment5.processNextStep();
                    } else {
                        fragment5.dispatchHardwareCommand(offset5);
                    }
                    break;
                }
                break;
            // Variants 5, 6 and 7 test the same entry at offset + 3, but when it is not 125 they
            // dispatch offset + 17 instead. With offset 10 the test reads index 13 and
            // dispatchHardwareCommand receives 27.
            case 5:
                SimulationFragment fragment6 = this.scanner;
                if (fragment6.programData.size() > 0) {
                    if (((Integer) fragment6.programData.get(this.offset + 3)).intValue() == 125) {
                        fragment6.bytePosition = this.offset + 4;
                        fragment6.processNextStep();
                    } else {
                        // Only index offset + 3 has been read here; this branch makes no check on
                        // offset + 17 before passing it on.
                        fragment6.dispatchHardwareCommand(this.offset + 17);
                    }
                    break;
                }
                break;
            case 6:
                SimulationFragment fragment7 = this.scanner;
                if (fragment7.programData.size() > 0) {
                    if (((Integer) fragment7.programData.get(this.offset + 3)).intValue() == 125) {
                        fragment7.bytePosition = this.offset + 4;
                        fragment7.processNextStep();
                    } else {
                        fragment7.dispatchHardwareCommand(this.offset + 17);
                    }
                    break;
                }
                break;
            // The last of the three variants that dispatch from offset + 17; its advance path
            // still sets bytePosition to offset + 4.
            case 7:
                SimulationFragment fragment8 = this.scanner;
                if (fragment8.programData.size() > 0) {
                    if (((Integer) fragment8.programData.get(this.offset + 3)).intValue() == 125) {
                        fragment8.bytePosition = this.offset + 4;
                        fragment8.processNextStep();
                    } else {
                        fragment8.dispatchHardwareCommand(this.offset + 17);
                    }
                    break;
                }
                break;
            // Writes the same fixed error-level log entry on every firing, then follows the common
            // offset + 3 path. The log is written even when programData is empty and nothing else
            // happens.
            case 8:
                Log.e("This", "Is Executed");
                SimulationFragment fragment9 = this.scanner;
                if (fragment9.programData.size() > 0) {
                    int offset6 = this.offset + 3;
                    if (((Integer) fragment9.programData.get(offset6)).intValue() == 125) {
                        fragment9.bytePosition = this.offset + 4;
                        fragment9.processNextStep();
                    } else {
                        fragment9.dispatchHardwareCommand(offset6);
                    }
                    break;
                }
                break;
            // Variant 9 and variants 12 to 19 follow the common offset + 3 path with no logging.
            case 9:
                SimulationFragment fragment10 = this.scanner;
                if (fragment10.programData.size() > 0) {
                    int offset7 = this.offset + 3;
                    if (((Integer) fragment10.programData.get(offset7)).intValue() == 125) {
                        fragment10.bytePosition = this.offset + 4;
                        fragment10.processNextStep();
                    } else {
                        fragment10.dispatchHardwareCommand(offset7);
                    }
                    break;
                }
                break;
            // Variants 10 and 11 log the base offset under the printIndex tag before the check.
            // The logged number is therefore not the index actually tested: for offset 10 the log
            // shows 10 while index 13 is read.
            case 10:
                int loggedOffset = this.offset;
                Log.d("printIndex", "" + loggedOffset);
                SimulationFragment fragment11 = this.scanner;
                if (fragment11.programData.size() > 0) {
                    int nextOffset = this.offset + 3;
                    if (((Integer) fragment11.programData.get(nextOffset)).intValue() == 125) {
                        fragment11.bytePosition = this.offset + 4;
                        fragment11.processNextStep();
                    } else {
                        fragment11.dispatchHardwareCommand(nextOffset);
                    }
                    break;
                }
                break;
            // Same logging as variant 10, then the same offset + 3 test and the same
            // advance-or-dispatch choice.
            case 11:
                int loggedOffset2 = this.offset;
                Log.d("printIndex", "" + loggedOffset2);
                SimulationFragment fragment12 = this.scanner;
                if (fragment12.programData.size() > 0) {
                    int nextOffset2 = this.offset + 3;
                    if (((Integer) fragment12.programData.get(nextOffset2)).intValue() == 125) {
                        fragment12.bytePosition = this.offset + 4;
                        fragment12.processNextStep();
                    } else {
                        fragment12.dispatchHardwareCommand(nextOffset2);
                    }
                    break;
                }
                break;
            case 12:
                SimulationFragment fragment13 = this.scanner;
                if (fragment13.programData.size() > 0) {
                    int offset8 = this.offset + 3;
                    if (((Integer) fragment13.programData.get(offset8)).intValue() == 125) {
                        fragment13.bytePosition = this.offset + 4;
                        fragment13.processNextStep();
                    } else {
                        fragment13.dispatchHardwareCommand(offset8);
                    }
                    break;
                }
                break;
            case 13:
                SimulationFragment fragment14 = this.scanner;
                if (fragment14.programData.size() > 0) {
                    int offset9 = this.offset + 3;
                    if (((Integer) fragment14.programData.get(offset9)).intValue() == 125) {
                        fragment14.bytePosition = this.offset + 4;
                        fragment14.processNextStep();
                    } else {
                        fragment14.dispatchHardwareCommand(offset9);
                    }
                    break;
                }
                break;
            case 14:
                SimulationFragment fragment15 = this.scanner;
                if (fragment15.programData.size() > 0) {
                    int offset10 = this.offset + 3;
                    if (((Integer) fragment15.programData.get(offset10)).intValue() == 125) {
                        fragment15.bytePosition = this.offset + 4;
                        fragment15.processNextStep();
                    } else {
                        fragment15.dispatchHardwareCommand(offset10);
                    }
                    break;
                }
                break;
            case 15:
                SimulationFragment fragment16 = this.scanner;
                if (fragment16.programData.size() > 0) {
                    int offset11 = this.offset + 3;
                    if (((Integer) fragment16.programData.get(offset11)).intValue() == 125) {
                        fragment16.bytePosition = this.offset + 4;
                        fragment16.processNextStep();
                    } else {
                        fragment16.dispatchHardwareCommand(offset11);
                    }
                    break;
                }
                break;
            case 16:
                SimulationFragment fragment17 = this.scanner;
                if (fragment17.programData.size() > 0) {
                    int offset12 = this.offset + 3;
                    if (((Integer) fragment17.programData.get(offset12)).intValue() == 125) {
                        fragment17.bytePosition = this.offset + 4;
                        fragment17.processNextStep();
                    } else {
                        fragment17.dispatchHardwareCommand(offset12);
                    }
                    break;
                }
                break;
            case 17:
                SimulationFragment fragment18 = this.scanner;
                if (fragment18.programData.size() > 0) {
                    int offset13 = this.offset + 3;
                    if (((Integer) fragment18.programData.get(offset13)).intValue() == 125) {
                        fragment18.bytePosition = this.offset + 4;
                        fragment18.processNextStep();
                    } else {
                        fragment18.dispatchHardwareCommand(offset13);
                    }
                    break;
                }
                break;
            case 18:
                SimulationFragment fragment19 = this.scanner;
                if (fragment19.programData.size() > 0) {
                    int offset14 = this.offset + 3;
                    if (((Integer) fragment19.programData.get(offset14)).intValue() == 125) {
                        fragment19.bytePosition = this.offset + 4;
                        fragment19.processNextStep();
                    } else {
                        fragment19.dispatchHardwareCommand(offset14);
                    }
                    break;
                }
                break;
            case 19:
                SimulationFragment fragment20 = this.scanner;
                if (fragment20.programData.size() > 0) {
                    int offset15 = this.offset + 3;
                    if (((Integer) fragment20.programData.get(offset15)).intValue() == 125) {
                        fragment20.bytePosition = this.offset + 4;
                        fragment20.processNextStep();
                    } else {
                        fragment20.dispatchHardwareCommand(offset15);
                    }
                    break;
                }
                break;
            // Does not read programData or bytePosition on the timer thread. Instead it posts a
            // runnables.Runner, built from this task and the number 5, to the fragment's
            // uiHandler. That work happens later on the handler's thread, and run returns at once.
            case 20:
                this.scanner.uiHandler.post(new runnables.Runner(this, 5));
                break;
            // Variants 21 through 27 return to the common path: the offset + 3 test, bytePosition
            // set to offset + 4 on 125, otherwise dispatch of offset + 3.
            case 21:
                SimulationFragment fragment21 = this.scanner;
                if (fragment21.programData.size() > 0) {
                    int offset16 = this.offset + 3;
                    if (((Integer) fragment21.programData.get(offset16)).intValue() == 125) {
                        fragment21.bytePosition = this.offset + 4;
                        fragment21.processNextStep();
                    } else {
                        fragment21.dispatchHardwareCommand(offset16);
                    }
                    break;
                }
                break;
            case 22:
                SimulationFragment fragment22 = this.scanner;
                if (fragment22.programData.size() > 0) {
                    int offset17 = this.offset + 3;
                    if (((Integer) fragment22.programData.get(offset17)).intValue() == 125) {
                        fragment22.bytePosition = this.offset + 4;
                        fragment22.processNextStep();
                    } else {
                        fragment22.dispatchHardwareCommand(offset17);
                    }
                    break;
                }
                break;
            case 23:
                SimulationFragment fragment23 = this.scanner;
                if (fragment23.programData.size() > 0) {
                    int offset18 = this.offset + 3;
                    if (((Integer) fragment23.programData.get(offset18)).intValue() == 125) {
                        fragment23.bytePosition = this.offset + 4;
                        fragment23.processNextStep();
                    } else {
                        fragment23.dispatchHardwareCommand(offset18);
                    }
                    break;
                }
                break;
            case 24:
                SimulationFragment fragment24 = this.scanner;
                if (fragment24.programData.size() > 0) {
                    int offset19 = this.offset + 3;
                    if (((Integer) fragment24.programData.get(offset19)).intValue() == 125) {
                        fragment24.bytePosition = this.offset + 4;
                        fragment24.processNextStep();
                    } else {
                        fragment24.dispatchHardwareCommand(offset19);
                    }
                    break;
                }
                break;
            case 25:
                SimulationFragment fragment25 = this.scanner;
                if (fragment25.programData.size() > 0) {
                    int offset20 = this.offset + 3;
                    if (((Integer) fragment25.programData.get(offset20)).intValue() == 125) {
                        fragment25.bytePosition = this.offset + 4;
                        fragment25.processNextStep();
                    } else {
                        fragment25.dispatchHardwareCommand(offset20);
                    }
                    break;
                }
                break;
            case 26:
                SimulationFragment fragment26 = this.scanner;
                if (fragment26.programData.size() > 0) {
                    int offset21 = this.offset + 3;
                    if (((Integer) fragment26.programData.get(offset21)).intValue() == 125) {
                        fragment26.bytePosition = this.offset + 4;
                        fragment26.processNextStep();
                    } else {
                        fragment26.dispatchHardwareCommand(offset21);
                    }
                    break;
                }
                break;
            case 27:
                SimulationFragment fragment27 = this.scanner;
                if (fragment27.programData.size() > 0) {
                    int offset22 = this.offset + 3;
                    if (((Integer) fragment27.programData.get(offset22)).intValue() == 125) {
                        fragment27.bytePosition = this.offset + 4;
                        fragment27.processNextStep();
                    } else {
                        fragment27.dispatchHardwareCommand(offset22);
                    }
                    break;
                }
                break;
            // The highest numbered case, with a body matching default, so a variant of 28 and any
            // unlisted value behave alike.
            case 28:
                SimulationFragment fragment29 = this.scanner;
                if (fragment29.programData.size() > 0) {
                    int offset24 = this.offset + 3;
                    if (((Integer) fragment29.programData.get(offset24)).intValue() == 125) {
                        fragment29.bytePosition = this.offset + 4;
                        fragment29.processNextStep();
                    } else {
                        fragment29.dispatchHardwareCommand(offset24);
                    }
                    break;
                }
                break;
            // Catches negative variants and anything above 28. It gives them the same
            // advance-or-dispatch behaviour as variant 0 rather than ignoring them, so an
            // unexpected variant still changes fragment state.
            default:
                SimulationFragment fragment28 = this.scanner;
                if (fragment28.programData.size() > 0) {
                    int offset23 = this.offset + 3;
                    if (((Integer) fragment28.programData.get(offset23)).intValue() == 125) {
                        fragment28.bytePosition = this.offset + 4;
                        // As in the other branches, processNextStep runs only after bytePosition
                        // has been moved past the tested entry. With offset 0 the entry at index 3
                        // is tested and bytePosition becomes 4.
                        fragment28.processNextStep();
                    } else {
                        // Receives the tested index offset + 3 unchanged, so the dispatch path
                        // leaves the fragment's position exactly where it was before this firing.
                        fragment28.dispatchHardwareCommand(offset23);
                    }
                    break;
                }
                break;
        }
    }
}
