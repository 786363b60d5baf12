/*
 * Base type for logic-flow components: each instance takes a unique id from a static counter and
 * carries a label and type, while subclasses supply a byte encoding and its length.
 */
package com.quavovex.bisoftsuite.fragments.components.LogicFlow;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class LogicComponent implements Serializable {

  public static final int PORT_NONE = -1;
  private static final long serialVersionUID = 4086560446081157083L;
  /**
   * Next id to hand out; setsCounter overwrites it, and a value at or below an existing id lets
   * new components receive equal ids.
   */
  private static int sCounter = 0;

  static final String[] mPorts = new String[]{
      "A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2", "E1", "E2", "F1", "F2", "G1", "G2", "H1",
      "H2", "I1", "I2", "M1", "M2", "M3", "M4", "Buzz", "RGB", "4-in-1 Sensor", "Mic", "TOUCH PAD0",
      "TOUCH PAD1", "TOUCH PAD2"};
  final int mId;
  protected String mLabel;
  protected ComponentType mType;

  public LogicComponent() {
    mId = sCounter++;
  }

  public static void setsCounter(int sCounter) {
    LogicComponent.sCounter = sCounter;
  }

  @Override
  public boolean equals(Object object) {
    if (object == null) {
      return false;
    }
    // Equality rests on mId alone, so components with equal ids are equal whatever their type or
    // label.
    LogicComponent p = (LogicComponent) object;
    return (this.mId == p.mId);
  }

  public abstract ArrayList<Byte> getHexBytes();

  public int getId() {
    return mId;
  }

  public String getLabel() {
    return mLabel;
  }

  public ComponentType getType() {
    return mType;
  }

  public void setType(ComponentType type) {
    mType = type;
  }

  public LogicComponent getComponent() {
    return this;
  }

  public void show() {
    Log.d("HEX", "ID - " + mId + "  @ [" + getLabel() + "] & Type - " + mType);
  }

  public abstract int getHexBytesLength();
}
