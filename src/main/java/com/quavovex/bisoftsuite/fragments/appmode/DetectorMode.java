/*
 * Single-constant enum whose ordinals index DetectorTypeSwitchMap's table.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

public enum DetectorMode {
    TF_OD_API;
}
