/*
 * Runs one of several small UI actions on a LogicFlowFragment, chosen by the integer passed at
 * construction. Kinds 0 and 1 re-enable the connection icon and restore its full opacity only
 * while Bluetooth is connected. Kind 3 restores opacity alone. Kind 2 and any other value send an
 * empty packet through the owner.
 */
package com.quavovex.bisoftsuite.fragments;

import app.state.AppState;

public final class ButtonEnableRunnable implements Runnable {
    public final int kind;
    public final LogicFlowFragment owner;

    public ButtonEnableRunnable(LogicFlowFragment owner, int dispatchIndex) {
        kind = dispatchIndex;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 3 falls to the default branch, which behaves exactly like kind 2.
        switch (kind) {
            case 0: {
                this.owner.connectionIcon.setEnabled(true);
                if (AppState.bluetoothConnected) {
                    this.owner.connectionIcon.setAlpha(1.0f);
                }
                break;
            }
            case 1: {
                this.owner.connectionIcon.setEnabled(true);
                if (AppState.bluetoothConnected) {
                    this.owner.connectionIcon.setAlpha(1.0f);
                }
                break;
            }
            case 2: {
                this.owner.sendPacket(new byte[]{});
                break;
            }
            case 3: {
                this.owner.connectionIcon.setAlpha(1.0f);
                break;
            }
            default: {
                this.owner.sendPacket(new byte[]{});
            }
        }
    }
}
