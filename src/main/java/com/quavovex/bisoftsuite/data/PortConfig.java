package com.quavovex.bisoftsuite.data;

/**
 * The port settings object PortSettingsFragment keeps (its portConfig field); nothing reads or
 * writes a member of it.
 */
public final class PortConfig {
}
