/*
 * Registers port-to-component entries as soon as a ComponentBuilder is constructed. The
 * constructor points the MultiComponentHelper's componentList at its own components list, stores
 * the links and runs buildComponents. That method pairs the port at each link's end with the
 * component at its start and registers each pair; on QUAVOVEX_SNIPE it also records DC-motor
 * partner ports. It then adds entries from global state: per-port Flowchart defaults taken from
 * BaseActivity.portStates, then entries for each enabled AppState feature, some chosen by board
 * type. Everything is read during construction, so the board type and flags must be set first.
 * toAssignment converts one link without registering it.
 */
package com.quavovex.bisoftsuite.data;

import android.graphics.Color;
import android.util.Log;

import app.board.ConnectionDrawer;
import app.board.Draggable;
import app.connection.MultiComponentHelper;
import com.quavovex.bisoftsuite.custom.MyApplication;
import core.AppContext;
import app.flow.ComponentDrawable;
import app.flow.ComponentPlacement;
import app.flow.SplitterComponent;
import app.model.BoardType;
import app.state.AppState;
import app.bluetooth.receiver.UiHelper;

import com.quavovex.bisoftsuite.activity.BaseActivity;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

/**
 * Entries are registered through addConnectionEntries calls, made either on the
 * MultiComponentHelper directly or on whatever UiHelper.configureConnection and
 * FlowUtils.configureConnection return. The only result kept on the object is the partner list in
 * components, plus whatever pairing state is left in the two public fields.
 */
public final class ComponentBuilder {
  /**
   * The board's drawn links, stored as a raw list. buildComponents casts it to
   * List<ConnectionDrawer>, so a non-null element of any other type makes the loop throw
   * ClassCastException.
   */
  public final List links;
  /**
   * This holds only the extra partner-port connections added for DC motors on QUAVOVEX_SNIPE. The
   * same list object is handed to MultiComponentHelper in the constructor, so entries appear there
   * as they are added.
   */
  public final ArrayList components = new ArrayList<>();
  /**
   * Scratch state for buildComponents: the port from the latest link end that was a
   * ComponentPlacement. It is cleared only after it has been paired with a component. A port whose
   * link had no drawable start therefore carries over into the next link.
   */
  public PortType currentPort = null;
  /**
   * The component from the latest link start that was a ComponentDrawable. It is paired with
   * currentPort and then cleared in the same step. Whatever is still unpaired after the last link
   * stays in these public fields.
   */
  public Component currentComponent = null;

  /**
   * All building happens inside the constructor; no separate call is needed. Creating a second
   * instance runs every addConnectionEntries call again.
   */
  public ComponentBuilder(List links) {
    new ComponentList();
    ((MultiComponentHelper) AppContext.getCore().connectionHelper).componentList = components;
    // Assigned before buildComponents because that method reads this.links. A null list makes its
    // for-each loop throw NullPointerException.
    this.links = links;
    this.buildComponents();
  }

  /**
   * Builds one entry by hand and registers it directly on the MultiComponentHelper under port.
   * Every call uses the same constructor arguments (31 and "a"), the same image ID and the same
   * colour. str becomes the display name and connectionType the type. The input flag is set only
   * when inputType is true; false leaves it as the Component constructor set it. The AI blocks at
   * the end of buildComponents use this path.
   */
  public static void addComponent(String str, ConnectionType connectionType, PortType port, boolean inputType) {
    Component component = new Component(31, "a");
    component.setComponentImageID(2131231581);
    component.setComponentName(str);
    component.setConnectionType(connectionType);
    component.setComponentColor(Color.parseColor("#FAAC03"));
    if (inputType) {
      component.setAsInputType(true);
    }
    ((MultiComponentHelper) AppContext.getCore().connectionHelper).addConnectionEntries(port, component);
  }

  /**
   * Converts one drawn link into a Connection without registering it. The port comes from the
   * link's end and the component from its start. The name is the component name, an underscore and
   * the port's toString(), with 0 as the third argument. Example: a component named DC MOTOR on a
   * port that prints as A1 gives DC MOTOR_A1. Returns null when either side has another type, and
   * also for a null link.
   */
  public static Connection toAssignment(ConnectionDrawer link) {
    // The parameter is already declared as a ConnectionDrawer, so this is false only when link is
    // null. In that case both sides stay null and the method returns null.
    boolean isLink = link instanceof ConnectionDrawer;
    Connection connection = null;
    Draggable source;
    PortType port;
    // The assignment inside the condition runs only when isLink is true, so a null link is never
    // dereferenced.
    if (isLink && (source = link.end) instanceof ComponentPlacement) {
      port = ((ComponentPlacement) source).port;
    } else {
      port = null;
    }
    Draggable target;
    Component component;
    // A SplitterComponent start fails this test unless it is also a ComponentDrawable, so in that
    // case the result is null.
    if (isLink && (target = link.start) instanceof ComponentDrawable) {
      component = ((ComponentDrawable) target).component;
    } else {
      component = null;
    }
    // Both halves must be present. A link whose end isn't a ComponentPlacement, or whose start
    // isn't a ComponentDrawable, yields no Connection.
    if (port != null && component != null) {
      String name = component.getComponentName() + "_" + port;
      connection = new Connection(port, component, 0, name);
    }
    return connection;
  }

  /**
   * Runs once from the constructor in two stages. First it registers each port/component pair
   * found in links. Then it adds entries driven by AppState flags and BaseActivity.portStates. The
   * stages share nothing but the helper, and no step checks whether a port already has an entry.
   * As a result several entries can target one port, for example a Flowchart default and TOUCH
   * PAD0 on A1.
   */
  public final void buildComponents() {
    // Links are taken in list order. Order matters because currentPort and currentComponent carry
    // over between iterations until both have been set.
    for (ConnectionDrawer link : (List<ConnectionDrawer>) this.links) {
      // isLink is false only for a null element, which then changes nothing. Any fields still set
      // were left unpaired by an earlier link, and the pairing check below leaves them as they are
      // unless both are set.
      boolean isLink = link instanceof ConnectionDrawer;
      if (isLink) {
        Draggable source = link.end;
        if (source instanceof ComponentPlacement) {
          // A later placement end overwrites an earlier port that never found a component.
          currentPort = ((ComponentPlacement) source).getPort();
        }
      }
      if (isLink) {
        Draggable target = link.start;
        // Splitter starts are skipped before the pairing check. Because continue also bypasses the
        // reset below, a port taken from this link's end stays in currentPort. Example: link 1
        // ends at A1 and starts at a splitter; link 2 ends at something other than a
        // ComponentPlacement and starts at a drawable. Link 2's component is then registered on
        // A1.
        if (target instanceof SplitterComponent) {
          continue;
        }
        if (target instanceof ComponentDrawable) {
          // Overwrites any component left unpaired by an earlier link. The SNIPE check below calls
          // getComponentName() on this value.
          this.currentComponent = ((ComponentDrawable) target).getComponent();
          // On a QUAVOVEX_SNIPE board, a DC MOTOR on A1, G1 or F1 also takes the partner port (A2, G2
          // or F2). That partner is recorded in components as a Connection named "DC MOTOR". Any
          // other port adds nothing extra, and nothing is added while currentPort is still unset.
          // The comparison uses the enum's string form, not the constant.
          if (AppContext.getCore().getBoardType() == BoardType.QUAVOVEX_SNIPE && currentPort != null && this.currentComponent.getComponentName().equals("DC MOTOR")) {
            // These partner Connections are added only to components. None of them is passed to
            // addConnectionEntries in this loop.
            if (currentPort.toString().equals("A1")) {
              Connection connection = new Connection(PortType.A2, this.currentComponent, 0, "DC MOTOR");
              this.components.add(connection);
            } else if (currentPort.toString().equals("G1")) {
              Connection connection = new Connection(PortType.G2, this.currentComponent, 0, "DC MOTOR");
              this.components.add(connection);
            } else if (currentPort.toString().equals("F1")) {
              Connection connection = new Connection(PortType.F2, this.currentComponent, 0, "DC MOTOR");
              this.components.add(connection);
            }
          }
        }
      }
      // Registration happens only once both halves are known. The pair is then cleared so the next
      // link starts fresh. Example: a link from a placement on B1 to a drawable named LED
      // registers LED under B1, and both fields become null.
      if (this.currentComponent != null && currentPort != null) {
        String name = this.currentComponent.getComponentName() + "_" + currentPort;
        new Connection(currentPort, this.currentComponent, 0, name);
        ((MultiComponentHelper) AppContext.getCore().connectionHelper).addConnectionEntries(currentPort, this.currentComponent);
        currentPort = null;
        this.currentComponent = null;
      }
    }

    // Each port state is {connected, output, analog}.
    if (AppState.textW4.equals("Flowchart")) {
      // A1 gets a default only when neither servo flag nor the ultrasonic A flag claims it. Those
      // features register their own A1 entries further down.
      if (!AppState.a1Servo && !AppState.ultrasonicAEnabled && !AppState.a1Servo360) {
        int[] portState = BaseActivity.portStates[0];
        int connected = portState[0];
        // Once connected is 1, the four branches cover every 0/1 combination of the output and
        // analog bits. 1,1 gives ANALOG OUTPUT, 1,0 DIGITAL OUTPUT, 0,0 DIGITAL INPUT and 0,1
        // ANALOG INPUT. A connected value other than 1, or a bit other than 0 or 1, adds nothing.
        // Example: {1, 0, 1} fails the first three tests and registers ANALOG INPUT with
        // ConnectionType.ANALOG.
        if (connected == 1 && portState[1] == 1 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 1, "ANALOG OUTPUT", 2131232015);
          // On the lettered ports, output defaults go through UiHelper.configureConnection with
          // ConnectionType.NONE, even for analog output. Only the M ports further down pass ANALOG
          // for an analog output.
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.A1, component);
        } else if (connected == 1 && portState[1] == 1 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 1, "DIGITAL OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.A1, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 2, "DIGITAL INPUT", 2131232025);
          // Inputs go through FlowUtils.configureConnection with true as the last argument and use
          // 2 as createComponent's second argument, where outputs use 1. Only analog input passes
          // ConnectionType.ANALOG.
          FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.A1, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 2, "ANALOG INPUT", 2131232019);
          FlowUtils.configureConnection(component, ConnectionType.ANALOG, "#FAAC03", true).addConnectionEntries(PortType.A1, component);
        }
      }
      // Row 1 drives A2 with the same four-way mapping. The ultrasonic A flag suppresses the A2
      // default as well, though ULTRASONIC A itself is registered only on A1.
      if (!AppState.a2Servo && !AppState.ultrasonicAEnabled && !AppState.a2Servo360) {
        int[] portState = BaseActivity.portStates[1];
        int connected = portState[0];
        if (connected == 1 && portState[1] == 1 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 1, "ANALOG OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.A2, component);
        } else if (connected == 1 && portState[1] == 1 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 1, "DIGITAL OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.A2, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 2, "DIGITAL INPUT", 2131232025);
          FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.A2, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 2, "ANALOG INPUT", 2131232019);
          FlowUtils.configureConnection(component, ConnectionType.ANALOG, "#FAAC03", true).addConnectionEntries(PortType.A2, component);
        }
      }
      // B1 and B2 share the RGB and MP3 guards. RGB registers on B1 and MP3 on its own MP3 port,
      // yet each one suppresses both B defaults.
      if (!AppState.b1Servo && !AppState.rgbEnabled && !AppState.mp3Enabled && !AppState.b1Servo360) {
        int[] portState = BaseActivity.portStates[2];
        int connected = portState[0];
        if (connected == 1 && portState[1] == 1 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 1, "ANALOG OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.B1, component);
        } else if (connected == 1 && portState[1] == 1 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 1, "DIGITAL OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.B1, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 2, "DIGITAL INPUT", 2131232025);
          FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.B1, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 2, "ANALOG INPUT", 2131232019);
          FlowUtils.configureConnection(component, ConnectionType.ANALOG, "#FAAC03", true).addConnectionEntries(PortType.B1, component);
        }
      }
      // Row 3 drives B2, with the same guards as B1 apart from its own servo flags.
      if (!AppState.b2Servo && !AppState.rgbEnabled && !AppState.mp3Enabled && !AppState.b2Servo360) {
        int[] portState = BaseActivity.portStates[3];
        int connected = portState[0];
        if (connected == 1 && portState[1] == 1 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 1, "ANALOG OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.B2, component);
        } else if (connected == 1 && portState[1] == 1 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 1, "DIGITAL OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.B2, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 2, "DIGITAL INPUT", 2131232025);
          FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.B2, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 2, "ANALOG INPUT", 2131232019);
          FlowUtils.configureConnection(component, ConnectionType.ANALOG, "#FAAC03", true).addConnectionEntries(PortType.B2, component);
        }
      }
      // Ultrasonic C suppresses both C defaults, although ULTRASONIC C registers only on C1.
      if (!AppState.c1Servo && !AppState.ultrasonicCEnabled && !AppState.c1Servo360) {
        int[] portState = BaseActivity.portStates[4];
        int connected = portState[0];
        if (connected == 1 && portState[1] == 1 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 1, "ANALOG OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.C1, component);
        } else if (connected == 1 && portState[1] == 1 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 1, "DIGITAL OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.C1, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 2, "DIGITAL INPUT", 2131232025);
          FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.C1, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 2, "ANALOG INPUT", 2131232019);
          FlowUtils.configureConnection(component, ConnectionType.ANALOG, "#FAAC03", true).addConnectionEntries(PortType.C1, component);
        }
      }
      // Row 5 drives C2.
      if (!AppState.c2Servo && !AppState.ultrasonicCEnabled && !AppState.c2Servo360) {
        int[] portState = BaseActivity.portStates[5];
        int connected = portState[0];
        if (connected == 1 && portState[1] == 1 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 1, "ANALOG OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.C2, component);
        } else if (connected == 1 && portState[1] == 1 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 1, "DIGITAL OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.C2, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 2, "DIGITAL INPUT", 2131232025);
          FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.C2, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 2, "ANALOG INPUT", 2131232019);
          FlowUtils.configureConnection(component, ConnectionType.ANALOG, "#FAAC03", true).addConnectionEntries(PortType.C2, component);
        }
      }
      // The D ports also need sensorStates to hold at least one FALSE. An empty list, or one
      // holding only TRUE, suppresses the D1 and D2 defaults. The same rule applies to the D
      // servos further down. OLED and ultrasonic D each claim both D ports.
      if (!AppState.d1Servo && !AppState.oledEnabled && AppState.sensorStates.contains(Boolean.FALSE) && !AppState.ultrasonicD && !AppState.d1Servo360) {
        // Row 6 drives D1.
        int[] portState = BaseActivity.portStates[6];
        int connected = portState[0];
        if (connected == 1 && portState[1] == 1 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 1, "ANALOG OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.D1, component);
        } else if (connected == 1 && portState[1] == 1 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 1, "DIGITAL OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.D1, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 2, "DIGITAL INPUT", 2131232025);
          FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.D1, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 2, "ANALOG INPUT", 2131232019);
          FlowUtils.configureConnection(component, ConnectionType.ANALOG, "#FAAC03", true).addConnectionEntries(PortType.D1, component);
        }
      }
      // Row 7 drives D2, with the same guards as D1 apart from its own servo flags.
      if (!AppState.d2Servo && !AppState.oledEnabled && AppState.sensorStates.contains(Boolean.FALSE) && !AppState.ultrasonicD && !AppState.d2Servo360) {
        int[] portState = BaseActivity.portStates[7];
        int connected = portState[0];
        if (connected == 1 && portState[1] == 1 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 1, "ANALOG OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.D2, component);
        } else if (connected == 1 && portState[1] == 1 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 1, "DIGITAL OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.D2, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 2, "DIGITAL INPUT", 2131232025);
          FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.D2, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 2, "ANALOG INPUT", 2131232019);
          FlowUtils.configureConnection(component, ConnectionType.ANALOG, "#FAAC03", true).addConnectionEntries(PortType.D2, component);
        }
      }
      // The E and F ports are guarded only by their own two servo flags, so no accessory
      // suppresses them.
      if (!AppState.e1Servo && !AppState.e1Servo360) {
        int[] portState = BaseActivity.portStates[8];
        int connected = portState[0];
        if (connected == 1 && portState[1] == 1 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 1, "ANALOG OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.E1, component);
        } else if (connected == 1 && portState[1] == 1 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 1, "DIGITAL OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.E1, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 2, "DIGITAL INPUT", 2131232025);
          FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.E1, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 2, "ANALOG INPUT", 2131232019);
          FlowUtils.configureConnection(component, ConnectionType.ANALOG, "#FAAC03", true).addConnectionEntries(PortType.E1, component);
        }
      }
      if (!AppState.e2Servo && !AppState.e2Servo360) {
        int[] portState = BaseActivity.portStates[9];
        int connected = portState[0];
        if (connected == 1 && portState[1] == 1 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 1, "ANALOG OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.E2, component);
        } else if (connected == 1 && portState[1] == 1 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 1, "DIGITAL OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.E2, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 2, "DIGITAL INPUT", 2131232025);
          FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.E2, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 2, "ANALOG INPUT", 2131232019);
          FlowUtils.configureConnection(component, ConnectionType.ANALOG, "#FAAC03", true).addConnectionEntries(PortType.E2, component);
        }
      }
      // On a SNIPE board a drawn DC motor may already be registered on F1 from the links. This
      // guard doesn't check that, so F1 can receive both entries.
      if (!AppState.f1Servo && !AppState.f1Servo360) {
        int[] portState = BaseActivity.portStates[10];
        int connected = portState[0];
        if (connected == 1 && portState[1] == 1 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 1, "ANALOG OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.F1, component);
        } else if (connected == 1 && portState[1] == 1 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 1, "DIGITAL OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.F1, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 2, "DIGITAL INPUT", 2131232025);
          FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.F1, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 2, "ANALOG INPUT", 2131232019);
          FlowUtils.configureConnection(component, ConnectionType.ANALOG, "#FAAC03", true).addConnectionEntries(PortType.F1, component);
        }
      }
      if (!AppState.f2Servo && !AppState.f2Servo360) {
        int[] portState = BaseActivity.portStates[11];
        int connected = portState[0];
        if (connected == 1 && portState[1] == 1 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 1, "ANALOG OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.F2, component);
        } else if (connected == 1 && portState[1] == 1 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 1, "DIGITAL OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.F2, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 2, "DIGITAL INPUT", 2131232025);
          FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.F2, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 2, "ANALOG INPUT", 2131232019);
          FlowUtils.configureConnection(component, ConnectionType.ANALOG, "#FAAC03", true).addConnectionEntries(PortType.F2, component);
        }
      }
      // The M1E default is skipped when the robotic-arm servo is on. That feature registers on
      // AS_ARM rather than M1E.
      if (!AppState.servoRoboticArm) {
        int[] portState = BaseActivity.portStates[12];
        int connected = portState[0];
        if (connected == 1 && portState[1] == 1 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 1, "ANALOG OUTPUT", 2131232015);
          // On M1E to M4E an analog output passes ConnectionType.ANALOG, unlike on the lettered
          // ports above.
          UiHelper.configureConnection(component, ConnectionType.ANALOG, "#FAAC03").addConnectionEntries(PortType.M1E, component);
        } else if (connected == 1 && portState[1] == 1 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 1, "DIGITAL OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.M1E, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 0) {
          Component component = UiHelper.createComponent("a", 2, "DIGITAL INPUT", 2131232025);
          FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.M1E, component);
        } else if (connected == 1 && portState[1] == 0 && portState[2] == 1) {
          Component component = UiHelper.createComponent("a", 2, "ANALOG INPUT", 2131232019);
          FlowUtils.configureConnection(component, ConnectionType.ANALOG, "#FAAC03", true).addConnectionEntries(PortType.M1E, component);
        }
      }
      // Rows 13 and 14 (M2E and M3E) have no guard, so they are checked on every Flowchart build.
      int[] m2State = BaseActivity.portStates[13];
      int m2Connected = m2State[0];
      if (m2Connected == 1 && m2State[1] == 1 && m2State[2] == 1) {
        Component component = UiHelper.createComponent("a", 1, "ANALOG OUTPUT", 2131232015);
        UiHelper.configureConnection(component, ConnectionType.ANALOG, "#FAAC03").addConnectionEntries(PortType.M2E, component);
      } else if (m2Connected == 1 && m2State[1] == 1 && m2State[2] == 0) {
        Component component = UiHelper.createComponent("a", 1, "DIGITAL OUTPUT", 2131232015);
        UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.M2E, component);
      } else if (m2Connected == 1 && m2State[1] == 0 && m2State[2] == 0) {
        Component component = UiHelper.createComponent("a", 2, "DIGITAL INPUT", 2131232025);
        FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.M2E, component);
      } else if (m2Connected == 1 && m2State[1] == 0 && m2State[2] == 1) {
        Component component = UiHelper.createComponent("a", 2, "ANALOG INPUT", 2131232019);
        FlowUtils.configureConnection(component, ConnectionType.ANALOG, "#FAAC03", true).addConnectionEntries(PortType.M2E, component);
      }
      int[] m3State = BaseActivity.portStates[14];
      int m3Connected = m3State[0];
      if (m3Connected == 1 && m3State[1] == 1 && m3State[2] == 1) {
        Component component = UiHelper.createComponent("a", 1, "ANALOG OUTPUT", 2131232015);
        UiHelper.configureConnection(component, ConnectionType.ANALOG, "#FAAC03").addConnectionEntries(PortType.M3E, component);
      } else if (m3Connected == 1 && m3State[1] == 1 && m3State[2] == 0) {
        Component component = UiHelper.createComponent("a", 1, "DIGITAL OUTPUT", 2131232015);
        UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.M3E, component);
      } else if (m3Connected == 1 && m3State[1] == 0 && m3State[2] == 0) {
        Component component = UiHelper.createComponent("a", 2, "DIGITAL INPUT", 2131232025);
        FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.M3E, component);
      } else if (m3Connected == 1 && m3State[1] == 0 && m3State[2] == 1) {
        Component component = UiHelper.createComponent("a", 2, "ANALOG INPUT", 2131232019);
        FlowUtils.configureConnection(component, ConnectionType.ANALOG, "#FAAC03", true).addConnectionEntries(PortType.M3E, component);
      }
      // M4E is skipped when the speaker is on. The speaker registers on A_S.
      if (!AppState.speaker) {
        int[] m4State = BaseActivity.portStates[15];
        int m4Connected = m4State[0];
        if (m4Connected == 1 && m4State[1] == 1 && m4State[2] == 1) {
          Component component = UiHelper.createComponent("a", 1, "ANALOG OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.ANALOG, "#FAAC03").addConnectionEntries(PortType.M4E, component);
        } else if (m4Connected == 1 && m4State[1] == 1 && m4State[2] == 0) {
          Component component = UiHelper.createComponent("a", 1, "DIGITAL OUTPUT", 2131232015);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.M4E, component);
        } else if (m4Connected == 1 && m4State[1] == 0 && m4State[2] == 0) {
          Component component = UiHelper.createComponent("a", 2, "DIGITAL INPUT", 2131232025);
          FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.M4E, component);
        } else if (m4Connected == 1 && m4State[1] == 0 && m4State[2] == 1) {
          Component component = UiHelper.createComponent("a", 2, "ANALOG INPUT", 2131232019);
          FlowUtils.configureConnection(component, ConnectionType.ANALOG, "#FAAC03", true).addConnectionEntries(PortType.M4E, component);
        }
      }
    }

    // From here on, flags are read in every mode. Each block registers entries for one flag on
    // ports written into the code, some of them picked by board type.
    if (AppState.gestureSensorEnabled) {
      Log.d("checkBox_gesture", AppState.gestureSensorEnabled + " ");
      // Registered through FlowUtils with true, like the other sensor readings. On a SNIPE board,
      // G1 is also one of the DC motor ports handled in the link loop.
      Component component = UiHelper.createComponent("a", 29, "4-in-1 SENSOR", 2131232010);
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.G1, component);
    }

    if (AppState.microphoneEnabled) {
      Log.d("checkBox_micro_phone", AppState.microphoneEnabled + " ");
      // The microphone, battery and accelerometer entries share createComponent's 30 and one image
      // ID. They differ only in name and port (O4, O6 and O7).
      Component component = UiHelper.createComponent("a", 30, "MICROPHONE", 2131232024);
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.O4, component);
    }

    if (AppState.batteryEnabled) {
      Log.d("checkBox_micro_phone", AppState.batteryEnabled + " ");
      Component component = UiHelper.createComponent("a", 30, "BATTERY", 2131232024);
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.O6, component);
    }

    if (AppState.accelerometerEnabled) {
      Log.d("checkBox_micro_phone", AppState.accelerometerEnabled + " ");
      Component component = UiHelper.createComponent("a", 30, "ACCELEROMETER", 2131232024);
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.O7, component);
    }

    // On a QUAVOVEX_KLAW board this shares O10 with SWITCH 2.
    if (AppState.touchPad3InputEnabled) {
      Log.d("checkBox_micro_phone", AppState.touchPad3InputEnabled + " ");
      Component component = UiHelper.createComponent("a", 30, "TOUCH PAD3", 2131232024);
      // Registered through FlowUtils with true, so TOUCH PAD3 reads like the input pads below even
      // though its port is an O port.
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.O10, component);
    }

    // Input touch pads 0 to 2 register on A1, B1 and C1 with ConnectionType.DIGITAL. They are the
    // only FlowUtils entries here that pass DIGITAL. The Flowchart defaults for those ports don't
    // check these flags, so a port can get both entries.
    if (AppState.touchPad0InputEnabled) {
      Component component = UiHelper.createComponent("a", 30, "TOUCH PAD0", 2131231581);
      FlowUtils.configureConnection(component, ConnectionType.DIGITAL, "#FAAC03", true).addConnectionEntries(PortType.A1, component);
    }

    if (AppState.touchPad1InputEnabled) {
      Component component = UiHelper.createComponent("a", 30, "TOUCH PAD1", 2131231581);
      FlowUtils.configureConnection(component, ConnectionType.DIGITAL, "#FAAC03", true).addConnectionEntries(PortType.B1, component);
    }

    if (AppState.touchPad2InputEnabled) {
      Component component = UiHelper.createComponent("a", 30, "TOUCH PAD2", 2131231581);
      FlowUtils.configureConnection(component, ConnectionType.DIGITAL, "#FAAC03", true).addConnectionEntries(PortType.C1, component);
    }

    // The output entries from here use UiHelper.configureConnection and 31 as createComponent's
    // second argument: the beeper on O1 and the eyes on O3 and O5.
    if (AppState.beeperEnabled) {
      Log.d("checkBox_beeper_comp", AppState.beeperEnabled + " ");
      Component component = UiHelper.createComponent("a", 31, "BEEPER", 2131232002);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.O1, component);
    }

    if (AppState.leftEyeEnabled) {
      Log.d("left_rgb_input", AppState.leftEyeEnabled + " ");
      Component component = UiHelper.createComponent("a", 31, "LEFT EYE", 2131232015);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.O3, component);
    }

    if (AppState.rightEyeEnabled) {
      Log.d("right_rgb_input", AppState.rightEyeEnabled + " ");
      Component component = UiHelper.createComponent("a", 31, "RIGHT EYE", 2131232015);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.O5, component);
    }

    // Smile LEDs 1 to 4 use ports M1 to M4, which are separate PortType constants from the M1E to
    // M4E defaults above.
    if (AppState.smileLed1Enabled) {
      Log.d("checkBox_smile_led1", AppState.smileLed1Enabled + " ");
      Component component = UiHelper.createComponent("a", 31, "SMILE LED1", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.M1, component);
    }

    if (AppState.smileLed2Enabled) {
      Log.d("checkBox_smile_led2", AppState.smileLed2Enabled + " ");
      Component component = UiHelper.createComponent("a", 31, "SMILE LED2", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.M2, component);
    }

    if (AppState.smileLed3Enabled) {
      Log.d("checkBox_smile_led3", AppState.smileLed3Enabled + " ");
      Component component = UiHelper.createComponent("a", 31, "SMILE LED3", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.M3, component);
    }

    if (AppState.smileLed4Enabled) {
      Log.d("checkBox_smile_led4", AppState.smileLed4Enabled + " ");
      Component component = UiHelper.createComponent("a", 31, "SMILE LED4", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.M4, component);
    }

    // Output touch pads are offset by three: pad n goes to TP(n+3). So pad 0 goes to TP3 and pad 3
    // to TP6.
    if (AppState.touchPad0OutputEnabled) {
      Log.d("touchpad0_output", AppState.touchPad0OutputEnabled + " ");
      Component component = UiHelper.createComponent("a", 31, "TOUCH PAD 0", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.TP3, component);
    }

    if (AppState.touchPad1OutputEnabled) {
      Log.d("touchpad0_output", AppState.touchPad1OutputEnabled + " ");
      Component component = UiHelper.createComponent("a", 31, "TOUCH PAD 1", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.TP4, component);
    }

    if (AppState.touchPad2OutputEnabled) {
      Log.d("touchpad0_output", AppState.touchPad2OutputEnabled + " ");
      Component component = UiHelper.createComponent("a", 31, "TOUCH PAD 2", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.TP5, component);
    }

    if (AppState.touchPad3OutputEnabled) {
      Component component = UiHelper.createComponent("a", 31, "TOUCH PAD 3", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.TP6, component);
    }

    // Temperature is a FlowUtils entry with true, like the other sensor readings, on its own TMP
    // port.
    if (AppState.temperatureEnabled) {
      Component component = UiHelper.createComponent("a", 31, "TEMPERATURE", 2131231581);
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.TMP, component);
    }

    // Each servo flag registers a named entry on the port whose Flowchart default it suppressed
    // above. If both the standard and the 360 flag are set for one port, both entries are
    // registered there.
    if (AppState.a1Servo) {
      Log.d("servoa1_panel", AppState.a1Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "A1 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.A1, component);
    }

    if (AppState.a1Servo360) {
      Component component = UiHelper.createComponent("a", 31, "A1 360 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.A1, component);
    }

    if (AppState.a2Servo) {
      Log.d("servoa2_panel", AppState.a2Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "A2 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.A2, component);
    }

    if (AppState.a2Servo360) {
      Component component = UiHelper.createComponent("a", 31, "A2 360 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.A2, component);
    }

    if (AppState.b1Servo) {
      Log.d("servob1_panel", AppState.b1Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "B1 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.B1, component);
    }

    if (AppState.b1Servo360) {
      Component component = UiHelper.createComponent("a", 31, "B1 360 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.B1, component);
    }

    if (AppState.b2Servo) {
      Log.d("servob2_panel", AppState.b2Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "B2 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.B2, component);
    }

    if (AppState.b2Servo360) {
      Component component = UiHelper.createComponent("a", 31, "B2 360 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.B2, component);
    }

    if (AppState.c1Servo) {
      Log.d("servoc1_panel", AppState.c1Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "C1 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.C1, component);
    }

    if (AppState.c1Servo360) {
      Component component = UiHelper.createComponent("a", 31, "C1 360 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.C1, component);
    }

    if (AppState.c2Servo) {
      Log.d("servoc2_panel", AppState.c2Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "C2 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.C2, component);
    }

    if (AppState.c2Servo360) {
      Component component = UiHelper.createComponent("a", 31, "C2 360 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.C2, component);
    }

    // This follows the same sensorStates rule as the D1 and D2 defaults.
    if (AppState.d1Servo && AppState.sensorStates.contains(Boolean.FALSE)) {
      Log.d("servod1_panel", AppState.d1Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "D1 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.D1, component);
    }

    if (AppState.d1Servo360 && AppState.sensorStates.contains(Boolean.FALSE)) {
      Component component = UiHelper.createComponent("a", 31, "D1 360 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.D1, component);
    }

    if (AppState.d2Servo && AppState.sensorStates.contains(Boolean.FALSE)) {
      Log.d("servod2_panel", AppState.d2Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "D2 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.D2, component);
    }

    if (AppState.d2Servo360 && AppState.sensorStates.contains(Boolean.FALSE)) {
      Component component = UiHelper.createComponent("a", 31, "D2 360 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.D2, component);
    }

    // The E and F servos follow the same pattern on E1, E2, F1 and F2, with no sensorStates
    // condition.
    if (AppState.e1Servo) {
      Log.d("servos1_panel", AppState.e1Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "E1 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.E1, component);
    }

    if (AppState.e1Servo360) {
      Component component = UiHelper.createComponent("a", 31, "E1 360 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.E1, component);
    }

    if (AppState.e2Servo) {
      Log.d("servos2_panel", AppState.e2Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "E2 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.E2, component);
    }

    if (AppState.e2Servo360) {
      Component component = UiHelper.createComponent("a", 31, "E2 360 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.E2, component);
    }

    if (AppState.f1Servo) {
      Log.d("servos1_panel", AppState.f1Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "F1 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.F1, component);
    }

    if (AppState.f1Servo360) {
      Component component = UiHelper.createComponent("a", 31, "F1 360 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.F1, component);
    }

    if (AppState.f2Servo) {
      Log.d("servos2_panel", AppState.f2Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "F2 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.F2, component);
    }

    if (AppState.f2Servo360) {
      Component component = UiHelper.createComponent("a", 31, "F2 360 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.F2, component);
    }

    // S1 and S2 are each registered twice on every board. S1 goes on PS_C1 here and on ATR_C1
    // below; S2 goes on PS_C2 here and on ATR_A1 below.
    if (AppState.s1Servo) {
      Log.d("servos1_panel", AppState.s1Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "S1 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.PS_C1, component);
    }

    if (AppState.s1Servo360) {
      Component component = UiHelper.createComponent("a", 31, "S1 360 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.PS_C1, component);
    }

    if (AppState.s2Servo) {
      Log.d("servos2_panel", AppState.s2Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "S2 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.PS_C2, component);
    }

    if (AppState.s2Servo360) {
      Component component = UiHelper.createComponent("a", 31, "S2 360 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.PS_C2, component);
    }

    // Second registration of S1, on ATR_C1. The matching S2 entry below goes to ATR_A1.
    if (AppState.s1Servo) {
      Log.d("servos1_panel", AppState.s1Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "S1 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.ATR_C1, component);
    }

    if (AppState.s1Servo360) {
      Component component = UiHelper.createComponent("a", 31, "S1 360 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.ATR_C1, component);
    }

    if (AppState.s2Servo) {
      Log.d("servos2_panel", AppState.s2Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "S2 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.ATR_A1, component);
    }

    if (AppState.s2Servo360) {
      Component component = UiHelper.createComponent("a", 31, "S2 360 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.ATR_A1, component);
    }

    // The ultrasonic entries use FlowUtils with true, unlike the servo entries. ULTRASONIC A
    // registers on A1, C on C1 and D on D1, and each suppresses the matching Flowchart defaults
    // above.
    if (AppState.ultrasonicAEnabled) {
      Component component = UiHelper.createComponent("a", 31, "ULTRASONIC A", 2131231581);
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.A1, component);
    }

    if (AppState.ultrasonicCEnabled) {
      Component component = UiHelper.createComponent("a", 31, "ULTRASONIC C", 2131231581);
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.C1, component);
    }

    if (AppState.ultrasonicD) {
      Component component = UiHelper.createComponent("a", 31, "ULTRASONIC D", 2131231581);
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.D1, component);
    }

    // OLED registers only on D2, though it suppresses both D defaults above.
    if (AppState.oledEnabled) {
      Log.d("oled_d_panel", AppState.oledEnabled + " ");
      Component component = UiHelper.createComponent("a", 31, "OLED", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.D2, component);
    }

    // RGB registers only on B1, though the flag suppresses both B defaults above.
    if (AppState.rgbEnabled) {
      Log.d("rgb_b_panel", AppState.rgbEnabled + " ");
      Component component = UiHelper.createComponent("a", 31, "RGB", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.B1, component);
    }

    // MP3 registers on its own MP3 port, though the flag still suppresses both B defaults above.
    if (AppState.mp3Enabled) {
      Log.d("mp3_b_panel", AppState.mp3Enabled + " ");
      Component component = UiHelper.createComponent("a", 31, "MP3", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.MP3, component);
    }

    // The speaker registers on A_S and suppresses only the M4E default.
    if (AppState.speaker) {
      Component component = UiHelper.createComponent("a", 31, "SPEAKER", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.A_S, component);
    }

    // The robotic-arm servo registers on AS_ARM and suppresses only the M1E default.
    if (AppState.servoRoboticArm) {
      Component component = UiHelper.createComponent("a", 31, "SERVO MOTOR ROBOTIC ARM", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.AS_ARM, component);
    }

    // The zing sensor readings (battery, ultrasonic head, accelerometer and gyro axes) each get
    // their own Z_G port. All of them go through FlowUtils with true.
    if (AppState.zingBatteryEnabled) {
      Component component = UiHelper.createComponent("a", 31, "BATTERY %", 2131231581);
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.Z_G_BATTERY, component);
    }

    if (AppState.zingUltrasonicEnabled) {
      Component component = UiHelper.createComponent("a", 31, "ULTRASONIC HEAD", 2131231581);
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.Z_G_U_SONIC, component);
    }

    if (AppState.zingAccXEnabled) {
      Component component = UiHelper.createComponent("a", 31, "ACCELEROMETER X", 2131231581);
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.Z_G_ACC_X, component);
    }

    if (AppState.zingAccYEnabled) {
      Component component = UiHelper.createComponent("a", 31, "ACCELEROMETER Y", 2131231581);
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.Z_G_ACC_Y, component);
    }

    if (AppState.zingAccZEnabled) {
      Component component = UiHelper.createComponent("a", 31, "ACCELEROMETER Z", 2131231581);
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.Z_G_ACC_Z, component);
    }

    if (AppState.zingGyroXEnabled) {
      Component component = UiHelper.createComponent("a", 31, "GYRO X", 2131231581);
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.Z_G_GYRO_X, component);
    }

    if (AppState.zingGyroYEnabled) {
      Component component = UiHelper.createComponent("a", 31, "GYRO Y", 2131231581);
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.Z_G_GYRO_Y, component);
    }

    if (AppState.zingGyroZEnabled) {
      Component component = UiHelper.createComponent("a", 31, "GYRO Z", 2131231581);
      FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.Z_G_GYRO_Z, component);
    }

    // The zing eyes reuse O3 and O5, the same ports as LEFT EYE and RIGHT EYE above. Enabling both
    // sets therefore adds two entries on each port.
    if (AppState.zingLeftEyeEnabled) {
      Log.d("servod2_panel", AppState.d2Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "LEFT EYE", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.O3, component);
    }

    if (AppState.zingRightEyeEnabled) {
      Log.d("servod2_panel", AppState.d2Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "RIGHT EYE", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.O5, component);
    }

    if (AppState.zingMp3Enabled) {
      Log.d("servod2_panel", AppState.d2Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "ZING MP3", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G_MP3, component);
    }

    if (AppState.zingHeadServoEnabled) {
      Log.d("servod2_panel", AppState.d2Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "ZING HEAD SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G_IA_H, component);
    }

    // The type is held in a local so that the custom action below receives the same
    // ConnectionType.NONE as the action group.
    if (AppState.zingActionGroupEnabled) {
      Log.d("servod2_panel", AppState.d2Servo + " ");
      Component component = UiHelper.createComponent("a", 31, "ZING ACTION GROUP", 2131231581);
      ConnectionType connectionType = ConnectionType.NONE;
      UiHelper.configureConnection(component, connectionType, "#FAAC03").addConnectionEntries(PortType.Z_G_ACTION_G, component);
      // The board's firmware version must be non-empty, because charAt(0) throws on an empty
      // string. Only the first character is read. Anything other than '0' adds the custom action
      // entry.
      if (AppState.firmwareVersion.charAt(0) != '0') {
        // This is built by hand like addComponent, but it is registered through
        // the connection helper directly and never gets the input flag.
        Component customAction = new Component(31, "a");
        customAction.setComponentImageID(2131231581);
        customAction.setComponentName("ZING CUSTOM ACTION");
        customAction.setConnectionType(connectionType);
        customAction.setComponentColor(Color.parseColor("#FAAC03"));
        ((MultiComponentHelper) AppContext.getCore().connectionHelper).addConnectionEntries(PortType.Z_CUSTOM_ACTION, customAction);
      }
    }

    // ZING 16 SERVO and ZING TIME both register on Z_GT, so both flags together add two entries
    // there.
    if (AppState.zing16ServoEnabled) {
      Component component = UiHelper.createComponent("a", 31, "ZING 16 SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_GT, component);
    }

    if (AppState.zingTimeEnabled) {
      Component component = UiHelper.createComponent("a", 31, "ZING TIME", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_GT, component);
    }

    // Motors 1 to 18 map one-to-one onto Z_G1 to Z_G18: motor n goes to Z_Gn.
    if (AppState.motor1Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 1", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G1, component);
    }

    if (AppState.motor2Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 2", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G2, component);
    }

    if (AppState.motor3Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 3", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G3, component);
    }

    if (AppState.motor4Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 4", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G4, component);
    }

    if (AppState.motor5Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 5", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G5, component);
    }

    if (AppState.motor6Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 6", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G6, component);
    }

    if (AppState.motor7Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 7", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G7, component);
    }

    if (AppState.motor8Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 8", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G8, component);
    }

    if (AppState.motor9Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 9", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G9, component);
    }

    if (AppState.motor10Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 10", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G10, component);
    }

    if (AppState.motor11Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 11", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G11, component);
    }

    if (AppState.motor12Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 12", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G12, component);
    }

    if (AppState.motor13Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 13", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G13, component);
    }

    if (AppState.motor14Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 14", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G14, component);
    }

    if (AppState.motor15Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 15", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G15, component);
    }

    if (AppState.motor16Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 16", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G16, component);
    }

    if (AppState.motor17Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 17", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G17, component);
    }

    if (AppState.motor18Enabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR 18", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_G18, component);
    }

    // The head motor and its speed use separate ports, Z_GH and Z_GHS.
    if (AppState.motorHeadEnabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR HEAD", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_GH, component);
    }

    if (AppState.motorHeadSpeedEnabled) {
      Component component = UiHelper.createComponent("a", 31, "MOTOR HEAD SPEED", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_GHS, component);
    }

    // Zing M1 and M2 use Z_M1 and Z_M2, separate from the board's M1 and M2 ports used by the
    // smile LEDs.
    if (AppState.zingM1Enabled) {
      Component component = UiHelper.createComponent("a", 31, "M1", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_M1, component);
    }

    if (AppState.zingM2Enabled) {
      Component component = UiHelper.createComponent("a", 31, "M2", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_M2, component);
    }

    if (AppState.zingSingleServoEnabled) {
      Component component = UiHelper.createComponent("a", 31, "ZING SINGLE SERVO", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.Z_SS, component);
    }

    // The IR sensor on O69 is marked as an input only after addConnectionEntries has run on the
    // same Component object. The switch entries below follow the same order.
    if (AppState.thirdModeActive) {
      Component component = UiHelper.createComponent("a", 31, "IR SENSOR", 2131231581);
      UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.O69, component);
      component.setAsInputType(true);
    }

    // The switch port depends on the board: C1 on QUAVOVEX_ROBOKI, O9 on QUAVOVEX_KLAW and O30 on LOBOT.
    // Any other board registers no switch here.
    if (AppState.firstModeActive) {
      if (AppContext.getCore().getBoardType() == BoardType.QUAVOVEX_ROBOKI) {
        Component component = UiHelper.createComponent("a", 31, "SWITCH 1", 2131231581);
        UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.C1, component);
        component.setAsInputType(true);
      } else if (AppContext.getCore().getBoardType() == BoardType.QUAVOVEX_KLAW) {
        Component component = UiHelper.createComponent("a", 31, "SWITCH 1", 2131231581);
        UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.O9, component);
        component.setAsInputType(true);
      } else if (AppContext.getCore().getBoardType() == BoardType.LOBOT) {
        Component component = UiHelper.createComponent("a", 31, "SWITCH 1", 2131231581);
        UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.O30, component);
        component.setAsInputType(true);
      }
    }

    // SWITCH 2 uses the port after SWITCH 1 on each board: C2 on QUAVOVEX_ROBOKI, O10 on
    // QUAVOVEX_KLAW and O31 on LOBOT. Any other board again registers nothing.
    if (AppState.secondModeActive) {
      if (AppContext.getCore().getBoardType() == BoardType.QUAVOVEX_ROBOKI) {
        Component component = UiHelper.createComponent("a", 31, "SWITCH 2", 2131231581);
        UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.C2, component);
        component.setAsInputType(true);
      } else if (AppContext.getCore().getBoardType() == BoardType.QUAVOVEX_KLAW) {
        Component component = UiHelper.createComponent("a", 31, "SWITCH 2", 2131231581);
        UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.O10, component);
        component.setAsInputType(true);
      } else if (AppContext.getCore().getBoardType() == BoardType.LOBOT) {
        Component component = UiHelper.createComponent("a", 31, "SWITCH 2", 2131231581);
        UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.O31, component);
        component.setAsInputType(true);
      }
    }

    // On QUAVOVEX_V1_ATR the switch flags add DC motors on PS_M1 and PS_M2 instead. The switch blocks
    // above register nothing for this board.
    if (AppContext.getCore().getBoardType() == BoardType.QUAVOVEX_V1_ATR) {
      // These motor entries are all named DC MOTOR and are never marked as inputs, unlike the
      // switch entries.
      if (AppState.firstModeActive) {
        Component component = UiHelper.createComponent("a", 31, "DC MOTOR", 2131231581);
        UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.PS_M1, component);
      }

      if (AppState.secondModeActive) {
        Component component = UiHelper.createComponent("a", 31, "DC MOTOR", 2131231581);
        UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.PS_M2, component);
      }

      // The third ATR motor toggle (modeToggle) gives a DC motor on E1_MOTOR here.
      if (AppState.modeToggle) {
        Component component = UiHelper.createComponent("a", 31, "DC MOTOR", 2131231581);
        UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(PortType.E1_MOTOR, component);
      }
    }

    // AI entries go through addComponent, so they get their type, colour and input flag before
    // they are registered.
    if (AppState.aiSpeechRecognised) {
      // AI inputs 1 to 4 each have a port, but AI_3 is shared by motion, colour and face
      // detection. Enabling several of those flags registers several entries on AI_3.
      addComponent("AI Speech Recognised", ConnectionType.DIGITAL, PortType.AI_1, true);
    }

    if (AppState.aiLidar) {
      addComponent("AI LIDAR", ConnectionType.NONE, PortType.AI_2, true);
    }

    if (AppState.aiMotionDetected) {
      addComponent("AI Motion Detected", ConnectionType.DIGITAL, PortType.AI_3, true);
    }

    if (AppState.aiColorRecognised) {
      addComponent("AI Color Recognised", ConnectionType.NONE, PortType.AI_3, true);
    }

    if (AppState.aiFaceDetecting) {
      addComponent("AI Face Detecting", ConnectionType.DIGITAL, PortType.AI_3, true);
    }

    if (AppState.aiFaceRecognised) {
      addComponent("AI Face Recognised", ConnectionType.NONE, PortType.AI_4, true);
    }

    // Face position first adds general X and Y entries on AI_5 and AI_6, then one X/Y pair for
    // each saved face name.
    if (AppState.aiFacePosition) {
      ConnectionType connectionType = ConnectionType.NONE;
      addComponent("AI - Face Position X", connectionType, PortType.AI_5, true);
      addComponent("AI - Face Position Y", connectionType, PortType.AI_6, true);
      // On every build, the faceNameList string from the aimodepref preferences is parsed again.
      // The result, cast to AbstractMap, replaces AppState.faceHashMap. A missing key makes
      // getString return its null default.
      AppState.faceHashMap = (AbstractMap) new com.google.gson.k_2().b(
          MyApplication.instance.getSharedPreferences("aimodepref", 0).getString("faceNameList", null),
          new ConnectionAdapter$1().getType());
      AbstractMap faceMap = AppState.faceHashMap;
      int size;
      // A null map counts as zero faces, so only the two general entries are registered.
      if (faceMap != null) {
        size = faceMap.size();
      } else {
        size = 0;
      }
      // Face n uses ports AI_(5+2n) and AI_(6+2n): face 1 gets AI_7/AI_8, face 2 AI_9/AI_10 and
      // face 3 AI_11/AI_12. Each case repeats the lower faces, so two saved names give four
      // entries. Only the count of names is used here, not the names themselves.
      switch (size) {
        case 0:
          break;
        case 1:
          addComponent("AI - Face 1 Position X", connectionType, PortType.AI_7, true);
          addComponent("AI - Face 1 Position Y", connectionType, PortType.AI_8, true);
          break;
        case 2:
          addComponent("AI - Face 1 Position X", connectionType, PortType.AI_7, true);
          addComponent("AI - Face 1 Position Y", connectionType, PortType.AI_8, true);
          addComponent("AI - Face 2 Position X", connectionType, PortType.AI_9, true);
          addComponent("AI - Face 2 Position Y", connectionType, PortType.AI_10, true);
          break;
        case 3:
          addComponent("AI - Face 1 Position X", connectionType, PortType.AI_7, true);
          addComponent("AI - Face 1 Position Y", connectionType, PortType.AI_8, true);
          addComponent("AI - Face 2 Position X", connectionType, PortType.AI_9, true);
          addComponent("AI - Face 2 Position Y", connectionType, PortType.AI_10, true);
          addComponent("AI - Face 3 Position X", connectionType, PortType.AI_11, true);
          addComponent("AI - Face 3 Position Y", connectionType, PortType.AI_12, true);
          break;
        // Four or more saved names add no per-face entries at all, only this printed line. The
        // general AI_5/AI_6 pair has already been registered.
        default:
          System.out.println("faceHashList size is greater than 3, or not handled.");
          break;
      }
    }

    // The red flag registers all three colours: red on AI_5/AI_6, green on AI_9/AI_10 and blue on
    // AI_11/AI_12, leaving out AI_7/AI_8. These ports overlap the face-position entries, so
    // enabling both flags adds two entries on each shared AI port.
    if (AppState.aiColorRedPosition) {
      ConnectionType connectionType = ConnectionType.NONE;
      addComponent("AI Color Red Position X", connectionType, PortType.AI_5, true);
      addComponent("AI Color Red Position Y", connectionType, PortType.AI_6, true);
      addComponent("AI Color Green Position X", connectionType, PortType.AI_9, true);
      addComponent("AI Color Green Position Y", connectionType, PortType.AI_10, true);
      addComponent("AI Color Blue Position X", connectionType, PortType.AI_11, true);
      addComponent("AI Color Blue Position Y", connectionType, PortType.AI_12, true);
    }

    // LED and speaker are the only addComponent calls with inputType false, so their input flag is
    // left unset.
    if (AppState.aiLed) {
      addComponent("AI LED", ConnectionType.NONE, PortType.AI_13, false);
    }

    if (AppState.aiSpeaker) {
      addComponent("AI SPEAKER", ConnectionType.NONE, PortType.AI_14, false);
    }

    // Pots are inputs on C1 to E2 and are registered only on QUAVOVEX_KLAW. Its pot toggles 1 to 6
    // store their state in the accelerometer and gyro flags (AccessoriesFragment.setAccGyroEnabled).
    if (AppContext.getCore().getBoardType() == BoardType.QUAVOVEX_KLAW) {
      // Pot n maps to the nth of C1, C2, D1, D2, E1, E2. For example, accelXEnabled gives the pot
      // on C1 and gyroZEnabled the pot on E2.
      if (AppState.accelXEnabled) {
        Component component = UiHelper.createComponent("a", 31, "POT", 2131231581);
        FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.C1, component);
      }

      if (AppState.accelYEnabled) {
        Component component = UiHelper.createComponent("a", 31, "POT", 2131231581);
        FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.C2, component);
      }

      if (AppState.accelZEnabled) {
        Component component = UiHelper.createComponent("a", 31, "POT", 2131231581);
        FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.D1, component);
      }

      if (AppState.gyroXEnabled) {
        Component component = UiHelper.createComponent("a", 31, "POT", 2131231581);
        FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.D2, component);
      }

      if (AppState.gyroYEnabled) {
        Component component = UiHelper.createComponent("a", 31, "POT", 2131231581);
        FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.E1, component);
      }

      if (AppState.gyroZEnabled) {
        Component component = UiHelper.createComponent("a", 31, "POT", 2131231581);
        FlowUtils.configureConnection(component, ConnectionType.NONE, "#FAAC03", true).addConnectionEntries(PortType.E2, component);
      }

      // The KLAW servo toggle (flagN2) gives five PWM servos.
      if (AppState.flagN2) {
        // Index i from 0 to 4 picks PWM_(i+1). Each port gets its own Component with the same
        // name, so the loop bound must match the array length of five.
        PortType[] pwmPorts = {PortType.PWM_1, PortType.PWM_2, PortType.PWM_3, PortType.PWM_4, PortType.PWM_5};
        for (int i = 0; i < 5; i++) {
          Component component = UiHelper.createComponent("a", 31, "Servo MOTOR 300", 2131231581);
          UiHelper.configureConnection(component, ConnectionType.NONE, "#FAAC03").addConnectionEntries(pwmPorts[i], component);
        }
      }
    }
  }
}
