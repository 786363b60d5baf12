/*
 * Wait block that encodes its delay as a fixed five-byte command: the 0x77 marker followed by the
 * delay in milliseconds.
 */
package com.quavovex.bisoftsuite.data;

import com.quavovex.bisoftsuite.utility.TreeList;

import java.util.ArrayList;

public final class WaitBlock extends Block {

	private static final long serialVersionUID = -2480295348870619832L;

	private long mWaitMillis;

	final private static int HEX_BYTE_LENGTH = 5;

	public WaitBlock(int x, int y) {
		super(x, y);
		mType = NodeType.WAIT;
		mLabel = mType.toString();
	}

	@Override
	public int getHexBytesLength() {
		return HEX_BYTE_LENGTH;
	}

	@Override
	public ArrayList<Byte> getHexBytes(TreeList mList) {
		final ArrayList<Byte> tempBytes = new ArrayList<Byte>();

		tempBytes.add((byte) 0x77);

		// Writes the low 32 bits of the long, high byte first: 1500 ms gives 0x00 0x00 0x05 0xDC,
		// and bits above 32 are dropped.
		tempBytes.add((byte) ((mWaitMillis >> 24) & 0xff));
		tempBytes.add((byte) ((mWaitMillis >> 16) & 0xff));

		tempBytes.add((byte) ((mWaitMillis >> 8) & 0xff));
		tempBytes.add((byte) (mWaitMillis & 0xff));

		return tempBytes;
	}

	public long getWaitmillis() {
		return mWaitMillis;
	}

	public void setWaitmillis(long millis) {
		mWaitMillis = millis;
	}
}
