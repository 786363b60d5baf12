/*
 * Serializable pair of a mutable integer value and an enabled flag. toString renders them as
 * Seeker{value=…, enabled=…}.
 */
package com.quavovex.bisoftsuite.data;

import java.io.Serializable;

public final class Seeker implements Serializable {

	/**
	 * Changing this id rejects previously serialized instances.
	 */
	private static final long serialVersionUID = 1L;

	private int value;
	private boolean enabled;

	public Seeker(int value, boolean enabled) {
		this.value = value;
		this.enabled = enabled;
	}

	public int getValue() {
		return value;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "Seeker{" +
				"value=" + value +
				", enabled=" + enabled +
				'}';
	}
}
