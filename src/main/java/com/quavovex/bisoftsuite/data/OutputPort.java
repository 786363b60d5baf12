/*
 * One port entry of an OutputBlock: a fixed port number, a changeable value and an analog flag,
 * plus a reference to the owning block. OutputBlock and PortComparator read mPort and mValue
 * directly through package access.
 */
package com.quavovex.bisoftsuite.data;

import java.io.Serializable;

/**
 * Represents Output Port of an output block.
 */

public final class OutputPort implements Serializable {

	private static final long serialVersionUID = -931139292657378246L;

	final int mPort;

	int mValue;

	private boolean isAnalog;

	final OutputBlock outputBlock;

	/**
	 * Each new port starts digital with the given value.
	 */
	public OutputPort(OutputBlock outputBlock, int portNo, int value) {
		this.outputBlock = outputBlock;
		mPort = portNo;
		isAnalog = false;
		mValue = value;
	}

	public int getPortValue() {
		return mValue;
	}

	public boolean isAnalog() {
		return isAnalog;
	}

	public void setAnalog(boolean isAnalog) {
		this.isAnalog = isAnalog;
	}

	public void setPortValue(int portVal) {
		mValue = portVal;
	}

	@Override
	public String toString() {
		return (" Port : " + mValue + "  -> " + (isAnalog() ? "Analog" : "Digital"));
	}
}
