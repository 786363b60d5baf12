/*
 * Models a decision step: a comparison character, a port and two integer operands, which
 * getHexBytes serializes into a record starting with 0x64. The per-direction setters fill the two
 * maps and also overwrite the current operands or condition. getHexBytes reads only those current
 * fields, never the maps, so the last values set before encoding are the ones sent.
 */
package com.quavovex.bisoftsuite.fragments.components.LogicFlow;

import com.quavovex.bisoftsuite.utility.TreeList;

import app.bluetooth.receiver.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class DecisionComponent extends LogicComponent {

  private static final long serialVersionUID = 3944354358233866988L;
  private static final int HEX_BYTE_LENGTH = 7;
  /**
   * Stores the caller's array itself, so later writes to that array show through getAllPortValues.
   */
  private final HashMap<String, int[]> mInputList;
  private final HashMap<String, Character> mConditionList;
  private char mCondition;
  /**
   * Port 62 selects time encoding in getHexBytes; ports above 1000 are sent less 1000, e.g. 1005
   * as 5.
   */
  private int mPort = PORT_NONE;
  private int mValue;

  private int mSecndValue;
  private String saved_comp_name = "";

  public DecisionComponent() {
    mType = ComponentType.DECISION;
    mLabel = mType.toString();
    mInputList = new HashMap<String, int[]>();
    mConditionList = new HashMap<String, Character>();
    mCondition = '>';

    saved_comp_name = "";
  }

  //sums the byte lengths of all given components
  private int getHexBytesLengthOfThis(TreeList components) {
    int length = 0;
    for (Object component : components) {
      length += ((LogicComponent) component).getHexBytesLength();
    }
    return length;
  }

  // Orders port and start-element names alphabetically.
  public static int compareNames(String left, String right) {
    return left.compareTo(right);
  }

  public int[] getAllPortValues(String direction) {
    return mInputList.get(direction);
  }

  public void setAllPortValues(String direction, int[] value) {
    // The array needs at least two entries, or this throws before anything is stored.
    this.mValue = value[0];
    this.mSecndValue = value[1];
    mInputList.put(direction, value);
  }

  public Character getConditionValues(String direction) {
    if (mConditionList == null || mConditionList.get(direction) == null) {
      // A blank character stands for a direction with no stored condition.
      return ' ';
    } else {
      return mConditionList.get(direction);
    }
  }

  public void setConditionValues(String direction, char value) {
    mConditionList.put(direction, value);
    this.mCondition = value;
  }

  @Override
  public ArrayList<Byte> getHexBytes() {
	  
    ArrayList<Byte> list = new ArrayList<Byte>();
    byte type = (byte) (0x64);
    list.add(type);
    if (mPort == 62) //decision for time component
    {
      int value1 = mSecndValue;
      int value2 = mValue;

      // For '?' the larger operand is written first, e.g. operands 40 and 100 encode as 100 then
      // 40 in either setting order.
      if (mCondition == '?') {
        if (value2 > value1) {
          int temp = value1;
          value1 = value2;
          value2 = temp;
        }
      }


      // Operands are seconds: 45000 gives hour 45000/3600 % 24 = 12 and minute 750 % 60 = 30, and
      // leftover seconds are dropped.
      int secondTimeMinute = ((value1 / 60)) % 60;
      int secondTimeHour = ((value1 / 3600) % 24);

      int valueTimeMinute = ((value2 / 60)) % 60;
      int valueTimeHour = ((value2 / 3600) % 24);

      list.add((byte) secondTimeHour);
      list.add((byte) secondTimeMinute);
      // The time port goes out as 63, between the two times.
      list.add((byte) (mPort + 1));
      list.add((byte) valueTimeHour);
      list.add((byte) valueTimeMinute);
      list.add((byte) (mCondition));

    } else {
      int port = mPort;
      if (port > 1000) {
        port = port - 1000;

      }

      int value1 = mSecndValue;
      int value2 = mValue;

      if (mCondition == '?') {
        if (value2 > value1) {
          int temp = value1;
          value1 = value2;
          value2 = temp;
        }
      }


      // Operands go out as two big-endian bytes, e.g. 300 as 0x01 0x2C, and bits above the low 16
      // are dropped.
      byte b1 = (byte) ((value1 >> 8) & 0xff);
      byte b2 = (byte) (value1 & 0xff);

      list.add(b1);

      // The low byte of the value written first passes through UiHelper.appendByteAddSum with the
      // list so far and the adjusted port, and its result is written in that byte's place.
      byte b2_ = (byte) UiHelper.appendByteAddSum(b2, list, port, 1);

      byte b3 = (byte) ((value2 >> 8) & 0xff);
      byte b4 = (byte) (value2 & 0xff);

      list.add(b2_);
      list.add(b3);
      list.add(b4);
      list.add((byte) (mCondition));
    }

    return list;
  }

  public int getPort() {
    return this.mPort;
  }

  public void setPort(int port) {
    this.mPort = port;
  }

  public int getPortValue() {

    return mValue;
  }

  public void setPortValue(int port) {
    this.mValue = port;
  }

  public char getCondition() {
    return mCondition;
  }

  public void setCondition(char mCondition) {
    this.mCondition = mCondition;
  }

  @Override
  public int getHexBytesLength() {
    return HEX_BYTE_LENGTH;
    //basic data of decistion length = 7
  }

  public String getSaved_comp_name() {
    return saved_comp_name;
  }

  public void setSaved_comp_name(String saved_comp_name) {
    this.saved_comp_name = saved_comp_name;
  }

  public HashMap<String, int[]> getmInputList() {
    return mInputList;
  }

  public void setSecondPortValue(int port) {
    this.mSecndValue = port;
  }

  public int getPortSecondValue() {

    return mSecndValue;
  }
}
