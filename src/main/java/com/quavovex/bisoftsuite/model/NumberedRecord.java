/*
 * Mutable record of a number, a level and a text, with public fields.
 */
package com.quavovex.bisoftsuite.model;

public final class NumberedRecord {
	public int number;
	public int level;
	public String text;
}
