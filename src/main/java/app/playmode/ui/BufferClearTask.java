/*
 * Sends the host activity's dataBuffer for a ButtonTouchListener; mode 0 sends it unchanged, and
 * any other mode first zeroes bytes 2 through 7.
 */
package app.playmode.ui;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;

public final class BufferClearTask implements Runnable {

  public final ButtonTouchListener owner;

  public final int mode;

  public BufferClearTask(ButtonTouchListener owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void run() {
    CodableRemoteActivity host;
    byte[] packet;
    switch (mode) {
      case 0:
        host = owner.owner;
        packet = host.dataBuffer;
        host.sendBytes(packet);
        return;
      default:
        host = owner.owner;
        packet = host.dataBuffer;
        // The buffer is changed in place and must hold at least 8 bytes; bytes 0, 1 and any beyond
        // 7 keep their values.
        packet[2] = 0;
        packet[3] = 0;
        packet[4] = 0;
        packet[5] = 0;
        packet[6] = 0;
        packet[7] = 0;
        host.sendBytes(packet);
        return;
    }
  }
}
