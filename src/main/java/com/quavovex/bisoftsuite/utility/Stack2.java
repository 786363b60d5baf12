/*
 * Adds stack operations to a raw ArrayList, with the last element as the top; pop and peek return
 * null when empty instead of throwing.
 */
package com.quavovex.bisoftsuite.utility;

import java.util.ArrayList;

/*
 * ArrayList를 이용한 Stack
 * mPointerLastParent, iteratorLastParent 에서 사용하려는 목적.
 */
public final class Stack2 extends ArrayList {

	private static final long serialVersionUID = -6269040611048501263L;

	public Object pop() {
		int item_count = this.size();
		Object result = null;
		if (item_count > 0) {
			result = this.get(item_count - 1);
			// Removes by index, so an equal element deeper in the list is left in place.
			this.remove(item_count - 1);
		}
		return result;
	}

	public Object peek() {
		int item_count = this.size();
		Object result = null;
		if (item_count > 0) {
			result = this.get(item_count - 1);
		}
		return result;
	}

	public void push(Object inputData) {
		this.add(inputData);

	}
	
}
