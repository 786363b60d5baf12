/*
 * Orders OutputPort objects by ascending mPort through one comparator instance held by the enum.
 */
package com.quavovex.bisoftsuite.fragments.components.LogicFlow;

import java.util.Comparator;

public enum PortComparator implements Comparator<OutputPort> {
  Instance;

  @Override
  public int compare(OutputPort e1, OutputPort e2) {
    return e1.mPort - e2.mPort;
  }
}
