/*
 * Keeps an output block's settings in maps keyed by port number and turns them into one packet
 * opened by 0x6f 0x7b and closed by 0x7d. mOutputList holds numeric port values, mTextList
 * character payloads, and mRgbList and mv1RgbList three-int colour triples. getHexBytes writes the
 * value ports sorted by port number, then the text entries, then both colour maps in key order.
 * Several encodings read the board type from AppContext and fields of AppState at call time, so
 * the same block can yield different bytes when that state changes.
 */
package com.quavovex.bisoftsuite.data;

import android.annotation.SuppressLint;

import com.quavovex.bisoftsuite.utility.TreeList;

import core.AppContext;
import app.bluetooth.receiver.UiHelper;
import app.model.BoardType;
import app.state.AppState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Represents each Output block attached in canvas. A unique id is assigned to
 * each instance at the time of creation.
 */

public final class OutputBlock extends Block {

	private static final long serialVersionUID = -5266052751722789015L;

	/**
	 * Returned by getHexBytesLength instead of the computed size whenever AppState.serverUrl
	 * equals "Wait".
	 */
	private static final int HEX_WAIT_BYTE_LENGTH = 5;
	private final HashMap<Integer, OutputPort> mOutputList;
	private final HashMap<Integer, char[]> mTextList;
	private final HashMap<Integer, int[]> mRgbList;
	private final HashMap<Integer, int[]> mv1RgbList;
	private final HashMap<Integer, Boolean> livewriteList;
	private final HashMap<Integer, Boolean> comp_enable_status_bool;
	/**
	 * In the size estimate, (1 + ports) * 3 covers the two opening bytes, the closing byte and
	 * three bytes per port, so two plain ports give 9.
	 */
	private final static int HEX_BYTE_LENGTH = 3;
	private long mWaitMillis;
	private Integer total_rgb_panels;
	private Integer total_rgb_panels_v1_internal;

	private PortSubtype action = PortSubtype.OUTPUT;

	@SuppressLint("UseSparseArrays")
	public OutputBlock(int x, int y) {
		super(x, y);
		mType = NodeType.OUTPUT;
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

	public long getWaitmillis() {
		return mWaitMillis;
	}

	public HashMap<Integer, OutputPort> getmOutputList() {
		return mOutputList;
	}

	public void setWaitmillis(long SETmWaitMillis) {
		mWaitMillis = SETmWaitMillis;
	}

	/**
	 * A new OutputPort replaces any existing entry, so the port's value resets to 0 and its analog
	 * flag to false.
	 */
	public void setPort(int POrtNo) {
		this.mOutputList.put(POrtNo, new OutputPort(this, POrtNo, 0));
	}

	public void setComp_enable_status_bool(int PortNo, boolean val) {
		this.comp_enable_status_bool.put(PortNo, val);

	}

	public boolean getcomp_enable_status_bool(int PortNo) {
		if (this.comp_enable_status_bool != null && this.comp_enable_status_bool.get(PortNo) != null) {
			return this.comp_enable_status_bool.get(PortNo);
		} else {
			return false;
		}
	}

	public void setlivewrite(int PortNo, boolean getval) {
		this.livewriteList.put(PortNo, getval);
	}

	public void removealllivewrite() {
		this.livewriteList.clear();
	}

	/**
	 * The int is boxed to an Integer key, so this removes by port key, not by position.
	 */
	public void removeindexlivewrite(int index) {
		this.livewriteList.remove(index);
	}

	public boolean getlivewriteval(int index) {
		if (this.livewriteList != null && this.livewriteList.get(index) != null) {
			return this.livewriteList.get(index);
		} else {
			return false;
		}
	}

	public Integer getTotal_rgb_panels_v1_internal() {
		return this.total_rgb_panels_v1_internal;
	}

	public void setTotal_rgb_panels_v1_internal(Integer total_rgb_panelsnew) {
		this.total_rgb_panels_v1_internal = total_rgb_panelsnew;
	}

	public Integer getTotal_rgb_panels() {
		return this.total_rgb_panels;
	}

	public void setTotal_rgb_panels(Integer total_rgb_panelsnew) {
		this.total_rgb_panels = total_rgb_panelsnew;
	}

	/**
	 * Like setPort, this builds a fresh OutputPort, so an analog flag set earlier is lost.
	 */
	public void setPortValue(int value, int POrtNo) {
		this.mOutputList.put(POrtNo, new OutputPort(this, POrtNo, value));
	}

	public void setRGBPortValue(int PortNo, int Rvalue, int Gvalue, int Bvalue) {

		// Components are stored as full ints, but getHexBytes passes on only each one's low byte,
		// so 300 becomes 44.
		int[] getRgbValt = new int[3];
		getRgbValt[0] = Rvalue;
		getRgbValt[1] = Gvalue;
		getRgbValt[2] = Bvalue;
		this.mRgbList.put(PortNo, getRgbValt);

	}

	public void setv1RGBPortValue(int PortNo, int Rvalue, int Gvalue, int Bvalue) {

		int[] getRgbValt = new int[3];
		getRgbValt[0] = Rvalue;
		getRgbValt[1] = Gvalue;
		getRgbValt[2] = Bvalue;
		this.mv1RgbList.put(PortNo, getRgbValt);

	}

	public int[] getRgbPortValue(int PortNo) {
		return this.mRgbList.get(PortNo);

	}

	public int[] getRgbPortv1Value(int PortNo) {
		return this.mv1RgbList.get(PortNo);

	}

	public PortSubtype getAction() {
		return action;
	}

	public void setSubtype(PortSubtype action) {
		this.action = action;
		// From here on the label follows the subtype, replacing the type's text set in the
		// constructor.
		mLabel = action.toString();
	}

	public void removePort(int portno) {
		mOutputList.remove(portno);
	}

	public void removePortRgb(int portno) {
		mRgbList.remove(portno);
	}

	public void removePortv1Rgb(int portno) {
		mv1RgbList.remove(portno);
	}

	public int getRgbSize() {
		return this.mRgbList.size();
	}

	public int getv1RgbSize() {
		return this.mv1RgbList.size();
	}

	public int getPortValue(int portNo) {
		// Returns PORT_NONE (-1) for an absent port, so a stored value of -1 cannot be told apart
		// from no port.
		return (mOutputList != null ? (mOutputList.get(portNo) != null ? mOutputList.get(portNo).getPortValue() : PORT_NONE) : PORT_NONE);
	}

	public void setTextValue(char[] TextValue, int PortNo) {
		this.mTextList.put(PortNo, TextValue);
	}

	public char[] getTextValue(int PortNo) {
		// Returns the stored array itself, so a caller that changes it changes what getHexBytes
		// sends; an absent port yields a fresh empty array.
		return (mTextList != null ? (mTextList.get(PortNo) != null ? mTextList.get(PortNo) : new char[0]) : new char[0]);

	}

	public void removeTextValue(int PortNo) {
		this.mTextList.remove(PortNo);
	}

	public int getPort(int portNo) {
		return (mOutputList.get(portNo) == null ? PORT_NONE : portNo);
	}

	public void setAnalog(int portNo, boolean isAnalog) {
		// Valid only after setPort or setPortValue for this port; otherwise get returns null and
		// this call, like isAnalog, throws NullPointerException.
		mOutputList.get(portNo).setAnalog(isAnalog);
	}

	public boolean isAnalog(int portNo) {
		return mOutputList.get(portNo).isAnalog();
	}

	@Override
	public int getHexBytesLength() {
		// Only mOutputList entries are counted; text and colour entries and the longer encodings
		// of special ports are not part of this figure.
		if (AppState.serverUrl.equals("Wait")) {
			return HEX_WAIT_BYTE_LENGTH;
		}
		return (1 + mOutputList.size()) * HEX_BYTE_LENGTH;
	}

	@Override
	public ArrayList<Byte> getHexBytes(TreeList treeList) {
		ArrayList<Byte> mTemp = new ArrayList<Byte>();
		mTemp.add((byte) 0x6f);
		mTemp.add((byte) 0x7b);

		final ArrayList<OutputPort> tmpList = new ArrayList<OutputPort>();

		tmpList.addAll(mOutputList.values());
		// Sorting by port number makes the byte order independent of HashMap iteration order.
		Collections.sort(tmpList, PortComparator.Instance);

		for (OutputPort outputPort : tmpList) {
			int selectedPort = 0;

			// Port numbers above 1000 carry a 1000 offset that is stripped, so 1052 selects port
			// 52 (0x34). Numbers from 5000 up keep their full value, match none of the special
			// ranges below and always reach the final branch.
			if (outputPort.mPort > 1000) {
				selectedPort = outputPort.mPort - 1000;
			} else {
				selectedPort = outputPort.mPort;
			}
			if (outputPort.mPort >= 5000) {
				selectedPort = outputPort.mPort;
				String.valueOf(selectedPort);
			}

			// Every port number goes out one higher than stored. For these three ports the value
			// layout depends on the board. The boards in the first test get a big-endian 16-bit
			// value, so port 0x34 with 300 gives 0x35 0x01 0x2C. TERN gets 0 and then the low
			// byte. Other boards pass the low byte and 0 to UiHelper.appendTwoBytes.
			if (selectedPort == 0x34 || selectedPort == 0x35 || selectedPort == 0x36) {
				if ((BoardType) AppContext.getContext().boardType == BoardType.QUAVOVEX_HUMANOID || (BoardType) AppContext.getContext().boardType == BoardType.QUAVOVEX_ACE
						|| (BoardType) AppContext.getContext().boardType == BoardType.QUAVOVEX_ROBOKI || (BoardType) AppContext.getContext().boardType == BoardType.QUAVOVEX_KLAW
						|| (BoardType) AppContext.getContext().boardType == BoardType.QUAVOVEX_CRAWLEE) {
					mTemp.add((byte) ((selectedPort + 1) & 0xff));

					mTemp.add((byte) (outputPort.mValue >> 8 & 0xff));
					mTemp.add((byte) (outputPort.mValue & 0xff));
				} else if ((BoardType) AppContext.getContext().boardType == BoardType.QUAVOVEX_TERN) {
					mTemp.add((byte) ((selectedPort + 1) & 0xff));
					mTemp.add((byte) (0 & 0xff));
					mTemp.add((byte) (outputPort.mValue & 0xff));
				} else {
					mTemp.add((byte) ((selectedPort + 1) & 0xff));

					UiHelper.appendTwoBytes((byte) outputPort.mValue, mTemp, (byte) 0);
				}
			}
			else if (selectedPort == 0x37 || selectedPort == 0x38 || selectedPort == 0x39 || (selectedPort >= 0x40 && selectedPort <= 0x49)) {
				// Here the first three boards get the port byte plus a 16-bit value; other boards
				// take one of two forms chosen by the value.
				if ((BoardType) AppContext.getContext().boardType == BoardType.QUAVOVEX_HUMANOID || (BoardType) AppContext.getContext().boardType == BoardType.QUAVOVEX_ACE
						|| (BoardType) AppContext.getContext().boardType == BoardType.QUAVOVEX_ROBOKI) {

					mTemp.add((byte) ((selectedPort + 1) & 0xff));
					mTemp.add((byte) (outputPort.mValue >> 8 & 0xff));
					mTemp.add((byte) (outputPort.mValue & 0xff));

				} else {

					// Values above 100000 carry an offset: 100300 becomes 300, whose high byte
					// 0x01 is appended directly while its low byte 0x2C goes with a 0 to
					// appendTwoBytes.
					if (outputPort.mValue > 100000) {
						mTemp.add((byte) ((selectedPort + 1) & 0xff));
						mTemp.add((byte) (((outputPort.mValue - 100000) >> 8) & 0xff));
						UiHelper.appendTwoBytes((byte) ((outputPort.mValue - 100000) & 0xff), mTemp, (byte) 0);
					} else {

						// values above 1000 and 40..42 are remapped before being sent
						int mappedPort = outputPort.mValue;
						// Otherwise four bytes follow: port+1, two zero bytes, and the mapped
						// value plus one. Above 1000 the offset is removed and 0x31 to 0x39 map to
						// 36 to 44, so 1055 (0x37 once the offset is gone) becomes 42 and is sent
						// as 43. Other values above 1000 lose only the offset.
						if (outputPort.mValue > 1000) {
							mappedPort = outputPort.mValue - 1000;
							if (outputPort.mValue - 1000 == 0x37) {
								mappedPort = 42;
							} else if (outputPort.mValue - 1000 == 0x38) {
								mappedPort = 43;
							} else if (outputPort.mValue - 1000 == 0x39) {
								mappedPort = 44;
							} else if (outputPort.mValue - 1000 == 0x31) {
								mappedPort = 36;
							} else if (outputPort.mValue - 1000 == 0x32) {
								mappedPort = 37;
							} else if (outputPort.mValue - 1000 == 0x33) {
								mappedPort = 38;
							} else if (outputPort.mValue - 1000 == 0x34) {
								mappedPort = 39;
							} else if (outputPort.mValue - 1000 == 0x35) {
								mappedPort = 40;
							} else if (outputPort.mValue - 1000 == 0x36) {
								mappedPort = 41;
							}

							mTemp.add((byte) ((selectedPort + 1) & 0xff));
							mTemp.add((byte) ((0 >> 8) & 0xff));
							mTemp.add((byte) ((0) & 0xff));
							mTemp.add((byte) (mappedPort + 1 & 0xff));
						} else if (mappedPort == 0x28) {
							mappedPort = 45;
							mTemp.add((byte) ((selectedPort + 1) & 0xff));
							mTemp.add((byte) ((0 >> 8) & 0xff));
							mTemp.add((byte) ((0) & 0xff));
							mTemp.add((byte) (mappedPort + 1 & 0xff));

						} else if (mappedPort == 0x29) {
							mappedPort = 46;
							mTemp.add((byte) ((selectedPort + 1) & 0xff));
							mTemp.add((byte) ((0 >> 8) & 0xff));
							mTemp.add((byte) ((0) & 0xff));
							mTemp.add((byte) (mappedPort + 1 & 0xff));
						} else if (mappedPort == 0x2a) {
							mappedPort = 47;
							mTemp.add((byte) ((selectedPort + 1) & 0xff));
							mTemp.add((byte) ((0 >> 8) & 0xff));
							mTemp.add((byte) ((0) & 0xff));
							mTemp.add((byte) (mappedPort + 1 & 0xff));
						} else {
							mTemp.add((byte) ((selectedPort + 1) & 0xff));
							mTemp.add((byte) ((0 >> 8) & 0xff));
							mTemp.add((byte) ((0) & 0xff));
							mTemp.add((byte) (mappedPort + 1 & 0xff));
						}
					}
				}
			}
			else if (selectedPort == 0x22 || selectedPort == 0x23 || selectedPort == 0x24 || selectedPort == 0x25) {

				// These ports pass port+1 with a 0 to appendTwoBytes, then append only the low
				// byte of the value once any 100000 offset is removed: 100200 gives 200 (0xC8).
				int PORTVALUE = 0;
				if (outputPort.mValue > 100000) {
					PORTVALUE = outputPort.mValue - 100000;
				} else {
					PORTVALUE = outputPort.mValue;
				}
				UiHelper.appendTwoBytes((byte) ((selectedPort + 1) & 0xff), mTemp, (byte) 0);
				mTemp.add((byte) PORTVALUE);

			}
			else if (selectedPort == 0x56) {

				// The layout is port+1, the characters of textI and then of textJ through
				// appendByteAddSum, a 0 separator, and a value byte. Above 1000 that byte is the
				// value minus 999, so 1005 is sent as 6, the same byte the other branch sends for
				// 5.
				if (outputPort.mValue > 1000) {

					mTemp.add((byte) ((selectedPort + 1) & 0xff));
					// textI must be numeric, each digit is validated before its character is sent
					Long.parseLong(AppState.textI);
					// The loop advances only through the index that UiHelper.appendByteAddSum
					// returns; each char is cast to a byte, keeping its low 8 bits.
					for (int j = 0; j < AppState.textI.length();) {
						char ch = AppState.textI.charAt(j);
						Integer.parseInt(String.valueOf(ch));
						j = UiHelper.appendByteAddSum((byte) ch, mTemp, j, 1);
					}
					// An empty textJ is replaced by "#" in AppState itself, so the substitution
					// stays for later calls.
					if (AppState.textJ.equals("")) {
						AppState.textJ = "#";
					}
					AppState.textJ.getBytes();
					for (int j = 0; j < AppState.textJ.length();) {
						char ch = AppState.textJ.charAt(j);
						j = UiHelper.appendByteAddSum((byte) ch, mTemp, j, 1);
					}
					mTemp.add((byte) (0));
					int portval = outputPort.mValue;
					if (portval > 1000) {
						int pt = 0;
						pt = portval - 999;
						mTemp.add((byte) (pt));
					} else {

						mTemp.add((byte) (portval + 1));

					}

				} else {
					// Same layout for values up to 1000, with the final byte simply the value plus
					// one.
					mTemp.add((byte) ((selectedPort + 1) & 0xff));
					Long.parseLong(AppState.textI);
					for (int j = 0; j < AppState.textI.length();) {
						char ch = AppState.textI.charAt(j);
						Integer.parseInt(String.valueOf(ch));
						j = UiHelper.appendByteAddSum((byte) ch, mTemp, j, 1);
					}
					if (AppState.textJ.equals("")) {
						AppState.textJ = "#";
					}
					AppState.textJ.getBytes();
					for (int j = 0; j < AppState.textJ.length();) {
						char ch = AppState.textJ.charAt(j);
						j = UiHelper.appendByteAddSum((byte) ch, mTemp, j, 1);
					}
					mTemp.add((byte) (0));
					mTemp.add((byte) (outputPort.mValue + 1));

				}

			} else if (selectedPort == 0x57) {

				// Writes port+1, then builds six slots for the codes 0, 1, 2, 3, 26 and 27: each
				// slot holds the code if AppState.listK contains it, else -1.
				mTemp.add((byte) ((selectedPort + 1) & 0xff));
				ArrayList<Integer> mpapersensor = new ArrayList<>();

				ArrayList<Integer> mColorList = AppState.listK;
				if (mColorList.contains(0)) {
					mpapersensor.add(0, 0);
				} else {
					mpapersensor.add(0, -1);
				}
				if (mColorList.contains(1)) {
					mpapersensor.add(1, 1);
				} else {
					mpapersensor.add(1, -1);
				}
				if (mColorList.contains(2)) {
					mpapersensor.add(2, 2);
				} else {
					mpapersensor.add(2, -1);
				}
				if (mColorList.contains(3)) {
					mpapersensor.add(3, 3);
				} else {
					mpapersensor.add(3, -1);
				}
				if (mColorList.contains(26)) {
					mpapersensor.add(4, 26);
				} else {
					mpapersensor.add(4, -1);
				}
				if (mColorList.contains(27)) {
					mpapersensor.add(5, 27);
				} else {
					mpapersensor.add(5, -1);
				}

				// For each slot, appendByteAddSum gets a 0 byte with the slot value as its index
				// argument. That call's return is appended as a byte, and j advances by the index
				// the second call returns.
				for (int j = 0; j < mpapersensor.size();) {

					int mpaperCount = 0;
					int sensorByte = UiHelper.appendByteAddSum((byte) mpaperCount, mTemp, mpapersensor.get(j), 1);

					j = UiHelper.appendByteAddSum((byte) sensorByte, mTemp, j, 1);
				}
			} else {
				// In the default form any 100000 offset is removed, then come the port byte (100
				// for ports from 5000 up, else port+1) and a big-endian 16-bit value. Port 3 with
				// 1023 gives 0x04 0x03 0xFF; port 5001 with 7 gives 100 0x00 0x07.
				int PORTVALUE = 0;
				if (outputPort.mValue > 100000) {
					PORTVALUE = outputPort.mValue - 100000;
				} else {
					PORTVALUE = outputPort.mValue;
				}
				if (outputPort.mPort >= 5000) {
					mTemp.add((byte) 100);
				} else {
					mTemp.add((byte) ((selectedPort + 1) & 0xff));
				}
				mTemp.add((byte) ((PORTVALUE >> 8) & 0xff));
				mTemp.add((byte) ((PORTVALUE) & 0xff));
			}

		}
		// Text entries follow in ascending port order: port+1, then each char's low byte through
		// appendByteAddSum, with no length byte between entries.
		TreeMap<Integer, char[]> RGBData = new TreeMap<Integer, char[]>();
		RGBData.putAll(this.mTextList);
		Set s = RGBData.entrySet();
		Iterator it = s.iterator();
		while (it.hasNext()) {
			Map.Entry m = (Map.Entry) it.next();
			int key = (int) m.getKey();
			char[] value = (char[]) m.getValue();
			mTemp.add((byte) (key + 1));
			for (int j = 0; j < value.length;) {
				j = UiHelper.appendByteAddSum((byte) value[j], mTemp, j, 1);
			}

		}
		// Colour triples follow in key order, then the v1 map in the same way: port+1, then each
		// component's low byte through appendByteAddSum.
		TreeMap<Integer, int[]> RGBDataOld = new TreeMap<Integer, int[]>();
		RGBDataOld.putAll(this.mRgbList);
		s = RGBDataOld.entrySet();
		it = s.iterator();
		while (it.hasNext()) {
			Map.Entry m = (Map.Entry) it.next();
			int key = (int) m.getKey();
			int[] value = (int[]) m.getValue();
			mTemp.add((byte) (key + 1));
			for (int j = 0; j < value.length;) {
				j = UiHelper.appendByteAddSum((byte) value[j], mTemp, j, 1);
			}

		}

		TreeMap<Integer, int[]> RGBDatav1 = new TreeMap<Integer, int[]>();
		RGBDatav1.putAll(this.mv1RgbList);
		s = RGBDatav1.entrySet();
		it = s.iterator();
		while (it.hasNext()) {
			Map.Entry m = (Map.Entry) it.next();
			int key = (int) m.getKey();
			int[] value = (int[]) m.getValue();
			mTemp.add((byte) (key + 1));
			for (int j = 0; j < value.length;) {
				j = UiHelper.appendByteAddSum((byte) value[j], mTemp, j, 1);
			}

		}

		// Closing byte that matches the opening pair.
		mTemp.add((byte) 0x7d);
		return mTemp;
	}
}
