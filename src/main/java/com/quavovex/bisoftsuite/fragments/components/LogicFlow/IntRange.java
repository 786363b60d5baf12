/*
 * Immutable pair of int bounds; getLength returns end minus start, e.g. start 3 and end 8 give 5.
 */
package com.quavovex.bisoftsuite.fragments.components.LogicFlow;

public final class IntRange {

  public final int start;
  public final int end;

  public IntRange(int start, int end) {
    this.start = start;
    this.end = end;
  }

  public final int getEnd() {
    return end;
  }

  public final int getStart() {
    return start;
  }

  public final int getLength() {
    return end - start;
  }
}
