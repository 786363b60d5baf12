/*
 * Holds twenty-one ModeConstants objects created when the class is initialized. The class declares
 * no fields and overrides nothing, so each constant is set apart from the others only by its
 * object identity.
 */
package app.mode.constants;

import app.mode.ModeMarker;

public final class ModeConstants implements ModeMarker {
	/**
	 * Equality is the inherited identity check, so constants must be compared by reference. An
	 * instance made with the implicit public constructor equals none of these.
	 */
	public static final ModeConstants instanceX = new ModeConstants();
	public static final ModeConstants instanceY = new ModeConstants();
	public static final ModeConstants instanceB = new ModeConstants();
	public static final ModeConstants instanceC = new ModeConstants();
	public static final ModeConstants instanceD = new ModeConstants();
	public static final ModeConstants instanceE = new ModeConstants();
	public static final ModeConstants instanceF = new ModeConstants();
	public static final ModeConstants instanceG = new ModeConstants();
	/**
	 * instanceXUpper and instanceYUpper are separate objects from instanceX and instanceY and
	 * never compare equal to them.
	 */
	public static final ModeConstants instanceXUpper = new ModeConstants();
	public static final ModeConstants instanceYUpper = new ModeConstants();
	public static final ModeConstants instanceZ = new ModeConstants();
	public static final ModeConstants instanceZ0 = new ModeConstants();
	public static final ModeConstants instanceA1 = new ModeConstants();
	public static final ModeConstants instanceB1 = new ModeConstants();
	public static final ModeConstants instanceC1 = new ModeConstants();
	public static final ModeConstants instanceD1 = new ModeConstants();
	public static final ModeConstants instanceE1 = new ModeConstants();
	public static final ModeConstants instanceF1 = new ModeConstants();
	public static final ModeConstants instanceG1 = new ModeConstants();
	public static final ModeConstants instanceH1 = new ModeConstants();
	public static final ModeConstants instanceI1 = new ModeConstants();
}
