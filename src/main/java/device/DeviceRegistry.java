/*
 * Converts between the ports a program refers to and the numbers stored in it, through static
 * helpers that the instance aliases forward to. Port types go through a fixed switch whose
 * board-dependent entries read the shared session's board on each call. Names ending in a port
 * label reuse that switch. Any other name gets the next free number in one static map until reset
 * clears it. getPortName reverses both lookups, and the remaining helpers list the open program's
 * connections and give the slider ranges.
 */
package device;

import android.content.Context;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;

import app.model.BoardType;
import core.AppContext;
import core.PortMapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The board's port map for the code editors: turns port types and port or element names into the
 * port numbers a program stores and sends, and back, and gives the value ranges of the sliders.
 * Port types use the board's port numbers (the table of PortSettingsFragment.getPortNumber); port
 * types that table lacks get 100 plus their ordinal, but for the Zing and Crawl-e time and motors,
 * which take their slots in a created action's frame; named elements (flags, counters, sensors,
 * labels) get a number from 200 on, kept for the whole session. An INPUT port is its number plus
 * 1000, the offset the program bytes strip again.
 */
public final class DeviceRegistry {

    public static final int INPUT_OFFSET = 1000;
    // Named elements in the order they were first asked for.
    public static final LinkedHashMap<String, Integer> namedPorts = new LinkedHashMap<>();

    public final Context context;
    // The named elements by name. Output numbers; an input's number is this plus INPUT_OFFSET
    // (getPortNumber), so inputPorts is only the same names.
    public final LinkedHashMap<String, Integer> outputPorts = namedPorts;
    public final LinkedHashMap<String, Integer> inputPorts = namedPorts;

    public DeviceRegistry(Context context) {
        this.context = context;
    }

    // ---- port types -------------------------------------------------------------------------

    public static int portNumber(PortType portType) {
        // Read on every call, so the LOBOT entries follow whichever board is currently set in
        // AppContext.
        boolean lobot = AppContext.getInstance().boardType == BoardType.LOBOT;
        switch (portType) {
            case A1: return 2;
            case A2: return 3;
            case B1: return 4;
            case B2: return 5;
            // Several types share a number, for example C1 and PS_D1 both give 6, so the number
            // alone cannot tell them apart.
            case C1: case PS_D1: return 6;
            case C2: case PS_D2: return 7;
            case D1: return 8;
            case D2: return 9;
            case E1: case PS_E1: return 10;
            case E2: return 11;
            case F1: case PS_F1: return 12;
            case F2: case PS_F2: return 13;
            case PWM_1: case PS_M1: return 14;
            // M1, M3, ATR_M4 and ATR_M3 are the only entries that change with the board: on LOBOT,
            // M1 gives 18 instead of 14.
            case M1: return lobot ? 18 : 14;
            case PWM_2: case M2: return 15;
            case PWM_3: case PS_M2: return 16;
            case M3: return lobot ? 20 : 16;
            case PWM_4: case M4: return 17;
            case ATR_M4: return lobot ? 16 : 15;
            case ATR_A1: case PS_C1: case PWM_5: return 18;
            case ATR_M3: return lobot ? 14 : 15;
            case ATR_C1: case PS_C2: return 19;
            // A created action's frame: the time at 0, servo k at k; Zing's head and its speed
            // take 17 and 18 (the slots ZingActionsFragment clears for them).
            case Z_GT: return 0;
            case Z_G1: return 1;
            case Z_G2: return 2;
            case Z_G3: return 3;
            case Z_G4: return 4;
            case Z_G5: return 5;
            case Z_G6: return 6;
            case Z_G7: return 7;
            case Z_G8: return 8;
            case Z_G9: return 9;
            case Z_G10: return 10;
            case Z_G11: return 11;
            case Z_G12: return 12;
            case Z_G13: return 13;
            case Z_G14: return 14;
            case Z_G15: return 15;
            case Z_G16: return 16;
            case Z_G17: case Z_GH: return 17;
            case Z_G18: case Z_GHS: return 18;
            // Any type without a case, for example one with ordinal 40, gives 140; two such types
            // never share a number with each other.
            default: return 100 + portType.ordinal();
        }
    }

    public int getPortNumber(PortType portType) { return portNumber(portType); }
    public int getPortId(PortType portType) { return portNumber(portType); }
    public int getPortIndex(PortType portType) { return portNumber(portType); }
    public int getPortValue(PortType portType) { return portNumber(portType); }
    public int getPortCode(PortType portType) { return portNumber(portType); }
    public int getTextPortIndex(PortType portType) { return portNumber(portType); }
    public int portIndexOf(PortType portType) { return portNumber(portType); }
    public int indexOf(PortType portType) { return portNumber(portType); }
    public int map(PortType portType) { return portNumber(portType); }
    public int mapPort(PortType portType) { return portNumber(portType); }
    public int resolvePort(PortType portType) { return portNumber(portType); }
    public int findPortByType(PortType portType) { return portNumber(portType); }

    // ---- names ------------------------------------------------------------------------------

    // The port type a label ends in: "LED -> A1" gives A1, "TOUCH SENSOR -> PS -> F1" gives PS_F1.
    public static PortType portTypeOf(String name) {
        // Only the last two "->" parts matter, and a label with no arrow is taken whole, so "A1"
        // alone still gives A1.
        String[] parts = name.split("->");
        String last = parts[parts.length - 1].trim();
        if (parts.length > 1 && parts[parts.length - 2].trim().equals("PS")) {
            last = "PS_" + last;
        }
        // Matching is on the exact enum name, so case and spacing must agree after trimming; no
        // match gives null.
        for (PortType type : PortType.values()) {
            if (type.name().equals(last)) {
                return type;
            }
        }
        return null;
    }

    public static int getPortNumber(String name, PortDirection direction) {
        PortType type = portTypeOf(name);
        int number;
        if (type != null) {
            number = portNumber(type);
        } else {
            // Names that are not port labels are numbered in first-seen order: in an empty map
            // "FLAG" gets 200, the next new name gets 201, and asking again returns the same
            // number.
            Integer known = namedPorts.get(name);
            if (known == null) {
                // Numbering by size relies on the map only ever growing; reset clears it
                // completely, so numbers restart at 200.
                known = 200 + namedPorts.size();
                namedPorts.put(name, known);
            }
            number = known;
        }
        // Only the direction changes the result here: "LED -> A1" gives 2 as an output and 1002 as
        // an input, and a named element uses one map entry for both directions.
        return direction == PortDirection.INPUT ? number + INPUT_OFFSET : number;
    }

    public int getPortIndex(String name, PortDirection direction) { return getPortNumber(name, direction); }
    public int findPort(String name, PortDirection direction) { return getPortNumber(name, direction); }
    public int findPortIndex(String name, PortDirection direction) { return getPortNumber(name, direction); }
    public int portIndexOf(String name, PortDirection direction) { return getPortNumber(name, direction); }

    public static int[] getPortNumbers(String name) {
        return new int[]{getPortNumber(name, PortDirection.OUTPUT)};
    }

    public String getPortName(int port, PortDirection direction) {
        // The offset is removed only from INPUT numbers of at least 1000, so INPUT 1002 becomes 2
        // while OUTPUT 1002 is looked up unchanged.
        int number = direction == PortDirection.INPUT && port >= INPUT_OFFSET ? port - INPUT_OFFSET : port;
        // Named elements are searched first, so a name wins over a port type with the same number.
        for (Map.Entry<String, Integer> entry : namedPorts.entrySet()) {
            if (entry.getValue() == number) {
                return entry.getKey();
            }
        }
        for (PortType type : PortType.values()) {
            // Returns the first type in declaration order with this number, so a shared number
            // such as 6 maps back to one type only.
            if (portNumber(type) == number) {
                return type.name();
            }
        }
        // With no match the original argument is returned as text, including any input offset.
        return String.valueOf(port);
    }

    public String labelFor(int port, PortDirection direction) { return getPortName(port, direction); }

    // "PC - ACCELEROMETER X" gives "PC_ACCELEROMETER X"; names without a prefix stay as they are.
    public static String getPortKey(String name) {
        // replaceFirst takes a regular expression, but " - " has no special characters, so only
        // the first literal separator changes.
        return name.replaceFirst(" - ", "_");
    }

    public static String resolvePortName(String name) { return getPortKey(name); }

    // A connection id carries a sequence number after the component name: "LED 2" gives "LED".
    public static String removeSequence(String connectionId) {
        // Strips trailing digits along with any spaces, underscores or hyphens before them:
        // "SERVO_12" gives "SERVO", and a name with no trailing digits stays unchanged.
        return connectionId.replaceAll("[\\s_-]*\\d+$", "");
    }

    // The single ports of a port group: "A12" gives A1 and A2, "BC" gives B and C, "A1" itself.
    public static ArrayList<String> getPortLabels(String portGroup) {
        ArrayList<String> labels = new ArrayList<>();
        // One capital followed by two or more digits splits per digit, so "B123" gives B1, B2 and
        // B3; a single digit such as "A1" falls to the last branch.
        if (portGroup.matches("[A-Z]\\d{2,}")) {
            for (char digit : portGroup.substring(1).toCharArray()) {
                labels.add(portGroup.charAt(0) + String.valueOf(digit));
            }
        } else if (portGroup.matches("[A-Z]{2}")) {
            labels.add(String.valueOf(portGroup.charAt(0)));
            labels.add(String.valueOf(portGroup.charAt(1)));
        } else {
            labels.add(portGroup);
        }
        return labels;
    }

    // ---- the program's connections ----------------------------------------------------------

    public static ArrayList<Connection> getConnections() {
        return PortMapper.getConnections();
    }

    public static List<String> getComponentNames() {
        ArrayList<String> names = new ArrayList<>();
        // One entry per connection, so a component used twice appears twice.
        for (Connection connection : getConnections()) {
            names.add(connection.getComponent().getComponentName());
        }
        return names;
    }

    // "COMPONENT -> PORT" labels of the connections whose component is an input (or an output).
    public static ArrayList<String> connectionLabels(boolean inputs) {
        ArrayList<String> labels = new ArrayList<>();
        for (Connection connection : getConnections()) {
            // Whether a connection counts depends only on its component's isInputType, compared
            // with the flag.
            if (connection.getComponent().isInputType() == inputs) {
                labels.add(connection.getComponent().getComponentName() + " -> " + connection.getPortType().name());
            }
        }
        return labels;
    }

    public ArrayList getPortNames() { return connectionLabels(true); }
    public ArrayList<String> getLogEntries() { return connectionLabels(true); }
    public ArrayList<String> getOutputNames() { return connectionLabels(false); }

    // The Bluetooth data channels that "IOT (BT)" stands for.
    public static ArrayList<String> getIotNames() {
        ArrayList<String> names = new ArrayList<>();
        // Always the same five names, BT TX1 to BT TX5.
        for (int i = 1; i <= 5; i++) {
            names.add("BT TX" + i);
        }
        return names;
    }

    // ---- ranges -----------------------------------------------------------------------------

    // Kind 1 is a port value, 2 a servo angle and 3 a wait time in milliseconds.
    public static IntRange getRange(int kind) {
        // Any kind other than 2 or 3, including 1, gets 0 to 255.
        switch (kind) {
            case 2: return new IntRange(0, 180);
            case 3: return new IntRange(50, 5000);
            default: return new IntRange(0, 255);
        }
    }

    // Servos turn 0 to 180 degrees; every other output takes 0 to 255.
    public static IntRange getRange(Connection connection) {
        // Case-insensitive substring test, so any component name containing SERVO gets the angle
        // range.
        String name = connection.getComponent().getComponentName().toUpperCase();
        return name.contains("SERVO") ? getRange(2) : getRange(1);
    }

    public static IntRange getPortRange(Connection connection) { return getRange(connection); }
    public static IntRange getConnectionRange(Connection connection) { return getRange(connection); }
    public static IntRange rangeFor(Connection connection) { return getRange(connection); }

    // Sensor readings: accelerometer and gyro are signed 16-bit, the others 10-bit.
    public static IntRange getRange(String key) {
        String name = key.toUpperCase();
        // The key is matched by substring, so every axis variant such as "ACCELEROMETER X" gets
        // the same signed range.
        if (name.contains("ACCELEROMETER") || name.contains("GYRO")) {
            return new IntRange(-32768, 32767);
        }
        return new IntRange(0, 1023);
    }

    public static IntRange getPortRange(String key) { return getRange(key); }

    // {minimum, starting value, maximum} of a servo row.
    public int[] getPortLimits(int index) {
        // Every row gets the same limits whatever index it passes, with 90 as the starting angle.
        return new int[]{0, 90, 180};
    }

    // Clears the names given port numbers so far, before a program is built and uploaded again.
    public static void reset(android.content.Context context) {
        // After clearing, the next new name again gets 200, so numbers handed out earlier no
        // longer resolve back through getPortName.
        namedPorts.clear();
    }

    // ---- time -------------------------------------------------------------------------------

    public static long toMillis(int hours, int minutes, int seconds, int millis) {
        // The long literals make every product long, so large hour counts do not overflow int: 1 h
        // 2 min 3 s 4 ms gives 3723004.
        return hours * 3600000L + minutes * 60000L + seconds * 1000L + millis;
    }

    // {seconds, minutes, hours, milliseconds}, the order the wait dialog fills its bars in.
    public int[] splitMillis(long millis) {
        // Reverses toMillis except that hours are not reduced: 3723004 gives {3, 2, 1, 4}.
        return PortMapper.splitWaitTime(millis);
    }
}
