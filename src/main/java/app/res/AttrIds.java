/*
 * Declares two public static int arrays of attribute resource ids: themeAttrs with seven entries
 * and styleableAttrs with ten.
 */
package app.res;

public abstract class AttrIds
{
	public static final int[]
		themeAttrs = new int[] {2130968990, 2130968991, 2130968992, 2130968993,
				2130968994, 2130968995, 2130968996},
		styleableAttrs = new int[] {
			16844082,
			16844083,
			16844095,
			16844143,
			16844144,
			2130968988,
			2130968997,
			2130968998,
			2130968999,
			2130969616 };
}
