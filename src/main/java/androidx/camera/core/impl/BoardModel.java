/*
 * Keeps a board's items and connection drawers in lists, and mirrors every connection into static
 * AppState bookkeeping. mapT6 records which port types each component name occupies, and many
 * boolean flags mark single ports as taken. registerConnection adds a drawer and sets flags from
 * the component and port type its assignment names. removeItem runs the other way: it strips an
 * item's connections, clears the matching flags, and for octa splitter and AI parts also drops
 * linked entries. findItemAt hit-tests items newest first, and exportStream writes items and then
 * index-based connection records. Drawing and point mapping are left to subclasses.
 */
package androidx.camera.core.impl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import core.AppContext;
import app.board.BoardItem;
import app.board.ComponentBase;
import app.board.ConnectionDrawer;
import app.board.Draggable;
import app.board.FlowChartView;
import app.flow.ComponentDrawable;
import app.flow.LogicBlock;
import app.flow.SensorPanelFragment;
import app.model.BoardType;
import app.state.AppState;
import com.quavovex.bisoftsuite.data.ComponentBuilder;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.appmode.SerializeBuffer;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Objects;

/**
 * Holds board items and the connections between them, and keeps AppState's port flags in step as
 * connections are added and removed. Fields are typed Object so each constructor can fill them
 * with different types. The methods cast them to the types set by the FlowChartView constructor.
 */
public abstract class BoardModel {

    /**
     * Holds ConnectionDrawer entries in the FlowChartView form. removeItem and exportStream cast
     * it to LinkedList.
     */
    public final AbstractList connections;
    /**
     * A Rect in the FlowChartView form. setBounds is the only method here that writes to it.
     */
    public final Object bounds;
    /**
     * Items in insertion order. findItemAt uses that order to decide which overlapping item is on
     * top, and exportStream writes items in the same order.
     */
    public final Object items;
    /**
     * Holds the last item that went through removeItem's non-logic-block branch, so the listP
     * cleanup at the end of that branch can look it up.
     */
    public Object selectedItem;
    /**
     * The FlowChartView that removeItem asks to clear each connection drawer before dropping it
     * from the list.
     */
    public final Object owner;
    public final Object paint;

    /**
     * Id of the last connection processed by removeItem. removeItem casts it to String, so it must
     * hold a String there.
     */
    public Serializable connectionId = "";

    /**
     * Sets up the view-backed form: a Rect for bounds, linked lists for items and connections, and
     * a transparent fill Paint. connectionId keeps its empty-string default here.
     */
    public BoardModel(FlowChartView owner) {
        this.bounds = new Rect();
        this.items = new LinkedList<BoardItem>();
        this.connections = new LinkedList<ConnectionDrawer>();
        ArrayList arrayList = new ArrayList();
        this.owner = owner;
        this.paint = new Paint();
        ((Paint) this.paint).setColor(Color.TRANSPARENT);
        ((Paint) this.paint).setStyle(Paint.Style.FILL);
    }

    /**
     * Fills every field, connectionId included, with plain collections rather than the Rect,
     * LinkedList, FlowChartView and String types that the other methods cast them to.
     */
    public BoardModel() {
        this.bounds = new LinkedHashSet();
        this.items = new C_2();
        this.connections = new ArrayList();
        this.owner = new ArrayList();
        this.paint = new ArrayList();
        this.connectionId = new ArrayList();
    }

    /**
     * Does nothing when the name has no list or the list lacks the port type. Only the first
     * matching entry is removed.
     */
    public static void unregisterPortType(String str, PortType portType) {
        // Example: if mapT6 maps "DUAL SPLITTER" to [B1, C1], removing B1 leaves [C1]. The key is
        // never removed, so once every port is gone the name maps to an empty list.
        if (AppState.mapT6.get(str) != null) {
            if (((ArrayList) AppState.mapT6.get(str)).contains(portType)) {
                ((ArrayList) AppState.mapT6.get(str)).remove(portType);
            }
        }
    }

    /**
     * Null drawers are never added, in either mode. The log line runs in every case.
     */
    public void addConnection(ConnectionDrawer connectionDrawer) {
        // textW4 picks the mode and equals is called on it, so it must not be null. In flowchart
        // mode any non-null drawer is appended without further checks.
        if (AppState.textW4.equals("Flowchart")) {
            if (connectionDrawer != null) {
                this.connections.add(connectionDrawer);
            }
        } else if (connectionDrawer != null) {
            // Outside flowchart mode, if the source component is already in dataD2, that source is
            // removed together with its connections and the drawer is not added.
            if (connectionDrawer.start instanceof ComponentDrawable
                    && AppState.dataD2.containsComponent(
                            ((ComponentDrawable) connectionDrawer.start).component)) {
                // The drawer passed in is never stored on this path. Only removeItem's clean-up of
                // the existing source component runs.
                removeItem((BoardItem) connectionDrawer.start);
            } else {
                this.connections.add(connectionDrawer);
            }
        }
        Log.d("connections in list", "addConn: " + this.connections);
    }

    /**
     * The drawer is added before the assignment is checked. If toAssignment returns null it stays
     * in the list and no flag changes.
     */
    public void registerConnection(ConnectionDrawer connectionDrawer) {
        this.connections.add(connectionDrawer);
        // toAssignment gives the component and port type the drawer links. The flag and mapT6
        // updates below are keyed on that pair.
        Connection assignment = ComponentBuilder.toAssignment(connectionDrawer);
        if (assignment != null) {
            // The name is used both as the mapT6 key and for the DUAL SPLITTER exception in the B1
            // and C1 cases.
            String componentName = assignment.getComponent().getComponentName();
            PortType portType = assignment.getPortType();
            // mapT6 keeps one list per component name. Each port type appears at most once in it,
            // so unregisterPortType's single removal takes it out completely.
            if (AppState.mapT6.get(componentName) == null) {
                // The first port seen for a name starts a fresh one-element list.
                ArrayList arrayList = new ArrayList();
                arrayList.add(portType);
                AppState.mapT6.put(componentName, arrayList);
            } else {
                ArrayList arrayList2 = (ArrayList) AppState.mapT6.get(componentName);
                if (!arrayList2.contains(portType)) {
                    arrayList2.add(portType);
                    AppState.mapT6.put(componentName, arrayList2);
                }
            }

            // Each case marks one port as taken. A port type without a case changes no flag but is
            // still recorded in mapT6 above.
            switch (assignment.getPortType()) {
                case A1:
                    if (!AppState.firmwareVersion.equals("")) {
                        // The parsed value is not kept. A non-integer firmware version still throws
                        // NumberFormatException here.
                        Integer.parseInt(AppState.firmwareVersion);
                    }
                    break;
                case B1:
                    if (!AppState.firmwareVersion.isEmpty()) {
                        // Example: firmware version "1500" clears flagN3. "800" sets it unless a DUAL
                        // SPLITTER is on a QUAVOVEX_V1_ATR board. An empty version always sets it. A
                        // non-numeric version makes parseInt throw NumberFormatException after the
                        // drawer was already added.
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            AppState.flagN3 = false;
                        } else if (Objects.equals(componentName, "DUAL SPLITTER") && ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_V1_ATR) {
                            AppState.flagN3 = false;
                        } else {
                            AppState.flagN3 = true;
                        }
                    }

                    else {
                        AppState.flagN3 = true;

                    }
                    break;
                case C1:
                    // Same rule as B1, applied to flagO3.
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            AppState.flagO3 = false;
                        } else if (Objects.equals(componentName, "DUAL SPLITTER") && ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_V1_ATR) {
                            AppState.flagO3 = false;
                        } else {
                            AppState.flagO3 = true;
                        }
                    }
                    else {
                        AppState.flagO3 = true;
                    }
                    break;
                // removeItem clears PS_M1 and PS_M2 only when the component is one of the motors.
                // The PWM flags below are cleared only when it is not a motor.
                case PS_M1:
                    AppState.flagC4 = true;
                    break;
                case PS_M2:
                    AppState.flagD4 = true;
                    break;
                case AS_M12:
                // AS_M12 and ATR_M3 share flagE4, and AS_ARM and ATR_M4 share flagF4. Removing a
                // port of either pair clears the shared flag.
                case ATR_M3:
                    AppState.flagE4 = true;
                    break;
                case AS_ARM:
                case ATR_M4:
                    AppState.flagF4 = true;
                    break;
                case PWM_1:
                    AppState.flagA = true;
                    break;
                case PWM_2:
                    AppState.flagB = true;
                    break;
                case PWM_3:
                    AppState.flagC = true;
                    break;
                case PWM_4:
                    AppState.flagD = true;
                    break;
                case PWM_5:
                    AppState.flagE = true;
                    break;
                case PWM_6:
                    AppState.flagF = true;
                    break;
                case PS_E1:
                    // PS_E1 sets flagG4 only while the arm shield is used. removeItem clears it regardless
                    // of mode.
                    if (AppState.armShieldUsed){
                        AppState.flagG4 = true;
                     }

                    break;
                // flagP3 and flagQ3 are cleared again in removeItem's non-motor branch.
                case PS_D1:
                    AppState.flagP3 = true;
                    break;
                case PS_D2:
                    AppState.flagQ3 = true;
                    break;

            }
            // Octa splitter connections are tracked in listR so removeItem can drop the linked A1
            // or D1 entries along with them.
            if (FlowUtils.hasComponentName(assignment, "OCTA SPLITTER")) {
                AppState.listR.add(connectionDrawer);
            }

        }
        // token must not be null. This tutorial step runs even when toAssignment returned null and
        // no flag was touched.
        if (AppState.token.equals("Tutorial")) {
            // With one or no selected items the status text is left unchanged.
            if (AppState.selectedItems.size() > 1) {
                // The loop starts at index 1. Each setText replaces the one before, so the status
                // ends up showing the last selected item.
                for (int i = 1; i < AppState.selectedItems.size(); i++) {
                    // Each element must be a CharSequence, or the cast throws ClassCastException.
                    AppState.textStatus.setText((CharSequence) AppState.selectedItems.get(i));
                }

            }
        }
    }

    /**
     * Null items are ignored.
     */
    public void addItem(BoardItem boardItem) {
        if (boardItem != null) {
            ((LinkedList) this.items).add(boardItem);
            Log.d("items in list", "addItem: " + this.items);
        }
    }

    public abstract void draw(Canvas canvas);

    public abstract Point adjustPoint(Point point);

    /**
     * Walks from the tail, so where bounds overlap the most recently added item wins. Returns null
     * when no item contains the point. Every item must be a ComponentBase.
     */
    public BoardItem findItemAt(Point point) {
        LinkedList items = (LinkedList) this.items;
        // listIterator(size) starts past the last element, so previous() yields items from newest
        // to oldest. Example: if items are [a, b] and both contain the point, b is returned.
        ListIterator listIterator = items.listIterator(items.size());
        while (listIterator.hasPrevious()) {
            BoardItem item = (BoardItem) listIterator.previous();
            if (((ComponentBase) item).bounds.contains(point.x, point.y)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the live list, not a copy. Changes made through it affect findItemAt, removeItem and
     * exportStream.
     */
    public LinkedList getItems() {
        return (LinkedList) this.items;
    }

    /**
     * Arguments are left, top, right, bottom, as in Rect.set.
     */
    public void setBounds(int i, int i2, int i3, int i4) {
        ((Rect) this.bounds).set(i, i2, i3, i4);
    }

    public abstract void initWith(SerializeBuffer serializeBuffer);

    /**
     * Every connection hanging off the item's children is removed from both the owner view and the
     * list. For non-logic items, the AppState flags for each freed port are cleared, then the item
     * leaves items and listP.
     */
    public void removeItem(BoardItem item) {
        AbstractList connections2 = this.connections;
        // Logic blocks only lose their connections and their entries in listP and items. The port
        // flags and selectedItem are left as they are.
        if (item instanceof LogicBlock) {
            // instanceof is false for null, so this test always passes here. A null item goes to
            // the else branch.
            if (item != null) {
                // Each child Draggable may carry one connection drawer as its listener. Children
                // with no listener return null and are skipped.
                Iterator<Draggable> it = ((ComponentBase) item).children.iterator();
                while (it.hasNext()) {
                    ConnectionDrawer connectionDrawer = it.next().getListener();
                    if (connectionDrawer != null) {
                        ((FlowChartView) this.owner).clearConnection(connectionDrawer);
                        this.connections.remove(connectionDrawer);
                    }
                }
                // remove(Object) drops the first entry equal to the item. The other branch removes
                // by index after indexOf.
                AppState.listP.remove(item);
                ((LinkedList) this.items).remove(item);
            }
        } else {
            // selectedItem is set even when item is null, because the listP removal at the end
            // looks it up.
            this.selectedItem = item;
            // For a null item, everything up to the listP lookup is skipped, so no flags or
            // connections change.
            if (item != null) {
                Iterator<Draggable> it2 = ((ComponentBase) item).children.iterator();
                // Set only when the item is a ComponentDrawable. The octa splitter and AI steps
                // further down need it, so other item kinds skip them.
                ComponentDrawable componentDrawable = null;
                while (it2.hasNext()) {
                    ConnectionDrawer connectionDrawer2 = it2.next().getListener();
                    // The result depends only on item, so it is the same on every pass of the
                    // loop.
                    if (item instanceof ComponentDrawable) {
                        componentDrawable = (ComponentDrawable) item;
                    }
                    if (connectionDrawer2 != null) {
                        Connection assignment = ComponentBuilder.toAssignment(connectionDrawer2);
                        // A connection without an assignment is dropped without touching any flag,
                        // mapT6 or connectionId.
                        if (assignment == null) {
                            ((FlowChartView) this.owner).clearConnection(connectionDrawer2);
                            this.connections.remove(connectionDrawer2);
                            continue;
                        }
                        // connectionId ends up holding the id of the last part processed. The octa
                        // splitter and AI checks further down compare against it, so they see the
                        // current part's id.
                        this.connectionId = assignment.getConnectionId();
                        Log.d("sans", "" + this.connectionId);
                        ((FlowChartView) this.owner).clearConnection(connectionDrawer2);
                        this.connections.remove(connectionDrawer2);
                        // componentName is passed to unregisterPortType and componentName2 picks
                        // the motor or non-motor branch. Both come from the same component.
                        String componentName = assignment.getComponent().getComponentName();
                        String componentName2 = assignment.getComponent().getComponentName();
                        // portType through portType6 all hold the same port type of this
                        // assignment, so each check below tests that one value against a different
                        // constant.
                        PortType portType = assignment.getPortType();
                        PortType portType2 = assignment.getPortType();
                        PortType portType3 = assignment.getPortType();
                        PortType portType4 = assignment.getPortType();
                        PortType portType5 = assignment.getPortType();
                        PortType portType6 = assignment.getPortType();
                        if (componentName2.equals("DUAL SPLITTER") && AppState.flagA) {

                        }

                        // Motor components reset only the motor and motor-port flags. Every other
                        // component resets the sensor, PWM and PS port flags in the else branch.
                        if (componentName2.equals("DC MOTOR") || componentName2.equals("DYNAMEX MOTOR") || componentName2.equals("MINI GEARED MOTOR") || componentName2.equals("GEARED MOTOR")) {
                            if (portType.equals(PortType.A1_MOTOR)) {
                                AppState.flagR3 = false;
                            }
                            if (portType2.equals(PortType.B1_MOTOR)) {
                                AppState.flagS3 = false;
                            }
                            if (portType3.equals(PortType.C1_MOTOR)) {
                                AppState.flagT3 = false;
                            }
                            if (portType4.equals(PortType.D1_MOTOR)) {
                                AppState.flagU3 = false;
                            }
                            if (portType5.equals(PortType.E1_MOTOR)) {
                                AppState.flagV3 = false;
                            }
                            if (portType6.equals(PortType.F1_MOTOR)) {
                                AppState.flagW3 = false;
                            }
                            // In this branch only PS_M1, PS_M2 and AS_M12 clear a flag. ATR_M3's
                            // flagE4 and ATR_M4's flagF4 are cleared in the flagF3Upper block
                            // further down.
                            PortType portType7 = assignment.getPortType();
                            if (portType7.equals(PortType.PS_M1)) {
                                AppState.flagC4 = false;
                            }
                            if (portType7.equals(PortType.PS_M2)) {
                                AppState.flagD4 = false;
                            }
                            if (portType7.equals(PortType.AS_M12)) {
                                AppState.flagE4 = false;
                            }
                            portType7.equals(PortType.ATR_M3);
                            portType7.equals(PortType.ATR_M4);
                        } else {
                            // A1, B1, C1, D1 and D2 also leave mapT6 through unregisterPortType.
                            // Other port types stay recorded there.
                            if (portType.equals(PortType.A1)) {
                                AppState.flagB3 = false;
                                unregisterPortType(componentName, portType);
                            }
                            if (portType2.equals(PortType.A2)) {
                                AppState.flagC3 = false;
                            }
                            // Clearing flagN3 undoes registerConnection's B1 case, whichever
                            // firmware rule had set it there.
                            if (portType3.equals(PortType.B1)) {
                                AppState.flagD3 = false;
                                AppState.flagN3 = false;
                                // On the QUAVOVEX_KLAW board, B1 also clears flagK3Upper.
                                if(((BoardType) AppContext.getInstance().boardType)==BoardType.QUAVOVEX_KLAW){
                                    AppState.flagK3Upper = false;
                                }
                                // portType3 is the same value as portType, so this takes B1 out of
                                // mapT6 for this component.
                                unregisterPortType(componentName, portType3);
                            }
                            if (portType4.equals(PortType.B2)) {
                                AppState.flagE3 = false;
                            }
                            // Clearing flagO3 undoes registerConnection's C1 case in the same way
                            // B1 undoes flagN3.
                            if (portType5.equals(PortType.C1)) {
                                AppState.flagF3 = false;
                                AppState.flagO3 = false;
                                unregisterPortType(componentName, portType5);
                            }
                            if (portType6.equals(PortType.C2)) {
                                AppState.flagG3 = false;
                            }

                            // Either D port clears flagV3Upper. unregisterPortType at the end of
                            // this block then drops whichever of D1 or D2 was removed.
                            if (portType.equals(PortType.D1) || portType.equals(PortType.D2)) {
                                AppState.flagV3Upper = false;
                                // This test reads flagH3 and flagI3 before they are cleared just
                                // below, so flagQ3Upper drops only when both were already false on
                                // entry. If the D1 being removed still has flagH3 set, flagQ3Upper
                                // stays set.
                                if (!AppState.flagH3 && !AppState.flagI3) {
                                    AppState.flagQ3Upper = false;
                                }
                                if (portType.equals(PortType.D1)) {
                                    AppState.flagH3 = false;
                                }
                                // portType2 equals portType, so this is the D2 half of the same
                                // block.
                                if (portType2.equals(PortType.D2)) {
                                    AppState.flagI3 = false;
                                }
                                unregisterPortType(componentName, portType);
                            }
                            if (portType.equals(PortType.PS_E1)) {
                                AppState.flagJ3 = false;
                                AppState.flagG4 = false;
                            }
                            if (portType2.equals(PortType.PS_E2)) {
                                AppState.flagK3 = false;
                            }
                            if (portType3.equals(PortType.PS_F1)) {
                                AppState.flagL3 = false;
                            }
                            if (portType4.equals(PortType.PS_F2)) {
                                AppState.flagM3 = false;
                            }
                            // AS_ARM clears only flagF4 here. ATR_M4, which shares that flag in
                            // registerConnection, is handled in the flagF3Upper block.
                            if (portType5.equals(PortType.AS_ARM)) {
                                AppState.flagF4 = false;
                            }
                            if (portType.equals(PortType.PWM_1)) {
                                AppState.flagA = false;
                            }
                            if (portType2.equals(PortType.PWM_2)) {
                                AppState.flagB = false;
                            }
                            if (portType3.equals(PortType.PWM_3)) {
                                AppState.flagC = false;
                            }
                            if (portType4.equals(PortType.PWM_4)) {
                                AppState.flagD = false;
                            }
                            if (portType5.equals(PortType.PWM_5)) {
                                AppState.flagE = false;
                            }
                            if (portType6.equals(PortType.PWM_6)) {
                                AppState.flagF = false;
                            }
                            if (portType.equals(PortType.PS_D1)) {
                                AppState.flagP3 = false;
                            }
                            if (portType2.equals(PortType.PS_D2)) {
                                AppState.flagQ3 = false;
                            }
                        }
                        // The blocks keyed on flagB3Upper, armShieldUsed, flagF3Upper and
                        // flagH3Upper run whichever branch was taken above, so one removal can
                        // clear flags in several of them.
                        if (AppState.flagB3Upper) {
                            if (portType.equals(PortType.A1)) {
                                AppState.flagJ3Upper = false;
                            }
                            if (portType.equals(PortType.PS_A1)) {
                                AppState.flagL3Upper = false;
                            }
                            if (portType.equals(PortType.PS_A2)) {
                                AppState.flagM3Upper = false;
                            }
                            if (portType2.equals(PortType.B1)) {
                                AppState.flagK3Upper = false;
                            }
                            if (portType3.equals(PortType.PS_B1)) {
                                AppState.flagN3Upper = false;
                            }
                            if (portType4.equals(PortType.PS_B2)) {
                                AppState.flagO3Upper = false;
                            }
                            if (portType5.equals(PortType.C1)) {
                                AppState.flagP3Upper = false;
                            }
                            if (portType5.equals(PortType.PS_C1)) {
                                AppState.flagR3Upper = false;
                            }
                            if (portType6.equals(PortType.PS_C2)) {
                                AppState.flagS3Upper = false;
                            }
                            if (portType5.equals(PortType.D1)) {
                                AppState.flagQ3Upper = false;
                                AppState.flagV3Upper = false;
                            }
                            if (portType.equals(PortType.PS_D1)) {
                                AppState.flagT3Upper = false;
                            }
                            if (portType.equals(PortType.PS_D2)) {
                                AppState.flagU3Upper = false;
                            }
                        }
                        // Follows the same per-port pattern as the flagB3Upper block, for the arm
                        // shield's own set of flags.
                        if (AppState.armShieldUsed) {

                            if (portType.equals(PortType.A1)) {
                                AppState.flagW3Upper = false;
                            }
                            if (portType.equals(PortType.AS_A1)) {
                                AppState.flagZ3Upper = false;
                            }
                            if (portType2.equals(PortType.B1)) {
                                AppState.flagX3Upper = false;
                            }
                            if (portType3.equals(PortType.AS_B1)) {
                                AppState.flagA4 = false;
                            }
                            if (portType5.equals(PortType.C1)) {
                                AppState.flagY3Upper = false;
                            }
                            if (portType6.equals(PortType.AS_C1)) {
                                AppState.flagB4 = false;
                            }
                        }
                        // flagE4 and flagF4 here are the flags registerConnection sets for ATR_M3
                        // and ATR_M4, so with flagF3Upper set the ATR motor ports are freed on
                        // removal.
                        if (AppState.flagF3Upper) {
                            if (portType.equals(PortType.A1)) {
                                AppState.flagH4 = false;
                            }
                            if (portType.equals(PortType.ATR_A1)) {
                                AppState.flagJ4 = false;
                            }
                            if (portType2.equals(PortType.C1)) {
                                AppState.flagI4 = false;
                            }
                            if (portType3.equals(PortType.ATR_C1)) {
                                AppState.flagK4 = false;
                            }
                            if (portType4.equals(PortType.ATR_M3)) {
                                AppState.flagE4 = false;
                            }
                            if (portType5.equals(PortType.ATR_M4)) {
                                AppState.flagF4 = false;
                            }
                        }
                        // Same checks as the flagB3Upper block. When both flags are set, the same
                        // flags are simply cleared twice.
                        if (AppState.flagH3Upper) {
                            if (portType.equals(PortType.A1)) {
                                AppState.flagJ3Upper = false;
                            }
                            if (portType.equals(PortType.PS_A1)) {
                                AppState.flagL3Upper = false;
                            }
                            if (portType.equals(PortType.PS_A2)) {
                                AppState.flagM3Upper = false;
                            }
                            if (portType2.equals(PortType.B1)) {
                                AppState.flagK3Upper = false;
                            }
                            if (portType3.equals(PortType.PS_B1)) {
                                AppState.flagN3Upper = false;
                            }
                            if (portType4.equals(PortType.PS_B2)) {
                                AppState.flagO3Upper = false;
                            }
                            if (portType5.equals(PortType.C1)) {
                                AppState.flagP3Upper = false;
                            }
                            if (portType5.equals(PortType.PS_C1)) {
                                AppState.flagR3Upper = false;
                            }
                            if (portType6.equals(PortType.PS_C2)) {
                                AppState.flagS3Upper = false;
                            }
                            if (portType5.equals(PortType.D1)) {
                                AppState.flagQ3Upper = false;
                                AppState.flagV3Upper = false;
                            }
                            if (portType.equals(PortType.PS_D1)) {
                                AppState.flagT3Upper = false;
                            }
                            if (portType.equals(PortType.PS_D2)) {
                                AppState.flagU3Upper = false;
                            }
                        }
                        if (componentDrawable != null) {
                            // connections2 is the same list as this.connections, so the removals
                            // below shrink it while the loops run.
                            LinkedList linkedList13 = (LinkedList) connections2;
                            // Removing an octa splitter's C1 link also drops its A1 link, B1 drops D1.
                            if (linkedList13.size() > 0 && componentDrawable.component.getComponentName().equals("OCTA SPLITTER") && ((String) this.connectionId).equals("OCTA SPLITTER_C1")) {
                                // listR entries are dropped in pairs: the entry with the A1 id and
                                // the entry right after it. Removal is by object, so the first
                                // equal element is the one that goes.
                                for (int i = 0; i < AppState.listR.size(); i++) {
                                    // Every listR entry has an assignment, because
                                    // registerConnection adds to listR only inside its non-null
                                    // check.
                                    if (ComponentBuilder.toAssignment((ConnectionDrawer) AppState.listR.get(i)).getConnectionId().equals("OCTA SPLITTER_A1")) {
                                        if (i + 1 < AppState.listR.size()) {
                                            AppState.listR.remove(AppState.listR.get(i + 1));
                                        }
                                        AppState.listR.remove(AppState.listR.get(i));
                                        // i-- makes the next pass re-check the same index, where
                                        // later elements have shifted. Example: for [A1, X, A1,
                                        // Y], i=0 removes X and then the first A1, leaving [A1,
                                        // Y]. The loop returns to 0 and removes Y and A1, leaving
                                        // [].
                                        i--;
                                    }
                                }

                                // Only the first A1 connection is cleared. The break also ends the
                                // index walk once connections has shrunk.
                                for (int i2 = 0; i2 < linkedList13.size(); i2++) {
                                    if (ComponentBuilder.toAssignment((ConnectionDrawer) linkedList13.get(i2)).getConnectionId().equals("OCTA SPLITTER_A1")) {
                                        FlowChartView.clearConnection((ConnectionDrawer) linkedList13.get(i2));
                                        this.connections.remove(linkedList13.get(i2));
                                        // Dropping the first A1 link ends the search, so any
                                        // further A1 links stay in connections.
                                        break;
                                    }
                                }
                            } else if (linkedList13.size() > 0 && componentDrawable.component.getComponentName().equals("OCTA SPLITTER") && ((String) this.connectionId).equals("OCTA SPLITTER_B1")) {
                                // Same pair removal as the C1 case, keyed on the D1 link.
                                for (int i3 = 0; i3 < AppState.listR.size(); i3++) {
                                    if (ComponentBuilder.toAssignment((ConnectionDrawer) AppState.listR.get(i3)).getConnectionId().equals("OCTA SPLITTER_D1")) {
                                        if (i3 + 1 < AppState.listR.size()) {
                                            AppState.listR.remove(AppState.listR.get(i3 + 1));
                                        }
                                        AppState.listR.remove(AppState.listR.get(i3));
                                        i3--;
                                    }
                                }

                                for (int i4 = 0; i4 < linkedList13.size(); i4++) {
                                    if (ComponentBuilder.toAssignment((ConnectionDrawer) linkedList13.get(i4)).getConnectionId().equals("OCTA SPLITTER_D1")) {
                                        FlowChartView.clearConnection((ConnectionDrawer) linkedList13.get(i4));
                                        this.connections.remove(linkedList13.get(i4));
                                        // As in the C1 case, only the first D1 link in connections
                                        // is cleared.
                                        break;
                                    }
                                }
                            } else if (componentDrawable.component.getComponentName().equals("AI") && ((String) this.connectionId).equals("AI_A1"))
                            {
                                // Dropping the AI A1 link resets every toggle on the sensor panel
                                // and clears flagD8.
                                SensorPanelFragment.instance.resetAllToggles();
                                // SensorPanelFragment.instance must be set whenever an AI part's
                                // A1 link is removed.
                                AppState.flagD8 = false;
                            }
                        }
                    }


                }
                ((LinkedList) this.items).remove(item);
            }
            // indexOf returns -1 when the item was never in listP, and then nothing is removed.
            if (AppState.listP.size() > 0) {
                // selectedItem was set to the item at the top of this branch, so the item being
                // removed is looked up here.
                int indexOf = AppState.listP.indexOf((BoardItem) this.selectedItem);
                if (indexOf != -1) {
                    // Removal by index drops only the first occurrence. A later duplicate of the
                    // same item stays in listP.
                    AppState.listP.remove(indexOf);
                }
            }
        }
    }

    public abstract Point clampPoint(Point point);

    /**
     * Items are written before connections, and each connection record names items and anchors by
     * index. Example: "(C0,1,2,0)" joins anchor 1 of item 0 to anchor 0 of item 2.
     */
    public void exportStream(SerializeBuffer serializeBuffer) {
        Iterator<BoardItem> it = ((LinkedList<BoardItem>) this.items).iterator();
        while (it.hasNext()) {
            serializeBuffer.writeItem(it.next());
        }
        // One record per drawer is appended in list order, with no separator between records.
        for (ConnectionDrawer connectionDrawer : (LinkedList<ConnectionDrawer>) this.connections) {
            Draggable draggable = connectionDrawer.start;
            Draggable draggable2 = connectionDrawer.end;
            // createItem on each end gives the item whose index and anchor position go into the
            // record.
            BoardItem createItem = draggable.createItem();
            BoardItem createItem2 = draggable2.createItem();
            ((StringBuilder) serializeBuffer.text).append("(C" + serializeBuffer.itemIndex(createItem) + "," + SerializeBuffer.anchorIndex(createItem, draggable) + "," + serializeBuffer.itemIndex(createItem2) + "," + SerializeBuffer.anchorIndex(createItem2, draggable2) + ")");
        }
        Log.d("stream array", "DraggerStream: " + serializeBuffer);
    }

}
