/*
 * Builds the byte payload for an output step from a map of port number to PortOutput. getHexBytes
 * first adds default entries for ports 0 to 17, and 18 on the CRAWLEE board, that the map lacks,
 * and records them in default_index. It then walks the map in ascending port order and appends
 * bytes whose layout depends on the port number, the board type from AppContext and fields of
 * AppState. reset_output_list removes the recorded defaults again, so it belongs after
 * getHexBytes. Until it runs, the defaults stay in the map and count toward getHexBytesLength.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentSubtype;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import android.annotation.SuppressLint;

import core.AppContext;
import app.bluetooth.receiver.UiHelper;
import app.model.BoardType;
import app.state.AppState;

import com.quavovex.bisoftsuite.data.FlowUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class OutputAction extends BaseComponent {

    /**
     * getHexBytesLength counts this many bytes per map entry, plus one extra entry's worth.
     */
    private static final int HEX_BYTE_LENGTH = 3;
    /**
     * getHexBytesLength reports this length instead whenever AppState.serverUrl is "Wait".
     */
    private static final int HEX_WAIT_BYTE_LENGTH = 5;

    private static final long serialVersionUID = -5266052751722789015L;

    /**
     * Keyed by port id; setPortValue stores each PortOutput under the same number as its mPort.
     */
    private final HashMap<Integer, PortOutput> mOutputList;
    /**
     * Holds the ports that the latest getHexBytes call filled with defaults; reset_output_list
     * removes exactly these.
     */
    private final ArrayList<Integer> default_index;
    private ComponentSubtype action = ComponentSubtype.OUTPUT;
    /**
     * Per-id flags kept apart from mOutputList; an id that was never set reads as false.
     */
    private final HashMap<Integer, Boolean> comp_enable_status_bool;

    private long mWaitMillis;

    @SuppressLint("UseSparseArrays")
    public OutputAction() {
        // The label starts as the type's text; setSubtype later replaces it with the subtype's
        // text.
        mLabel = (mType = ComponentType.OUTPUT).toString();
        mOutputList = new HashMap<>();
        default_index = new ArrayList<>();
        comp_enable_status_bool = new HashMap<>();
    }


    /**
     * Returns a new list on each call but also changes this object: the defaults it adds stay in
     * mOutputList, and default_index is rebuilt. It may set AppState.nameText to "#". It reads
     * shared AppState and board state, so the output depends on that state at call time.
     */
    @SuppressWarnings({"NonAtomicOperationOnVolatileField", "Convert2streamapi"})
    @Override
    public ArrayList<Byte> getHexBytes() {
        ArrayList<Byte> hexBytes = new ArrayList<>();
        ArrayList<PortOutput> port_outs = new ArrayList<>();
        ArrayList<Integer> port_list = new ArrayList<>();

        // Cleared first so the list names only the ports defaulted by this call.
        default_index.clear();
        // port_list holds the ports present before any default is added, and the checks below test
        // against it, not against the changing map.
        port_outs.addAll(mOutputList.values());
        Collections.sort(port_outs, PortOrder.Instance);
        for (PortOutput portOutput : port_outs) {
            port_list.add(portOutput.mPort);
        }

        // Missing ports get a default entry and are remembered in default_index
        if (!port_list.contains(0)) {
            FlowUtils.putZingAction(this, 0, mOutputList, 0);
            default_index.add(0);
        } else {
            if (default_index.contains(0)) {
                int index = default_index.indexOf(0);
                default_index.remove(index);
            }
        }

        // The same check repeats for each of ports 1 through 17 in turn.
        if (!port_list.contains(1)) {
            FlowUtils.putZingAction(this, 1, mOutputList, 1);
            default_index.add(1);
        } else {
            if (default_index.contains(1)) {
                int index = default_index.indexOf(1);
                default_index.remove(index);
            }
        }
        if (!port_list.contains(2)) {
            FlowUtils.putZingAction(this, 2, mOutputList, 2);
            default_index.add(2);
        } else {
            if (default_index.contains(2)) {
                int index = default_index.indexOf(2);
                default_index.remove(index);
            }
        }
        if (!port_list.contains(3)) {
            FlowUtils.putZingAction(this, 3, mOutputList, 3);
            default_index.add(3);
        } else {
            if (default_index.contains(3)) {
                int index = default_index.indexOf(3);
                default_index.remove(index);
            }
        }
        if (!port_list.contains(4)) {
            FlowUtils.putZingAction(this, 4, mOutputList, 4);
            default_index.add(4);
        } else {
            if (default_index.contains(4)) {
                int index = default_index.indexOf(4);
                default_index.remove(index);
            }
        }
        if (!port_list.contains(5)) {
            FlowUtils.putZingAction(this, 5, mOutputList, 5);
            default_index.add(5);
        } else {
            if (default_index.contains(5)) {
                int index = default_index.indexOf(5);
                default_index.remove(index);
            }
        }
        if (!port_list.contains(6)) {
            FlowUtils.putZingAction(this, 6, mOutputList, 6);
            default_index.add(6);
        } else {
            if (default_index.contains(6)) {
                int index = default_index.indexOf(6);
                default_index.remove(index);
            }
        }
        if (!port_list.contains(7)) {
            FlowUtils.putZingAction(this, 7, mOutputList, 7);
            default_index.add(7);
        } else {
            if (default_index.contains(7)) {
                int index = default_index.indexOf(7);
                default_index.remove(index);
            }
        }
        if (!port_list.contains(8)) {
            FlowUtils.putZingAction(this, 8, mOutputList, 8);
            default_index.add(8);
        } else {
            if (default_index.contains(8)) {
                int index = default_index.indexOf(8);
                default_index.remove(index);
            }
        }
        if (!port_list.contains(9)) {
            FlowUtils.putZingAction(this, 9, mOutputList, 9);
            default_index.add(9);
        } else {
            if (default_index.contains(9)) {
                int index = default_index.indexOf(9);
                default_index.remove(index);
            }
        }
        if (!port_list.contains(10)) {
            FlowUtils.putZingAction(this, 10, mOutputList, 10);
            default_index.add(10);
        } else {
            if (default_index.contains(10)) {
                int index = default_index.indexOf(10);
                default_index.remove(index);
            }
        }
        if (!port_list.contains(11)) {
            FlowUtils.putZingAction(this, 11, mOutputList, 11);
            default_index.add(11);
        } else {
            if (default_index.contains(11)) {
                int index = default_index.indexOf(11);
                default_index.remove(index);
            }
        }
        if (!port_list.contains(12)) {
            FlowUtils.putZingAction(this, 12, mOutputList, 12);
            default_index.add(12);
        } else {
            if (default_index.contains(12)) {
                int index = default_index.indexOf(12);
                default_index.remove(index);
            }
        }
        if (!port_list.contains(13)) {
            FlowUtils.putZingAction(this, 13, mOutputList, 13);
            default_index.add(13);
        } else {
            if (default_index.contains(13)) {
                int index = default_index.indexOf(13);
                default_index.remove(index);
            }
        }
        if (!port_list.contains(14)) {
            FlowUtils.putZingAction(this, 14, mOutputList, 14);
            default_index.add(14);
        } else {
            if (default_index.contains(14)) {
                int index = default_index.indexOf(14);
                default_index.remove(index);
            }
        }
        if (!port_list.contains(15)) {
            FlowUtils.putZingAction(this, 15, mOutputList, 15);
            default_index.add(15);
        } else {
            if (default_index.contains(15)) {
                int index = default_index.indexOf(15);
                default_index.remove(index);
            }
        }
        if (!port_list.contains(16)) {
            FlowUtils.putZingAction(this, 16, mOutputList, 16);
            default_index.add(16);
        } else {
            if (default_index.contains(16)) {
                int index = default_index.indexOf(16);
                default_index.remove(index);
            }
        }
        if (!port_list.contains(17)) {
            FlowUtils.putZingAction(this, 17, mOutputList, 17);
            default_index.add(17);
        } else {
            if (default_index.contains(17)) {
                int index = default_index.indexOf(17);
                default_index.remove(index);
            }
        }

        // Port 18 gets a default only on the CRAWLEE board; on other boards a missing 18 stays
        // absent.
        if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_CRAWLEE) {
            if (!port_list.contains(18)) {
                FlowUtils.putZingAction(this, 18, mOutputList, 18);
                default_index.add(18);
            } else {
                if (default_index.contains(18)) {
                    int index = default_index.indexOf(18);
                    default_index.remove(index);
                }
            }
        }

        // The map is read again so the new defaults are encoded too, in ascending port order from
        // PortOrder.
        ArrayList<PortOutput> output_port = new ArrayList<>();
        output_port.addAll(mOutputList.values());
        Collections.sort(output_port, PortOrder.Instance);

        for (PortOutput portOutput : output_port) {
            int xd;
            // Ports of 5000 and above keep their number. Ports 1001 to 4999 drop a 1000 offset, so
            // 1052 encodes as 52. Ports of 1000 and below stay as they are.
            if (portOutput.mPort >= 5000) {
                xd = portOutput.mPort;
                String Iddd = String.valueOf(xd);
            } else if (portOutput.mPort > 1000) {
                xd = portOutput.mPort - 1000;
            } else {
                xd = portOutput.mPort;
            }
            //-- Set all the digital out ---//
            if (xd == 52 || xd == 53 || xd == 54) {

                // On TERN the record is port+1, 0, value, so port 52 with value 1 gives 53, 0, 1.
                // Other boards write port+1 and pass the value to appendTwoBytes together with 0.
                if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_TERN) {
                    xd += 1;
                    hexBytes.add((byte) xd);
                    hexBytes.add((byte) 0);
                    hexBytes.add((byte) portOutput.mValue);
                } else {
                    xd += 1;
                    hexBytes.add((byte) xd);

                    UiHelper.appendTwoBytes((byte) portOutput.mValue, hexBytes, (byte) 0);
                }

            } else if (xd == 55 || xd == 56 || xd == 57 || (xd >= 64 && xd <= 73)) {
                // For ports 55 to 57 and 64 to 73, a value above 100000 carries a 16-bit number
                // once that offset is removed. For example, 100300 leaves 300: its high byte 1 is
                // added directly, and its low byte 44 goes to appendTwoBytes.
                if (portOutput.mValue > 100000) {
                    xd += 1;
                    hexBytes.add((byte) xd);
                    hexBytes.add((byte) ((portOutput.mValue - 100000) >> 8 & 0xff));
                    UiHelper.appendTwoBytes((byte) ((portOutput.mValue - 100000) & 0xff), hexBytes, (byte) 0);
                } else {
                    // Otherwise the value is remapped before the record port+1, 0, 0, value+1 is
                    // written. Above 1000 the offset is removed and 49 to 57 shift down by 13, so
                    // 1055 becomes 42 and is written as 43. At 1000 or below, 40 and 41 map to 45
                    // and 42 maps to 46.
                    int xd1;
                    if (portOutput.mValue > 1000) {
                        if (portOutput.mValue - 1000 == 55) {
                            xd1 = 42;
                        } else if (portOutput.mValue - 1000 == 56) {
                            xd1 = 43;
                        } else if (portOutput.mValue - 1000 == 57) {
                            xd1 = 44;
                        } else if (portOutput.mValue - 1000 == 49) {
                            xd1 = 36;
                        } else if (portOutput.mValue - 1000 == 50) {
                            xd1 = 37;
                        } else if (portOutput.mValue - 1000 == 51) {
                            xd1 = 38;
                        } else if (portOutput.mValue - 1000 == 52) {
                            xd1 = 39;
                        } else if (portOutput.mValue - 1000 == 53) {
                            xd1 = 40;
                        } else if (portOutput.mValue - 1000 == 54) {
                            xd1 = 41;
                        } else {
                            xd1 = portOutput.mValue - 1000;
                        }
                    } else {
                        if (portOutput.mValue == 40) {
                            xd1 = 45;
                        } else if (portOutput.mValue == 41) {
                            xd1 = 45;
                        } else if (portOutput.mValue == 42) {
                            xd1 = 46;
                        } else {
                            xd1 = portOutput.mValue;
                        }
                    }
                    xd += 1;
                    hexBytes.add((byte) xd);
                    hexBytes.add((byte) 0);
                    hexBytes.add((byte) 0);
                    hexBytes.add((byte) (xd1 + 1));
                }
            } else if (xd == 34 || xd == 35 || xd == 36 || xd == 37 || xd == 38 || xd == 39) {
                int xd1;
                if (portOutput.mValue > 100000) {
                    xd1 = portOutput.mValue - 100000;
                } else {
                    xd1 = portOutput.mValue;
                }
                xd += 1;
                UiHelper.appendTwoBytes((byte) xd, hexBytes, (byte) 0);
                hexBytes.add((byte) xd1);
            } else if (xd == 80 || xd == 81 || xd == 82 || xd == 83 || xd == 84 || xd == 85) {
                int val;
                if (portOutput.mValue > 100000) {
                    val = portOutput.mValue - 100000;
                } else {
                    val = portOutput.mValue;
                }
                xd += 1;
                hexBytes.add((byte) xd);
                hexBytes.add((byte) ((val >> 8) & 0xFF));
                hexBytes.add((byte) (val & 0xFF));
            } else if (xd == 86) {
                xd += 1;
                hexBytes.add((byte) xd);
                long Iddd = Long.parseLong(AppState.numericId);
                byte iddd = (byte) ((Iddd) & 0xff);
                byte i222 = (byte) ((Iddd >> 8) & 0xff);
                byte i333 = (byte) ((Iddd >> 16) & 0xff);
                byte i444 = (byte) ((Iddd >> 24) & 0xff);
                byte i555 = (byte) ((Iddd >> 32) & 0xff);

                hexBytes.add(iddd);
                hexBytes.add(i222);
                hexBytes.add(i333);
                hexBytes.add(i444);
                UiHelper.appendTwoBytes(i555, hexBytes, iddd);

                // An empty name is replaced by "#" in AppState itself, so later readers see the
                // replacement too.
                if(AppState.nameText.equals("")){
                    AppState.nameText = "#";
                }
                // getBytes uses the platform default charset, so a non-ASCII character can add
                // more than one byte.
                byte[] Gooo = AppState.nameText.getBytes();
                // The loop index advances only through the value appendByteAddSum returns, so the
                // loop relies on that value growing on each call.
                for(int yy = 0;yy<Gooo.length;)
                {
                    yy = UiHelper.appendByteAddSum((byte) (Gooo[yy] & 0xFF), hexBytes, yy, 1);
                }
                byte zia = 0;
                // The value that appendByteAddSum returns for the port value is itself appended as
                // one more byte.
                hexBytes.add((byte) UiHelper.appendByteAddSum(zia, hexBytes, portOutput.mValue, 1));
            } else if (xd == 87) {
                xd += 1;
                hexBytes.add((byte) xd);
                ArrayList<Integer> xoxo = new ArrayList<>();
                // selectedPorts maps a port to its selected flag; the ports set to true are taken.
                ArrayList<Integer> gogo = new ArrayList<>();
                // Keys are cast to Integer, so a key of another type throws ClassCastException.
                for (Object port : AppState.selectedPorts.keySet()) {
                    if (Boolean.TRUE.equals(AppState.selectedPorts.get(port))) {
                        gogo.add((Integer) port);
                    }
                }
                // Each slot holds its port number if that port is selected, otherwise -1. With 1
                // and 26 selected, the slots are -1, 1, -1, -1, 26, -1.
                if (gogo.contains(0)) {
                    xoxo.add(0,0);
                } else {
                    xoxo.add(0,-1);
                }
                if (gogo.contains(1)) {
                    xoxo.add(1,1);
                } else {
                    xoxo.add(1,-1);
                }
                if (gogo.contains(2)) {
                    xoxo.add(2,2);
                } else {
                    xoxo.add(2,-1);
                }
                if (gogo.contains(3)) {
                    xoxo.add(3,3);
                } else {
                    xoxo.add(3,-1);
                }
                if (gogo.contains(26)) {
                    xoxo.add(4,26);
                } else {
                    xoxo.add(4,-1);
                }
                if (gogo.contains(27)) {
                    xoxo.add(5,27);
                } else {
                    xoxo.add(5,-1);
                }

                // For each slot, appendByteAddSum is called with the slot value and then again
                // with that result cast to a byte. The second call's return value becomes the next
                // index.
                for(int yy=0;yy<xoxo.size();){
                    byte b = (byte) UiHelper.appendByteAddSum((byte) 0, hexBytes, xoxo.get(yy), 1);
                    yy = UiHelper.appendByteAddSum(b, hexBytes, yy, 1);
                }
            } else if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID) {
                int val;
                if (portOutput.mValue > 100000) {
                    val = portOutput.mValue - 100000;
                } else {
                    val = portOutput.mValue;
                }
                // Firmware starting with '0' writes every port as two big-endian bytes.
                if (AppState.firmwareVersion.charAt(0) == '0') {
                    hexBytes.add((byte) ((val >> 8) & 0xFF));
                    hexBytes.add((byte) (val & 0xFF));
                } else {
                    // With a non-zero firmware version port 17 writes a single byte. A value above 255
                    // loses its high bits.
                    if (xd != 17) {
                        hexBytes.add((byte) ((val >> 8) & 0xFF));
                        hexBytes.add((byte) (val & 0xFF));
                    } else {
                        hexBytes.add((byte) (val));
                    }
                }
            } else {
                // All remaining ports write the value, less any 100000 offset, as two big-endian
                // bytes. So 2048 gives 8, 0, and a value above 65535 keeps only its low 16 bits.
                int val;
                if (portOutput.mValue > 100000) {
                    val = portOutput.mValue - 100000;
                } else {
                    val = portOutput.mValue;
                }
                hexBytes.add((byte) ((val >> 8) & 0xFF));
                hexBytes.add((byte) (val & 0xFF));
            }
        }

        return hexBytes;
    }

    @Override
    public int getHexBytesLength() {
        // Returns 5 whenever serverUrl is "Wait", whatever the map holds.
        if (AppState.serverUrl.equals("Wait")) {
            return HEX_WAIT_BYTE_LENGTH;
        }
        // Counts the map as it is now, including defaults if reset_output_list hasn't run: 18
        // entries give (18 + 1) * 3 = 57.
        return (mOutputList.size() + 1) * HEX_BYTE_LENGTH;
    }

    public int getPort(int id) {
        // Returns the id itself when it has an entry, and PORT_NONE otherwise.
        return (mOutputList.get(id) == null ? PORT_NONE : id);
    }

    public int getPortValue(int id) {
        // -1 signals that the id has no entry.
        if (mOutputList != null && mOutputList.get(id) != null) {
            return mOutputList.get(id).getPortValue();
        }
        return -1;
    }

    public long getWaitmillis() {
        return mWaitMillis;
    }

    public boolean getcomp_enable_status_bool(int id) {
        if (comp_enable_status_bool != null && comp_enable_status_bool.get(id) != null) {
            return comp_enable_status_bool.get(id);
        }
        return false;
    }

    public HashMap<Integer, PortOutput> getmOutputList() {
        return mOutputList;
    }

    public boolean isAnalog(int id) {
        // The id must have an entry; otherwise get returns null and this throws
        // NullPointerException.
        return mOutputList.get(id).isAnalog();
    }

    public void putmOutputList(HashMap<Integer, PortOutput> listOutput) {
        // Entries with the same key are overwritten. The PortOutput objects are shared with the
        // caller's map, not copied.
        mOutputList.putAll(listOutput);
    }

    public void removePort(int port) {
        mOutputList.remove(port);
    }

    public void reset_output_list() {
        // Removes the ports defaulted by the latest getHexBytes. A port that the caller set under
        // one of those numbers after that call is removed as well.
        for (Integer i : default_index) {
            mOutputList.remove(i);
        }
    }

    public void setAnalog(int id, boolean analog) {
        // As with isAnalog, the id must already have an entry.
        mOutputList.get(id).setAnalog(analog);
    }

    public void setComp_enable_status_bool(int id, boolean comp_enable_status_bool) {
        this.comp_enable_status_bool.put(id, comp_enable_status_bool);
    }

    public void setPort(int port) {
        // Leaves entry creation to FlowUtils.putZingAction, the same call that getHexBytes uses
        // for defaults.
        FlowUtils.putZingAction(this, port, mOutputList, port);

    }


    public void setPortValue(int portValue, int id) {
        // Replaces any existing entry with a new PortOutput, so the old entry's analog flag is
        // lost and the new one starts non-analog.
        mOutputList.put(id, new PortOutput(this, id, portValue));
    }

    public void setSubtype(ComponentSubtype action) {
        // Changes the label only; mType stays OUTPUT.
        this.action = action;
        mLabel = action.toString();
    }

    public void setWaitmillis(long waitmillis) {
        this.mWaitMillis = waitmillis;
    }
}
