/*
 * Loop block with a fixed four-byte encoding: a marker, a 16-bit byte count of the blocks TreeList
 * returns as this loop's sub-tree, and a repeat count. Its own reported length stays 4 whatever
 * that sub-tree holds.
 */
package com.quavovex.bisoftsuite.data;

import com.quavovex.bisoftsuite.utility.TreeList;

import java.util.ArrayList;

public final class LoopBlock extends Block {

	private static final long serialVersionUID = 5987842630190980162L;

	final private static int HEX_BYTE_LENGTH = 4;

	private int mLoopTimes;

	private int getHexBytesLengthOfThis(final TreeList list) {
		int sum = 0;
		for (Object b : list) {
			sum += ((Block) b).getHexBytesLength();
		}
		return sum;
	}

	public LoopBlock(int x, int y) {
		super(x, y);
		mType = NodeType.LOOP;
		mLabel = mType.toString();
	}

	@Override
	public int getHexBytesLength() {
		return HEX_BYTE_LENGTH;
	}

	@Override
	public ArrayList<Byte> getHexBytes(TreeList mList) {
		// Sub-tree blocks count by their own getHexBytesLength: a WaitBlock (5) and an inner
		// LoopBlock (4) give 9, sent as 0x00 0x09; counts over 65535 lose their upper bits.
		final int bytesLength = getHexBytesLengthOfThis(mList.getSubTreeList(LoopBlock.this));

		final ArrayList<Byte> tempBytes = new ArrayList<Byte>();

		tempBytes.add((byte) 0x6c);
		tempBytes.add((byte) ((bytesLength >> 8) & 0xff));
		tempBytes.add((byte) (bytesLength & 0xff));
		// Only the low byte of the loop count is sent, so 300 becomes 44.
		tempBytes.add((byte) (mLoopTimes & 0xff));
		final String LoopTimesString = String.valueOf(mLoopTimes);

		return tempBytes;
	}

	public void setLooptimes(int looptimes) {
		mLoopTimes = looptimes;
	}

	public int getLooptimes() {
		return mLoopTimes;
	}
}
