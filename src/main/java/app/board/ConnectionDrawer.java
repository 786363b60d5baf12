/*
 * Draws the cable between two draggable board items and lays out the child ports of a splitter for
 * the port it is plugged into. The constructor registers itself as listener on both ends and
 * prepares one black stroke paint. For a SplitterComponent start whose portsInitialized is false,
 * it keeps the first child and adds ports picked by component name, board type, end port and, on
 * ACE, the firmware number. drawConnection picks a dpi-scaled anchor on the start and draws a
 * curve to the end; for shield components it notifies the sync listener and replaces the board
 * with one panel instead. The static panel methods perform that swap once, guarded by AppState
 * flags.
 */
package app.board;

import app.model.BoardType;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;

import app.connection.MultiComponentHelper;
import core.AppContext;
import app.flow.ComponentDrawable;
import app.flow.ComponentPlacement;
import app.flow.PartView;
import app.flow.SensorPanelFragment;
import app.flow.SplitterComponent;
import app.state.AppState;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.PortType;
import com.google.android.gms.internal.mlkit_vision_common.ScreenSize;
import com.google.android.gms.internal.mlkit_vision_common.u3_2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds one cable's two ends and its paint. Nothing is cached between draws: each drawConnection
 * call rebuilds its paths, anchor and curves from the current state of start, end, the board type
 * and AppState.
 */
public final class ConnectionDrawer {
    /**
     * start is the item the cable leaves and end the item it reaches. When start is a
     * ComponentDrawable or a SplitterComponent, end is cast to ComponentPlacement to read its
     * port, offsets and label, so any other end type fails with ClassCastException there.
     */
    public Draggable start, end;
    /**
     * Built once in the constructor and reused for every drawPath call in drawConnection, so
     * changing its color or width changes every curve this drawer draws, whichever branch produced
     * it.
     */
    public final Paint paint;

    /**
     * basicDpi is copied once when the drawer is built. Every connector offset in drawConnection
     * is a fraction of it, so later changes to ScreenSize.densityDpi do not affect this instance.
     */
    public final int basicDpi = ScreenSize.densityDpi;

    /**
     * Links both draggables to this connection. When the start is a splitter, its child ports are laid out
     * for the port it is connected to.
     */
    public ConnectionDrawer(Draggable start, Draggable end) {
        // Both ends are linked to this drawer before the paint and the splitter ports exist, start
        // first and then end.
        this.start = start;
        this.start.setListener(this);
        this.end = end;
        this.end.setListener(this);
        paint = new Paint();
        // An 8 pixel, opaque black, anti-aliased line; STROKE style makes each Path render as an
        // outline rather than a filled shape, which a cable curve needs.
        paint.setStrokeWidth(8);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // slot holds the end's port and is only set in the splitter branch; later comparisons use
        // either slot or the identical end.port value.
        PortType slot;
        // Only a SplitterComponent start gets child ports here; any other start leaves the
        // constructor once the paint is set up.
        if (start instanceof SplitterComponent) {
            // end must be a ComponentPlacement at this point; its port alone decides which child
            // ports the splitter receives.
            slot = ((ComponentPlacement) end).port;
            // The log call casts start to ComponentDrawable, so a SplitterComponent start has to
            // be one of those as well to get past this step.
            Log.d("name", ((ComponentDrawable) start).component.getComponentName());

            SplitterComponent splitterComponent = (SplitterComponent) start;
            // The layout runs only while portsInitialized is false; when it is true the splitter
            // keeps whatever children it already has.
            if (!splitterComponent.portsInitialized) {
                LinkedList<Draggable> children = splitterComponent.children;
                // Only the first child survives; every later child is dropped before new ports are
                // added. children.get(0) throws IndexOutOfBoundsException on an empty list, so the
                // splitter must already hold at least one child.
                Draggable first = children.get(0);
                children.clear();
                // clear also removes the first child, so it is added back to keep it at the head
                // of the list ahead of the new ports.
                children.add(first);
                // A String switch compares with equals, so names must match exactly, including
                // case. A name no case lists keeps only the first child, and a null name throws
                // NullPointerException.
                switch (((SplitterComponent) start).component.getComponentName()) {
                    // Dual splitter ports depend on the board type. Each inner break leaves the
                    // whole switch, not only the if chain, so after a match no later branch runs.
                    case "DUAL SPLITTER":
                        // The board type is read again from AppContext.current() in every
                        // comparison rather than stored once, so each check sees the board type
                        // current at that moment.
                        if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_TERN_PLUS) {
                            // On this board each matching slot yields two ports, the first at a
                            // positive horizontal offset and the second at a negative one. A
                            // grouped slot such as F splits into F1 and F2, and the single slot F1
                            // produces the same F1 and F2 pair.
                            if (slot.equals(PortType.F)) {
                                splitterComponent.addComponent(PortType.F1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.F2, -0.80, 0.85);
                                break;
                            } else if (slot.equals(PortType.G)) {
                                splitterComponent.addComponent(PortType.G1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.G2, -0.80, 0.85);
                                break;
                            }else if (slot.equals(PortType.B1)) {
                                splitterComponent.addComponent(PortType.B1, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.B2, -0.72, 0.58);
                                break;

                            } else if (slot.equals(PortType.B34)) {
                                splitterComponent.addComponent(PortType.B3, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.B4, -0.80, 0.85);
                                break;

                            } else if (slot.equals(PortType.C1)) {
                                splitterComponent.addComponent(PortType.C1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.C2, -0.80, 0.85);
                                break;

                            }else if (slot.equals(PortType.C34)) {
                                splitterComponent.addComponent(PortType.C3, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.C4, -0.80, 0.85);
                                break;

                            }else if (slot.equals(PortType.A12)) {
                                splitterComponent.addComponent(PortType.A1, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A2, -0.72, 0.58);
                                break;

                            }else if (slot.equals(PortType.A34)) {
                                splitterComponent.addComponent(PortType.A3, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A4, -0.72, 0.58);
                                break;

                            }else if (slot.equals(PortType.A1)) {
                                splitterComponent.addComponent(PortType.A1, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A2, -0.72, 0.58);
                                break;

                            }else if (slot.equals(PortType.A3)) {
                                splitterComponent.addComponent(PortType.A3, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A4, -0.72, 0.58);
                                break;

                            }else if (slot.equals(PortType.G1)) {
                                splitterComponent.addComponent(PortType.G1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.G2, -0.80, 0.85);
                                break;
                            }else if (slot.equals(PortType.F1)) {
                                splitterComponent.addComponent(PortType.F1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.F2, -0.80, 0.85);
                                break;
                            }else if (slot.equals(PortType.D1)) {
                                splitterComponent.addComponent(PortType.D1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.D2, -0.80, 0.85);
                                break;
                            }else if (slot.equals(PortType.E1)) {
                                splitterComponent.addComponent(PortType.E1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.E2, -0.80, 0.85);
                                break;
                            }

                        } else if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_ACE ||
                                (BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_V1_ATR ||
                                (BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_ROBOKI ||
                                (BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_KLAW) {
                            System.out.println("Dual Splitter" + ((ComponentPlacement) end).port);
                            if (((ComponentPlacement) end).port.equals(PortType.F)) {
                                splitterComponent.addComponent(PortType.F1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.F2, -0.80, 0.85);
                                break;
                            } else if (((ComponentPlacement) end).port.equals(PortType.G)) {
                                splitterComponent.addComponent(PortType.G1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.G2, -0.80, 0.85);
                                break;
                            } else if (((ComponentPlacement) end).port.equals(PortType.B1)) {
                                // On ACE the three-port layout depends on the firmware number.
                                // Integer.parseInt throws NumberFormatException when
                                // firmwareVersion is null or not plain integer text.
                                if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_ACE) {
                                    // The test is strictly greater than 1000. For example, "1001"
                                    // gives B2 at (0.48, -0.65), B1 at (-0.26, -0.75) and the
                                    // motor port at (0.02, -0.15). "1000" is not greater, so it
                                    // gets the older offsets (0.55, -0.65), (-0.3, -0.72) and
                                    // (0.13, -0.65).
                                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                        splitterComponent.addComponent(PortType.B2, 0.48, -0.65);
                                        splitterComponent.addComponent(PortType.B1, -0.26, -0.75);
                                        splitterComponent.addComponent(PortType.B1_MOTOR, 0.02, -0.15);
                                        break;
                                    } else {
                                        splitterComponent.addComponent(PortType.B2, 0.55, -0.65);
                                        splitterComponent.addComponent(PortType.B1, -0.3, -0.72);
                                        splitterComponent.addComponent(PortType.B1_MOTOR, 0.13, -0.65);
                                        break;
                                    }

                                } else {
                                    // V1_ATR, ROBOKI and KLAW get the offsets ACE uses above 1000,
                                    // without any firmware check.
                                    splitterComponent.addComponent(PortType.B2, 0.48, -0.65);
                                    splitterComponent.addComponent(PortType.B1, -0.26, -0.75);
                                    splitterComponent.addComponent(PortType.B1_MOTOR, 0.02, -0.15);
                                    break;
                                }
                            } else if (((ComponentPlacement) end).port.equals(PortType.B34)) {
                                splitterComponent.addComponent(PortType.B3, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.B4, -0.80, 0.85);
                                break;
                            } else if (((ComponentPlacement) end).port.equals(PortType.C1)) {
                                // C1 splits three ways. ACE follows the firmware check, V1_ATR and
                                // ROBOKI take the newer offsets directly, and KLAW, the remaining
                                // board of this group, gets the older offsets in the final else.
                                if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_ACE) {
                                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                        splitterComponent.addComponent(PortType.C2, 0.48, -0.65);
                                        splitterComponent.addComponent(PortType.C1, -0.26, -0.75);
                                        splitterComponent.addComponent(PortType.C1_MOTOR, 0.02, -0.15);
                                        break;
                                    } else {
                                        splitterComponent.addComponent(PortType.C2, 0.55, -0.65);
                                        splitterComponent.addComponent(PortType.C1, -0.3, -0.72);
                                        splitterComponent.addComponent(PortType.C1_MOTOR, 0.13, -0.65);
                                        break;
                                    }
                                } else if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_V1_ATR || (BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_ROBOKI) {
                                    splitterComponent.addComponent(PortType.C2, 0.48, -0.65);
                                    splitterComponent.addComponent(PortType.C1, -0.26, -0.75);
                                    splitterComponent.addComponent(PortType.C1_MOTOR, 0.02, -0.15);
                                    break;
                                } else {
                                    splitterComponent.addComponent(PortType.C2, 0.55, -0.65);
                                    splitterComponent.addComponent(PortType.C1, -0.3, -0.72);
                                    splitterComponent.addComponent(PortType.C1_MOTOR, 0.13, -0.65);
                                    break;
                                }
                            } else if (((ComponentPlacement) end).port.equals(PortType.D1)) {
                                // D1 differs from C1: every non-ACE board in this group, V1_ATR
                                // and ROBOKI included, gets the older offsets (0.55, -0.65),
                                // (-0.3, -0.72) and (0.13, -0.65).
                                if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_ACE) {
                                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                        splitterComponent.addComponent(PortType.D2, 0.48, -0.65);
                                        splitterComponent.addComponent(PortType.D1, -0.26, -0.75);
                                        splitterComponent.addComponent(PortType.D1_MOTOR, 0.02, -0.15);
                                        break;
                                    } else {
                                        splitterComponent.addComponent(PortType.D2, 0.55, -0.65);
                                        splitterComponent.addComponent(PortType.D1, -0.3, -0.72);
                                        splitterComponent.addComponent(PortType.D1_MOTOR, 0.13, -0.65);
                                        break;
                                    }
                                } else {
                                    splitterComponent.addComponent(PortType.D2, 0.55, -0.65);
                                    splitterComponent.addComponent(PortType.D1, -0.3, -0.72);
                                    splitterComponent.addComponent(PortType.D1_MOTOR, 0.13, -0.65);
                                    break;
                                }
                            } else if (((ComponentPlacement) end).port.equals(PortType.A12)) {
                                splitterComponent.addComponent(PortType.A1, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A2, -0.72, 0.58);
                                break;
                            } else if (((ComponentPlacement) end).port.equals(PortType.A34)) {
                                splitterComponent.addComponent(PortType.A3, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A4, -0.72, 0.58);
                                break;
                            } else if (((ComponentPlacement) end).port.equals(PortType.A1)) {
                                // For A1, V1_ATR, ROBOKI and KLAW all take the newer offsets
                                // without a firmware check; only ACE consults the firmware number.
                                if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_ACE) {
                                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                        splitterComponent.addComponent(PortType.A2, 0.48, -0.65);
                                        splitterComponent.addComponent(PortType.A1, -0.26, -0.75);
                                        splitterComponent.addComponent(PortType.A1_MOTOR, 0.02, -0.15);
                                        break;
                                    } else {
                                        splitterComponent.addComponent(PortType.A2, 0.55, -0.65);
                                        splitterComponent.addComponent(PortType.A1, -0.3, -0.72);
                                        splitterComponent.addComponent(PortType.A1_MOTOR, 0.13, -0.65);
                                        break;
                                    }
                                } else if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_V1_ATR || (BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_ROBOKI || (BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_KLAW) {
                                    splitterComponent.addComponent(PortType.A2, 0.48, -0.65);
                                    splitterComponent.addComponent(PortType.A1, -0.26, -0.75);
                                    splitterComponent.addComponent(PortType.A1_MOTOR, 0.02, -0.15);
                                    break;
                                } else {
                                    splitterComponent.addComponent(PortType.A2, 0.55, -0.65);
                                    splitterComponent.addComponent(PortType.A1, -0.3, -0.72);
                                    splitterComponent.addComponent(PortType.A1_MOTOR, 0.13, -0.65);
                                    break;
                                }
                            } else if (((ComponentPlacement) end).port.equals(PortType.PS_E1)) {
                                if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_ACE) {
                                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                        splitterComponent.addComponent(PortType.PS_E1, -0.26, -0.75);
                                        splitterComponent.addComponent(PortType.PS_E2, 0.48, -0.65);
                                        splitterComponent.addComponent(PortType.E1_MOTOR, 0.02, -0.15);
                                        break;
                                    } else {
                                        splitterComponent.addComponent(PortType.PS_E1, -0.3, -0.72);
                                        splitterComponent.addComponent(PortType.PS_E2, 0.55, -0.65);
                                        splitterComponent.addComponent(PortType.E1_MOTOR, 0.13, -0.65);
                                        break;
                                    }
                                } else {
                                    splitterComponent.addComponent(PortType.PS_E1, -0.3, -0.72);
                                    splitterComponent.addComponent(PortType.PS_E2, 0.55, -0.65);
                                    splitterComponent.addComponent(PortType.E1_MOTOR, 0.13, -0.65);
                                    break;
                                }
                            } else if (((ComponentPlacement) end).port.equals(PortType.PS_F1)) {
                                if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_ACE) {
                                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                        splitterComponent.addComponent(PortType.PS_F1, -0.26, -0.75);
                                        splitterComponent.addComponent(PortType.PS_F2, 0.48, -0.65);
                                        splitterComponent.addComponent(PortType.F1_MOTOR, 0.02, -0.15);
                                        break;
                                    } else {
                                        splitterComponent.addComponent(PortType.PS_F1, -0.3, -0.72);
                                        splitterComponent.addComponent(PortType.PS_F2, 0.55, -0.65);
                                        splitterComponent.addComponent(PortType.F1_MOTOR, 0.13, -0.65);
                                        break;
                                    }
                                } else {
                                    splitterComponent.addComponent(PortType.PS_F1, -0.3, -0.72);
                                    splitterComponent.addComponent(PortType.PS_F2, 0.55, -0.65);
                                    splitterComponent.addComponent(PortType.F1_MOTOR, 0.13, -0.65);
                                    break;
                                }
                            } else if (((ComponentPlacement) end).port.equals(PortType.A3)) {
                                // A3 gives only A3 and A4 with no motor port, unlike the A1 slot
                                // above.
                                splitterComponent.addComponent(PortType.A3, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A4, -0.72, 0.58);
                                break;
                            } else if (((ComponentPlacement) end).port.equals(PortType.G1)) {
                                splitterComponent.addComponent(PortType.G1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.G2, -0.80, 0.85);
                                break;
                            } else if (((ComponentPlacement) end).port.equals(PortType.F1)) {
                                splitterComponent.addComponent(PortType.F1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.F2, -0.80, 0.85);
                                break;
                            } else if (((ComponentPlacement) end).port.equals(PortType.B31)) {
                                // B31 and B42 mix two groups: B31 yields B3 with C1 and B42 yields
                                // B4 with C2, at the same offsets as the other plain pairs.
                                splitterComponent.addComponent(PortType.B3, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.C1, -0.80, 0.85);
                                break;
                            } else if (((ComponentPlacement) end).port.equals(PortType.B42)) {
                                splitterComponent.addComponent(PortType.B4, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.C2, -0.80, 0.85);
                                break;
                            }


                        } else if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_HUMANOID) {
                            // HUMANOID mirrors the ACE-type table for pairs. Its three-port
                            // layouts use the older base and partner offsets with the motor port
                            // at (0.0, -0.2), with no firmware check and no PS_ slots.
                            if (slot.equals(PortType.F)) {
                                splitterComponent.addComponent(PortType.F1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.F2, -0.80, 0.85);
                                break;
                            } else if (slot.equals(PortType.G)) {
                                splitterComponent.addComponent(PortType.G1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.G2, -0.80, 0.85);
                                break;
                            }  else if (slot.equals(PortType.B1)) {
                                splitterComponent.addComponent(PortType.B2, 0.55, -0.65);
                                splitterComponent.addComponent(PortType.B1, -0.3, -0.72);
                                splitterComponent.addComponent(PortType.B1_MOTOR, 0.0, -0.2);
                                break;

                            } else if (slot.equals(PortType.B34)) {
                                splitterComponent.addComponent(PortType.B3, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.B4, -0.80, 0.85);
                                break;

                            } else if (slot.equals(PortType.C1)) {
                                splitterComponent.addComponent(PortType.C2, 0.55, -0.65);
                                splitterComponent.addComponent(PortType.C1, -0.3, -0.72);
                                splitterComponent.addComponent(PortType.C1_MOTOR, 0.0, -0.2);
                                break;

                            } else if (slot.equals(PortType.D1)) {
                                splitterComponent.addComponent(PortType.D2, 0.55, -0.65);
                                splitterComponent.addComponent(PortType.D1, -0.3, -0.72);
                                splitterComponent.addComponent(PortType.D1_MOTOR, 0.0, -0.2);
                                break;

                            } else if (slot.equals(PortType.A12)) {
                                splitterComponent.addComponent(PortType.A1, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A2, -0.72, 0.58);
                                break;

                            } else if (slot.equals(PortType.A34)) {
                                splitterComponent.addComponent(PortType.A3, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A4, -0.72, 0.58);
                                break;

                            } else if (slot.equals(PortType.A1)) {
                                splitterComponent.addComponent(PortType.A2, 0.55, -0.65);
                                splitterComponent.addComponent(PortType.A1, -0.3, -0.72);
                                splitterComponent.addComponent(PortType.A1_MOTOR, 0.0, -0.2);
                                break;

                            } else if (slot.equals(PortType.A3)) {
                                splitterComponent.addComponent(PortType.A3, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A4, -0.72, 0.58);
                                break;

                            } else if (slot.equals(PortType.G1)) {
                                splitterComponent.addComponent(PortType.G1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.G2, -0.80, 0.85);
                                break;
                            } else if (slot.equals(PortType.F1)) {
                                splitterComponent.addComponent(PortType.F1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.F2, -0.80, 0.85);
                                break;
                            }else if (slot.equals(PortType.B31)) {
                                splitterComponent.addComponent(PortType.B3, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.C1, -0.80, 0.85);
                                break;
                            }else if (slot.equals(PortType.B42)) {
                                splitterComponent.addComponent(PortType.B4, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.C2, -0.80, 0.85);
                                break;
                            }

                        } else if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            // CRAWLEE uses the same three-port shapes with the newer offsets
                            // (0.48, -0.65), (-0.26, -0.75) and motor (0.02, -0.15) for every such
                            // slot, with no firmware check.
                            if (slot.equals(PortType.F)) {
                                splitterComponent.addComponent(PortType.F1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.F2, -0.80, 0.85);
                                break;
                            } else if (slot.equals(PortType.G)) {
                                splitterComponent.addComponent(PortType.G1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.G2, -0.80, 0.85);
                                break;
                            }  else if (slot.equals(PortType.B1)) {
                                splitterComponent.addComponent(PortType.B2, 0.48, -0.65);
                                splitterComponent.addComponent(PortType.B1, -0.26, -0.75);
                                splitterComponent.addComponent(PortType.B1_MOTOR, 0.02, -0.15);
                                break;

                            } else if (slot.equals(PortType.B34)) {
                                splitterComponent.addComponent(PortType.B3, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.B4, -0.80, 0.85);
                                break;

                            } else if (slot.equals(PortType.C1)) {
                                splitterComponent.addComponent(PortType.C2, 0.48, -0.65);
                                splitterComponent.addComponent(PortType.C1, -0.26, -0.75);
                                splitterComponent.addComponent(PortType.C1_MOTOR, 0.02, -0.15);
                                break;

                            } else if (slot.equals(PortType.D1)) {
                                splitterComponent.addComponent(PortType.D2, 0.48, -0.65);
                                splitterComponent.addComponent(PortType.D1, -0.26, -0.75);
                                splitterComponent.addComponent(PortType.D1_MOTOR, 0.02, -0.15);
                                break;

                            } else if (slot.equals(PortType.A12)) {
                                splitterComponent.addComponent(PortType.A1, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A2, -0.72, 0.58);
                                break;

                            } else if (slot.equals(PortType.A34)) {
                                splitterComponent.addComponent(PortType.A3, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A4, -0.72, 0.58);
                                break;

                            } else if (slot.equals(PortType.A1)) {
                                splitterComponent.addComponent(PortType.A2, 0.48, -0.65);
                                splitterComponent.addComponent(PortType.A1, -0.26, -0.75);
                                splitterComponent.addComponent(PortType.A1_MOTOR, 0.02, -0.15);
                                break;

                            } else if (slot.equals(PortType.A3)) {
                                splitterComponent.addComponent(PortType.A3, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A4, -0.72, 0.58);
                                break;

                            } else if (slot.equals(PortType.G1)) {
                                splitterComponent.addComponent(PortType.G1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.G2, -0.80, 0.85);
                                break;
                            } else if (slot.equals(PortType.F1)) {
                                splitterComponent.addComponent(PortType.F1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.F2, -0.80, 0.85);
                                break;
                            }else if (slot.equals(PortType.B31)) {
                                splitterComponent.addComponent(PortType.B3, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.C1, -0.80, 0.85);
                                break;
                            }else if (slot.equals(PortType.B42)) {
                                splitterComponent.addComponent(PortType.B4, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.C2, -0.80, 0.85);
                                break;
                            }

                        } else {
                            // All other boards get two-port layouts only. B12 and C12 are the
                            // grouped slots here, and a plain B1, C1 or D1 slot matches nothing,
                            // leaving only the first child.
                            if (slot.equals(PortType.F)) {
                                splitterComponent.addComponent(PortType.F1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.F2, -0.80, 0.85);
                                break;
                            } else if (slot.equals(PortType.G)) {
                                splitterComponent.addComponent(PortType.G1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.G2, -0.80, 0.85);
                                break;
                            } else if (slot.equals(PortType.B12)) {
                                splitterComponent.addComponent(PortType.B1, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.B2, -0.72, 0.58);
                                break;
                            } else if (slot.equals(PortType.B34)) {
                                splitterComponent.addComponent(PortType.B3, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.B4, -0.80, 0.85);
                                break;
                            } else if (slot.equals(PortType.C12)) {
                                splitterComponent.addComponent(PortType.C1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.C2, -0.80, 0.85);
                                break;
                            } else if (slot.equals(PortType.C34)) {
                                splitterComponent.addComponent(PortType.C3, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.C4, -0.80, 0.85);
                                break;
                            } else if (slot.equals(PortType.A12)) {
                                splitterComponent.addComponent(PortType.A1, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A2, -0.72, 0.58);
                                break;
                            } else if (slot.equals(PortType.A34)) {
                                splitterComponent.addComponent(PortType.A3, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A4, -0.72, 0.58);
                                break;
                            } else if (slot.equals(PortType.A1)) {
                                splitterComponent.addComponent(PortType.A1, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A2, -0.72, 0.58);
                                break;
                            } else if (slot.equals(PortType.A3)) {
                                splitterComponent.addComponent(PortType.A3, 0.75, 0.55);
                                splitterComponent.addComponent(PortType.A4, -0.72, 0.58);
                                break;
                            } else if (slot.equals(PortType.G1)) {
                                splitterComponent.addComponent(PortType.G1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.G2, -0.80, 0.85);
                                break;
                            } else if (slot.equals(PortType.F1)) {
                                splitterComponent.addComponent(PortType.F1, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.F2, -0.80, 0.85);
                                break;
                            } else if (((ComponentPlacement) end).port.equals(PortType.B31)) {
                                splitterComponent.addComponent(PortType.B3, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.C1, -0.80, 0.85);
                                break;
                            } else if (((ComponentPlacement) end).port.equals(PortType.B42)) {
                                splitterComponent.addComponent(PortType.B4, 0.85, 0.8);
                                splitterComponent.addComponent(PortType.C2, -0.80, 0.85);
                                break;
                            }

                        }
                        // Reached only when no slot matched on the chosen board; the splitter then
                        // keeps just its first child.
                        break;

                    case "SERVO EXTENDER":
                        // Servo extenders and motor drivers get one child port equal to the end's
                        // own port, at the fixed offset (0.1, 0.3), on any board.
                        splitterComponent.addComponent(slot, 0.1, 0.3);
                        break;

                    case "MOTOR DRIVER":
                        splitterComponent.addComponent(slot, 0.1, 0.3);
                        break;

                    case "OCTA SPLITTER":
                        // On ACE the octa splitter adds one of two seven-port sets chosen by the
                        // end port. A1 or C1 gives the A and C pairs, BC, MOTOR1 and MOTOR2, and
                        // B1 or D1 gives the matching B and D set; any other end port adds
                        // nothing.
                        if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_ACE) {
                            if (((ComponentPlacement) end).port.equals(PortType.A1) || ((ComponentPlacement) end).port.equals(PortType.C1)) {

                                splitterComponent.addComponent(PortType.A1, -0.42, -0.005);
                                splitterComponent.addComponent(PortType.A2, -0.25, -0.005);
                                splitterComponent.addComponent(PortType.C1, 0.25, -0.05);
                                splitterComponent.addComponent(PortType.C2, 0.42, -0.05);
                                splitterComponent.addComponent(PortType.BC, 0.05, -0.80);
                                splitterComponent.addComponent(PortType.MOTOR1, -0.75, 1.1);
                                splitterComponent.addComponent(PortType.MOTOR2, 0.75, 1.1);

                            } else if (((ComponentPlacement) end).port.equals(PortType.B1) || ((ComponentPlacement) end).port.equals(PortType.D1)) {

                                splitterComponent.addComponent(PortType.B1, -0.42, -0.005);
                                splitterComponent.addComponent(PortType.B2, -0.25, -0.005);
                                splitterComponent.addComponent(PortType.D1, 0.25, -0.05);
                                splitterComponent.addComponent(PortType.D2, 0.42, -0.05);
                                splitterComponent.addComponent(PortType.BD, 0.05, -0.80);
                                splitterComponent.addComponent(PortType.MOTOR1BD, -0.75, 1.1);
                                splitterComponent.addComponent(PortType.MOTOR2BD, 0.75, 1.1);

                            }
                        } else {
                            // Other boards always get the four grouped ports B12, B34, C12 and
                            // C34, whatever the end port is.
                            splitterComponent.addComponent(PortType.B12, -0.56, 0.3);
                            splitterComponent.addComponent(PortType.B34, -0.25, 0.1);
                            splitterComponent.addComponent(PortType.C12, 0.28, 0.06);
                            splitterComponent.addComponent(PortType.C34, 0.55, 0.25);

                        }
                        break;


                }
            }
        }

    }

    /**
     * Sets each of eight touch pad keys to false, the spellings with and without a space before
     * the digit, but only when the key is already present. No new entries are created and absent
     * keys stay absent.
     */
    public static void resetTouchPads() {
        if (AppState.touchPadStates.containsKey("TOUCH PAD0")) {
            AppState.touchPadStates.put("TOUCH PAD0", Boolean.FALSE);
        }
        if (AppState.touchPadStates.containsKey("TOUCH PAD1")) {
            AppState.touchPadStates.put("TOUCH PAD1", Boolean.FALSE);
        }
        if (AppState.touchPadStates.containsKey("TOUCH PAD2")) {
            AppState.touchPadStates.put("TOUCH PAD2", Boolean.FALSE);
        }
        if (AppState.touchPadStates.containsKey("TOUCH PAD3")) {
            AppState.touchPadStates.put("TOUCH PAD3", Boolean.FALSE);
        }
        // The spaced spellings are checked independently of the unspaced ones, so a map holding
        // both forms has every one of them reset.
        if (AppState.touchPadStates.containsKey("TOUCH PAD 0")) {
            AppState.touchPadStates.put("TOUCH PAD 0", Boolean.FALSE);
        }
        if (AppState.touchPadStates.containsKey("TOUCH PAD 1")) {
            AppState.touchPadStates.put("TOUCH PAD 1", Boolean.FALSE);
        }
        if (AppState.touchPadStates.containsKey("TOUCH PAD 2")) {
            AppState.touchPadStates.put("TOUCH PAD 2", Boolean.FALSE);
        }
        if (AppState.touchPadStates.containsKey("TOUCH PAD 3")) {
            AppState.touchPadStates.put("TOUCH PAD 3", Boolean.FALSE);
        }
    }

    /**
     * Replaces everything on the board with a single ATR panel. Every PartView in the viewport is
     * handed to the new panel before the viewport is cleared. All connections and session items
     * are then dropped, the panel becomes the only item, selection and pointer are reset, touch
     * pads are cleared, the owner is invalidated and the panel's bounds are stored.
     */
    public static void showAtrPanel() {

        // The flag is set before any work. The ATR branch of drawConnection checks and sets the
        // same flag, so while it stays true only the first of these paths ever builds an ATR
        // panel.
        if (!AppState.atrPanelShown) {
            AppState.atrPanelShown = true;

            // The view and two numbers are passed to AtrDeviceRule as they stand; the ATR branch
            // in drawConnection builds the same panel type with a different first number.
            ComponentBase atrPanel = new AtrDeviceRule(AppState.quavovexView, 2131232044, 550);
            // Only PartView entries are passed to addPart; other items are dropped when the list
            // is cleared. The clear comes after the loop, so the loop never removes from the list
            // it is walking.
            for (BoardItem drawable : (LinkedList<BoardItem>) AppState.quavovexView.getViewport().items) {
                if (drawable instanceof PartView) {
                    atrPanel.addPart((PartView) drawable);
                }
            }

            ((LinkedList) AppState.quavovexView.getViewport().items).clear();
            // Each connection is passed to FlowChartView.clearConnection while connections still holds
            // it, and only then is the list cleared.
            for (ConnectionDrawer connectionDrawer : (List<ConnectionDrawer>) AppState.sessionN.connections) {
                FlowChartView.clearConnection(connectionDrawer);
            }
            AppState.sessionN.connections.clear();
            ((LinkedList) AppState.sessionN.items).clear();
            // After this, items holds only the new panel.
            ((LinkedList) AppState.sessionN.items).add(atrPanel);
            // removeItem receives the selected item before it is set to null. Swapping these steps would
            // pass null.
            AppState.sessionN.removeItem(((FlowChartView) (AppState.sessionN).owner).selectedItem);
            ((FlowChartView) (AppState.sessionN).owner).selectedItem = null;
            ((FlowChartView) (AppState.sessionN).owner).pointerId = null;
            // Any touch pad key still marked true from the old board is set to false before the
            // redraw is requested.
            resetTouchPads();
            ((FlowChartView) (AppState.sessionN).owner).invalidate();
            // The bounds are read from the panel that is now the only session item and kept in
            // AppState for later reads.
            AppState.atrPanelBounds = atrPanel.bounds;

        }
    }

    /**
     * Performs the same one-time swap as showAtrPanel with a PlayShieldListView panel and its own
     * flag, v1PlayShieldShown. An ATR panel and a V1 play shield panel can therefore each be built
     * once.
     */
    public static void showV1Panel() {
        if (!AppState.v1PlayShieldShown) {
            AppState.v1PlayShieldShown = true;

            ComponentBase playShieldPanel = new PlayShieldListView(AppState.quavovexView, 2131231702, 550);
            for (BoardItem drawable : (LinkedList<BoardItem>) AppState.quavovexView.getViewport().items) {
                if (drawable instanceof PartView) {
                    playShieldPanel.addPart((PartView) drawable);
                }
            }

            ((LinkedList) AppState.quavovexView.getViewport().items).clear();
            // Each connection goes through FlowChartView.clearConnection while the session list
            // still holds it, before the list itself is emptied.
            for (ConnectionDrawer connectionDrawer : (List<ConnectionDrawer>) AppState.sessionN.connections) {
                FlowChartView.clearConnection(connectionDrawer);
            }
            AppState.sessionN.connections.clear();
            ((LinkedList) AppState.sessionN.items).clear();
            ((LinkedList) AppState.sessionN.items).add(playShieldPanel);
            // Again the current selection is removed first and only afterwards nulled, keeping
            // removeItem's argument non-null whenever something was selected.
            AppState.sessionN.removeItem(((FlowChartView) (AppState.sessionN).owner).selectedItem);
            ((FlowChartView) (AppState.sessionN).owner).selectedItem = null;
            ((FlowChartView) (AppState.sessionN).owner).pointerId = null;
            resetTouchPads();
            ((FlowChartView) (AppState.sessionN).owner).invalidate();
            // Stored in v1PlayShieldBounds, kept apart from the ATR panel's bounds.
            AppState.v1PlayShieldBounds = playShieldPanel.bounds;

        }
    }



    /**
     * Draws this cable onto the canvas, or, for shield starts, performs a board change instead. A
     * ComponentDrawable start gets a cubic curve from the end's center to an anchor on the start;
     * any other start gets two joined quadratic curves. Some branches also set AppState flags on
     * every call.
     */
    public final void drawConnection(Canvas canvas) {
        if (start instanceof ComponentDrawable) {
            Path path = new Path();
            Path path2 = new Path();
            // y is twice the vertical center of the copied drawable's bounds: bounds from 20 to
            // 120 give centerY 70 and y 140. copy() is called on every draw, and point is only
            // used to build the draw point below.
            int y = (((ComponentDrawable) start).copy().drawable.getBounds().centerY()) *2;
            Point point = new Point(0, y);

            // _switch becomes the point where the cable attaches to the start. The checks run in
            // order and the first match wins, so an earlier check, including the TERN board check,
            // overrides every later name check.
            Point _switch;
            // For an octa splitter feeding A1 or B1 the anchor is the top-left corner of the
            // start's bounds, and for C1 or D1 the top-right corner. These corners are used raw,
            // without the dpi offset step the other branches apply.
            if (((ComponentDrawable) start).component.getComponentName().equals("OCTA SPLITTER")
                    && (((ComponentPlacement) end).port.equals(PortType.A1)
                    || ((ComponentPlacement) end).port.equals(PortType.B1))) {
                _switch = new Point(
                        ((ComponentDrawable) start).bounds.left,
                        ((ComponentDrawable) start).bounds.top);
            } else if (((ComponentDrawable) start).component.getComponentName().equals("OCTA SPLITTER")
                    && (((ComponentPlacement) end).port.equals(PortType.C1)
                    || ((ComponentPlacement) end).port.equals(PortType.D1))) {
                _switch = new Point(
                        ((ComponentDrawable) start).bounds.right,
                        ((ComponentDrawable) start).bounds.top);
            } else if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_TERN) {
                _switch = new Point(0, (int) (basicDpi / 20));
                Log.d("point_x", "draw: " + 0);
                Log.d("point_y", "draw: " + _switch.y);
                _switch = u3_2.d(start.getCenter(), _switch);
            } else if (((ComponentDrawable) start).component.getComponentName().equals("JOYSTICK")) {
                // Integer divisions truncate: at basicDpi 480, 480 / 21 gives 22 and 480 / 15
                // gives 32. The resulting point is then passed with the start's center to u3_2.d,
                // whose result replaces _switch.
                _switch = new Point((int) (basicDpi / 21), (int) (basicDpi / 15));
                _switch = u3_2.d(start.getCenter(), _switch);
            } else if (((ComponentDrawable) start).component.getComponentName().equals("ULTRASONIC SENSOR")) {
                // Double divisors give floating results that the int cast truncates: at 480, 480 /
                // 52.54 is about 9.14 and becomes 9, and 480 / 90.03 is about 5.33 and becomes 5.
                _switch = new Point((int) (basicDpi / 52.54), (int) (basicDpi / 90.03));
                _switch = u3_2.d(start.getCenter(), _switch);
            } else if (((ComponentDrawable) start).component.getComponentName().equals("LINEAR POT")) {
                _switch = new Point((int) (basicDpi / 40.8), (int) (basicDpi / 7.03));
                _switch = u3_2.d(start.getCenter(), _switch);
            } else if (((ComponentDrawable) start).component.getComponentName().equals("RGB")) {
                // RGB has the largest offsets of all the branches, 117 and 154 at basicDpi 480
                // (480 / 4.1 and 480 / 3.1, truncated); its curve shape is also changed further
                // down.
                _switch = new Point((int) (basicDpi / 4.1), (int) (basicDpi / 3.1));
                _switch = u3_2.d(start.getCenter(), _switch);

            } else if (start instanceof SplitterComponent) {


                // At basicDpi 420, 420 / 20.4 is about 20.6 and gives 20, while 420 / 8 is integer
                // division and gives 52, not 52.5.
                _switch = new Point((int) (basicDpi / 20.4), (int) (basicDpi / 8));
                _switch = u3_2.d(start.getCenter(), _switch);

            } else if (((ComponentDrawable) start).component.getComponentName().equals("MP3")) {
                _switch = new Point((int) (basicDpi / 7.53), (int) (basicDpi / 9.15));
                _switch = u3_2.d(start.getCenter(), _switch);
            } else if (((ComponentDrawable) start).component.getComponentName().equals("OLED")) {
                _switch = new Point((int) (basicDpi / 4.5), (int) (basicDpi / 7));
                _switch = u3_2.d(start.getCenter(), _switch);
                // Drawing an OLED cable sets oledConnected on every call; the shield branches
                // further down set it back to false.
                AppState.oledConnected = true;

            } else if (((ComponentDrawable) start).component.getComponentName().equals("LED")) {
                Log.d("basic_dpi", "draw: " + ScreenSize.densityDpi);
                _switch = new Point((int) (basicDpi / 12), (int) (basicDpi / 20));
                Log.d("point_x", "draw: " + _switch.x);
                Log.d("point_y", "draw: " + _switch.y);
                _switch = u3_2.d(start.getCenter(), _switch);


            } else if (((ComponentDrawable) start).component.getComponentName().equals("DC MOTOR")) {
                // DC motors use the taller offset (basicDpi / 25, basicDpi / 8) when the end is an
                // ATR_M, PS_M or AS_M12 port, F1 or F2, C1 or C2 on HORNBILL, or C1, C2 or D1 on
                // V1_ATR. Every other case uses basicDpi / 16.5 for y. At 480 that is (19, 60)
                // against (19, 29).
                if (((ComponentPlacement) end).port == PortType.ATR_M1
                        || ((ComponentPlacement) end).port == PortType.ATR_M2
                        || ((ComponentPlacement) end).port == PortType.ATR_M3
                        || ((ComponentPlacement) end).port == PortType.ATR_M4
                        || ((ComponentPlacement) end).port == PortType.PS_M1
                        || ((ComponentPlacement) end).port == PortType.PS_M2
                        || ((ComponentPlacement) end).port == PortType.AS_M12
                        || ((ComponentPlacement) end).port == PortType.F1
                        || ((ComponentPlacement) end).port == PortType.F2) {

                    _switch = new Point((int) (basicDpi / 25), (int) (basicDpi / 8));
                } else if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_HORNBILL && (((ComponentPlacement) end).port == PortType.C1 || ((ComponentPlacement) end).port == PortType.C2)) {
                    _switch = new Point((int) (basicDpi / 25), (int) (basicDpi / 8));
                } else {
                    if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_V1_ATR) {
                        if (((ComponentPlacement) end).port == PortType.C1 || ((ComponentPlacement) end).port == PortType.C2 || ((ComponentPlacement) end).port == PortType.D1) {
                            _switch = new Point((int) (basicDpi / 25), (int) (basicDpi / 8));

                        } else {
                            _switch = new Point((int) (basicDpi / 25), (int) (basicDpi / 16.5));

                        }
                    } else {
                        _switch = new Point((int) (basicDpi / 25), (int) (basicDpi / 16.5));

                    }
                }
                _switch = u3_2.d(start.getCenter(), _switch);
            } else if (((ComponentDrawable) start).component.getComponentName().equals("DYNAMEX MOTOR")) {
                // Dynamex motors use (basicDpi / 6, basicDpi / 6) for the ATR_M, PS_M and AS_M12
                // ports and for C1, C2 or D1 on V1_ATR; F1, F2 and HORNBILL have no special case
                // here. At 480 the two results are (80, 80) and (70, 64).
                if (((ComponentPlacement) end).port == PortType.ATR_M1
                        || ((ComponentPlacement) end).port == PortType.ATR_M2
                        || ((ComponentPlacement) end).port == PortType.ATR_M3
                        || ((ComponentPlacement) end).port == PortType.ATR_M4
                        || ((ComponentPlacement) end).port == PortType.PS_M1
                        || ((ComponentPlacement) end).port == PortType.PS_M2
                        || ((ComponentPlacement) end).port == PortType.AS_M12) {
                    _switch = new Point((int) (basicDpi / 6), (int) (basicDpi / 6));
                } else {
                    if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_V1_ATR) {
                        if (((ComponentPlacement) end).port == PortType.C1 || ((ComponentPlacement) end).port == PortType.C2 || ((ComponentPlacement) end).port == PortType.D1) {
                            _switch = new Point((int) (basicDpi / 6), (int) (basicDpi / 6));
                        } else {
                            _switch = new Point((int) (basicDpi / 6.8), (int) (basicDpi / 7.5));

                        }
                    } else {
                        _switch = new Point((int) (basicDpi / 6.8), (int) (basicDpi / 7.5));

                    }

                }
                _switch = u3_2.d(start.getCenter(), _switch);

            } else if (((ComponentDrawable) start).component.getComponentName().equals("MINI GEARED MOTOR")) {
                // Mini geared motors follow the same port and board rules as DC motors, with x of
                // basicDpi / 24 and y of basicDpi / 8 or basicDpi / 18; at 480 that is (20, 60) or
                // (20, 26).
                if (((ComponentPlacement) end).port == PortType.ATR_M1
                        || ((ComponentPlacement) end).port == PortType.ATR_M2
                        || ((ComponentPlacement) end).port == PortType.ATR_M3
                        || ((ComponentPlacement) end).port == PortType.ATR_M4
                        || ((ComponentPlacement) end).port == PortType.PS_M1
                        || ((ComponentPlacement) end).port == PortType.PS_M2
                        || ((ComponentPlacement) end).port == PortType.AS_M12
                        || ((ComponentPlacement) end).port == PortType.F1
                        || ((ComponentPlacement) end).port == PortType.F2) {
                    _switch = new Point((int) (basicDpi / 24), (int) (basicDpi / 8));
                } else if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_HORNBILL && (((ComponentPlacement) end).port == PortType.C1 || ((ComponentPlacement) end).port == PortType.C2)) {
                    _switch = new Point((int) (basicDpi / 24), (int) (basicDpi / 8));

                } else {
                    if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_V1_ATR) {
                        if (((ComponentPlacement) end).port == PortType.C1 || ((ComponentPlacement) end).port == PortType.C2 || ((ComponentPlacement) end).port == PortType.D1) {
                            _switch = new Point((int) (basicDpi / 24), (int) (basicDpi / 8));

                        } else {
                            _switch = new Point((int) (basicDpi / 24), (int) (basicDpi / 18));

                        }
                    } else {
                        _switch = new Point((int) (basicDpi / 24), (int) (basicDpi / 18));

                    }
                }
                _switch = u3_2.d(start.getCenter(), _switch);
            } else if (((ComponentDrawable) start).component.getComponentName().equals("SERVO MOTOR") ||
                    ((ComponentDrawable) start).component.getComponentName().equals("Servo MOTOR 270") ||
                    ((ComponentDrawable) start).component.getComponentName().equals("SERVO MOTOR 360")) {
                // The three servo names are compared exactly and case-sensitively, so the
                // mixed-case Servo MOTOR 270 spelling must match the component name as written. At
                // 480 the offset is (26, 60).
                _switch = new Point((int) (basicDpi / 18), (int) (basicDpi / 8));

                _switch = u3_2.d(start.getCenter(), _switch);
            } else if (((ComponentDrawable) start).component.getComponentName().equals("SERVO MOTOR ROBOTIC ARM")) {
                // Robotic arm servos and speakers share the (basicDpi / 24, basicDpi / 8) offset
                // used by the taller mini geared motor case, (20, 60) at 480.
                _switch = new Point((int) (basicDpi / 24), (int) (basicDpi / 8));

                _switch = u3_2.d(start.getCenter(), _switch);
            } else if (((ComponentDrawable) start).component.getComponentName().equals("SPEAKER")) {
                _switch = new Point((int) (basicDpi / 24), (int) (basicDpi / 8));

                _switch = u3_2.d(start.getCenter(), _switch);
            }else if (((ComponentDrawable) start).component.getComponentName().equals("AI")) {
                // AI uses the same offset as the fallback below, (44, 24) at basicDpi 480, and
                // also sets aiConnected, but only while SensorPanelFragment.instance is not null.
                _switch = new Point((int) (basicDpi / 10.73), (int) (basicDpi / 20));
                _switch = u3_2.d(start.getCenter(), _switch);
                if (SensorPanelFragment.instance != null) {
                    AppState.aiConnected = true;
                }

            } else {

               // Any start not matched above gets this default offset; at 480, 480 / 10.73 is
               // about 44.7 and truncates to 44.
               _switch = new Point((int) (basicDpi / 10.73), (int) (basicDpi / 20));
                _switch = u3_2.d(start.getCenter(), _switch);

            }

            // draw is built from _switch, the start's position and point. It serves only as the
            // far end of the separate curve drawn below, while the main curve ends at _switch
            // itself.
            Point draw = u3_2.f(_switch, u3_2.f(start.getPosition(), point));
            // Every curve begins at the end item's center and runs toward the start, so paths are
            // built from the end side.
            Point point_arrow = end.getCenter();

            path.moveTo(point_arrow.x, point_arrow.y);
            // For C1, D1, PS_F1 and PS_E1 ends the first control point sits 80 px right of the
            // end's center; all others sit 80 px left. Both rise 30 px, since canvas y grows
            // downward. With the end at (500, 300) and _switch at (200, 100), a C1 cable gets
            // control points (580, 270) and (200, 220) and ends at (200, 100).
            if (((ComponentPlacement) end).port.equals(PortType.C1) || ((ComponentPlacement) end).port.equals(PortType.D1)
                    || ((ComponentPlacement) end).port.equals(PortType.PS_F1) ||
                    ((ComponentPlacement) end).port.equals(PortType.PS_E1)
            )

            {
                path.cubicTo(point_arrow.x + 80,
                        point_arrow.y - 30,
                        _switch.x,
                        _switch.y + 120,
                        _switch.x,
                        _switch.y
                );
            } else {
                // RGB bends wider near the start: its second control point is 50 px left of and
                // 170 px below the anchor instead of 120 px straight below.
                if (((ComponentDrawable) start).component.getComponentName().equals("RGB")) {
                    path.cubicTo(point_arrow.x - 80,
                            point_arrow.y - 30,
                            _switch.x - 50,
                            _switch.y + 170,
                            _switch.x,
                            _switch.y
                    );

                } else {
                    path.cubicTo(point_arrow.x - 80,
                            point_arrow.y - 30,
                            _switch.x,
                            _switch.y + 120,
                            _switch.x,
                            _switch.y
                    );
                }


            }

            // OLED replaces the path built above whatever the port. The curve leaves rightward and
            // downward, approaches from 120 px above the anchor, and stops 30 px above the anchor
            // rather than on it.
            if (((ComponentDrawable) start).component.getComponentName().equals("OLED")) {
                path = new Path();
                path.moveTo(point_arrow.x, point_arrow.y);
                path.cubicTo(
                        point_arrow.x + 80,
                        point_arrow.y + 30,
                        _switch.x,
                        _switch.y - 120,
                        _switch.x,
                        _switch.y - 30
                );


            }


            Log.d("slots_are", "" + ((ComponentPlacement) end).offsetX + " " + ((ComponentPlacement) end).offsetY + "" + ((ComponentPlacement) end).label + " " + ((ComponentPlacement) end).port);
            // Ports, grouped by their enum position, whose cable is drawn as its own curve
            boolean separateCurve;
            // The cases use PortType ordinals, so adding, removing or reordering enum constants
            // changes which ports fall into each group.
            switch (((ComponentPlacement) end).port.ordinal()) {
                case 12:
                case 0:
                case 17:
                case 29:
                case 135:
                    // The first two groups qualify only when the end's offsets equal the given
                    // pair exactly under double ==, so any bit of difference fails. Offsets (-0.4,
                    // -0.65) qualify in the first group and (0.55, -0.65) in the second; anything
                    // else yields false.
                    separateCurve = ((ComponentPlacement) end).offsetX == -0.4 && ((ComponentPlacement) end).offsetY == -0.65;
                    break;
                case 1:
                case 14:
                case 18:
                case 30:
                case 136:
                    separateCurve = ((ComponentPlacement) end).offsetX == 0.55 && ((ComponentPlacement) end).offsetY == -0.65;
                    break;
                case 80:
                case 81:
                case 82:
                case 83:
                case 126:
                case 127:
                    // These ordinals always take the separate curve, whatever the end's offsets.
                    separateCurve = true;
                    break;
                default:
                    separateCurve = false;
                    break;
            }
            // When separateCurve is true only path2 reaches the canvas; the main path built above
            // is left undrawn for this cable.
            if (separateCurve) {

                // Ports other than the six _MOTOR ports end at draw, or 5 px to its right for
                // servos; the _MOTOR ports are handled in the else branch.
                if (!(((ComponentPlacement) end).port.equals(PortType.A1_MOTOR) ||
                        ((ComponentPlacement) end).port.equals(PortType.B1_MOTOR) ||
                        ((ComponentPlacement) end).port.equals(PortType.C1_MOTOR) ||
                        ((ComponentPlacement) end).port.equals(PortType.D1_MOTOR) ||
                        ((ComponentPlacement) end).port.equals(PortType.E1_MOTOR) ||
                        ((ComponentPlacement) end).port.equals(PortType.F1_MOTOR)
                )) {
                    if (((ComponentDrawable) start).component.getComponentName().equals("SERVO MOTOR") ||
                            ((ComponentDrawable) start).component.getComponentName().equals("Servo MOTOR 270") ||
                            ((ComponentDrawable) start).component.getComponentName().equals("SERVO MOTOR 360")) {
                        path2.moveTo(point_arrow.x, point_arrow.y);
                        // Servos bend 40 px right and 100 px up first. The second control point
                        // takes draw's x less 40 but the end's y plus 60, so the approach to draw
                        // comes from below the end's level.
                        path2.cubicTo(point_arrow.x + 40,
                                point_arrow.y - 100,
                                draw.x - 40,
                                point_arrow.y + 60,
                                draw.x + 5,
                                draw.y
                        );
                        canvas.drawPath(path2, paint);

                    } else {
                        path2.moveTo(point_arrow.x, point_arrow.y);
                        // Other components leave straight up: the first control point is 100 px
                        // above the end's center with no horizontal shift.
                        path2.cubicTo(point_arrow.x,
                                point_arrow.y - 100,
                                draw.x - 40,
                                point_arrow.y + 60,
                                draw.x,
                                draw.y
                        );
                        canvas.drawPath(path2, paint);
                    }
                } else {

                    // For the _MOTOR ports, a GEARED MOTOR ends exactly at draw, a DC MOTOR 5 px
                    // right of and 20 px above it, and any other component 20 px above it.
                    if (((ComponentDrawable) start).component.getComponentName().equals("GEARED MOTOR")) {
                        path2.moveTo(point_arrow.x, point_arrow.y);
                        path2.cubicTo(point_arrow.x + 40,
                                point_arrow.y - 100,
                                draw.x - 40,
                                point_arrow.y + 60,
                                draw.x,
                                draw.y);
                        canvas.drawPath(path2, paint);
                    } else if (((ComponentDrawable) start).component.getComponentName().equals("DC MOTOR")) {
                        path2.moveTo(point_arrow.x, point_arrow.y);
                        path2.cubicTo(point_arrow.x + 40,
                                point_arrow.y - 100,
                                draw.x - 40,
                                point_arrow.y + 60,
                                draw.x + 5,
                                draw.y - 20
                        );
                        canvas.drawPath(path2, paint);
                    } else {
                        path2.moveTo(point_arrow.x, point_arrow.y);
                        path2.cubicTo(point_arrow.x + 40,
                                point_arrow.y - 100,
                                draw.x - 40,
                                point_arrow.y + 60,
                                draw.x,
                                draw.y - 20
                        );
                        canvas.drawPath(path2, paint);
                    }

                }

            } else if (((ComponentDrawable) start).component.getComponentName().equals("PLAY SHIELD")) {
                // A PLAY SHIELD start is never drawn. The helper's list is copied first, so the
                // loop walks a snapshot that changes to the original during onConnectionChanged
                // cannot disturb. The connection helper must be a MultiComponentHelper or the cast
                // fails.
                List<Connection> connectionsCopy = new ArrayList<>(((MultiComponentHelper) AppContext.current().connectionHelper).connections);
                for (Connection connection : connectionsCopy) {
                    // The empty then-branch skips connections tied to the smile LEDs, the beeper
                    // or either eye; only the rest are reported.
                    if (FlowUtils.hasComponentName(connection, "SMILE LED1") ||
                            FlowUtils.hasComponentName(connection, "SMILE LED2") ||
                            FlowUtils.hasComponentName(connection, "SMILE LED3") ||
                            FlowUtils.hasComponentName(connection, "SMILE LED4") ||
                            FlowUtils.hasComponentName(connection, "BEEPER") ||
                            FlowUtils.hasComponentName(connection, "LEFT EYE") ||
                            FlowUtils.hasComponentName(connection, "RIGHT EYE")) {

                    } else {
                        // With no listener set the loop still runs but reports nothing.
                        if (AppState.quavovexView.syncListener != null) {
                            AppState.quavovexView.syncListener.onConnectionChanged(connection);
                        }
                    }

                }
                // These four flags are cleared on every draw of this cable, not just the first,
                // including oledConnected, which the OLED branch sets.
                AppState.setupPending = false;
                AppState.syncPending = false;
                AppState.refreshPending = false;
                AppState.oledConnected = false;
                // playShieldShown guards only the board swap, which repeats the showAtrPanel
                // sequence inline with a DecisionComponent panel; the reporting above repeats each
                // draw.
                if (!AppState.playShieldShown) {
                    AppState.playShieldShown = true;


                    // DecisionComponent takes the view and 550, with no second number, unlike the
                    // ATR and V1 panels.
                    ComponentBase root_panel = new DecisionComponent(AppState.quavovexView, 550);
                    for (BoardItem drawable : (LinkedList<BoardItem>) AppState.quavovexView.getViewport().items) {
                        if (drawable instanceof PartView) {
                            root_panel.addPart((PartView) drawable);
                        }
                    }

                    ((LinkedList) AppState.quavovexView.getViewport().items).clear();
                    // Connections are cleared through FlowChartView before the session list is
                    // emptied, the same order the static panel methods use.
                    for (ConnectionDrawer connectionDrawer : (List<ConnectionDrawer>) AppState.sessionN.connections) {
                        FlowChartView.clearConnection(connectionDrawer);
                    }
                    AppState.sessionN.connections.clear();
                    ((LinkedList) AppState.sessionN.items).clear();
                    ((LinkedList) AppState.sessionN.items).add(root_panel);
                    AppState.sessionN.removeItem(((FlowChartView) (AppState.sessionN).owner).selectedItem);
                    ((FlowChartView) (AppState.sessionN).owner).selectedItem = null;
                    ((FlowChartView) (AppState.sessionN).owner).pointerId = null;
                    resetTouchPads();
                    ((FlowChartView) (AppState.sessionN).owner).invalidate();
                    // Kept as playShieldBounds, separate from the other panels' bounds.
                    AppState.playShieldBounds = root_panel.bounds;


                }
            } else if (((ComponentDrawable) start).component.getComponentName().equals("ARM SHIELD")) {
                // ARM SHIELD skips only the beeper and eye connections, so smile LED connections
                // are reported here, unlike in PLAY SHIELD.
                List<Connection> connectionsCopy = new ArrayList<>(((MultiComponentHelper) AppContext.current().connectionHelper).connections);
                for (Connection connection : connectionsCopy) {
                    if (FlowUtils.hasComponentName(connection, "BEEPER") ||
                            FlowUtils.hasComponentName(connection, "LEFT EYE") ||
                            FlowUtils.hasComponentName(connection, "RIGHT EYE")) {

                    } else {
                        if (AppState.quavovexView.syncListener != null) {
                            AppState.quavovexView.syncListener.onConnectionChanged(connection);
                        }
                    }
                }

                // The same four flags are cleared on each draw as in the PLAY SHIELD branch.
                AppState.setupPending = false;
                AppState.syncPending = false;
                AppState.refreshPending = false;
                AppState.oledConnected = false;
                if (!AppState.armShieldShown) {
                    AppState.armShieldShown = true;
                    // The one-time swap builds an ArmShieldPanel from the view and 550, guarded by
                    // armShieldShown, and stores its bounds in armShieldBounds.
                    ComponentBase arm_panel = new ArmShieldPanel(AppState.quavovexView, 550);
                    for (BoardItem drawable : (LinkedList<BoardItem>) AppState.quavovexView.getViewport().items) {
                        if (drawable instanceof PartView) {
                            arm_panel.addPart((PartView) drawable);
                        }
                    }

                    ((LinkedList) AppState.quavovexView.getViewport().items).clear();
                    for (ConnectionDrawer connectionDrawer : (List<ConnectionDrawer>) AppState.sessionN.connections) {
                        FlowChartView.clearConnection(connectionDrawer);
                    }
                    AppState.sessionN.connections.clear();
                    ((LinkedList) AppState.sessionN.items).clear();
                    ((LinkedList) AppState.sessionN.items).add(arm_panel);
                    AppState.sessionN.removeItem(((FlowChartView) (AppState.sessionN).owner).selectedItem);
                    ((FlowChartView) (AppState.sessionN).owner).selectedItem = null;
                    ((FlowChartView) (AppState.sessionN).owner).pointerId = null;
                    resetTouchPads();
                    ((FlowChartView) (AppState.sessionN).owner).invalidate();
                    AppState.armShieldBounds = arm_panel.bounds;

                }
            } else if (((ComponentDrawable) start).component.getComponentName().equals("ATR")) {
                // ATR uses the ARM SHIELD filter and then swaps in an AtrDeviceRule inline. It
                // shares atrPanelShown with showAtrPanel, so whichever runs first builds the only
                // ATR panel; the two differ in the first number passed.
                List<Connection> connectionsCopy = new ArrayList<>(((MultiComponentHelper) AppContext.current().connectionHelper).connections);
                for (Connection connection : connectionsCopy) {
                    if (FlowUtils.hasComponentName(connection, "BEEPER") ||
                            FlowUtils.hasComponentName(connection, "LEFT EYE") ||
                            FlowUtils.hasComponentName(connection, "RIGHT EYE")) {

                    } else {
                        if (AppState.quavovexView.syncListener != null) {
                            AppState.quavovexView.syncListener.onConnectionChanged(connection);
                        }
                    }

                }
                AppState.setupPending = false;
                AppState.syncPending = false;
                AppState.refreshPending = false;
                AppState.oledConnected = false;
                if (!AppState.atrPanelShown) {
                    AppState.atrPanelShown = true;

                    ComponentBase atrPanel = new AtrDeviceRule(AppState.quavovexView, 2131230935, 550);
                    for (BoardItem drawable : (LinkedList<BoardItem>) AppState.quavovexView.getViewport().items) {
                        if (drawable instanceof PartView) {
                            atrPanel.addPart((PartView) drawable);
                        }
                    }

                    ((LinkedList) AppState.quavovexView.getViewport().items).clear();
                    for (ConnectionDrawer connectionDrawer : (List<ConnectionDrawer>) AppState.sessionN.connections) {
                        FlowChartView.clearConnection(connectionDrawer);
                    }
                    AppState.sessionN.connections.clear();
                    ((LinkedList) AppState.sessionN.items).clear();
                    ((LinkedList) AppState.sessionN.items).add(atrPanel);
                    AppState.sessionN.removeItem(((FlowChartView) (AppState.sessionN).owner).selectedItem);
                    ((FlowChartView) (AppState.sessionN).owner).selectedItem = null;
                    ((FlowChartView) (AppState.sessionN).owner).pointerId = null;
                    resetTouchPads();
                    ((FlowChartView) (AppState.sessionN).owner).invalidate();
                    AppState.atrPanelBounds = atrPanel.bounds;

                }
            } else if (((ComponentDrawable) start).component.getComponentName().equals("ATR V1")) {
                // ATR V1 reports with the same filter as ATR but hands the swap to showAtrPanel,
                // so its panel is built with that method's number.
                List<Connection> connectionsCopy = new ArrayList<>(((MultiComponentHelper) AppContext.current().connectionHelper).connections);
                for (Connection connection : connectionsCopy) {
                    if (FlowUtils.hasComponentName(connection, "BEEPER") ||
                            FlowUtils.hasComponentName(connection, "LEFT EYE") ||
                            FlowUtils.hasComponentName(connection, "RIGHT EYE")) {

                    } else {
                        if (AppState.quavovexView.syncListener != null) {
                            AppState.quavovexView.syncListener.onConnectionChanged(connection);
                        }
                    }

                }
                AppState.setupPending = false;
                AppState.syncPending = false;
                AppState.refreshPending = false;
                AppState.oledConnected = false;
                // showAtrPanel checks atrPanelShown itself, so reaching this call on every draw
                // does nothing after the first swap.
                showAtrPanel();
            } else if (((ComponentDrawable) start).component.getComponentName().equals("V1 PLAY SHIELD")) {
                // V1 PLAY SHIELD skips the smile LEDs and the beeper but reports eye connections,
                // then delegates the swap to showV1Panel.
                List<Connection> connectionsCopy = new ArrayList<>(((MultiComponentHelper) AppContext.current().connectionHelper).connections);
                for (Connection connection : connectionsCopy) {
                    if (FlowUtils.hasComponentName(connection, "SMILE LED1") ||
                            FlowUtils.hasComponentName(connection, "SMILE LED2") ||
                            FlowUtils.hasComponentName(connection, "SMILE LED3") ||
                            FlowUtils.hasComponentName(connection, "SMILE LED4") ||
                            FlowUtils.hasComponentName(connection, "BEEPER")) {

                    } else {
                        if (AppState.quavovexView.syncListener != null) {
                            AppState.quavovexView.syncListener.onConnectionChanged(connection);
                        }
                    }

                }
                AppState.setupPending = false;
                AppState.syncPending = false;
                AppState.refreshPending = false;
                AppState.oledConnected = false;
                showV1Panel();
            } else {
                // Only a ComponentDrawable start that does not use the separate curve and matches
                // no shield name reaches this call, the single place the main path is drawn.
                canvas.drawPath(path, paint);
            }

        } else {
            // A start that is not a ComponentDrawable gets a two-segment curve with no name, port
            // or board checks, and end need not be a ComponentPlacement here.
            Path path = new Path();
            Path path2 = new Path();
            Point startAnchor = start.getCenter();
            // startControl and endControl come from u3_2.f over each item's center and position;
            // the curve bends toward them but passes through neither.
            Point startControl = u3_2.f(new Point[]{startAnchor, start.getPosition()});
            u3_2.d(startAnchor, start.getPosition());
            Point endAnchor = end.getCenter();
            Point endControl = u3_2.f(new Point[]{endAnchor, end.getPosition()});
            u3_2.d(endAnchor, end.getPosition());
            // The two quadratic segments meet at the midpoint of the two control points, which
            // lies on the line between them, so the curve has no corner at the join. Integer
            // division truncates: controls (101, 200) and (300, 401) give the midpoint (200, 300).
            Point midPoint = new Point((startControl.x + endControl.x) / 2, (startControl.y + endControl.y) / 2);
            // The curve starts at the start's center, passes through midPoint and ends at the
            // end's center.
            path.moveTo(startAnchor.x, startAnchor.y);
            path.quadTo(startControl.x, startControl.y, midPoint.x, midPoint.y);
            path.quadTo(endControl.x, endControl.y, endAnchor.x, endAnchor.y);
            // Drawn with the same paint as the other branch, so both kinds of cable share width
            // and color.
            canvas.drawPath(path, paint);
        }
    }
}
