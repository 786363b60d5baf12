/*
 * Forwards a byte array captured at construction to PortSettingsFragment.forwardBytes when run,
 * typically after being posted to a handler. Every type code, 0 to 3 and any other, runs the same
 * call.
 */
package com.quavovex.bisoftsuite.fragments;

public final class ByteArrayRunnable implements Runnable {
    public final int type;
    public final byte[] data;
    public final PortSettingsFragment fragment;

    public ByteArrayRunnable(PortSettingsFragment portSettingsFragment, byte[] bArr, int i) {
        this.type = i;
        this.fragment = portSettingsFragment;
        // The array is kept by reference, so changes made to it before run() executes are what get
        // forwarded.
        this.data = bArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.fragment.forwardBytes(this.data);
                return;
            case 1:
                this.fragment.forwardBytes(this.data);
                return;
            case 2:
                this.fragment.forwardBytes(this.data);
                return;
            case 3:
                this.fragment.forwardBytes(this.data);
                return;
            default:
                this.fragment.forwardBytes(this.data);
                return;
        }
    }
}
