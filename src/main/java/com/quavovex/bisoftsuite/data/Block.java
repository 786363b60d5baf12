/*
 * Abstract base for canvas blocks that each turn into a byte sequence. Every instance takes its id
 * from a static counter at construction, along with an x/y position; subclasses set the type and
 * label. Subclasses supply getHexBytes and its matching getHexBytesLength, and equality compares
 * ids alone.
 */
package com.quavovex.bisoftsuite.data;

import android.util.Log;

import com.quavovex.bisoftsuite.utility.TreeList;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class Block implements Serializable {

	private static final long serialVersionUID = 4086560446081157083L;

	int x = 0, y = 0, mId;

	/**
	 * Shared by all subclasses and, being static, not serialized, so ids come from the count in
	 * the running process.
	 */
	private static int sCounter = 0;

	protected NodeType mType;

	protected String mLabel;

	public static final int PORT_NONE = -1;

	static final String[] mPorts = { "A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2", "E1", "E2", "F1", "F2", "G1", "G2", "H1", "H2", "I1", "I2", "M1", "M2", "M3", "M4", "Buzz", "RGB", "4-in-1 Sensor",
			"Mic", "TOUCH PAD0", "TOUCH PAD1", "TOUCH PAD2", "MP3" };

	public Block(int x, int y) {
		mId = sCounter++;
		this.x = x;
		this.y = y;
	}

	public abstract int getHexBytesLength();

	public abstract ArrayList<Byte> getHexBytes(final TreeList list);

	public Block getComponent() {
		return this;
	}

	@Override
	public boolean equals(Object arg0) {
		// A null argument gives false; any other argument is cast to Block, so a non-Block
		// argument throws ClassCastException.
		if (arg0 == null)
			return false;
		return (mId == ((Block) arg0).mId);
	}

	public int getId() {
		return mId;
	}

	public NodeType getType() {
		return mType;
	}

	public void setType(final NodeType type) {
		mType = type;
	}

	public void setXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public String getLabel() {
		return mLabel;
	}

	public int getY() {
		return y;
	}

	public void show() {
		Log.d("HEX", "ID - " + mId + "  @ [" + x + "," + y + "] & Type - " + mType);
	}

}
