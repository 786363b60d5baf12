/*
 * Runnable that sends a captured byte array on behalf of a CodableRemoteActivity. Every mode
 * except 14 calls the activity's sendBytes with the array, and those cases differ only in their
 * number. Mode 14 writes through AppState.programTypeActivity with writeDataWithResponse and drops
 * the data while AppState.sendingBlocked is set. When sendPending is set, mode 14 first sends a
 * four-byte command and waits 200 ms.
 */
package app.playmode.ui;

import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;

public final class SendBytesTask implements Runnable {

  public final byte[] bytes;

  public final CodableRemoteActivity activity;

  public final int mode;

  public SendBytesTask(CodableRemoteActivity activity, byte[] bytes, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.bytes = bytes;
  }

  @Override
  public final void run() {
    byte[] bi = this.bytes;
    CodableRemoteActivity ao = this.activity;
    switch (mode) {
      case 0:
        ao.sendBytes(bi);
        break;
      case 3:
        ao.sendBytes(bi);
        break;
      case 1:
        ao.sendBytes(bi);
        break;

      case 4:
        ao.sendBytes(bi);
        break;

      case 5:
        ao.sendBytes(bi);
        break;
      case 6:
        ao.sendBytes(bi);
        break;

      case 2:
        ao.sendBytes(bi);
        break;
      case 7:
        ao.sendBytes(bi);
        break;
      case 8:
        ao.sendBytes(bi);
        break;
      case 9:
        ao.sendBytes(bi);
        break;

      case 10:
        ao.sendBytes(bi);
        break;

      case 11:
        ao.sendBytes(bi);
        break;
      case 12:
        ao.sendBytes(bi);
        break;
      case 13:
        ao.sendBytes(bi);
        break;
      case 14:
        {
          int packetSizeTwo = CodableRemoteActivity.screenWidth;
          ao.getClass();
          // sendingBlocked is set on disconnect and cleared by DelayedActionTask; until then,
          // bytes passed here are dropped, not queued.
          if (!AppState.sendingBlocked) {
            if (ao.sendPending) {
              // The flag is cleared before sending, so only the first packet after it was set
              // carries the command.
              ao.sendPending = false;
              // "PLAY" command sent once before the first data packet
              byte[] data = new byte[] {80, 76, 65, 89};
              ProgramTypeActivity programTypeActivityy = AppState.programTypeActivity;
              if (programTypeActivityy != null) {
                programTypeActivityy.sendBytes(data);
              }
              try {
                // This blocks whichever thread runs the task for 200 ms; an interrupt is only
                // logged, and the write still happens.
                Thread.sleep(200);
              } catch (InterruptedException e) {
                e.printStackTrace();
              }

              if (programTypeActivityy != null) {
                programTypeActivityy.writeDataWithResponse(bi);
                // The return prevents a second write of the same bytes; with no
                // programTypeActivity, control falls through, and the null check below skips the
                // write as well.
                return;
              }
            }

            ProgramTypeActivity programTypeActivityr = AppState.programTypeActivity;
            if (programTypeActivityr != null) {
              programTypeActivityr.writeDataWithResponse(bi);
            }
          }
        }
        break;
      case 15:
        ao.sendBytes(bi);
        break;
      default:
        ao.sendBytes(bi);
        break;
    }
  }
}
