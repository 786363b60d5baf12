/*
 * Routes SeekBar movements to one of two kinds of owner, chosen by listenerKind at construction.
 * For kind 0 the owner is a PCV1PlayMode. Moving a bar toggles its activated look, releases held
 * keys unless the mode is setting sliders itself, and copies the value into a state field picked
 * by the bar's tag. Lifting the finger stores the value again and calls sendState. For every other
 * kind the owner is a ModeTask: the value is shown in a label and kept in a field of its
 * SimulationFragment. Then the byte at the task's position plus 6 in programData decides whether
 * bytePosition moves to position plus 1 and processNextStep runs.
 */
package app.listeners;

import android.widget.SeekBar;

import app.bluetooth.receiver.UiHelper;
import app.flow.ModeTask;
import app.flow.SimulationFragment;
import com.quavovex.bisoftsuite.activity.PCV1PlayMode;

/**
 * One instance serves one kind of input. No result is cached between callbacks, so every call
 * reads the owner, the task position, programData and sensorCount again at that moment.
 */
public final class PlayModeSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Held as Object and cast on each callback. It must be a PCV1PlayMode when listenerKind is 0
     * and a ModeTask for any other kind, or the cast throws ClassCastException at the first
     * progress change.
     */
    public final Object owner;
    /**
     * Fixed at construction and read by both onProgressChanged and onStopTrackingTouch. 0 selects
     * the play-mode path, 1 to 14 each handle a fragment input inline, and 15 to 18 go to the
     * updateExtraInput helpers. Any other value, negatives included, falls to the default gesture
     * path.
     */
    public final int listenerKind;

    /**
     * Nothing here checks that owner suits listenerKind; a mismatch only shows up later as a cast
     * failure inside a callback.
     */
    public PlayModeSeekListener(Object owner, int listenerKind) {
        this.owner = owner;
        this.listenerKind = listenerKind;
    }

    /**
     * Handles kind 15. The bar value goes to colorBlueLabel and colorBlueValue before the step
     * check, so it is already stored when processNextStep is called. seekBar and fromUser play no
     * part in the result.
     */
    private void updateExtraInput1(SeekBar seekBar, int progress, boolean fromUser) {
        // The cast runs on every call, so an owner that is not a ModeTask fails here before any
        // label or value changes.
        ModeTask task = (ModeTask) this.owner;
        UiHelper.setTextWithNumber(progress, "", task.owner.colorBlueLabel);
        SimulationFragment fragment = task.owner;
        fragment.colorBlueValue = progress;
        // position is read from the task on each call rather than kept in this listener, so the
        // check uses whatever position the task holds when the bar moves.
        int position = task.position;
        // Worked example: with position 10 the byte at index 16 is read. If it is 60 and
        // sensorCount is 5, a progress of 3 takes the first branch and 7 takes the second. Both
        // set bytePosition to 11 and then call processNextStep.
        if (fragment.programData.get(position + 6) == 60) {
            if (progress < fragment.sensorCount) {
                // bytePosition is assigned before processNextStep, so the new position is already
                // in place when that call runs.
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            } else {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            }
        } else if (fragment.programData.get(position + 6) == 61) {
            if (progress == fragment.sensorCount) {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            } else {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            }
        } else if (fragment.programData.get(position + 6) == 62) {
            if (progress > fragment.sensorCount) {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            } else {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            }
        } else if (fragment.programData.get(position + 6) != 63) {
            if (fragment.programData.get(position + 6) == 33) {
                if (progress != fragment.sensorCount) {
                    fragment.bytePosition = position + 1;
                    fragment.processNextStep();
                } else {
                    fragment.bytePosition = position + 1;
                    fragment.processNextStep();
                }
            }
        }
    }

    /**
     * Handles kind 16 with the same step check as kind 15, writing to colorGreenLabel and
     * colorGreenValue.
     */
    private void updateExtraInput2(SeekBar seekBar, int progress, boolean fromUser) {
        ModeTask task = (ModeTask) this.owner;
        // The label is updated first, then colorGreenValue, then the step check, so
        // processNextStep runs with the new value already in the fragment.
        UiHelper.setTextWithNumber(progress, "", task.owner.colorGreenLabel);
        SimulationFragment fragment = task.owner;
        fragment.colorGreenValue = progress;
        int position = task.position;
        // The chain may read the same index up to five times. The branch is fixed before
        // processNextStep runs, so a change that call makes to programData cannot switch branches
        // within one callback.
        if (fragment.programData.get(position + 6) == 60) {
            if (progress < fragment.sensorCount) {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            } else {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            }
        } else if (fragment.programData.get(position + 6) == 61) {
            if (progress == fragment.sensorCount) {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            } else {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            }
        } else if (fragment.programData.get(position + 6) == 62) {
            // For 62 the split is strictly greater: with sensorCount 5, a progress of 6 takes the
            // first branch and 5 the else branch.
            if (progress > fragment.sensorCount) {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            } else {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            }
        } else if (fragment.programData.get(position + 6) != 63) {
            if (fragment.programData.get(position + 6) == 33) {
                if (progress != fragment.sensorCount) {
                    fragment.bytePosition = position + 1;
                    fragment.processNextStep();
                } else {
                    fragment.bytePosition = position + 1;
                    fragment.processNextStep();
                }
            }
        }
    }

    /**
     * Handles kind 17 with the same step check as kind 15, writing to lightLabel and
     * lightValue.
     */
    private void updateExtraInput3(SeekBar seekBar, int progress, boolean fromUser) {
        ModeTask task = (ModeTask) this.owner;
        // lightLabel is reached through task.owner. If that fragment reference is null, this line
        // throws NullPointerException before lightValue is written.
        UiHelper.setTextWithNumber(progress, "", task.owner.lightLabel);
        SimulationFragment fragment = task.owner;
        // lightValue is written before the check. A byte of 63 leaves the program where it is, yet
        // the latest bar value is still kept.
        fragment.lightValue = progress;
        int position = task.position;
        if (fragment.programData.get(position + 6) == 60) {
            if (progress < fragment.sensorCount) {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            } else {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            }
        } else if (fragment.programData.get(position + 6) == 61) {
            // For 61 the test is exact equality with sensorCount: with sensorCount 0, only a
            // progress of 0 takes the first branch.
            if (progress == fragment.sensorCount) {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            } else {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            }
        } else if (fragment.programData.get(position + 6) == 62) {
            if (progress > fragment.sensorCount) {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            } else {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            }
        } else if (fragment.programData.get(position + 6) != 63) {
            if (fragment.programData.get(position + 6) == 33) {
                if (progress != fragment.sensorCount) {
                    fragment.bytePosition = position + 1;
                    fragment.processNextStep();
                } else {
                    fragment.bytePosition = position + 1;
                    fragment.processNextStep();
                }
            }
        }
    }

    /**
     * Handles kind 18 with the same step check as kind 15, writing to distanceLabel and
     * distanceValue.
     */
    private void updateExtraInput4(SeekBar seekBar, int progress, boolean fromUser) {
        ModeTask task = (ModeTask) this.owner;
        // This bar writes distanceLabel and distanceValue, but the comparisons below still use
        // sensorCount as their bound, as every fragment kind does.
        UiHelper.setTextWithNumber(progress, "", task.owner.distanceLabel);
        SimulationFragment fragment = task.owner;
        fragment.distanceValue = progress;
        int position = task.position;
        // With position 0 the byte at index 6 is tested and bytePosition becomes 1 on any matching
        // byte.
        if (fragment.programData.get(position + 6) == 60) {
            if (progress < fragment.sensorCount) {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            } else {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            }
        } else if (fragment.programData.get(position + 6) == 61) {
            if (progress == fragment.sensorCount) {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            } else {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            }
        } else if (fragment.programData.get(position + 6) == 62) {
            if (progress > fragment.sensorCount) {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            } else {
                fragment.bytePosition = position + 1;
                fragment.processNextStep();
            }
        } else if (fragment.programData.get(position + 6) != 63) {
            // The 33 test runs only after 63 has been excluded. It then splits on inequality, so
            // with sensorCount 4 a progress of 4 goes to the else branch and 9 to the first.
            if (fragment.programData.get(position + 6) == 33) {
                if (progress != fragment.sensorCount) {
                    fragment.bytePosition = position + 1;
                    fragment.processNextStep();
                } else {
                    fragment.bytePosition = position + 1;
                    fragment.processNextStep();
                }
            }
        }
    }

    private void ignoreA(SeekBar seekBar) {
    }

    private void ignoreB(SeekBar seekBar) {
    }

    private void ignoreC(SeekBar seekBar) {
    }

    private void ignoreD(SeekBar seekBar) {
    }

    private void ignoreE(SeekBar seekBar) {
    }

    private void ignoreF(SeekBar seekBar) {
    }

    private void ignoreG(SeekBar seekBar) {
    }

    private void ignoreH(SeekBar seekBar) {
    }

    private void ignoreI(SeekBar seekBar) {
    }

    private void ignoreJ(SeekBar seekBar) {
    }

    private void ignoreK(SeekBar seekBar) {
    }

    private void ignoreL(SeekBar seekBar) {
    }

    private void ignoreM(SeekBar seekBar) {
    }

    private void ignoreN(SeekBar seekBar) {
    }

    private void ignoreO(SeekBar seekBar) {
    }

    private void ignoreP(SeekBar seekBar) {
    }

    private void ignoreQ(SeekBar seekBar) {
    }

    private void ignoreLowerE(SeekBar seekBar) {
    }

    private void ignoreLowerF(SeekBar seekBar) {
    }

    private void ignoreLowerG(SeekBar seekBar) {
    }

    private void ignoreLowerH(SeekBar seekBar) {
    }

    private void ignoreLowerI(SeekBar seekBar) {
    }

    private void ignoreLowerJ(SeekBar seekBar) {
    }

    private void ignoreLowerK(SeekBar seekBar) {
    }

    private void ignoreLowerL(SeekBar seekBar) {
    }

    private void ignoreLowerM(SeekBar seekBar) {
    }

    private void ignoreLowerN(SeekBar seekBar) {
    }

    private void ignoreLowerO(SeekBar seekBar) {
    }

    private void ignoreLowerP(SeekBar seekBar) {
    }

    private void ignoreLowerQ(SeekBar seekBar) {
    }

    private void ignoreLowerR(SeekBar seekBar) {
    }

    private void ignoreLowerS(SeekBar seekBar) {
    }

    private void ignoreLowerT(SeekBar seekBar) {
    }

    private void ignoreLowerU(SeekBar seekBar) {
    }

    private void ignoreLowerV(SeekBar seekBar) {
    }

    private void ignoreLowerW(SeekBar seekBar) {
    }

    private void ignoreLowerX(SeekBar seekBar) {
    }

    private void ignoreLowerY(SeekBar seekBar) {
    }

    private void ignoreLowerZ(SeekBar seekBar) {
    }


    /**
     * Android calls this for changes made by the user and by setProgress alike, and fromUser tells
     * the two apart. No branch here reads fromUser, so a value set from code is also shown and
     * stored. For kinds other than 0 it also advances the program.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Kinds 1 to 14 and the default repeat the body of updateExtraInput1 inline and differ
        // only in which label and value field they write. Changing the step check means changing
        // it in each of these branches and in the four helpers.
        switch(this.listenerKind) {
            case 0: {
                // Only kind 0 casts to PCV1PlayMode; a kind-0 listener built with a ModeTask owner
                // throws ClassCastException here.
                PCV1PlayMode mode = (PCV1PlayMode)this.owner;
                int width = PCV1PlayMode.screenWidth;
                // Activation follows the bar's current progress. Only exactly 0 deactivates it;
                // any other value activates it.
                if (seekBar.getProgress() == 0) {
                    seekBar.setActivated(false);
                } else {
                    seekBar.setActivated(true);
                }

                // Moving a bar releases each of keys 0 to 5 that is marked pressed. While
                // updatingSliders is true the loop is skipped, so bars set from code leave held
                // keys alone. keyPressedStates needs at least six entries, or the loop throws
                // ArrayIndexOutOfBoundsException.
                if (!mode.updatingSliders) {
                    for(int i = 0; i <= 5; ++i) {
                        if (mode.keyPressedStates[i]) {
                            // releaseKey runs before the flag is cleared, so during that call the
                            // key still reads as pressed.
                            mode.releaseKey(i);
                            mode.keyPressedStates[i] = false;
                        }
                    }
                }

                // getTag() is compared with equals against a boxed Integer, so a tag matches only
                // if it is an Integer of that value; a String tag never matches. A bar with no tag
                // throws NullPointerException here.
                if (seekBar.getTag().equals(0)) {
                    mode.stateO = progress;
                }

                if (seekBar.getTag().equals(1)) {
                    mode.stateP = progress;
                }

                if (seekBar.getTag().equals(2)) {
                    mode.stateQ = progress;
                }

                // Tag 3 also sets levelIndicator's background on every movement, including a move
                // to 0. onStopTrackingTouch sets a different background when the bar is released
                // at 0.
                if (seekBar.getTag().equals(3)) {
                    mode.stateU = progress;
                    mode.levelIndicator.setBackgroundResource(2131231045);
                }

                if (seekBar.getTag().equals(4)) {
                    mode.stateR = progress;
                }

                if (seekBar.getTag().equals(5)) {
                    mode.stateS = progress;
                }

                // Tags outside 0 to 6 update no state field, but the activation change and key
                // release above have already happened.
                if (seekBar.getTag().equals(6)) {
                    mode.stateT = progress;
                }
                break;
            }
            case 1: {
                // Whatever the comparison yields, the program advances to its next step.
                SimulationFragment fragment = ((ModeTask)this.owner).owner;
                // The value reaches sensorLabel before sensorValue, and both before the step
                // check. Kinds 1 through 8 all write this same label and field, so whichever of
                // those bars moved last wins.
                UiHelper.setTextWithNumber(progress, "", fragment.sensorLabel);
                fragment.sensorValue = progress;
                // position indexes programData. The byte tested lies six entries past it and the
                // step resumes one past it: with position 20, index 26 is tested and bytePosition
                // becomes 21.
                int position = ((ModeTask) owner).position;
                if (fragment.programData.get(position + 6) == 60) {
                    if (progress < fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 61) {
                    if (progress == fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 62) {
                    if (progress > fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) != 63) {
                    // 6 + position is the same index as position + 6 in the tests above.
                    if (fragment.programData.get(6 + position) == 33) {
                        if (progress != fragment.sensorCount) {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        } else {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        }
                    }
                }
                break;
            }
            // Kind 2 is handled exactly like kind 1 and writes sensorLabel and sensorValue. A bar
            // of kind 2 and one of kind 1 have the same effect.
            case 2: {
                SimulationFragment fragment = ((ModeTask)this.owner).owner;
                UiHelper.setTextWithNumber(progress, "", fragment.sensorLabel);
                fragment.sensorValue = progress;
                int position = ((ModeTask) owner).position;
                if (fragment.programData.get(position + 6) == 60) {
                    if (progress < fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 61) {
                    if (progress == fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 62) {
                    if (progress > fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) != 63) {
                    if (fragment.programData.get(6 + position) == 33) {
                        if (progress != fragment.sensorCount) {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        } else {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        }
                    }
                }
                break;
            }
            // Kind 3 shares the sensorLabel and sensorValue targets and the whole step check with
            // kinds 1 and 2.
            case 3: {
                SimulationFragment fragment = ((ModeTask)this.owner).owner;
                UiHelper.setTextWithNumber(progress, "", fragment.sensorLabel);
                fragment.sensorValue = progress;
                int position = ((ModeTask) owner).position;
                if (fragment.programData.get(position + 6) == 60) {
                    if (progress < fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 61) {
                    if (progress == fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 62) {
                    if (progress > fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) != 63) {
                    if (fragment.programData.get(6 + position) == 33) {
                        if (progress != fragment.sensorCount) {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        } else {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        }
                    }
                }
                break;
            }
            // Kind 4 again writes sensorLabel and sensorValue. Whether the program advances
            // depends only on the program byte, not on which of these kinds fired.
            case 4: {
                SimulationFragment fragment = ((ModeTask)this.owner).owner;
                UiHelper.setTextWithNumber(progress, "", fragment.sensorLabel);
                fragment.sensorValue = progress;
                int position = ((ModeTask) owner).position;
                if (fragment.programData.get(position + 6) == 60) {
                    if (progress < fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 61) {
                    if (progress == fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 62) {
                    if (progress > fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) != 63) {
                    if (fragment.programData.get(6 + position) == 33) {
                        if (progress != fragment.sensorCount) {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        } else {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        }
                    }
                }
                break;
            }
            // Kind 5 repeats kind 1. With sensorCount 100 and a bar whose maximum is 50, a 61 byte
            // takes the else branch at every position of the bar.
            case 5: {
                SimulationFragment fragment = ((ModeTask)this.owner).owner;
                UiHelper.setTextWithNumber(progress, "", fragment.sensorLabel);
                fragment.sensorValue = progress;
                int position = ((ModeTask) owner).position;
                if (fragment.programData.get(position + 6) == 60) {
                    if (progress < fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 61) {
                    if (progress == fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 62) {
                    if (progress > fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) != 63) {
                    if (fragment.programData.get(6 + position) == 33) {
                        if (progress != fragment.sensorCount) {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        } else {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        }
                    }
                }
                break;
            }
            // Kind 6 repeats kind 1, including the shared sensorValue target.
            case 6: {
                SimulationFragment fragment = ((ModeTask)this.owner).owner;
                UiHelper.setTextWithNumber(progress, "", fragment.sensorLabel);
                fragment.sensorValue = progress;
                int position = ((ModeTask) owner).position;
                if (fragment.programData.get(position + 6) == 60) {
                    if (progress < fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 61) {
                    if (progress == fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 62) {
                    if (progress > fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) != 63) {
                    if (fragment.programData.get(6 + position) == 33) {
                        if (progress != fragment.sensorCount) {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        } else {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        }
                    }
                }
                break;
            }
            // Kind 7 repeats kind 1. A 62 byte with sensorCount 10 sends progress 11 to the first
            // branch and 10 to the else branch.
            case 7: {
                SimulationFragment fragment = ((ModeTask)this.owner).owner;
                UiHelper.setTextWithNumber(progress, "", fragment.sensorLabel);
                fragment.sensorValue = progress;
                int position = ((ModeTask) owner).position;
                if (fragment.programData.get(position + 6) == 60) {
                    if (progress < fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 61) {
                    if (progress == fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 62) {
                    if (progress > fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) != 63) {
                    if (fragment.programData.get(6 + position) == 33) {
                        if (progress != fragment.sensorCount) {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        } else {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        }
                    }
                }
                break;
            }
            // Kind 8 is the last kind that writes sensorValue; kinds 9 onward each write a field
            // of their own.
            case 8: {
                SimulationFragment fragment = ((ModeTask)this.owner).owner;
                UiHelper.setTextWithNumber(progress, "", fragment.sensorLabel);
                fragment.sensorValue = progress;
                int position = ((ModeTask) owner).position;
                if (fragment.programData.get(position + 6) == 60) {
                    if (progress < fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 61) {
                    if (progress == fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 62) {
                    if (progress > fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) != 63) {
                    if (fragment.programData.get(6 + position) == 33) {
                        if (progress != fragment.sensorCount) {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        } else {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        }
                    }
                }
                break;
            }
            // Kinds 9, 10 and 11 write touchPad0, touchPad1 and touchPad2, so each bar keeps a
            // separate value. All three still compare against sensorCount.
            case 9: {
                SimulationFragment fragment = ((ModeTask)this.owner).owner;
                UiHelper.setTextWithNumber(progress, "", fragment.touchPad0Label);
                fragment.touchPad0Value = progress;
                int position = ((ModeTask) owner).position;
                if (fragment.programData.get(position + 6) == 60) {
                    if (progress < fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 61) {
                    if (progress == fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 62) {
                    if (progress > fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) != 63) {
                    if (fragment.programData.get(6 + position) == 33) {
                        if (progress != fragment.sensorCount) {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        } else {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        }
                    }
                }
                break;
            }
            // Kind 10 updates touchPad1Label and then touchPad1Value before the check; everything
            // after that matches kind 9.
            case 10: {
                SimulationFragment fragment = ((ModeTask)this.owner).owner;
                UiHelper.setTextWithNumber(progress, "", fragment.touchPad1Label);
                fragment.touchPad1Value = progress;
                int position = ((ModeTask) owner).position;
                if (fragment.programData.get(position + 6) == 60) {
                    if (progress < fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 61) {
                    if (progress == fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 62) {
                    if (progress > fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) != 63) {
                    if (fragment.programData.get(6 + position) == 33) {
                        if (progress != fragment.sensorCount) {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        } else {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        }
                    }
                }
                break;
            }
            // Kind 11 updates touchPad2Label and touchPad2Value, then runs the same step check.
            case 11: {
                SimulationFragment fragment = ((ModeTask)this.owner).owner;
                UiHelper.setTextWithNumber(progress, "", fragment.touchPad2Label);
                fragment.touchPad2Value = progress;
                int position = ((ModeTask) owner).position;
                if (fragment.programData.get(position + 6) == 60) {
                    if (progress < fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 61) {
                    if (progress == fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 62) {
                    if (progress > fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) != 63) {
                    if (fragment.programData.get(6 + position) == 33) {
                        if (progress != fragment.sensorCount) {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        } else {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        }
                    }
                }
                break;
            }
            // Kind 12 stores into microphoneValue, but the bound for its step check is still
            // sensorCount rather than a microphone field.
            case 12: {
                SimulationFragment fragment = ((ModeTask)this.owner).owner;
                UiHelper.setTextWithNumber(progress, "", fragment.microphoneLabel);
                fragment.microphoneValue = progress;
                int position = ((ModeTask) owner).position;
                if (fragment.programData.get(position + 6) == 60) {
                    if (progress < fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 61) {
                    if (progress == fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 62) {
                    if (progress > fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) != 63) {
                    if (fragment.programData.get(6 + position) == 33) {
                        if (progress != fragment.sensorCount) {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        } else {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        }
                    }
                }
                break;
            }
            // Kind 13 stores into temperatureValue in the same order: label, field, then step
            // check.
            case 13: {
                SimulationFragment fragment = ((ModeTask)this.owner).owner;
                UiHelper.setTextWithNumber(progress, "", fragment.temperatureLabel);
                fragment.temperatureValue = progress;
                int position = ((ModeTask) owner).position;
                if (fragment.programData.get(position + 6) == 60) {
                    if (progress < fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 61) {
                    if (progress == fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 62) {
                    if (progress > fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) != 63) {
                    if (fragment.programData.get(6 + position) == 33) {
                        if (progress != fragment.sensorCount) {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        } else {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        }
                    }
                }
                break;
            }
            // Kind 14 writes colorRedLabel and colorRedValue inline, while kinds 15 to 18 run the
            // same logic through the private helpers.
            case 14: {
                SimulationFragment fragment = ((ModeTask)this.owner).owner;
                UiHelper.setTextWithNumber(progress, "", fragment.colorRedLabel);
                fragment.colorRedValue = progress;
                int position = ((ModeTask) owner).position;
                if (fragment.programData.get(position + 6) == 60) {
                    if (progress < fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 61) {
                    if (progress == fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 62) {
                    if (progress > fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) != 63) {
                    if (fragment.programData.get(6 + position) == 33) {
                        if (progress != fragment.sensorCount) {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        } else {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        }
                    }
                }
                break;
            }
            // Each helper receives seekBar and fromUser as well but uses only progress.
            case 15:
                this.updateExtraInput1(seekBar, progress, fromUser);
                break;
            case 16:
                this.updateExtraInput2(seekBar, progress, fromUser);
                break;
            case 17:
                this.updateExtraInput3(seekBar, progress, fromUser);
                break;
            case 18:
                this.updateExtraInput4(seekBar, progress, fromUser);
                break;
            // Any kind not listed, including values above 18 or below 0, lands here. It writes
            // gestureText and gestureValue, so an unexpected kind is treated as a gesture input.
            default: {
                SimulationFragment fragment = ((ModeTask)this.owner).owner;
                UiHelper.setTextWithNumber(progress, "", fragment.gestureText);
                fragment.gestureValue = progress;
                int position = ((ModeTask) owner).position;
                // With position 3, index 9 is tested. A byte of 60 and sensorCount 2 sends
                // progress 1 to the first branch, and either branch leaves bytePosition at 4.
                if (fragment.programData.get(position + 6) == 60) {
                    if (progress < fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 61) {
                    if (progress == fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) == 62) {
                    if (progress > fragment.sensorCount) {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    } else {
                        fragment.bytePosition = position + 1;
                        fragment.processNextStep();
                    }
                } else if (fragment.programData.get(position + 6) != 63) {
                    if (fragment.programData.get(6 + position) == 33) {
                        if (progress != fragment.sensorCount) {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        } else {
                            fragment.bytePosition = position + 1;
                            fragment.processNextStep();
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing happens when a touch starts, for any kind.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Only kind 0 acts on release. For any other kind the switch has no match and the call returns
     * without touching the fragment.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch(this.listenerKind) {
            case 0:
                PCV1PlayMode mode = (PCV1PlayMode)this.owner;
                // The value is read from the bar rather than from a parameter, so the stored field
                // ends at the bar's final position. The same tag matching rules apply as in
                // onProgressChanged.
                if (seekBar.getTag().equals(0)) {
                    mode.stateO = seekBar.getProgress();
                }

                if (seekBar.getTag().equals(1)) {
                    mode.stateP = seekBar.getProgress();
                }

                if (seekBar.getTag().equals(2)) {
                    mode.stateQ = seekBar.getProgress();
                }

                if (seekBar.getTag().equals(3)) {
                    mode.stateU = seekBar.getProgress();
                    // On release, only a value of 0 switches levelIndicator to the second
                    // background. Any nonzero release keeps the one set while dragging.
                    if (mode.stateU == 0) {
                        mode.levelIndicator.setBackgroundResource(2131231046);
                    }
                }

                if (seekBar.getTag().equals(4)) {
                    mode.stateR = seekBar.getProgress();
                }

                if (seekBar.getTag().equals(5)) {
                    mode.stateS = seekBar.getProgress();
                }

                if (seekBar.getTag().equals(6)) {
                    mode.stateT = seekBar.getProgress();
                }

                int width = PCV1PlayMode.screenWidth;
                // sendState runs once per release, whatever the tag, and only after the state
                // fields are written, so it sees the final value. onProgressChanged never calls
                // it, so values passed while dragging are kept only in the fields.
                mode.sendState();
        }
    }
}
