/*
 * Mutable holder for one string value, read and written directly.
 */
package com.quavovex.bisoftsuite.model;

public final class KeyValueHolder {
	public String value;
}
