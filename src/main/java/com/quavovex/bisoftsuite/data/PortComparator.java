/*
 * Singleton comparator that orders output ports by ascending port number, using subtraction.
 */
package com.quavovex.bisoftsuite.data;

import java.util.Comparator;

public enum PortComparator implements Comparator<OutputPort> {
	Instance;

	@Override
	public int compare(OutputPort op1, OutputPort op2) {
		return op1.mPort - op2.mPort;
	}

}
