/*
 * A timer task whose work depends on kind. Kinds 0 and 1 step through a list on a
 * LogicFlowFragment, one entry per tick: strings for kind 0, Connections for kind 1. Each entry is
 * posted to the UI thread as a ViewTaskRunnable, and the timer is cancelled on the last entry. Any
 * other kind advances a SimulationFragment's program counter over AppState.flowBlockList,
 * comparing the String passed in against string resources to decide whether to move on, jump back
 * to a checkpoint or wrap to the start.
 */
package com.quavovex.bisoftsuite.fragments;

import android.app.Activity;

import com.quavovex.bisoftsuite.data.Connection;

import app.flow.DeferredUiUpdate;
import app.flow.SimulationFragment;
import data.observers.ViewTaskRunnable;
import app.state.AppState;

import java.io.Serializable;
import java.util.List;
import java.util.TimerTask;

public final class SequenceTimerTask extends TimerTask {
    public final int kind;
    public final androidx.fragment.app.m_2 owner;
    /**
     * Cast differently by kind: a List of String, a List of Connection or a String, so a kind that
     * does not match its payload fails with ClassCastException in run.
     */
    public final Object data;

    public SequenceTimerTask(androidx.fragment.app.m_2 owner, Serializable data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LogicFlowFragment owner = (LogicFlowFragment) this.owner;
                owner.scrollView.setVerticalScrollBarEnabled(false);
                // The timer is cancelled on the tick that handles the last index, or when there
                // are no start elements. Cancelling does not stop the current run, so the last
                // entry is still posted. With 3 elements, the tick at stepIndex 2 cancels the
                // timer and still posts entry 2.
                if (owner.getSortedStartElements().size() == owner.stepIndex + 1 || owner.getSortedStartElements().size() == 0) {
                    owner.pollTimer.cancel();
                    owner.scrollView.setVerticalScrollBarEnabled(true);
                }
                if (owner.getSortedStartElements().size() > 0) {
                    // The entry comes from the list given at construction but is indexed by the
                    // owner's stepIndex, which is advanced only after posting.
                    List<String> arrayList = (List) this.data;
                    String str = arrayList.get(owner.stepIndex);
                    Activity activity = owner.activity;
                    if (activity != null) {
                        // Views may be changed only on the UI thread, and the activity may be null
                        // once the fragment is detached, hence the check before posting.
                        activity.runOnUiThread(new ViewTaskRunnable(1, owner, str));
                    }
                }
                owner.stepIndex++;
                break;
            }
            case 1: {
                LogicFlowFragment owner = (LogicFlowFragment) this.owner;
                owner.scrollView.setVerticalScrollBarEnabled(false);
                List<Connection> arrayList2 = (List) this.data;
                // Same sequencing as kind 0, but the bounds come from the Connection list itself
                // and the fragment's lineIndex and refreshTimer are used.
                if (arrayList2.size() == owner.lineIndex + 1 || arrayList2.size() == 0) {
                    owner.refreshTimer.cancel();
                    owner.scrollView.setVerticalScrollBarEnabled(true);
                }
                if (arrayList2.size() > 0) {
                    Connection entry = arrayList2.get(owner.lineIndex);
                    Activity activity2 = owner.activity;
                    if (activity2 != null) {
                        activity2.runOnUiThread(new ViewTaskRunnable(2, owner, entry));
                    }
                }
                owner.lineIndex++;
                break;
            }
            default: {
                SimulationFragment owner = (SimulationFragment) this.owner;
                // In auto-run mode each tick advances and runs the next step at once. Otherwise a
                // step runs only when stepOnce is set, and the flag is then cleared so that one
                // request runs one step.
                if (owner.autoRun) {
                    // The last index is size - 1, so this branch runs while a further block
                    // exists; once the end is reached, programIndex wraps to 0.
                    if (owner.programIndex < AppState.flowBlockList.size() - 1) {
                        // Any data except this resource string simply moves to the next block. For
                        // this one, a depth above 0 jumps back to checkPoint and raises gotoCount;
                        // otherwise execution continues past it and gotoCount and loopCounter are
                        // reset.
                        if (!((String) this.data).equals(owner.u(2131951793))) {
                            owner.programIndex++;
                            owner.runFlowStep();
                        } else {
                            int currentIndex = owner.programIndex;
                            if (owner.depth > 0) {
                                owner.programIndex = owner.checkPoint;
                                owner.gotoCount++;
                                owner.runFlowStep();
                            } else {
                                owner.programIndex = currentIndex + 1;
                                owner.gotoCount = 1;
                                owner.loopCounter = 0;
                                owner.runFlowStep();
                            }
                        }
                    } else {
                        if (((String) this.data).equals(owner.u(2131952337)) || ((String) this.data).equals(owner.u(2131952099))) {
                            owner.highlightedIndex = owner.programIndex;
                        }
                        if (((String) this.data).equals(owner.u(2131952337))) {
                            owner.unusedFlag = 0;
                            owner.unusedCounter = 0;
                            owner.l().runOnUiThread(new DeferredUiUpdate(owner, 3));
                        }
                        owner.programIndex = 0;
                        // Only this data value restarts from the first block straight away; any
                        // other value leaves programIndex at 0 without running a step.
                        if (((String) this.data).equals(owner.u(2131952099))) {
                            owner.runFlowStep();
                        }
                    }
                } else if (owner.programIndex < AppState.flowBlockList.size() - 1) {
                    if (!((String) this.data).equals(owner.u(2131951793))) {
                        if (((String) this.data).equals(owner.u(2131952337)) || ((String) this.data).equals(owner.u(2131952099))) {
                            owner.highlightedIndex = owner.programIndex;
                        }
                        if (owner.stepOnce) {
                            owner.runFlowStep();
                            owner.stepOnce = false;
                        }
                        owner.programIndex++;
                    } else {
                        int currentIndex = owner.programIndex;
                        owner.highlightedIndex = currentIndex;
                        if (owner.depth > 0) {
                            owner.programIndex = owner.checkPoint;
                            owner.gotoCount++;
                            if (owner.stepOnce) {
                                owner.runFlowStep();
                                owner.stepOnce = false;
                            }
                        } else {
                            owner.programIndex = currentIndex + 1;
                            owner.gotoCount = 1;
                            if (owner.stepOnce) {
                                owner.runFlowStep();
                                owner.stepOnce = false;
                            }
                        }
                    }
                } else {
                    if (((String) this.data).equals(owner.u(2131952337)) || ((String) this.data).equals(owner.u(2131952099))) {
                        owner.highlightedIndex = owner.programIndex;
                    }
                    // Compared with the literal text "Repeat" rather than a resource, so in step
                    // mode a wrap-around runs a step only for that exact string.
                    if (((String) this.data).equals("Repeat") && owner.stepOnce) {
                        owner.runFlowStep();
                        owner.stepOnce = false;
                    }
                    owner.programIndex = 0;
                }
            }
        }
    }
}
