/*
 * Two constants naming a port's direction, output or input.
 */
package com.quavovex.bisoftsuite.fragments.components.LogicFlow;

public enum PortDirection {
  OUTPUT,
  INPUT;
}
