/*
 * Defers a send: when run, it passes the stored byte array to forwardBytes on the settings
 * fragment held by the given PortSeekBarListener3, so the write can be posted to a handler.
 */
package com.quavovex.bisoftsuite.fragments;

public final class ByteSendTask implements Runnable {
    public final int                  kind;
    public final PortSeekBarListener3 listener;
    public final byte[]               bytes;

    public ByteSendTask(PortSeekBarListener3 listener, byte[] bytes, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        this.listener.settings.forwardBytes(this.bytes);
    }
}
