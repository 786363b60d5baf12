/*
 * Models an output block whose settings live in per-index maps (port values, text, two RGB sets,
 * live-write and enable flags) and converts them into a byte record for the device. getHexBytes
 * also reads global AppState and the board type from AppContext. When AppState.serverUrl equals
 * Wait, it emits only a marker and a 32-bit delay. Otherwise it writes a marker byte and a start
 * byte, then one entry per output port in sorted port order, then text, RGB and second RGB entries
 * in ascending index order, then a closing byte. Setters and removers only edit the maps; nothing
 * is encoded until getHexBytes runs.
 */
package com.quavovex.bisoftsuite.fragments.components.LogicFlow;

import android.annotation.SuppressLint;

import core.AppContext;
import app.state.AppState;
import app.model.BoardType;
import app.bluetooth.receiver.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class OutputNode extends LogicComponent {

    private static final long serialVersionUID = -5266052751722789015L;

    /**
     * getHexBytes never reads this field; it only drives the label.
     */
    private ComponentSubtype action;
    /**
     * In wait mode this is written as four big-endian bytes, so only the low 32 bits of the long
     * survive.
     */
    private long mWaitMillis;
    /**
     * Keyed by port index. setPort and setPortValue replace any existing entry for the same index.
     */
    private final HashMap<Integer, OutputPort> mOutputList;
    private final HashMap<Integer, char[]> mTextList;
    /**
     * Three components per index, each cast to a single byte when encoded.
     */
    private final HashMap<Integer, int[]> mRgbList;
    private final HashMap<Integer, int[]> mv1RgbList;
    /**
     * These flags are only stored and read back through getters; getHexBytes does not use them.
     */
    private final HashMap<Integer, Boolean> livewriteList;
    private final HashMap<Integer, Boolean> comp_enable_status_bool;
    /**
     * Only stored and returned here; nothing in this class changes them except the setters.
     */
    private Integer total_rgb_panels;
    private Integer total_rgb_panels_v1_internal;

    private static final int HEX_BYTE_LENGTH = 3;
    /**
     * One marker byte plus four delay bytes.
     */
    private static final int HEX_WAIT_BYTE_LENGTH = 5;

    @SuppressLint("UseSparseArrays")
    public OutputNode() {
        super();


        action = ComponentSubtype.OUTPUT;
        mType = ComponentType.OUTPUT;

        mLabel = mType.toString();

        mOutputList = new HashMap<Integer, OutputPort>();
        mTextList = new HashMap<Integer, char[]>();
        mRgbList = new HashMap<Integer, int[]>();
        mv1RgbList = new HashMap<Integer, int[]>();
        total_rgb_panels = 0;
        total_rgb_panels_v1_internal = 0;
        livewriteList = new HashMap<Integer, Boolean>();
        comp_enable_status_bool = new HashMap<Integer, Boolean>();
    }

    @Override
    public ArrayList<Byte> getHexBytes() {

        byte[] B = new byte[3];

        ArrayList<Byte> getHexBytes = new ArrayList<Byte>();

        // The mode comes from a global string, not from this node's subtype, so every OutputNode
        // encodes as a wait while that value is set. If serverUrl is null, this check throws.
        if (AppState.serverUrl.equals("Wait")) {

            getHexBytes.add((byte) 0x77);

            // Big-endian order: a delay of 1500 ms is written as 00 00 05 DC.
            getHexBytes.add((byte) ((mWaitMillis >> 24) & 0xff));
            getHexBytes.add((byte) ((mWaitMillis >> 16) & 0xff));
            getHexBytes.add((byte) ((mWaitMillis >> 8) & 0xff));
            getHexBytes.add((byte) (mWaitMillis & 0xff));

            return getHexBytes;

        } else {

            getHexBytes.add((byte) 0x6F);

        }

        getHexBytes.add((byte) 0x7B);

        // The values are copied into a list so PortComparator can sort them, because HashMap
        // iteration order is not defined.
        ArrayList<OutputPort> list = new ArrayList<OutputPort>();
        list.addAll(mOutputList.values());
        Collections.sort(list, PortComparator.Instance);

        // P is the normalized port number that selects the encoding, and each entry starts with P
        // + 1.
        int P = 0;

        for (OutputPort p : list) {

            //PORT
            if (p.mPort >= 5000) {
                String.valueOf(p.mPort);
                // Keys of 5000 or more are used unchanged.
                P = p.mPort;

            } else {

                // ports above 1000 carry an offset of 1000
                if (p.mPort > 1000) {

                    // For example, key 1054 becomes P = 54 and gets the same encoding as key 54.
                    P = p.mPort - 1000;

                } else {

                    P = p.mPort;
                }

            }

            // Ports 52 to 54 write P + 1 followed by the value, laid out according to the board
            // type.
            if ((P == 52) || (P == 53) || (P == 54)) {

                // For the three board types checked here, the value is sent big-endian, so 300
                // becomes 0x01 0x2C.
                if ((AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) || ((AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) || (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE))) {
                    B[0] = (byte) (p.mValue >> 8 & 0xff);
                    B[1] = (byte) ((p.mValue) & 0xff);

                    getHexBytes.add((byte) (P + 1));
                    getHexBytes.add(B[0]);
                    getHexBytes.add(B[1]);

                } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) {

                    // This board gets a zero high byte and only the low byte of the value.
                    B[0] = 0;
                    B[1] = (byte) (p.mValue);

                    getHexBytes.add((byte) (P + 1));
                    getHexBytes.add(B[0]);
                    getHexBytes.add(B[1]);

                } else {
                    //OTHER BOARD
                    getHexBytes.add((byte) (P + 1));

                    // The value is cut to one byte before it goes to UiHelper.appendTwoBytes.
                    UiHelper.appendTwoBytes((byte) p.mValue, getHexBytes, (byte) 0);
                }

            } else if ((P == 55) || (P == 56) || (P == 57) || ((P >= 64) && (P <= 73))) {
                // On boards other than the first two checked here, a value above 100000 is sent as
                // a raw number after the offset is removed. Any other value is mapped to an LED
                // count and sent as a four-byte entry.
                if ((AppContext.getInstance().boardType != BoardType.QUAVOVEX_HUMANOID) && (AppContext.getInstance().boardType != BoardType.QUAVOVEX_ACE)) {

                    // values above 100000 carry an offset of 100000
                    if (p.mValue > 100000) {

                        getHexBytes.add((byte) (P + 1));

                        // For example, 100300 leaves 300, so the high byte is 0x01 and 0x2C goes
                        // to the helper as the low byte.
                        getHexBytes.add((byte) (((p.mValue - 100000) >> 8) & 0xff));

                        UiHelper.appendTwoBytes((byte) ((p.mValue - 100000) & 0xff), getHexBytes, (byte) 0);

                    } else {
                        int leds_on = 0x00;

                        // Values of 1001 and above lose 1000, but 1049 to 1057 are remapped to 36
                        // to 44. Below that, 40 and 41 both become 45, 42 becomes 46, and anything
                        // else passes through.
                        if (p.mValue > 1000) {

                            if ((p.mValue - 1000) == 55) {
                                leds_on = 42;
                            } else if ((p.mValue - 1000) == 56) {
                                leds_on = 43;
                            } else if ((p.mValue - 1000) == 57) {
                                leds_on = 44;
                            } else if ((p.mValue - 1000) == 49) {
                                leds_on = 36;
                            } else if ((p.mValue - 1000) == 50) {
                                leds_on = 37;
                            } else if ((p.mValue - 1000) == 51) {
                                leds_on = 38;
                            } else if ((p.mValue - 1000) == 52) {
                                leds_on = 39;
                            } else if ((p.mValue - 1000) == 53) {
                                leds_on = 40;
                            } else if ((p.mValue - 1000) == 54) {
                                leds_on = 41;
                            } else {
                                leds_on = (p.mValue - 1000);
                            }

                        } else {
                            if (p.mValue == 40) {
                                leds_on = 45;
                            } else if ((p.mValue) == 41) {
                                leds_on = 45;
                            } else if ((p.mValue) == 42) {
                                leds_on = 46;
                            } else {
                                leds_on = (p.mValue);
                            }

                        }

                        getHexBytes.add((byte) (P + 1));
                        getHexBytes.add((byte) 0x00);
                        getHexBytes.add((byte) 0x00);
                        // The byte sent is one more than the mapped count, so a value of 1049 is
                        // written as 37.
                        getHexBytes.add((byte) (leds_on + 1));
                    }

                } else {

                    // The first two board types take the plain big-endian 16-bit value.
                    getHexBytes.add((byte) (P + 1));
                    getHexBytes.add((byte) ((p.mValue >> 8) & 0xff));
                    getHexBytes.add((byte) (p.mValue & 0xff));
                }

            } else if ((P >= 34) && (P <= 37)) {
                // Ports 34 to 37 send P + 1 through appendTwoBytes, then a single value byte. The
                // 100000 offset is removed when present, so 100005 sends 5.
                if (p.mValue > 100000) {
                    int leds_on = (p.mValue - 100000);

                    UiHelper.appendTwoBytes((byte) (P + 1), getHexBytes, (byte) 0);
                    getHexBytes.add((byte) leds_on);
                } else {

                    UiHelper.appendTwoBytes((byte) (P + 1), getHexBytes, (byte) 0);
                    getHexBytes.add((byte) p.mValue);
                }

            } else if ((P >= 80) && (P <= 85)) {
                // Ports 80 to 85 write a big-endian 16-bit value, with the 100000 offset removed
                // when present. For example, 100258 sends 0x01 0x02.
                if (p.mValue > 100000) {
                    int leds_on = (p.mValue - 100000);

                    getHexBytes.add((byte) (P + 1));
                    getHexBytes.add((byte) ((leds_on >> 8) & 0xff));
                    getHexBytes.add((byte) ((leds_on) & 0xff));
                } else {
                    int leds_on = p.mValue;

                    getHexBytes.add((byte) (P + 1));
                    getHexBytes.add((byte) ((leds_on >> 8) & 0xff));
                    getHexBytes.add((byte) ((leds_on) & 0xff));
                }

            } else if (P == 86) {
                // The number comes from AppState.textValue rather than this port's value.
                // parseLong throws NumberFormatException if that text is not a whole number.
                long value = Long.parseLong(AppState.textValue);

                byte[] a = new byte[6];

                getHexBytes.add((byte) (P + 1));

                // The number is split lowest byte first and keeps its low 40 bits, so 258 gives 02
                // 01 00 00 00.
                a[0] = (byte) (value >> 0 & 0xff);
                a[1] = (byte) (value >> 8 & 0xff);
                a[2] = (byte) (value >> 16 & 0xff);
                a[3] = (byte) (value >> 24 & 0xff);
                a[4] = (byte) (value >> 32 & 0xff);

                getHexBytes.add(a[0]);
                getHexBytes.add(a[1]);
                getHexBytes.add(a[2]);
                getHexBytes.add(a[3]);
                UiHelper.appendTwoBytes(a[4], getHexBytes, a[0]);

                // An empty display text is replaced with # in the shared AppState, so the change
                // outlasts this call.
                if (AppState.displayText.equals("")) {
                    AppState.displayText = "#";
                }

                // getBytes uses the platform default charset, so a single character can produce
                // several bytes.
                byte[] textBytes_byte = AppState.displayText.getBytes();

                // the helper returns the next index
                for (int R_TEXT_COUNT = 0; R_TEXT_COUNT < textBytes_byte.length; R_TEXT_COUNT = UiHelper.appendByteAddSum((byte) (textBytes_byte[R_TEXT_COUNT] & 0xff), getHexBytes, R_TEXT_COUNT, 1)) {
                }

                getHexBytes.add((byte) (UiHelper.appendByteAddSum((byte) 0, getHexBytes, p.mValue, 1)));


            } else if (P == 87) {

                getHexBytes.add((byte) (P + 1));

                // Builds a six-slot list from AppState.timeFieldList. Each slot holds 0, 1, 2, 3,
                // 26 or 27 when that value is present and -1 otherwise, so [1, 26] gives -1, 1,
                // -1, -1, 26, -1.
                ArrayList<Integer> getTXTArray = new ArrayList<Integer>();

                ArrayList<Integer> get = AppState.timeFieldList;
                if (get.contains(0)) {
                    getTXTArray.add(0, 0);
                } else {
                    getTXTArray.add(0, -1);
                }

                if (get.contains(1)) {
                    getTXTArray.add(1, 1);
                } else {
                    getTXTArray.add(1, -1);
                }

                if (get.contains(2)) {
                    getTXTArray.add(2, 2);
                } else {
                    getTXTArray.add(2, -1);
                }

                if (get.contains(3)) {
                    getTXTArray.add(3, 3);
                } else {
                    getTXTArray.add(3, -1);
                }

                if (get.contains(26)) {
                    getTXTArray.add(4, 26);
                } else {
                    getTXTArray.add(4, -1);
                }

                if (get.contains(27)) {
                    getTXTArray.add(5, 27);
                } else {
                    getTXTArray.add(5, -1);
                }

                for (int L_TXT_COUNT = 0; L_TXT_COUNT < getTXTArray.size(); L_TXT_COUNT = UiHelper.appendByteAddSum((byte) UiHelper.appendByteAddSum((byte) 0, getHexBytes, getTXTArray.get(L_TXT_COUNT), 1), getHexBytes, L_TXT_COUNT, 1)) {
                }

            } else {

                // All other ports write P + 1 and a big-endian 16-bit value after any 100000
                // offset is removed.
                int port_value = p.mValue;
                if (port_value > 100000) {
                    port_value -= 100000;
                }

                getHexBytes.add((byte) (P + 1));
                getHexBytes.add((byte) ((port_value >> 8) & 0xff));
                getHexBytes.add((byte) (port_value & 0xff));
            }

        }

        //TEXT COMPONENT TEXT
        TreeMap<Integer, char[]> mTextValues = new TreeMap<Integer, char[]>();
        // A TreeMap copy puts text entries in ascending index order. Each entry is the index plus
        // one followed by its characters, each cast to a byte.
        mTextValues.putAll(mTextList);

        Iterator iterator = mTextValues.entrySet()
                .iterator();

        while (iterator.hasNext()) {
            //TEXT PORT
            Map.Entry pair_text = (Map.Entry) iterator.next();

            int text_port = (int) pair_text.getKey();
            char[] text = (char[]) pair_text.getValue();

            getHexBytes.add((byte) (text_port + 1));

            for (int T_OUT_HEX_Count = 0; T_OUT_HEX_Count < text.length; T_OUT_HEX_Count = UiHelper.appendByteAddSum((byte) text[T_OUT_HEX_Count], getHexBytes, T_OUT_HEX_Count, 1)) {
            }
        }

        //RGB TREEMAP
        TreeMap<Integer, int[]> mRGBValues = new TreeMap<Integer, int[]>();
        // RGB entries follow the same pattern: index plus one, then each component cast to one
        // byte, so a component of 300 becomes 44.
        mRGBValues.putAll(mRgbList);

        Iterator iterator_R = mRGBValues.entrySet()
                .iterator();

        while (iterator_R.hasNext()) {

            Map.Entry pair_r = (Map.Entry) iterator_R.next();

            int r_port = (int) pair_r.getKey();
            int[] rgb = (int[]) pair_r.getValue();

            getHexBytes.add((byte) (r_port + 1));

            for (int R_OUT_HEX_Count = 0; R_OUT_HEX_Count < rgb.length; R_OUT_HEX_Count = UiHelper.appendByteAddSum((byte) rgb[R_OUT_HEX_Count], getHexBytes, R_OUT_HEX_Count, 1)) {
            }
        }

        //RGB TREEMAP V1
        TreeMap<Integer, int[]> mRGBValues_v1 = new TreeMap<Integer, int[]>();
        // The second RGB map is written last, after the first, with the same layout.
        mRGBValues_v1.putAll(mv1RgbList);

        Iterator iterator_R1 = mRGBValues_v1.entrySet()
                .iterator();

        while (iterator_R1.hasNext()) {

            Map.Entry pair_r1 = (Map.Entry) iterator_R1.next();

            int r_port1 = (int) pair_r1.getKey();
            int[] rgb1 = (int[]) pair_r1.getValue();

            getHexBytes.add((byte) (r_port1 + 1));

            for (int R1_OUT_HEX_Count = 0; R1_OUT_HEX_Count < rgb1.length; R1_OUT_HEX_Count = UiHelper.appendByteAddSum((byte) rgb1[R1_OUT_HEX_Count], getHexBytes, R1_OUT_HEX_Count, 1)) {
            }
        }

        // This closing byte ends every record that is not a wait record.
        getHexBytes.add((byte) 0x7D);

        return getHexBytes;
    }

    @Override
    public int getHexBytesLength() {
        // In wait mode the length matches the five bytes written above.
        if (AppState.serverUrl.equals("Wait")) {
            return HEX_WAIT_BYTE_LENGTH;
        }

        // Counts three bytes per stored port plus three more, so two ports give 9. Text and RGB
        // entries are not included.
        return (3 * (mOutputList.size() + 1));
    }

    /**
     * Returns the index itself when a port is stored there and -1 when none is.
     */
    public int getPort(int index) {
        if (mOutputList.get(index) == null) {
            return (-1);
        }
        return (index);
    }

    /**
     * An unset port returns -1, which callers cannot tell apart from a stored value of -1.
     */
    public int getPortValue(int index) {
        if ((mOutputList == null) || (mOutputList.get(index) == null)) {
            return (-1);
        }
        return mOutputList.get(index)
                .getPortValue();
    }

    /**
     * Returns null for an index with no RGB data, unlike getTextValue, which returns an empty
     * array.
     */
    public int[] getRgbPortValue(int index) {
        return mRgbList.get(index);
    }

    public int[] getRgbPortv1Value(int index) {
        return mv1RgbList.get(index);
    }

    public char[] getTextValue(int index) {

        if ((mTextList == null) || (mTextList.get(index) == null)) {
            return new char[0];
        }

        return mTextList.get(index);
    }

    public Integer getTotal_rgb_panels() {
        return total_rgb_panels;
    }

    public Integer getTotal_rgb_panels_v1_internal() {
        return total_rgb_panels_v1_internal;
    }

    public long getWaitmillis() {
        return mWaitMillis;
    }

    /**
     * A missing entry reads as false; getlivewriteval behaves the same way.
     */
    public boolean getcomp_enable_status_bool(int index) {
        if ((comp_enable_status_bool == null) || (comp_enable_status_bool.get(index) == null)) {
            return false;
        }
        return comp_enable_status_bool.get(index);
    }

    public boolean getlivewriteval(int index) {

        if ((livewriteList == null) || (livewriteList.get(index) == null)) {
            return false;
        }

        return livewriteList.get(index);
    }

    /**
     * Returns the map itself, so changes made by a caller alter what getHexBytes encodes.
     */
    public HashMap<Integer, OutputPort> getmOutputList() {
        return mOutputList;
    }

    public int getv1RgbSize() {
        return mv1RgbList.size();
    }

    /**
     * Throws NullPointerException when no port is stored at the index; setAnalog behaves the same
     * way.
     */
    public boolean isAnalog(int index) {
        return mOutputList.get(index)
                .isAnalog();
    }

    public void removePort(int index) {
        mOutputList.remove(index);

    }

    public void removePortRgb(int index) {
        mRgbList.remove(index);

    }

    public void removePortv1Rgb(int index) {
        mv1RgbList.remove(index);

    }

    public void removeTextValue(int index) {
        mTextList.remove(index);

    }

    public void removealllivewrite() {
        livewriteList.clear();
        return;
    }

    public void removeindexlivewrite(int index) {
        livewriteList.remove(index);
        return;
    }

    public void setAnalog(int index, boolean b) {
        mOutputList.get(index)
                .setAnalog(b);
    }

    public void setComp_enable_status_bool(int index, boolean a) {

        comp_enable_status_bool.put(index, a);

    }

    /**
     * Replaces any port at the index with a new one valued 0, which resets its analog flag to
     * false.
     */
    public void setPort(int index) {
        mOutputList.put(index, new OutputPort(this, index));
    }

    /**
     * Also drops any earlier analog flag, because the new port starts as digital.
     */
    public void setPortValue(int v, int index) {
        mOutputList.put(index, new OutputPort(this, index, v));
    }

    /**
     * i is the map index, and j, k and l become the three components in that order.
     */
    public void setRGBPortValue(int i, int j, int k, int l) {

        int[] rgb = new int[3];

        rgb[0] = j;
        rgb[1] = k;
        rgb[2] = l;


        mRgbList.put(i, rgb);


    }

    /**
     * Only the label changes; the encoding does not depend on the subtype.
     */
    public void setSubtype(ComponentSubtype action) {
        this.action = action;
        mLabel = this.action.toString();
    }

    /**
     * Stores the caller's array reference, so later edits to that array appear in the output.
     */
    public void setTextValue(char[] t, int index) {
        mTextList.put(index, t);
    }

    public void setTotal_rgb_panels(Integer index) {
        total_rgb_panels = index;
        return;
    }

    public void setTotal_rgb_panels_v1_internal(Integer index) {
        total_rgb_panels_v1_internal = index;
        return;
    }

    public void setWaitmillis(long millis) {
        mWaitMillis = millis;
    }

    public void setlivewrite(int index, boolean b) {
        livewriteList.put(index, b);
    }

    /**
     * Uses the same layout as setRGBPortValue but writes into the second RGB map, which is encoded
     * after the first.
     */
    public void setv1RGBPortValue(int i, int j, int k, int l) {

        int[] rgb_v1 = new int[3];

        rgb_v1[0] = j;
        rgb_v1[1] = k;
        rgb_v1[2] = l;

        mv1RgbList.put(i, rgb_v1);
    }
}
