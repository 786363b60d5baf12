/*
 * Encodes a wait step as a five-byte record: type byte 0x77 followed by the wait time in
 * milliseconds.
 */
package com.quavovex.bisoftsuite.fragments.components.LogicFlow;

import java.util.ArrayList;

public final class WaitComponent extends LogicComponent {

  private static final long serialVersionUID = -2480295348870619832L;
  private static final int HEX_BYTE_LENGTH = 5;

  public WaitComponent() {
    mType = ComponentType.WAIT;
    mLabel = mType.toString();
  }

  @Override
  public ArrayList<Byte> getHexBytes() {
    ArrayList<Byte> list = new ArrayList<Byte>();
    byte type = (byte) (0x77);
    list.add(type);

    // Only the low 32 bits of the long are sent, big-endian, e.g. 1500 ms as 0x00 0x00 0x05 0xDC;
    // longer waits lose their upper bits.
    byte b1 = (byte) ((mWaitMillis >> 24) & 0xff);
    byte b2 = (byte) ((mWaitMillis >> 16) & 0xff);
    byte b3 = (byte) ((mWaitMillis >> 8) & 0xff);
    byte b4 = (byte) (mWaitMillis & 0xff);

    list.add(b1);
    list.add(b2);
    list.add(b3);
    list.add(b4);

    String com = Long.valueOf(mWaitMillis).toString();

    return list;

  }

  public long getWaitmillis() {
    return mWaitMillis;
  }

  public void setWaitmillis(long waitmillis) {
    this.mWaitMillis = waitmillis;
  }

  /**
   * Holds 0 until setWaitmillis is called.
   */
  private long mWaitMillis;

  @Override
  public int getHexBytesLength() {
    return HEX_BYTE_LENGTH;
  }

}
