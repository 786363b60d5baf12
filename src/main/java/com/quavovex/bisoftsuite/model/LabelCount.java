/*
 * Mutable pair of a text label and an integer count, with public fields.
 */
package com.quavovex.bisoftsuite.model;

public final class LabelCount {
	public String label;
	public int count;
}
