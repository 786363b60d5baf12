/*
 * Builds three static lookup tables that turn an enum constant into a small positive int that
 * callers can switch on. Each array is indexed by a constant's ordinal() and holds that constant's
 * label; 0 means no label. The static initializer fills the tables once, in a fixed order: the
 * PortType table (labels 1 to 36), then the NodeType table (1 to 6), then the BoardType table.
 * Each assignment sits in its own try, so a constant absent from the loaded enum class leaves its
 * slot at 0 instead of failing the whole initializer.
 */
package com.quavovex.bisoftsuite.fragments;

import com.quavovex.bisoftsuite.data.NodeType;
import com.quavovex.bisoftsuite.data.PortType;

import app.model.BoardType;

/**
 * Holds only static tables. Because the class is abstract it cannot be instantiated directly, so
 * callers reach the arrays through the class name.
 */
public abstract class EnumSwitchMaps {
    /**
     * Sized by PortType.values().length, so every ordinal has a slot and a lookup with any
     * PortType constant stays in bounds. For example, table[PortType.C1.ordinal()] reads 3. A
     * constant not assigned below reads 0, which matches none of the labels 1 to 36.
     */
    public static final int[] $SwitchMap$com$quavovex$bisoftsuite$data$PortId = new int[PortType.values().length];
    /**
     * Left unassigned at its declaration and created inside the static block. A static final field
     * must be assigned exactly once there before the class finishes initializing.
     */
    public static final int[] $SwitchMap$com$quavovex$bisoftsuite$data$FlowElementType;
    /**
     * Indexed by BoardType ordinals, although its name refers to DeviceType. It is created in the
     * static block after the NodeType table.
     */
    public static final int[] $SwitchMap$devices$DeviceType;

    static {
        // If the enum class loaded at runtime lacks the named constant, reading it throws
        // NoSuchFieldError. The empty catch swallows it, so the remaining labels are still set and
        // only this slot stays 0.
        try {
            // Labels follow the order of these statements, not the enum's ordinal order. A1 gets 1
            // and B1 gets 2 whatever their ordinals are, so a caller must compare against these
            // numbers, not against ordinals.
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.A1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.B1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.C1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.D1.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.PS_E1.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.PS_F1.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.M1.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.M3.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.ATR_M1.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.ATR_M2.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.ATR_M3.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.ATR_M4.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.A2.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.B2.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            // PS_D1 takes label 15 between B2 and C2; each label comes only from its position in
            // this sequence.
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.PS_D1.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.C2.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.PS_D2.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.D2.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.E1.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.E2.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.F1.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.F2.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.PS_F2.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.PWM_1.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.PS_M1.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.M2.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.PWM_2.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.PWM_3.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.PS_M2.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.M4.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.PWM_4.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.ATR_A1.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.PS_C1.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.PWM_5.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.ATR_C1.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            // PS_C2 takes the last port label, 36. A PortType constant with no line here keeps 0.
            $SwitchMap$com$quavovex$bisoftsuite$data$PortId[PortType.PS_C2.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        // Each table is an independent array, so building this one after the port table changes no
        // lookup. Sizing by NodeType.values().length again keeps every ordinal in bounds.
        $SwitchMap$com$quavovex$bisoftsuite$data$FlowElementType = new int[NodeType.values().length];
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$FlowElementType[NodeType.OUTPUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$FlowElementType[NodeType.DECISION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$FlowElementType[NodeType.WAIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$FlowElementType[NodeType.LOOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$FlowElementType[NodeType.START.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // END takes 6, the highest NodeType label; NodeType constants not listed here read 0.
            $SwitchMap$com$quavovex$bisoftsuite$data$FlowElementType[NodeType.END.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The DeviceType labels run 1 to 9, from QUAVOVEX_HUMANOID to LOBOT.
        $SwitchMap$devices$DeviceType = new int[BoardType.values().length];
        try {
            $SwitchMap$devices$DeviceType[BoardType.QUAVOVEX_HUMANOID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$devices$DeviceType[BoardType.QUAVOVEX_KLAW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$devices$DeviceType[BoardType.QUAVOVEX_V1_ATR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$devices$DeviceType[BoardType.QUAVOVEX_ROBOKI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$devices$DeviceType[BoardType.QUAVOVEX_CRAWLEE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$devices$DeviceType[BoardType.QUAVOVEX_ACE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$devices$DeviceType[BoardType.QUAVOVEX_HORNBILL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$devices$DeviceType[BoardType.QUAVOVEX_ULTRA.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // A BoardType constant not listed keeps 0, so a lookup for it matches none of the
            // labels 1 to 9.
            $SwitchMap$devices$DeviceType[BoardType.LOBOT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
