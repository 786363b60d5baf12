/*
 * Builds, once, a static table from sensor and port labels such as "POT -> B1" to small int arrays
 * of one, two or three elements, and a pair of maps that link two label names in both directions.
 * The static initializer first reads the firmware version from AppState and the board type from
 * AppContext, and those two values choose between alternative entries; both must therefore be set
 * before the class is first touched, and later changes never reach these maps. Every entry is
 * written with HashMap.put, so when a key is written twice the later value replaces the earlier
 * one, and several board-specific branches do write the same key more than once. addAlias fills
 * the two alias maps together, and toOriginalName reads the alias-to-name direction back,
 * returning its argument unchanged when nothing is registered.
 */
package app.ports;

import core.AppContext;

import app.model.BoardType;

import app.state.AppState;

import com.quavovex.bisoftsuite.data.PortType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Maps sensor labels to their index arrays and keeps aliases between label names in both directions.
 */
public abstract class PortMapping {

    /**
     * Label to int[]; the map is raw, so every reader has to cast values to int[] and be ready for
     * arrays of length one, two or three. The final modifier fixes only the reference: the map
     * itself stays mutable, and the static block below fills it.
     */
    public static final HashMap pinsByLabel = new HashMap();
    /**
     * Original name to alias, written by addAlias. A second addAlias call with the same original
     * name replaces the alias stored here. It leaves the reverse entry for the old alias in
     * nameByAlias untouched.
     */
    public static final HashMap aliasByName = new HashMap();
    /**
     * Alias to original name, the mirror of aliasByName, and the map that toOriginalName consults.
     */
    public static final HashMap nameByAlias = new HashMap();

    static {

        // Read a single time, because a static initializer runs once when the class is
        // initialised. A version assigned to AppState after that point has no effect on the pin
        // arrays chosen below.
        String firmwareVersionString = AppState.firmwareVersion;

        // Stays 0 when no version string is present. That places a missing version on the same
        // branch as any version below 1000 in every firmware check further down.
        int firmwareVersions = 0;

        if (firmwareVersionString != null) {
            // Integer.parseInt throws NumberFormatException for text that is not a plain integer,
            // such as "1.2" or a value with surrounding spaces. Thrown inside a static
            // initializer, it surfaces as ExceptionInInitializerError, and every later use of the
            // class then fails with NoClassDefFoundError.
            firmwareVersions = Integer.parseInt(firmwareVersionString);
        }

        // Captured once here and used by the firmware-gated BUTTON 2C and DIP SWITCH branches and
        // by the SW1/SW2 and IR SENSOR choices. Most other board checks below ask AppContext again
        // instead of reading this local.
        BoardType boardType = AppContext.getInstance().getBoardType();

        // Port slot A1. Each port takes the next pair of indices in the order A1, A2, B1, B2, C1,
        // C2, D1, D2, E1, E2, F1, F2, G1, G2, so slot k maps to {2k, 2k+1}. For example, D2 is
        // slot 7, so 2*7 = 14 gives {14,15}, and G2 is slot 13, giving {26,27}.
        pinsByLabel.put("TEMPERATURE -> A1", new int[]{0, 1});
        pinsByLabel.put("HUMIDITY -> A1", new int[]{0, 1});
        pinsByLabel.put("IR SENSOR -> A1", new int[]{0, 1});
        pinsByLabel.put("SOUND SENSOR MODULE -> A1", new int[]{0, 1});
        pinsByLabel.put("TOKI TOUCH SENSOR -> A1", new int[]{0, 1});
        pinsByLabel.put("TOKI PIR SENSOR -> A1", new int[]{0, 1});
        pinsByLabel.put("ANALOG 3 PIN INPUT -> A1", new int[]{0, 1});
        pinsByLabel.put("DIGITAL 3 PIN INPUT -> A1", new int[]{0, 1});
        // Ultrasonic labels name only the port letter and take that port's first pair. The aliases
        // near the end link "ULTRASONIC SENSOR -> A1" and its siblings to these bare-letter keys.
        pinsByLabel.put("ULTRASONIC SENSOR -> A", new int[]{0, 1});
        pinsByLabel.put("TACT SWITCH -> A1", new int[]{0, 1});
        // Keys are compared exactly, case included, so "Tact 2C SWITCH" and "TACT SWITCH" are
        // separate labels with separate entries. A lookup has to match this spelling character for
        // character.
        pinsByLabel.put("Tact 2C SWITCH -> A1", new int[]{0, 1});
        pinsByLabel.put("TOUCH SENSOR -> A1", new int[]{0, 1});
        // Most devices also have a variant with "-> PS ->" before the port. It maps to the same
        // pair as the plain label, so both spellings resolve to identical indices.
        pinsByLabel.put("TOUCH SENSOR -> PS -> A1", new int[]{0, 1});
        pinsByLabel.put("POT -> A1", new int[]{0, 1});
        pinsByLabel.put("POT -> PS -> A1", new int[]{0, 1});
        pinsByLabel.put("LIGHT SENSOR -> A1", new int[]{0, 1});
        pinsByLabel.put("LIGHT SENSOR -> PS -> A1", new int[]{0, 1});
        pinsByLabel.put("RANGE SENSOR -> A1", new int[]{0, 1});
        pinsByLabel.put("RANGE SENSOR -> PS -> A1", new int[]{0, 1});
        pinsByLabel.put("DUAL SWITCH -> A1", new int[]{0, 1});
        pinsByLabel.put("DUAL SWITCH -> PS -> A1", new int[]{0, 1});
        pinsByLabel.put("DIP SWITCH -> A1", new int[]{0, 1});
        pinsByLabel.put("DIP SWITCH -> PS -> A1", new int[]{0, 1});
        pinsByLabel.put("METAL SENSOR -> A1", new int[]{0, 1});
        pinsByLabel.put("METAL SENSOR -> PS -> A1", new int[]{0, 1});
        pinsByLabel.put("RAIN SENSOR -> A1", new int[]{0, 1});
        pinsByLabel.put("RAIN SENSOR -> PS -> A1", new int[]{0, 1});
        pinsByLabel.put("HUMIDITY SENSOR -> A1", new int[]{0, 1});
        pinsByLabel.put("HUMIDITY SENSOR -> PS -> A1", new int[]{0, 1});
        pinsByLabel.put("TEMP SENSOR -> A1", new int[]{0, 1});
        pinsByLabel.put("TEMP SENSOR -> PS -> A1", new int[]{0, 1});
        pinsByLabel.put("GAS SENSOR -> A1", new int[]{0, 1});
        pinsByLabel.put("GAS SENSOR -> PS -> A1", new int[]{0, 1});
        pinsByLabel.put("EXTENDER -> A1", new int[]{0, 1});
        pinsByLabel.put("EXTENDER -> PS -> A1", new int[]{0, 1});
        pinsByLabel.put("LINEAR POT -> A1", new int[]{0, 1});
        pinsByLabel.put("LINEAR POT -> PS -> A1", new int[]{0, 1});
        pinsByLabel.put("JOYSTICK -> A1", new int[]{0, 1});
        pinsByLabel.put("BUTTON -> A1", new int[]{0, 1});
        pinsByLabel.put("BUTTON -> PS -> A1", new int[]{0, 1});
        pinsByLabel.put("BUTTON 2C -> A1", new int[]{0, 1});
        pinsByLabel.put("BUTTON 2C -> PS -> A1", new int[]{0, 1});
        // Slot A2 uses {2,3}. Not every A1 device has an A2 key: for example, "TACT SWITCH -> A2"
        // and any ultrasonic A2 label are never added, so a get on them returns null.
        pinsByLabel.put("TEMPERATURE -> A2", new int[]{2, 3});
        pinsByLabel.put("HUMIDITY -> A2", new int[]{2, 3});
        pinsByLabel.put("IR SENSOR -> A2", new int[]{2, 3});
        pinsByLabel.put("SOUND SENSOR MODULE -> A2", new int[]{2, 3});
        pinsByLabel.put("TOKI TOUCH SENSOR -> A2", new int[]{2, 3});
        pinsByLabel.put("TOKI PIR SENSOR -> A2", new int[]{2, 3});
        pinsByLabel.put("ANALOG 3 PIN INPUT -> A2", new int[]{2, 3});
        pinsByLabel.put("DIGITAL 3 PIN INPUT -> A2", new int[]{2, 3});
        pinsByLabel.put("Tact 2C SWITCH -> A2", new int[]{2, 3});
        pinsByLabel.put("DUAL SWITCH -> A2", new int[]{2, 3});
        pinsByLabel.put("DUAL SWITCH -> PS -> A2", new int[]{2, 3});
        pinsByLabel.put("EXTENDER -> A2", new int[]{2, 3});
        pinsByLabel.put("EXTENDER -> PS -> A2", new int[]{2, 3});
        pinsByLabel.put("LINEAR POT -> A2", new int[]{2, 3});
        pinsByLabel.put("LINEAR POT -> PS -> A2", new int[]{2, 3});
        pinsByLabel.put("JOYSTICK -> A2", new int[]{2, 3});
        pinsByLabel.put("POT -> A2", new int[]{2, 3});
        pinsByLabel.put("POT -> PS -> A2", new int[]{2, 3});
        pinsByLabel.put("GAS SENSOR -> A2", new int[]{2, 3});
        pinsByLabel.put("GAS SENSOR -> PS -> A2", new int[]{2, 3});
        pinsByLabel.put("TEMP SENSOR -> A2", new int[]{2, 3});
        pinsByLabel.put("TEMP SENSOR -> PS -> A2", new int[]{2, 3});
        pinsByLabel.put("HUMIDITY SENSOR -> A2", new int[]{2, 3});
        pinsByLabel.put("HUMIDITY SENSOR -> PS -> A2", new int[]{2, 3});
        pinsByLabel.put("RAIN SENSOR -> A2", new int[]{2, 3});
        pinsByLabel.put("RAIN SENSOR -> PS -> A2", new int[]{2, 3});
        pinsByLabel.put("RANGE SENSOR -> A2", new int[]{2, 3});
        pinsByLabel.put("RANGE SENSOR -> PS -> A2", new int[]{2, 3});
        pinsByLabel.put("LIGHT SENSOR -> A2", new int[]{2, 3});
        pinsByLabel.put("LIGHT SENSOR -> PS -> A2", new int[]{2, 3});
        pinsByLabel.put("METAL SENSOR -> A2", new int[]{2, 3});
        pinsByLabel.put("METAL SENSOR -> PS -> A2", new int[]{2, 3});
        pinsByLabel.put("TOUCH SENSOR -> A2", new int[]{2, 3});
        pinsByLabel.put("TOUCH SENSOR -> PS -> A2", new int[]{2, 3});
        pinsByLabel.put("BUTTON -> A2", new int[]{2, 3});
        pinsByLabel.put("BUTTON -> PS -> A2", new int[]{2, 3});
        pinsByLabel.put("BUTTON 2C -> A2", new int[]{2, 3});
        pinsByLabel.put("BUTTON 2C -> PS -> A2", new int[]{2, 3});
        pinsByLabel.put("DIP SWITCH -> A2", new int[]{2, 3});
        pinsByLabel.put("DIP SWITCH -> PS -> A2", new int[]{2, 3});
        // A3 labels for two-pin inputs and some single sensors share {4,5} with slot B1. Two
        // different labels can therefore resolve to the same pair.
        pinsByLabel.put("DIGITAL 2 PIN INPUT -> A3", new int[]{4, 5});
        pinsByLabel.put("ANALOG 2 PIN INPUT -> A3", new int[]{4, 5});
        pinsByLabel.put("RAIN SENSE SENSOR -> A3", new int[]{4, 5});
        pinsByLabel.put("LDR SENSOR -> A3", new int[]{4, 5});
        pinsByLabel.put("PHOTO DIODE -> A3", new int[]{4, 5});
        // Slot B1, {4,5}, mirroring the device list of A1.
        pinsByLabel.put("ANALOG 3 PIN INPUT -> B1", new int[]{4, 5});
        pinsByLabel.put("DIGITAL 3 PIN INPUT -> B1", new int[]{4, 5});
        pinsByLabel.put("ULTRASONIC SENSOR -> B", new int[]{4, 5});
        pinsByLabel.put("TACT SWITCH -> B1", new int[]{4, 5});
        pinsByLabel.put("Tact 2C SWITCH -> B1", new int[]{4, 5});
        pinsByLabel.put("TOUCH SENSOR -> B1", new int[]{4, 5});
        pinsByLabel.put("TOUCH SENSOR -> PS -> B1", new int[]{4, 5});
        pinsByLabel.put("POT -> B1", new int[]{4, 5});
        pinsByLabel.put("POT -> PS -> B1", new int[]{4, 5});
        pinsByLabel.put("LIGHT SENSOR -> B1", new int[]{4, 5});
        pinsByLabel.put("LIGHT SENSOR -> PS -> B1", new int[]{4, 5});
        pinsByLabel.put("RANGE SENSOR -> B1", new int[]{4, 5});
        pinsByLabel.put("RANGE SENSOR -> PS -> B1", new int[]{4, 5});
        pinsByLabel.put("DUAL SWITCH -> B1", new int[]{4, 5});
        pinsByLabel.put("DUAL SWITCH -> PS -> B1", new int[]{4, 5});
        pinsByLabel.put("DIP SWITCH -> B1", new int[]{4, 5});
        pinsByLabel.put("DIP SWITCH -> PS -> B1", new int[]{4, 5});
        pinsByLabel.put("METAL SENSOR -> B1", new int[]{4, 5});
        pinsByLabel.put("METAL SENSOR -> PS -> B1", new int[]{4, 5});
        pinsByLabel.put("RAIN SENSOR -> B1", new int[]{4, 5});
        pinsByLabel.put("RAIN SENSOR -> PS -> B1", new int[]{4, 5});
        pinsByLabel.put("HUMIDITY SENSOR -> B1", new int[]{4, 5});
        pinsByLabel.put("HUMIDITY SENSOR -> PS -> B1", new int[]{4, 5});
        pinsByLabel.put("TEMP SENSOR -> B1", new int[]{4, 5});
        pinsByLabel.put("TEMP SENSOR -> PS -> B1", new int[]{4, 5});
        pinsByLabel.put("GAS SENSOR -> B1", new int[]{4, 5});
        pinsByLabel.put("GAS SENSOR -> PS -> B1", new int[]{4, 5});
        pinsByLabel.put("EXTENDER -> B1", new int[]{4, 5});
        pinsByLabel.put("EXTENDER -> PS -> B1", new int[]{4, 5});
        pinsByLabel.put("LINEAR POT -> B1", new int[]{4, 5});
        pinsByLabel.put("LINEAR POT -> PS -> B1", new int[]{4, 5});
        pinsByLabel.put("JOYSTICK -> B1", new int[]{4, 5});
        pinsByLabel.put("BUTTON -> B1", new int[]{4, 5});
        pinsByLabel.put("BUTTON -> PS -> B1", new int[]{4, 5});
        pinsByLabel.put("BUTTON 2C -> B1", new int[]{4, 5});
        pinsByLabel.put("BUTTON 2C -> PS -> B1", new int[]{4, 5});
        // Slot B2, {6,7}, mirroring the device list of A2.
        pinsByLabel.put("ANALOG 3 PIN INPUT -> B2", new int[]{6, 7});
        pinsByLabel.put("DIGITAL 3 PIN INPUT -> B2", new int[]{6, 7});
        pinsByLabel.put("Tact 2C SWITCH -> B2", new int[]{6, 7});
        pinsByLabel.put("DUAL SWITCH -> B2", new int[]{6, 7});
        pinsByLabel.put("DUAL SWITCH -> PS -> B2", new int[]{6, 7});
        pinsByLabel.put("EXTENDER -> B2", new int[]{6, 7});
        pinsByLabel.put("EXTENDER -> PS -> B2", new int[]{6, 7});
        pinsByLabel.put("LINEAR POT -> B2", new int[]{6, 7});
        pinsByLabel.put("LINEAR POT -> PS -> B2", new int[]{6, 7});
        pinsByLabel.put("JOYSTICK -> B2", new int[]{6, 7});
        pinsByLabel.put("POT -> B2", new int[]{6, 7});
        pinsByLabel.put("POT -> PS -> B2", new int[]{6, 7});
        pinsByLabel.put("GAS SENSOR -> B2", new int[]{6, 7});
        pinsByLabel.put("GAS SENSOR -> PS -> B2", new int[]{6, 7});
        pinsByLabel.put("TEMP SENSOR -> B2", new int[]{6, 7});
        pinsByLabel.put("TEMP SENSOR -> PS -> B2", new int[]{6, 7});
        pinsByLabel.put("HUMIDITY SENSOR -> B2", new int[]{6, 7});
        pinsByLabel.put("HUMIDITY SENSOR -> PS -> B2", new int[]{6, 7});
        pinsByLabel.put("RAIN SENSOR -> B2", new int[]{6, 7});
        pinsByLabel.put("RAIN SENSOR -> PS -> B2", new int[]{6, 7});
        pinsByLabel.put("RANGE SENSOR -> B2", new int[]{6, 7});
        pinsByLabel.put("RANGE SENSOR -> PS -> B2", new int[]{6, 7});
        pinsByLabel.put("LIGHT SENSOR -> B2", new int[]{6, 7});
        pinsByLabel.put("LIGHT SENSOR -> PS -> B2", new int[]{6, 7});
        pinsByLabel.put("METAL SENSOR -> B2", new int[]{6, 7});
        pinsByLabel.put("METAL SENSOR -> PS -> B2", new int[]{6, 7});
        pinsByLabel.put("TOUCH SENSOR -> B2", new int[]{6, 7});
        pinsByLabel.put("TOUCH SENSOR -> PS -> B2", new int[]{6, 7});
        pinsByLabel.put("BUTTON -> B2", new int[]{6, 7});
        pinsByLabel.put("BUTTON -> PS -> B2", new int[]{6, 7});
        pinsByLabel.put("BUTTON 2C -> B2", new int[]{6, 7});
        pinsByLabel.put("BUTTON 2C -> PS -> B2", new int[]{6, 7});
        pinsByLabel.put("DIP SWITCH -> B2", new int[]{6, 7});
        pinsByLabel.put("DIP SWITCH -> PS -> B2", new int[]{6, 7});
        // The QUAVOVEX_HORNBILL branch writes the C1 key here and again in every later 3-pin
        // branch, where other boards write C2, D1, D2, E1, E2, F1, F2, G1 and G2. Each later put
        // replaces this one, so HORNBILL ends with "ANALOG 3 PIN INPUT -> C1" = {22,23} and no
        // 3-pin keys for those later ports. Other boards get C1 = {8,9}.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL) {
            pinsByLabel.put("ANALOG 3 PIN INPUT -> C1", new int[]{4, 5});
            pinsByLabel.put("DIGITAL 3 PIN INPUT -> C1", new int[]{4, 5});
        } else {
            pinsByLabel.put("ANALOG 3 PIN INPUT -> C1", new int[]{8, 9});
            pinsByLabel.put("DIGITAL 3 PIN INPUT -> C1", new int[]{8, 9});
        }
        // Added for every board, outside the HORNBILL branch, so this PS variant is {8,9} even on
        // HORNBILL.
        pinsByLabel.put("DIGITAL 3 PIN INPUT -> PS -> C1", new int[]{8, 9});
        // Slot C1 is {8,9}. Apart from the DIGITAL 3 PIN INPUT line above, none of the C1 and C2
        // device labels has a "-> PS ->" variant.
        pinsByLabel.put("ULTRASONIC SENSOR -> C", new int[]{8, 9});
        pinsByLabel.put("TACT SWITCH -> C1", new int[]{8, 9});
        pinsByLabel.put("Tact 2C SWITCH -> C1", new int[]{8, 9});
        pinsByLabel.put("TOUCH SENSOR -> C1", new int[]{8, 9});
        pinsByLabel.put("POT -> C1", new int[]{8, 9});
        pinsByLabel.put("LIGHT SENSOR -> C1", new int[]{8, 9});
        pinsByLabel.put("RANGE SENSOR -> C1", new int[]{8, 9});
        pinsByLabel.put("DUAL SWITCH -> C1", new int[]{8, 9});
        pinsByLabel.put("DIP SWITCH -> C1", new int[]{8, 9});
        pinsByLabel.put("METAL SENSOR -> C1", new int[]{8, 9});
        pinsByLabel.put("RAIN SENSOR -> C1", new int[]{8, 9});
        pinsByLabel.put("HUMIDITY SENSOR -> C1", new int[]{8, 9});
        pinsByLabel.put("TEMP SENSOR -> C1", new int[]{8, 9});
        pinsByLabel.put("GAS SENSOR -> C1", new int[]{8, 9});
        pinsByLabel.put("EXTENDER -> C1", new int[]{8, 9});
        pinsByLabel.put("LINEAR POT -> C1", new int[]{8, 9});
        pinsByLabel.put("JOYSTICK -> C1", new int[]{8, 9});
        pinsByLabel.put("BUTTON -> C1", new int[]{8, 9});
        pinsByLabel.put("BUTTON 2C -> C1", new int[]{8, 9});
        // The OID label uses the bare port letter. The last addAlias call in the block links "OID
        // SENSOR -> C1" to it.
        pinsByLabel.put("OID SENSOR -> C", new int[]{8, 9});
        
        // HORNBILL: the C1 3-pin keys now become {6,7}. Other boards instead get C2 = {10,11} and
        // keep C1 at {8,9}.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL) {
            pinsByLabel.put("ANALOG 3 PIN INPUT -> C1", new int[]{6, 7});
            pinsByLabel.put("DIGITAL 3 PIN INPUT -> C1", new int[]{6, 7});
        } else { 
            pinsByLabel.put("ANALOG 3 PIN INPUT -> C2", new int[]{10, 11});
            pinsByLabel.put("DIGITAL 3 PIN INPUT -> C2", new int[]{10, 11});
        }
        // Like its C1 counterpart, this PS entry is written for every board, independent of the
        // branch above.
        pinsByLabel.put("DIGITAL 3 PIN INPUT -> PS -> C2", new int[]{10, 11});
        pinsByLabel.put("Tact 2C SWITCH -> C2", new int[]{10, 11});
        pinsByLabel.put("DUAL SWITCH -> C2", new int[]{10, 11});
        pinsByLabel.put("EXTENDER -> C2", new int[]{10, 11});
        pinsByLabel.put("LINEAR POT -> C2", new int[]{10, 11});
        pinsByLabel.put("JOYSTICK -> C2", new int[]{10, 11});
        pinsByLabel.put("POT -> C2", new int[]{10, 11});
        pinsByLabel.put("GAS SENSOR -> C2", new int[]{10, 11});
        pinsByLabel.put("TEMP SENSOR -> C2", new int[]{10, 11});
        pinsByLabel.put("HUMIDITY SENSOR -> C2", new int[]{10, 11});
        pinsByLabel.put("RAIN SENSOR -> C2", new int[]{10, 11});
        pinsByLabel.put("RANGE SENSOR -> C2", new int[]{10, 11});
        pinsByLabel.put("LIGHT SENSOR -> C2", new int[]{10, 11});
        pinsByLabel.put("METAL SENSOR -> C2", new int[]{10, 11});
        pinsByLabel.put("TOUCH SENSOR -> C2", new int[]{10, 11});
        pinsByLabel.put("BUTTON -> C2", new int[]{10, 11});
        pinsByLabel.put("BUTTON 2C -> C2", new int[]{10, 11});
        pinsByLabel.put("DIP SWITCH -> C2", new int[]{10, 11});
        
        // HORNBILL: C1 becomes {8,9}, the same as the pair other boards gave C1 earlier. Other
        // boards get D1 = {12,13}.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL) {
                pinsByLabel.put("ANALOG 3 PIN INPUT -> C1", new int[]{8, 9});
                pinsByLabel.put("DIGITAL 3 PIN INPUT -> C1", new int[]{8, 9});
        } else {
                pinsByLabel.put("ANALOG 3 PIN INPUT -> D1", new int[]{12, 13});
                pinsByLabel.put("DIGITAL 3 PIN INPUT -> D1", new int[]{12, 13});
        }
        // Slot D1 is {12,13}. Its device list matches A1 and B1, including the bare-letter
        // ultrasonic key.
        pinsByLabel.put("ULTRASONIC SENSOR -> D", new int[]{12, 13});
        pinsByLabel.put("TACT SWITCH -> D1", new int[]{12, 13});
        pinsByLabel.put("Tact 2C SWITCH -> D1", new int[]{12, 13});
        pinsByLabel.put("TOUCH SENSOR -> D1", new int[]{12, 13});
        pinsByLabel.put("TOUCH SENSOR -> PS -> D1", new int[]{12, 13});
        pinsByLabel.put("POT -> D1", new int[]{12, 13});
        pinsByLabel.put("POT -> PS -> D1", new int[]{12, 13});
        pinsByLabel.put("LIGHT SENSOR -> D1", new int[]{12, 13});
        pinsByLabel.put("LIGHT SENSOR -> PS -> D1", new int[]{12, 13});
        pinsByLabel.put("RANGE SENSOR -> D1", new int[]{12, 13});
        pinsByLabel.put("RANGE SENSOR -> PS -> D1", new int[]{12, 13});
        pinsByLabel.put("DUAL SWITCH -> D1", new int[]{12, 13});
        pinsByLabel.put("DUAL SWITCH -> PS -> D1", new int[]{12, 13});
        pinsByLabel.put("DIP SWITCH -> D1", new int[]{12, 13});
        pinsByLabel.put("DIP SWITCH -> PS -> D1", new int[]{12, 13});
        pinsByLabel.put("METAL SENSOR -> D1", new int[]{12, 13});
        pinsByLabel.put("METAL SENSOR -> PS -> D1", new int[]{12, 13});
        pinsByLabel.put("RAIN SENSOR -> D1", new int[]{12, 13});
        pinsByLabel.put("RAIN SENSOR -> PS -> D1", new int[]{12, 13});
        pinsByLabel.put("HUMIDITY SENSOR -> D1", new int[]{12, 13});
        pinsByLabel.put("HUMIDITY SENSOR -> PS -> D1", new int[]{12, 13});
        pinsByLabel.put("TEMP SENSOR -> D1", new int[]{12, 13});
        pinsByLabel.put("TEMP SENSOR -> PS -> D1", new int[]{12, 13});
        pinsByLabel.put("GAS SENSOR -> D1", new int[]{12, 13});
        pinsByLabel.put("GAS SENSOR -> PS -> D1", new int[]{12, 13});
        pinsByLabel.put("EXTENDER -> D1", new int[]{12, 13});
        pinsByLabel.put("EXTENDER -> PS -> D1", new int[]{12, 13});
        pinsByLabel.put("LINEAR POT -> D1", new int[]{12, 13});
        pinsByLabel.put("LINEAR POT -> PS -> D1", new int[]{12, 13});
        pinsByLabel.put("JOYSTICK -> D1", new int[]{12, 13});
        pinsByLabel.put("BUTTON -> D1", new int[]{12, 13});
        pinsByLabel.put("BUTTON -> PS -> D1", new int[]{12, 13});
        pinsByLabel.put("BUTTON 2C -> D1", new int[]{12, 13});
        pinsByLabel.put("BUTTON 2C -> PS -> D1", new int[]{12, 13});
        
        // HORNBILL: C1 becomes {10,11}. Other boards get D2 = {14,15}.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL) {
                pinsByLabel.put("ANALOG 3 PIN INPUT -> C1", new int[]{10, 11});
                pinsByLabel.put("DIGITAL 3 PIN INPUT -> C1", new int[]{10, 11});
        } else {
                pinsByLabel.put("ANALOG 3 PIN INPUT -> D2", new int[]{14, 15});
                pinsByLabel.put("DIGITAL 3 PIN INPUT -> D2", new int[]{14, 15});
        }
        // Slot D2 is {14,15}. The device list matches A2 and B2, with PS variants.
        pinsByLabel.put("Tact 2C SWITCH -> D2", new int[]{14, 15});
        pinsByLabel.put("DUAL SWITCH -> D2", new int[]{14, 15});
        pinsByLabel.put("DUAL SWITCH -> PS -> D2", new int[]{14, 15});
        pinsByLabel.put("EXTENDER -> D2", new int[]{14, 15});
        pinsByLabel.put("EXTENDER -> PS -> D2", new int[]{14, 15});
        pinsByLabel.put("LINEAR POT -> D2", new int[]{14, 15});
        pinsByLabel.put("LINEAR POT -> PS -> D2", new int[]{14, 15});
        pinsByLabel.put("JOYSTICK -> D2", new int[]{14, 15});
        pinsByLabel.put("POT -> D2", new int[]{14, 15});
        pinsByLabel.put("POT -> PS -> D2", new int[]{14, 15});
        pinsByLabel.put("GAS SENSOR -> D2", new int[]{14, 15});
        pinsByLabel.put("GAS SENSOR -> PS -> D2", new int[]{14, 15});
        pinsByLabel.put("TEMP SENSOR -> D2", new int[]{14, 15});
        pinsByLabel.put("TEMP SENSOR -> PS -> D2", new int[]{14, 15});
        pinsByLabel.put("HUMIDITY SENSOR -> D2", new int[]{14, 15});
        pinsByLabel.put("HUMIDITY SENSOR -> PS -> D2", new int[]{14, 15});
        pinsByLabel.put("RAIN SENSOR -> D2", new int[]{14, 15});
        pinsByLabel.put("RAIN SENSOR -> PS -> D2", new int[]{14, 15});
        pinsByLabel.put("RANGE SENSOR -> D2", new int[]{14, 15});
        pinsByLabel.put("RANGE SENSOR -> PS -> D2", new int[]{14, 15});
        pinsByLabel.put("LIGHT SENSOR -> D2", new int[]{14, 15});
        pinsByLabel.put("LIGHT SENSOR -> PS -> D2", new int[]{14, 15});
        pinsByLabel.put("METAL SENSOR -> D2", new int[]{14, 15});
        pinsByLabel.put("METAL SENSOR -> PS -> D2", new int[]{14, 15});
        pinsByLabel.put("TOUCH SENSOR -> D2", new int[]{14, 15});
        pinsByLabel.put("TOUCH SENSOR -> PS -> D2", new int[]{14, 15});
        pinsByLabel.put("BUTTON -> D2", new int[]{14, 15});
        pinsByLabel.put("BUTTON -> PS -> D2", new int[]{14, 15});
        pinsByLabel.put("BUTTON 2C -> D2", new int[]{14, 15});
        pinsByLabel.put("BUTTON 2C -> PS -> D2", new int[]{14, 15});
        pinsByLabel.put("DIP SWITCH -> D2", new int[]{14, 15});
        pinsByLabel.put("DIP SWITCH -> PS -> D2", new int[]{14, 15});
        // HORNBILL: C1 becomes {12,13}. Other boards get E1 = {16,17}.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL) {
                pinsByLabel.put("ANALOG 3 PIN INPUT -> C1", new int[]{12, 13});
                pinsByLabel.put("DIGITAL 3 PIN INPUT -> C1", new int[]{12, 13});
        } else {
                pinsByLabel.put("ANALOG 3 PIN INPUT -> E1", new int[]{16, 17});
                pinsByLabel.put("DIGITAL 3 PIN INPUT -> E1", new int[]{16, 17});
        }
        // Slot E1 is {16,17}. No "TACT SWITCH", "Tact 2C SWITCH" or ultrasonic key is written for
        // E1 or E2.
        pinsByLabel.put("TOUCH SENSOR -> E1", new int[]{16, 17});
        pinsByLabel.put("TOUCH SENSOR -> PS -> E1", new int[]{16, 17});
        pinsByLabel.put("POT -> E1", new int[]{16, 17});
        pinsByLabel.put("POT -> PS -> E1", new int[]{16, 17});
        pinsByLabel.put("LIGHT SENSOR -> E1", new int[]{16, 17});
        pinsByLabel.put("LIGHT SENSOR -> PS -> E1", new int[]{16, 17});
        pinsByLabel.put("RANGE SENSOR -> E1", new int[]{16, 17});
        pinsByLabel.put("RANGE SENSOR -> PS -> E1", new int[]{16, 17});
        pinsByLabel.put("DUAL SWITCH -> E1", new int[]{16, 17});
        pinsByLabel.put("DUAL SWITCH -> PS -> E1", new int[]{16, 17});
        pinsByLabel.put("DIP SWITCH -> E1", new int[]{16, 17});
        pinsByLabel.put("DIP SWITCH -> PS -> E1", new int[]{16, 17});
        pinsByLabel.put("METAL SENSOR -> E1", new int[]{16, 17});
        pinsByLabel.put("METAL SENSOR -> PS -> E1", new int[]{16, 17});
        pinsByLabel.put("RAIN SENSOR -> E1", new int[]{16, 17});
        pinsByLabel.put("RAIN SENSOR -> PS -> E1", new int[]{16, 17});
        pinsByLabel.put("HUMIDITY SENSOR -> E1", new int[]{16, 17});
        pinsByLabel.put("HUMIDITY SENSOR -> PS -> E1", new int[]{16, 17});
        pinsByLabel.put("TEMP SENSOR -> E1", new int[]{16, 17});
        pinsByLabel.put("TEMP SENSOR -> PS -> E1", new int[]{16, 17});
        pinsByLabel.put("GAS SENSOR -> E1", new int[]{16, 17});
        pinsByLabel.put("GAS SENSOR -> PS -> E1", new int[]{16, 17});
        pinsByLabel.put("EXTENDER -> E1", new int[]{16, 17});
        pinsByLabel.put("EXTENDER -> PS -> E1", new int[]{16, 17});
        pinsByLabel.put("LINEAR POT -> E1", new int[]{16, 17});
        pinsByLabel.put("LINEAR POT -> PS -> E1", new int[]{16, 17});
        pinsByLabel.put("JOYSTICK -> E1", new int[]{16, 17});
        pinsByLabel.put("BUTTON -> E1", new int[]{16, 17});
        pinsByLabel.put("BUTTON -> PS -> E1", new int[]{16, 17});
        pinsByLabel.put("BUTTON 2C -> E1", new int[]{16, 17});
        pinsByLabel.put("BUTTON 2C -> PS -> E1", new int[]{16, 17});
        // HORNBILL: C1 becomes {14,15}. Other boards get E2 = {18,19}.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL) {
                pinsByLabel.put("ANALOG 3 PIN INPUT -> C1", new int[]{14, 15});
                pinsByLabel.put("DIGITAL 3 PIN INPUT -> C1", new int[]{14, 15});
        } else {
                pinsByLabel.put("ANALOG 3 PIN INPUT -> E2", new int[]{18, 19});
                pinsByLabel.put("DIGITAL 3 PIN INPUT -> E2", new int[]{18, 19});
        }
        // Slot E2 is {18,19}.
        pinsByLabel.put("DUAL SWITCH -> E2", new int[]{18, 19});
        pinsByLabel.put("DUAL SWITCH -> PS -> E2", new int[]{18, 19});
        pinsByLabel.put("EXTENDER -> E2", new int[]{18, 19});
        pinsByLabel.put("EXTENDER -> PS -> E2", new int[]{18, 19});
        pinsByLabel.put("LINEAR POT -> E2", new int[]{18, 19});
        pinsByLabel.put("LINEAR POT -> PS -> E2", new int[]{18, 19});
        pinsByLabel.put("JOYSTICK -> E2", new int[]{18, 19});
        pinsByLabel.put("POT -> E2", new int[]{18, 19});
        pinsByLabel.put("POT -> PS -> E2", new int[]{18, 19});
        pinsByLabel.put("GAS SENSOR -> E2", new int[]{18, 19});
        pinsByLabel.put("GAS SENSOR -> PS -> E2", new int[]{18, 19});
        pinsByLabel.put("TEMP SENSOR -> E2", new int[]{18, 19});
        pinsByLabel.put("TEMP SENSOR -> PS -> E2", new int[]{18, 19});
        pinsByLabel.put("HUMIDITY SENSOR -> E2", new int[]{18, 19});
        pinsByLabel.put("HUMIDITY SENSOR -> PS -> E2", new int[]{18, 19});
        pinsByLabel.put("RAIN SENSOR -> E2", new int[]{18, 19});
        pinsByLabel.put("RAIN SENSOR -> PS -> E2", new int[]{18, 19});
        pinsByLabel.put("RANGE SENSOR -> E2", new int[]{18, 19});
        pinsByLabel.put("RANGE SENSOR -> PS -> E2", new int[]{18, 19});
        pinsByLabel.put("LIGHT SENSOR -> E2", new int[]{18, 19});
        pinsByLabel.put("LIGHT SENSOR -> PS -> E2", new int[]{18, 19});
        pinsByLabel.put("METAL SENSOR -> E2", new int[]{18, 19});
        pinsByLabel.put("METAL SENSOR -> PS -> E2", new int[]{18, 19});
        pinsByLabel.put("TOUCH SENSOR -> E2", new int[]{18, 19});
        pinsByLabel.put("TOUCH SENSOR -> PS -> E2", new int[]{18, 19});
        pinsByLabel.put("BUTTON -> E2", new int[]{18, 19});
        pinsByLabel.put("BUTTON -> PS -> E2", new int[]{18, 19});
        pinsByLabel.put("BUTTON 2C -> E2", new int[]{18, 19});
        pinsByLabel.put("BUTTON 2C -> PS -> E2", new int[]{18, 19});
        pinsByLabel.put("DIP SWITCH -> E2", new int[]{18, 19});
        pinsByLabel.put("DIP SWITCH -> PS -> E2", new int[]{18, 19});
        // HORNBILL: C1 becomes {16,17}. Other boards get F1 = {20,21}.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL) {
                pinsByLabel.put("ANALOG 3 PIN INPUT -> C1", new int[]{16, 17});
                pinsByLabel.put("DIGITAL 3 PIN INPUT -> C1", new int[]{16, 17});
        } else {
                pinsByLabel.put("ANALOG 3 PIN INPUT -> F1", new int[]{20, 21});
                pinsByLabel.put("DIGITAL 3 PIN INPUT -> F1", new int[]{20, 21});
        }
        // Slot F1 is {20,21}. BUTTON 2C is handled separately below because its value depends on
        // board and firmware.
        pinsByLabel.put("TOUCH SENSOR -> F1", new int[]{20, 21});
        pinsByLabel.put("TOUCH SENSOR -> PS -> F1", new int[]{20, 21});
        pinsByLabel.put("POT -> F1", new int[]{20, 21});
        pinsByLabel.put("POT -> PS -> F1", new int[]{20, 21});
        pinsByLabel.put("LIGHT SENSOR -> F1", new int[]{20, 21});
        pinsByLabel.put("LIGHT SENSOR -> PS -> F1", new int[]{20, 21});
        pinsByLabel.put("RANGE SENSOR -> F1", new int[]{20, 21});
        pinsByLabel.put("RANGE SENSOR -> PS -> F1", new int[]{20, 21});
        pinsByLabel.put("DUAL SWITCH -> F1", new int[]{20, 21});
        pinsByLabel.put("DUAL SWITCH -> PS -> F1", new int[]{20, 21});
        pinsByLabel.put("DIP SWITCH -> F1", new int[]{20, 21});
        pinsByLabel.put("DIP SWITCH -> PS -> F1", new int[]{20, 21});
        pinsByLabel.put("METAL SENSOR -> F1", new int[]{20, 21});
        pinsByLabel.put("METAL SENSOR -> PS -> F1", new int[]{20, 21});
        pinsByLabel.put("RAIN SENSOR -> F1", new int[]{20, 21});
        pinsByLabel.put("RAIN SENSOR -> PS -> F1", new int[]{20, 21});
        pinsByLabel.put("HUMIDITY SENSOR -> F1", new int[]{20, 21});
        pinsByLabel.put("HUMIDITY SENSOR -> PS -> F1", new int[]{20, 21});
        pinsByLabel.put("TEMP SENSOR -> F1", new int[]{20, 21});
        pinsByLabel.put("TEMP SENSOR -> PS -> F1", new int[]{20, 21});
        pinsByLabel.put("GAS SENSOR -> F1", new int[]{20, 21});
        pinsByLabel.put("GAS SENSOR -> PS -> F1", new int[]{20, 21});
        pinsByLabel.put("EXTENDER -> F1", new int[]{20, 21});
        pinsByLabel.put("EXTENDER -> PS -> F1", new int[]{20, 21});
        pinsByLabel.put("LINEAR POT -> F1", new int[]{20, 21});
        pinsByLabel.put("LINEAR POT -> PS -> F1", new int[]{20, 21});
        pinsByLabel.put("JOYSTICK -> F1", new int[]{20, 21});
        pinsByLabel.put("BUTTON -> F1", new int[]{20, 21});
        pinsByLabel.put("BUTTON -> PS -> F1", new int[]{20, 21});
        
        // QUAVOVEX_ACE with a parsed firmware below 1000 gives BUTTON 2C on F1 the single index
        // {12} instead of the pair {20,21}. A missing version counts here, since it parsed as 0.
        // Any other board, or ACE at 1000 and above, gets the pair. Readers must therefore handle
        // a one-element array under a label whose siblings hold pairs.
        if (boardType == BoardType.QUAVOVEX_ACE && firmwareVersions < 1000) {
            pinsByLabel.put("BUTTON 2C -> F1", new int[]{12});
            pinsByLabel.put("BUTTON 2C -> PS -> F1", new int[]{12});
        } else {
            pinsByLabel.put("BUTTON 2C -> F1", new int[]{20, 21});
            pinsByLabel.put("BUTTON 2C -> PS -> F1", new int[]{20, 21});
        }
        
        // HORNBILL: C1 becomes {18,19}. Other boards get F2 = {22,23}.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL) {
            pinsByLabel.put("ANALOG 3 PIN INPUT -> C1", new int[]{18, 19});
            pinsByLabel.put("DIGITAL 3 PIN INPUT -> C1", new int[]{18, 19});
        } else {
            pinsByLabel.put("ANALOG 3 PIN INPUT -> F2", new int[]{22, 23});
            pinsByLabel.put("DIGITAL 3 PIN INPUT -> F2", new int[]{22, 23});
        }
        // Slot F2 is {22,23}. BUTTON 2C and DIP SWITCH follow in a separate firmware-gated block.
        pinsByLabel.put("DUAL SWITCH -> F2", new int[]{22, 23});
        pinsByLabel.put("DUAL SWITCH -> PS -> F2", new int[]{22, 23});
        pinsByLabel.put("EXTENDER -> F2", new int[]{22, 23});
        pinsByLabel.put("EXTENDER -> PS -> F2", new int[]{22, 23});
        pinsByLabel.put("LINEAR POT -> F2", new int[]{22, 23});
        pinsByLabel.put("LINEAR POT -> PS -> F2", new int[]{22, 23});
        pinsByLabel.put("JOYSTICK -> F2", new int[]{22, 23});
        pinsByLabel.put("POT -> F2", new int[]{22, 23});
        pinsByLabel.put("POT -> PS -> F2", new int[]{22, 23});
        pinsByLabel.put("GAS SENSOR -> F2", new int[]{22, 23});
        pinsByLabel.put("GAS SENSOR -> PS -> F2", new int[]{22, 23});
        pinsByLabel.put("TEMP SENSOR -> F2", new int[]{22, 23});
        pinsByLabel.put("TEMP SENSOR -> PS -> F2", new int[]{22, 23});
        pinsByLabel.put("HUMIDITY SENSOR -> F2", new int[]{22, 23});
        pinsByLabel.put("HUMIDITY SENSOR -> PS -> F2", new int[]{22, 23});
        pinsByLabel.put("RAIN SENSOR -> F2", new int[]{22, 23});
        pinsByLabel.put("RAIN SENSOR -> PS -> F2", new int[]{22, 23});
        pinsByLabel.put("RANGE SENSOR -> F2", new int[]{22, 23});
        pinsByLabel.put("RANGE SENSOR -> PS -> F2", new int[]{22, 23});
        pinsByLabel.put("LIGHT SENSOR -> F2", new int[]{22, 23});
        pinsByLabel.put("LIGHT SENSOR -> PS -> F2", new int[]{22, 23});
        pinsByLabel.put("METAL SENSOR -> F2", new int[]{22, 23});
        pinsByLabel.put("METAL SENSOR -> PS -> F2", new int[]{22, 23});
        pinsByLabel.put("TOUCH SENSOR -> F2", new int[]{22, 23});
        pinsByLabel.put("TOUCH SENSOR -> PS -> F2", new int[]{22, 23});
        pinsByLabel.put("BUTTON -> F2", new int[]{22, 23});
        pinsByLabel.put("BUTTON -> PS -> F2", new int[]{22, 23});
        
        // The same ACE-below-1000 test as for F1, now mapping BUTTON 2C and DIP SWITCH on F2 to
        // the single index {13}. DIP SWITCH on F1 was written earlier as a pair and does not
        // depend on this test.
        if (boardType == BoardType.QUAVOVEX_ACE && firmwareVersions < 1000) {
            pinsByLabel.put("BUTTON 2C -> F2", new int[]{13});
            pinsByLabel.put("BUTTON 2C -> PS -> F2", new int[]{13});
            pinsByLabel.put("DIP SWITCH -> F2", new int[]{13});
            pinsByLabel.put("DIP SWITCH -> PS -> F2", new int[]{13});
        } else {
            pinsByLabel.put("BUTTON 2C -> F2", new int[]{22, 23});
            pinsByLabel.put("BUTTON 2C -> PS -> F2", new int[]{22, 23});
            pinsByLabel.put("DIP SWITCH -> F2", new int[]{22, 23});
            pinsByLabel.put("DIP SWITCH -> PS -> F2", new int[]{22, 23});
        }
        
        // HORNBILL: C1 becomes {20,21}. Other boards get G1 = {24,25}.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL) {
                pinsByLabel.put("ANALOG 3 PIN INPUT -> C1", new int[]{20, 21});
                pinsByLabel.put("DIGITAL 3 PIN INPUT -> C1", new int[]{20, 21});
        } else {
                pinsByLabel.put("ANALOG 3 PIN INPUT -> G1", new int[]{24, 25});
                pinsByLabel.put("DIGITAL 3 PIN INPUT -> G1", new int[]{24, 25});
        }
        // BUTTON is the only device given a G1 key. G2 receives only the 3-pin inputs, and only on
        // boards other than HORNBILL.
        pinsByLabel.put("BUTTON -> G1", new int[]{24, 25});
        // This is the last HORNBILL write to the C1 3-pin keys, so {22,23} is their final value on
        // that board. Other boards get G2 = {26,27}.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL) {
                pinsByLabel.put("ANALOG 3 PIN INPUT -> C1", new int[]{22, 23});
                pinsByLabel.put("DIGITAL 3 PIN INPUT -> C1", new int[]{22, 23});
        } else {
                pinsByLabel.put("ANALOG 3 PIN INPUT -> G2", new int[]{26, 27});
                pinsByLabel.put("DIGITAL 3 PIN INPUT -> G2", new int[]{26, 27});
        }
        // QUAVOVEX_ULTRA maps S1 and S2 onto the B1 and B2 pairs. Every other board, HORNBILL
        // included, maps them onto the G1 and G2 pairs {24,25} and {26,27}.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ULTRA) {
            pinsByLabel.put("ANALOG 3 PIN INPUT -> S1", new int[]{4, 5});
            pinsByLabel.put("DIGITAL 3 PIN INPUT -> S1", new int[]{4, 5});
            
            pinsByLabel.put("ANALOG 3 PIN INPUT -> S2", new int[]{6, 7});
            pinsByLabel.put("DIGITAL 3 PIN INPUT -> S2", new int[]{6, 7});
        } else {
            pinsByLabel.put("ANALOG 3 PIN INPUT -> S1", new int[]{24, 25});
            pinsByLabel.put("DIGITAL 3 PIN INPUT -> S1", new int[]{24, 25});
            
            pinsByLabel.put("ANALOG 3 PIN INPUT -> S2", new int[]{26, 27});
            pinsByLabel.put("DIGITAL 3 PIN INPUT -> S2", new int[]{26, 27});
        }

        // Numbered pots take the pairs of C1 through E2 in order: POT 1 = {8,9} up to POT 6 =
        // {18,19}. The KLAW aliases near the end link "POT -> C1" through "POT -> E2" to these
        // names.
        pinsByLabel.put("POT 1", new int[]{8, 9});
        pinsByLabel.put("POT 2", new int[]{10, 11});
        pinsByLabel.put("POT 3", new int[]{12, 13});
        pinsByLabel.put("POT 4", new int[]{14, 15});
        pinsByLabel.put("POT 5", new int[]{16, 17});
        pinsByLabel.put("POT 6", new int[]{18, 19});

        // mapM1 is a LinkedHashMap, so its values come out in insertion order. Only the first
        // three values are used, each treated as a String.
        LinkedHashMap faceNameMap = AppState.mapM1;
        ArrayList<String> faces = new ArrayList<String>(faceNameMap.values());

        String firstLabel = "";
        if (!faces.isEmpty()) {
            firstLabel = faces.get(0);
        } else {
            firstLabel = "Face 1";
        }

        String secondLabel = "";
        if (faces.size() > 1) {
            secondLabel = faces.get(1);
        } else {
            secondLabel = "Face 2";
        }

        String thirdLabel = "";
        if (faces.size() > 2) {
            thirdLabel = faces.get(2); 
        } else {
            thirdLabel = "Face 3";
        }

        // AI labels hold one index each: 0 for the detection flags and every X position, and 1 for
        // every Y position. AI LIDAR is the only AI label holding the pair {0,1}.
        pinsByLabel.put("AI Motion Detected", new int[]{0});
        pinsByLabel.put("AI Color Recognised", new int[]{0});
        pinsByLabel.put("AI Face Recognised", new int[]{0});
        pinsByLabel.put("AI Face Detecting", new int[]{0});
        pinsByLabel.put("AI Speech Recognised", new int[]{0});
        pinsByLabel.put("AI - Face Position X", new int[]{0});
        // These keys embed the face names as they stand when the class initialises. Renaming a
        // face in mapM1 afterwards leaves them under the old text.
        pinsByLabel.put("AI - " + firstLabel + "'s Position X", new int[]{0});
        pinsByLabel.put("AI - " + secondLabel + "'s Position X", new int[]{0});
        pinsByLabel.put("AI - " + thirdLabel + "'s Position X", new int[]{0});
        pinsByLabel.put("AI Color Red Position X", new int[]{0});
        pinsByLabel.put("AI Color Green Position X", new int[]{0});
        pinsByLabel.put("AI Color Blue Position X", new int[]{0});
        pinsByLabel.put("AI - Face Position Y", new int[]{1});
        pinsByLabel.put("AI - " + firstLabel + "'s Position Y", new int[]{1});
        pinsByLabel.put("AI - " + secondLabel + "'s Position Y", new int[]{1});
        pinsByLabel.put("AI - " + thirdLabel + "'s Position Y", new int[]{1});
        pinsByLabel.put("AI Color Red Position Y", new int[]{1});
        pinsByLabel.put("AI Color Green Position Y", new int[]{1});
        pinsByLabel.put("AI Color Blue Position Y", new int[]{1});
        pinsByLabel.put("AI LIDAR", new int[]{0, 1});

        // SW1 and SW2 take pairs on QUAVOVEX_KLAW and LOBOT and single indices on every other
        // board. On those other boards SW1 = {8} and SW2 = {10}.
        if (boardType == BoardType.QUAVOVEX_KLAW) {
            pinsByLabel.put("SW1 -> BUTTON", new int[]{21, 22});
            pinsByLabel.put("SW2 -> BUTTON", new int[]{23, 24});
        } else if (boardType == BoardType.LOBOT) {
            pinsByLabel.put("SW1 -> BUTTON", new int[]{30, 31});
            pinsByLabel.put("SW2 -> BUTTON", new int[]{32, 33});
        } else {
            pinsByLabel.put("SW1 -> BUTTON", new int[]{8});
            pinsByLabel.put("SW2 -> BUTTON", new int[]{10});
        }

        // This label has no port suffix and is separate from the "IR SENSOR -> A1"/"-> A2"
        // entries. Its pair depends only on the board type; for example, QUAVOVEX_ULTRA gets
        // {8,9}.
        if (boardType == BoardType.QUAVOVEX_HORNBILL) {
            pinsByLabel.put("IR SENSOR", new int[]{28, 29});
        } else if (boardType == BoardType.QUAVOVEX_ULTRA) {
            pinsByLabel.put("IR SENSOR", new int[]{8, 9});
        } else {
            pinsByLabel.put("IR SENSOR", new int[]{27, 28});
        }

        // A parsed firmware of 1000 or more selects a second layout for the PC onboard sensors.
        // Below 1000, including a missing version, the lower indices in the else branch apply.
        if (firmwareVersions >= 1000) {
            pinsByLabel.put("PC -> TEMPERATURE", new int[]{26, 27});
            // The colour channels, proximity and gesture each hold one index. In this layout LIGHT
            // SENSOR's pair {36,37} overlaps the RED and BLUE indices, and PROXIMITY repeats
            // BLUE's 37.
            pinsByLabel.put("PC -> COLOUR SENSOR (RED)", new int[]{36});
            pinsByLabel.put("PC -> COLOUR SENSOR (GREEN)", new int[]{38});
            pinsByLabel.put("PC -> COLOUR SENSOR (BLUE)", new int[]{37});
            pinsByLabel.put("PC -> LIGHT SENSOR", new int[]{36, 37});
            pinsByLabel.put("PC -> PROXIMITY SENSOR", new int[]{37});
            pinsByLabel.put("PC -> GESTURE SENSOR", new int[]{38});
            pinsByLabel.put("PC -> TOUCH 0", new int[]{28, 29});
            pinsByLabel.put("PC -> TOUCH 1", new int[]{30, 31});
            pinsByLabel.put("PC -> TOUCH 2", new int[]{34, 35});
            pinsByLabel.put("PC -> MICROPHONE", new int[]{24, 25});
        } else {
            // In this layout the colour indices run RED 14, GREEN 15, BLUE 16, while the layout
            // above has GREEN 38 and BLUE 37. Code that indexes channels by position has to read
            // the array rather than assume an order.
            pinsByLabel.put("PC -> TEMPERATURE", new int[]{19, 20});
            pinsByLabel.put("PC -> COLOUR SENSOR (RED)", new int[]{14});
            pinsByLabel.put("PC -> COLOUR SENSOR (GREEN)", new int[]{15});
            pinsByLabel.put("PC -> COLOUR SENSOR (BLUE)", new int[]{16});
            pinsByLabel.put("PC -> LIGHT SENSOR", new int[]{14, 15});
            pinsByLabel.put("PC -> PROXIMITY SENSOR", new int[]{15});
            pinsByLabel.put("PC -> GESTURE SENSOR", new int[]{16});
            pinsByLabel.put("PC -> TOUCH 0", new int[]{0, 1});
            pinsByLabel.put("PC -> TOUCH 1", new int[]{4, 5});
            pinsByLabel.put("PC -> TOUCH 2", new int[]{8, 9});
            pinsByLabel.put("PC -> MICROPHONE", new int[]{17, 18});
        }
        // These PC entries are the same for every firmware and board.
        pinsByLabel.put("PC -> TOUCH 3", new int[]{32, 33});
        // Accelerometer and gyro arrays carry a third value after their two indices, so these
        // arrays have length three. A reader taking only element 0 and 1 as indices must not treat
        // the third as an index.
        pinsByLabel.put("PC -> ACCELEROMETER X", new int[]{39, 40, 32768});
        pinsByLabel.put("PC -> ACCELEROMETER Y", new int[]{41, 42, 32768});
        pinsByLabel.put("PC -> ACCELEROMETER Z", new int[]{43, 44, 32768});
        pinsByLabel.put("PC -> GYRO X", new int[]{46, 47, 2500});
        pinsByLabel.put("PC -> GYRO Y", new int[]{48, 49, 2500});
        pinsByLabel.put("PC -> GYRO Z", new int[]{50, 51, 2500});
        // The battery percentage is a single index, 45.
        pinsByLabel.put("PC -> BATTERY %", new int[]{45});

        // ZING BOARD
        if (firmwareVersions >= 1000) {
            // For firmware 1000 and above, every ZING entry has the same value as the CRAWLEE
            // entry of the same name below.
            pinsByLabel.put("ZING -> BATTERY %", new int[]{26});
            pinsByLabel.put("ZING -> ACCELEROMETER X", new int[]{14, 15, 32768});
            pinsByLabel.put("ZING -> ACCELEROMETER Y", new int[]{16, 17, 32768});
            pinsByLabel.put("ZING -> ACCELEROMETER Z", new int[]{18, 19, 32768});
            pinsByLabel.put("ZING -> GYRO X", new int[]{20, 21, 2500});
            pinsByLabel.put("ZING -> GYRO Y", new int[]{22, 23, 2500});
            pinsByLabel.put("ZING -> GYRO Z", new int[]{24, 25, 2500});
            pinsByLabel.put("ZING -> ULTRASONIC HEAD", new int[]{12, 13});
        } else {
            pinsByLabel.put("ZING -> BATTERY %", new int[]{16});
            // For older or missing firmware, the ZING indices are shifted. All six motion entries
            // carry 30000 as their third value.
            pinsByLabel.put("ZING -> ACCELEROMETER X", new int[]{17, 18, 30000});
            pinsByLabel.put("ZING -> ACCELEROMETER Y", new int[]{19, 20, 30000});
            pinsByLabel.put("ZING -> ACCELEROMETER Z", new int[]{21, 22, 30000});
            pinsByLabel.put("ZING -> GYRO X", new int[]{23, 24, 30000});
            pinsByLabel.put("ZING -> GYRO Y", new int[]{25, 26, 30000});
            pinsByLabel.put("ZING -> GYRO Z", new int[]{27, 28, 30000});
            pinsByLabel.put("ZING -> ULTRASONIC HEAD", new int[]{29, 30});
        }

        // CRAWLEE BOARD
        
        pinsByLabel.put("CRAWLEE -> BATTERY %", new int[]{26});
        // CRAWLEE entries are not gated on firmware or board; each is written unconditionally for
        // every board.
        pinsByLabel.put("CRAWLEE -> ACCELEROMETER X", new int[]{14, 15, 32768});
        pinsByLabel.put("CRAWLEE -> ACCELEROMETER Y", new int[]{16, 17, 32768});
        pinsByLabel.put("CRAWLEE -> ACCELEROMETER Z", new int[]{18, 19, 32768});
        pinsByLabel.put("CRAWLEE -> GYRO X", new int[]{20, 21, 2500});
        pinsByLabel.put("CRAWLEE -> GYRO Y", new int[]{22, 23, 2500});
        pinsByLabel.put("CRAWLEE -> GYRO Z", new int[]{24, 25, 2500});
        pinsByLabel.put("CRAWLEE -> ULTRASONIC HEAD", new int[]{12, 13});
        
        // Button aliases exist only on QUAVOVEX_ROBOKI, QUAVOVEX_KLAW and LOBOT, and each pairs a
        // port-style name with the SW1/SW2 key above. For example, on ROBOKI toOriginalName("SW1
        // -> BUTTON") returns "BUTTON -> C1". On any other board it returns "SW1 -> BUTTON"
        // unchanged.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ROBOKI) {
            addAlias("BUTTON -> C1", "SW1 -> BUTTON");
            addAlias("BUTTON -> C2", "SW2 -> BUTTON");
        }  else if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_KLAW) {
            addAlias("BUTTON -> O9", "SW1 -> BUTTON");
            addAlias("BUTTON -> O10", "SW2 -> BUTTON");
        } else if (AppContext.getInstance().getBoardType() == BoardType.LOBOT) {
            addAlias("BUTTON -> O30", "SW1 -> BUTTON");
            addAlias("BUTTON -> O31", "SW2 -> BUTTON");
        }
        
        // The original name carries the port digit and the alias is the bare-letter key in
        // pinsByLabel. aliasByName.get("ULTRASONIC SENSOR -> B1") therefore yields "ULTRASONIC
        // SENSOR -> B", which maps to {4,5}.
        addAlias("ULTRASONIC SENSOR -> A1", "ULTRASONIC SENSOR -> A");
        addAlias("ULTRASONIC SENSOR -> B1", "ULTRASONIC SENSOR -> B");
        addAlias("ULTRASONIC SENSOR -> C1", "ULTRASONIC SENSOR -> C");
        addAlias("ULTRASONIC SENSOR -> D1", "ULTRASONIC SENSOR -> D");
        addAlias("ULTRASONIC SENSOR -> G1", "ULTRASONIC SENSOR -> G");
        
        // The PC onboard-sensor aliases are registered for every board type, not just one.
        addAlias("MICROPHONE -> O4", "PC -> MICROPHONE");
        addAlias("TEMPERATURE -> TMP", "PC -> TEMPERATURE");
        
        addAlias("TOUCH PAD0 -> 0", "PC -> TOUCH 0");
        addAlias("TOUCH PAD1 -> 1", "PC -> TOUCH 1");
        addAlias("TOUCH PAD2 -> 2", "PC -> TOUCH 2");
        addAlias("TOUCH PAD3 -> O10", "PC -> TOUCH 3");
        addAlias("IR SENSOR -> O69", "IR SENSOR");

        // Accelerometer and gyro original names share the suffixes O7, O8 and O9, but the full
        // strings differ. Each therefore keeps its own pair in both maps.
        addAlias("BATTERY -> O6", "PC -> BATTERY %");
        addAlias("ACCELEROMETER X -> O7", "PC -> ACCELEROMETER X");
        addAlias("ACCELEROMETER Y -> O8", "PC -> ACCELEROMETER Y");
        addAlias("ACCELEROMETER Z -> O9", "PC -> ACCELEROMETER Z");
        addAlias("GYRO X -> O7", "PC -> GYRO X");
        addAlias("GYRO Y -> O8", "PC -> GYRO Y");
        addAlias("GYRO Z -> O9", "PC -> GYRO Z");
        // Each 4-in-1 name points at the PC colour-sensor label whose index depends on the
        // firmware branch above. For example, "4-in-1 SENSOR -> RED" resolves through its alias to
        // {36} or {14}.
        addAlias("4-in-1 SENSOR -> DISTANCE", "PC -> PROXIMITY SENSOR");
        addAlias("4-in-1 SENSOR -> GESTURE", "PC -> GESTURE SENSOR");
        addAlias("4-in-1 SENSOR -> LIGHT", "PC -> LIGHT SENSOR");
        addAlias("4-in-1 SENSOR -> BLUE", "PC -> COLOUR SENSOR (BLUE)");
        addAlias("4-in-1 SENSOR -> GREEN", "PC -> COLOUR SENSOR (GREEN)");
        addAlias("4-in-1 SENSOR -> RED", "PC -> COLOUR SENSOR (RED)");

        // No pinsByLabel entry written in this block uses COUNTER or FLAG. These four pairs only
        // feed the name translation in both directions.
        addAlias("BI COUNTER 1", "COUNTER 1");
        addAlias("BI COUNTER 2", "COUNTER 2");

        addAlias("BI FLAG 1", "FLAG 1");
        addAlias("BI FLAG 2", "FLAG 2");

        // The face labels are rebuilt from mapM1 with the same fallback rule as before. The alias
        // targets below then match the pinsByLabel keys built earlier, as long as mapM1 did not
        // change in between.
        ArrayList<String> aliasFaces = new ArrayList<String>(faceNameMap.values());

        String firstAliasLabel = "";
        if (!aliasFaces.isEmpty()) {
            firstAliasLabel = aliasFaces.get(0);
        } else {
            firstAliasLabel = "Face 1";
        }

        String secondAliasLabel = "";
        if (aliasFaces.size() > 1) {
            secondAliasLabel = aliasFaces.get(1);
        } else {
            secondAliasLabel = "Face 2";
        }

        String thirdAliasLabel = "";
        if (aliasFaces.size() > 2) {
            thirdAliasLabel = aliasFaces.get(2); 
        } else {
            thirdAliasLabel = "Face 3";
        }

        // Each original name is the label, "-> ", and the string form of a PortType constant.
        // Several originals share one constant, such as AI_5 for both the face X and the red X
        // position, but the prefixes differ, so no two original names collide.
        addAlias("AI Motion Detected -> " + PortType.AI_3, "AI Motion Detected");
        addAlias("AI Color Recognised -> " + PortType.AI_3, "AI Color Recognised");
        addAlias("AI Face Detecting -> " + PortType.AI_3, "AI Face Detecting");
        addAlias("AI Face Recognised -> " + PortType.AI_4, "AI Face Recognised");
        addAlias("AI - Face Position X -> " + PortType.AI_5, "AI - Face Position X");
        addAlias("AI - Face Position Y -> " + PortType.AI_6, "AI - Face Position Y");
        // The original name always uses the fixed text "Face 1", while the alias uses the
        // configured face name. With a first face "Guest", "AI - Face 1 Position X -> …" maps to
        // the key "AI - Guest's Position X", which holds {0}.
        addAlias("AI - Face 1 Position X -> " + PortType.AI_7, "AI - " + firstAliasLabel + "'s Position X");
        addAlias("AI - Face 2 Position X -> " + PortType.AI_9, "AI - " + secondAliasLabel + "'s Position X");
        addAlias("AI - Face 3 Position X -> " + PortType.AI_11, "AI - " + thirdAliasLabel + "'s Position X");
        addAlias("AI - Face 1 Position Y -> " + PortType.AI_8, "AI - " + firstAliasLabel + "'s Position Y");
        addAlias("AI - Face 2 Position Y -> " + PortType.AI_10, "AI - " + secondAliasLabel + "'s Position Y");
        addAlias("AI - Face 3 Position Y -> " + PortType.AI_12, "AI - " + thirdAliasLabel + "'s Position Y");
        addAlias("AI Color Red Position X -> " + PortType.AI_5, "AI Color Red Position X");
        addAlias("AI Color Green Position X -> " + PortType.AI_9, "AI Color Green Position X");
        addAlias("AI Color Blue Position X -> " + PortType.AI_11, "AI Color Blue Position X");
        addAlias("AI Color Red Position Y -> " + PortType.AI_6, "AI Color Red Position Y");
        addAlias("AI Color Green Position Y -> " + PortType.AI_10, "AI Color Green Position Y");
        addAlias("AI Color Blue Position Y -> " + PortType.AI_12, "AI Color Blue Position Y");
        addAlias("AI LIDAR -> " + PortType.AI_2, "AI LIDAR");
        addAlias("AI Speech Recognised -> " + PortType.AI_1, "AI Speech Recognised");
        
        // QUAVOVEX_HUMANOID points the short names at the ZING keys, and QUAVOVEX_CRAWLEE points
        // the same short names at the CRAWLEE keys. At most one of the two branches runs, so
        // "BATTERY % -> Bat" ends up with a single alias.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID) {
            addAlias("BATTERY % -> Bat", "ZING -> BATTERY %");
            addAlias("ULTRASONIC HEAD -> UH", "ZING -> ULTRASONIC HEAD");
            addAlias("ACCELEROMETER X -> X1", "ZING -> ACCELEROMETER X");
            addAlias("ACCELEROMETER Y -> Y1", "ZING -> ACCELEROMETER Y");
            addAlias("ACCELEROMETER Z -> Z1", "ZING -> ACCELEROMETER Z");
            addAlias("GYRO X -> X2", "ZING -> GYRO X");
            addAlias("GYRO Y -> Y2", "ZING -> GYRO Y");
            addAlias("GYRO Z -> Z2", "ZING -> GYRO Z");
        }
        
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
            addAlias("BATTERY % -> Bat", "CRAWLEE -> BATTERY %");
            addAlias("ULTRASONIC HEAD -> UH", "CRAWLEE -> ULTRASONIC HEAD");
            addAlias("ACCELEROMETER X -> X1", "CRAWLEE -> ACCELEROMETER X");
            addAlias("ACCELEROMETER Y -> Y1", "CRAWLEE -> ACCELEROMETER Y");
            addAlias("ACCELEROMETER Z -> Z1", "CRAWLEE -> ACCELEROMETER Z");
            addAlias("GYRO X -> X2", "CRAWLEE -> GYRO X");
            addAlias("GYRO Y -> Y2", "CRAWLEE -> GYRO Y");
            addAlias("GYRO Z -> Z2", "CRAWLEE -> GYRO Z");
        }
        
        // On QUAVOVEX_KLAW, "POT -> C1" and "POT 1" both hold {8,9}, so the alias links two keys
        // with equal pairs. The same holds down to "POT -> E2" and "POT 6", which both hold
        // {18,19}.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_KLAW) {
           addAlias("POT -> C1", "POT 1");
           addAlias("POT -> C2", "POT 2");
           addAlias("POT -> D1", "POT 3");
           addAlias("POT -> D2", "POT 4");
           addAlias("POT -> E1", "POT 5");
           addAlias("POT -> E2", "POT 6");
        }
        // QUAVOVEX_TERN renames the B1 and B2 port names to A3 and A4. For example, on TERN
        // toOriginalName("GAS SENSOR -> A4") returns "GAS SENSOR -> B2", while any other board
        // returns the argument unchanged.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN) {
           addAlias("TACT SWITCH -> B1", "TACT SWITCH -> A3");
           addAlias("DUAL SWITCH -> B1", "DUAL SWITCH -> A3");
           addAlias("LIGHT SENSOR -> B1", "LIGHT SENSOR -> A3");
           addAlias("RANGE SENSOR -> B1", "RANGE SENSOR -> A3");
           addAlias("TEMP SENSOR -> B1", "TEMP SENSOR -> A3");
           addAlias("SOUND SENSOR -> B1", "SOUND SENSOR -> A3");
           addAlias("RAIN SENSOR -> B1", "RAIN SENSOR -> A3");
           addAlias("GAS SENSOR -> B1", "GAS SENSOR -> A3");
           addAlias("BEND SENSOR -> B1", "BEND SENSOR -> A3");
           addAlias("HUMIDITY SENSOR -> B1", "HUMIDITY SENSOR -> A3");
           
           addAlias("TACT SWITCH -> B2", "TACT SWITCH -> A4");
           addAlias("DUAL SWITCH -> B2", "DUAL SWITCH -> A4");
           addAlias("LIGHT SENSOR -> B2", "LIGHT SENSOR -> A4");
           addAlias("RANGE SENSOR -> B2", "RANGE SENSOR -> A4");
           addAlias("TEMP SENSOR -> B2", "TEMP SENSOR -> A4");
           addAlias("SOUND SENSOR -> B2", "SOUND SENSOR -> A4");
           addAlias("RAIN SENSOR -> B2", "RAIN SENSOR -> A4");
           addAlias("GAS SENSOR -> B2", "GAS SENSOR -> A4");
           addAlias("BEND SENSOR -> B2", "BEND SENSOR -> A4");
           addAlias("HUMIDITY SENSOR -> B2", "HUMIDITY SENSOR -> A4");
        }
        // Registered for every board, linking the port-suffixed OID name to the bare-letter key
        // that holds {8,9}.
        addAlias("OID SENSOR -> C1", "OID SENSOR -> C");
    }

    /**
     * Writes both directions in one call, so for distinct pairs each map is the other's inverse.
     * Reusing an alias for a second original name redirects nameByAlias to the newer name, while
     * the first original's entry in aliasByName still points at that alias. The call order in the
     * static block therefore decides which original name toOriginalName returns.
     */
    public static void addAlias(String originalName, String alias) {
        aliasByName.put(originalName, alias);
        nameByAlias.put(alias, originalName);
    }

    /**
     * Looks the alias up in nameByAlias and falls back to the argument itself, so any label can be
     * passed without checking first. For example, "PC -> TOUCH 0" yields "TOUCH PAD0 -> 0", while
     * "POT 1" on a board other than KLAW comes back unchanged. The cast is needed because the map
     * is raw.
     */
    public static String toOriginalName(String alias) {
        return (String) nameByAlias.getOrDefault(alias, alias);
    }

}
