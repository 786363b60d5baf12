/*
 * Hosts the board-assembly canvas: a side list of component images, a set of board scenes each
 * drawn as a PartView with connection slots, and the pan, pinch and snap logic that links dragged
 * components to those slots. The constructor builds one PartView per SCENE_NAMES entry. onLayout
 * serializes each one into mSceneStates and loads the one matching AppContext's boardType through
 * selectScene. addComponents keeps the side list in step with a ComponentList handed in from
 * outside. When a component is dropped, autoConnect picks a free slot nearby, registers a
 * connection on the model and calls applyPortEffect to raise AppState flags. removeItem and
 * addConnectionsFor work the other way: they gather the affected connections, reset the logic-flow
 * blocks reachable from AppState.configHolder through clearPort, clearTextPort and clearRgbPort,
 * and drop those connections from the shared connection list.
 */
package com.quavovex.bisoftsuite.fragments.dragger;

import core.AppContext;
import device.DeviceRegistry;

import app.connection.MultiComponentHelper;

import app.model.BoardType;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.camera.core.impl.BoardModel;

import app.state.AppState;

import app.assembly.ProjectLoader;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.ComponentBuilder;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.ConnectionListener;
import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.NodeType;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.appmode.ActionClickListener;
import com.quavovex.bisoftsuite.fragments.appmode.SerializeBuffer;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;
import com.google.android.gms.internal.mlkit_vision_common.ScreenSize;
import com.google.android.gms.internal.mlkit_vision_common.u3_2;

import app.board.ArmShieldPanel;
import app.board.AtrDeviceRule;
import app.board.BoardItem;
import app.board.BoardListView;
import app.board.ComponentBase;
import app.board.ConnectionDrawer;
import app.board.Draggable;
import app.board.FlowChartView;
import app.board.PartListAdapter;
import app.board.DecisionComponent;
import app.board.PlayShieldListView;
import app.board.SlotCompatibility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.flow.AnimationStateListener;
import app.flow.AnimationUpdateListener;
import app.flow.QuavovexComponent;
import app.flow.BoardViewport;
import app.flow.ComponentDrawable;
import app.flow.ComponentPlacement;
import app.flow.DotAdapter;
import app.flow.FragmentTask;
import app.flow.PartView;
import app.flow.SensorPanelFragment;
import app.flow.SlotDotPlacer;
import app.flow.SplitterComponent;
import app.flow.TapGestureListener;
import app.flow.TriangleButton;

/**
 * The view is its own click listener for the scene button and its own popup-menu listener. onClick
 * shows the popup, and onMenuItemClick turns the chosen title into a selectScene call.
 */
public class QuavovexView extends FlowChartView implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    public static final String TAG = "QuavovexView";
    /**
     * Each scene name is the toString of its BoardType. A popup title can therefore be compared
     * with these constants and mapped back to a board type in selectScene.
     */
    public static final String ULTRA_SCENE = BoardType.QUAVOVEX_ULTRA.toString();
    public static final String TERN_SCENE = BoardType.QUAVOVEX_TERN.toString();
    public static final String TERN_PLUS_SCENE = BoardType.QUAVOVEX_TERN_PLUS.toString();
    public static final String SNIPE_SCENE = BoardType.QUAVOVEX_SNIPE.toString();
    public static final String WIPI_SCENE = BoardType.QUAVOVEX_WIPI.toString();
    public static final String ACE_SCENE = BoardType.QUAVOVEX_ACE.toString();
    public static final String HUMANOID_SCENE = BoardType.QUAVOVEX_HUMANOID.toString();
    public static final String PLAY_SHIELD_SCENE = BoardType.QUAVOVEX_PLAY_SHIELD.toString();
    public static final String ARM_SHIELD_SCENE = BoardType.QUAVOVEX_ARM_SHIELD.toString();
    public static final String ATR_SCENE = BoardType.QUAVOVEX_ATR.toString();
    public static final String V1_PLAY_SHIELD_SCENE = BoardType.QUAVOVEX_V1_PLAY_SHIELD.toString();
    public static final String ROBOKI_SCENE = BoardType.QUAVOVEX_ROBOKI.toString();
    public static final String KLAW_SCENE = BoardType.QUAVOVEX_KLAW.toString();
    public static final String CRAWLEE_SCENE = BoardType.QUAVOVEX_CRAWLEE.toString();
    public static final String HORNBILL_SCENE = BoardType.QUAVOVEX_HORNBILL.toString();
    public static final String V1_ATR_SCENE = BoardType.QUAVOVEX_V1_ATR.toString();
    public static final String LOBOT_SCENE = BoardType.LOBOT.toString();

    /**
     * Array order sets the index used by mScenes, mSceneStates and the popup menu, and it does not
     * follow the declaration order above: TERN_PLUS_SCENE sits at index 4, after WIPI_SCENE. A new
     * board needs an entry here, a branch in the constructor (otherwise construction throws
     * IllegalArgumentException), a branch in selectScene and a branch in onLayout.
     */
    public static final String[] SCENE_NAMES = new String[]{ULTRA_SCENE, TERN_SCENE, SNIPE_SCENE, WIPI_SCENE, TERN_PLUS_SCENE, ACE_SCENE, HUMANOID_SCENE, PLAY_SHIELD_SCENE, ARM_SHIELD_SCENE, ATR_SCENE, V1_PLAY_SHIELD_SCENE, ROBOKI_SCENE, KLAW_SCENE, CRAWLEE_SCENE, HORNBILL_SCENE, V1_ATR_SCENE, LOBOT_SCENE};

    /**
     * Set once onLayout has serialized the scenes and selected the current board's scene. If
     * boardType matches none of onLayout's branches it stays false, and that whole setup runs
     * again on every layout pass.
     */
    public boolean mLayoutDone;

    public LayerDrawable mLayers;

    /**
     * Created in the first onLayout pass with one item per scene name. onClick shows it, so it is
     * null until that first layout has run.
     */
    public PopupMenu popupMenu;

    /**
     * Ratio captured at ACTION_POINTER_DOWN: the u3_2.a value for the pivot and the second
     * pointer, divided by the viewport scale at that moment. onTouchMove divides each new u3_2.a
     * value by it, so the scale first stays unchanged and then follows the ratio of new to initial
     * value. Example: an initial value of 200 at scale 1.5 gives pinchScale 133.3, and a later
     * value of 400 gives scale 3.0.
     */
    public double pinchScale;

    /**
     * When set through setSyncListener, removed connections are reported to this listener instead
     * of being cleared locally. addComponents uses it for every pending connection; removeItem
     * uses it only while AppState.flagL0Set is true.
     */
    public ConnectionListener syncListener;

    /**
     * Replaced with a fresh DeviceRegistry just before each local addConnectionsFor call. That
     * method reads it to turn connection ids and port labels into port indexes.
     */
    public DeviceRegistry portNameMapper;

    /**
     * The full layout rectangle recorded in onLayout. onTouchEvent uses it to give the model the
     * whole area again when the drawer tab is tapped.
     */
    public int graphLeft;
    public int graphRight;
    public int graphTop;
    public int graphBottom;
    public int lstWidth;

    /**
     * The component currently being added by addComponents. loadResourceDrawable and
     * loadNamedDrawable read its name, so it must be set before either one is called.
     */
    public Component mSelectedComponent;

    /**
     * The layer set that removeItem passes to updateComponentLayers after a shield or ATR item is
     * removed.
     */
    public LayerDrawable mBoardLayers;

    /**
     * Serialized state for each scene, index-aligned with SCENE_NAMES. onLayout fills it and
     * selectScene reads it.
     */
    public final String[] mSceneStates = new String[SCENE_NAMES.length];

    /**
     * A field, not View's getWidth(); addComponents writes this.width to reach it past its local
     * variable of the same name. It is read from ScreenSize.densityDpi once, when the view is
     * constructed, and is the base for the special image widths.
     */
    public final int width = ScreenSize.densityDpi;

    /**
     * Read by onTouchEvent to choose which way the drawer animates; no method in this class
     * assigns it after initialization.
     */
    public boolean drawerOpen = false;

    /**
     * Pointer id, not index, of the second finger in a pinch, or null when no pinch is active. It
     * is cleared when that pointer sends ACTION_POINTER_UP and in onTouchUp.
     */
    public Integer mPinchId = null;

    /**
     * The scene switcher. onLayout places it at the bottom of the list and then sets it to GONE on
     * every pass.
     */
    public final TriangleButton mSceneButton;
    /**
     * The tab beside the side list. It is added as a child only in Assembly mode, but onLayout
     * always lays it out, so onTouchEvent hit-tests real bounds in every mode.
     */
    public final ImageView mDrawerToggle;

    /**
     * One PartView per SCENE_NAMES entry at the same index, built in the constructor and
     * serialized in onLayout.
     */
    public final PartView[] mScenes;

    // Tallest scene drawable, used to size the serialized scenes
    public int mSceneHeight;

    /**
     * Every touch goes to TapGestureListener first. When it reports the event as consumed,
     * onTouchEvent only checks for a drawer-tab hit and stops there.
     */
    public final GestureDetector mDetector;

    /**
     * Builds the child views and every scene PartView eagerly. It reads AppState.textM0, token,
     * recentItems and firmwareVersion and AppContext's boardType, so all of these must be ready
     * before the view is inflated. A non-empty, non-numeric firmwareVersion throws
     * NumberFormatException in the ACE and ATR branches.
     */
    public QuavovexView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Context ctx = getContext();
        // Add scene switching button on the top left corner...
        TriangleButton button = new TriangleButton(ctx);
        button.trianglePaint = new Paint();
        button.trianglePaint.setColor(Color.WHITE);
        button.trianglePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        button.trianglePaint.setAntiAlias(true);
        button.trianglePaint.setStrokeJoin(Paint.Join.ROUND);
        button.trianglePaint.setStrokeCap(Paint.Cap.ROUND);
        button.trianglePaint.setStrokeWidth(5.0F);
        button.getPaint().setColor(Color.WHITE);
        button.setBackgroundColor(button.getResources().getColor(2131099705));
        mSceneButton = button;
        // The button starts labelled with the first scene; selectScene relabels it whenever a
        // scene is loaded.
        mSceneButton.setText(SCENE_NAMES[0]);
        mSceneButton.setOnClickListener(this);
        // measure(0, 0) uses unspecified specs, so the button takes its natural size, which
        // onLayout reads back through getMeasuredHeight.
        mSceneButton.measure(0, 0);
        addView(mSceneButton);

        Context context1 = getContext();
        mDrawerToggle = new ImageView(context1);
        mDrawerToggle.setBackgroundResource(R.drawable.overflowmenu);
        mDrawerToggle.setActivated(true);
        mDrawerToggle.setEnabled(true);
        mDrawerToggle.setClickable(true);
        mDrawerToggle.setFocusable(true);

        mDrawerToggle.setOnClickListener(new ActionClickListener(this, 21));

        // The tab becomes a child only in Assembly mode; initProperties applies the same rule to
        // the side list.
        if (AppState.textM0.equals("Assembly")) {
            addView(mDrawerToggle);
        }

        // Each board has different "dots":
        mScenes = new PartView[SCENE_NAMES.length];
        mSceneHeight = 0;

        // One Point at (0, 0) is passed to setPosition for every scene.
        Point pivot = new Point();
        for (int i = 0; i < SCENE_NAMES.length; ++i) {
            String name = SCENE_NAMES[i];

            BoardType boardType;
            PartView part;

            Context ctx1 = getContext();
            // Board size in pixels is the dp value from getQuavovexWidth times the display
            // density; for example, 160 dp at density 2.75 gives 440. Only the ACE, shield and ATR
            // branches use it.
            int quavovexSize = Math.round(getQuavovexWidth() * ctx1.getResources().getDisplayMetrics().density);

            Log.d("name_item", name);

            // SlotCompatibility scenes declare their ports with addLink at fixed offsets. Each
            // branch sets part.kind itself, which getItemId later needs for scenes.
            if (name.equals(TERN_SCENE)) {
                boardType = BoardType.QUAVOVEX_TERN;
                part = new SlotCompatibility(this, boardType, 5);
                part.kind = boardType;

                // A2 and PS_C1 share (-0.46, -0.9), and B1 and PS_C2 share (0.46, -0.9), so each
                // of those spots carries two ports.
                part.addLink(PortType.A1, -0.85, -0.55);
                part.addLink(PortType.A2, -0.46, -0.9);
                part.addLink(PortType.PS_C1, -0.46, -0.9);
                part.addLink(PortType.B1, 0.46, -0.9);
                part.addLink(PortType.PS_C2, 0.46, -0.9);
                part.addLink(PortType.B2, 0.86, -0.55);
                part.addLink(PortType.PS_M1, -0.36, 0.9);
                part.addLink(PortType.PS_M2, 0.35, 0.9);
                part.addLink(PortType.F, -0.92, -0.1);
                part.addLink(PortType.G, 0.91, -0.1);
                part.addLink(PortType.BC, 0.0, -0.73);
            } else if (name.equals(ULTRA_SCENE)) {
                boardType = BoardType.QUAVOVEX_ULTRA;
                part = new SlotCompatibility(this, boardType, 10);
                part.kind = boardType;
                part.addLink(PortType.A1, -0.52, 0.22);
                part.addLink(PortType.A2, 0.52, 0.22);
                part.addLink(PortType.PS_C1, -0.52, -0.2);
                part.addLink(PortType.PS_C2, 0.52, -0.2);
                part.addLink(PortType.PS_M1, -0.35, 0.69);
                part.addLink(PortType.PS_M2, 0.36, 0.69);
            } else if (name.equals(SNIPE_SCENE)) {
                boardType = BoardType.QUAVOVEX_SNIPE;
                part = new SlotCompatibility(this, boardType, 8);
                part.kind = boardType;

                // Program and Local modes show every port. Tutorial mode shows only the ports
                // whose name occurs as a substring of AppState.recentItems.get(0), so that list
                // must have a String first entry; for example, "A1,F1" adds only A1 and F1. Any
                // other token leaves the board without ports.
                if (AppState.token.equals("Program") || AppState.token.equals("Local")) {
                    part.addLink(PortType.A1, -0.7, -0.71);
                    part.addLink(PortType.A3, 0.4, -0.7);
                    part.addLink(PortType.G1, -0.4, -0.72);
                    part.addLink(PortType.F1, 0.7, -0.7);
                } else if (AppState.token.equals("Tutorial")) {
                    if (((String) AppState.recentItems.get(0)).contains("A1")) {
                        part.addLink(PortType.A1, -0.7, -0.71);
                    }
                    if (((String) AppState.recentItems.get(0)).contains("A3")) {
                        part.addLink(PortType.A3, 0.4, -0.7);
                    }
                    if (((String) AppState.recentItems.get(0)).contains("G1")) {
                        part.addLink(PortType.G1, -0.4, -0.72);
                    }
                    if (((String) AppState.recentItems.get(0)).contains("F1")) {
                        part.addLink(PortType.F1, 0.7, -0.7);
                    }
                }
            } else if (name.equals(WIPI_SCENE)) {
                boardType = BoardType.QUAVOVEX_WIPI;
                part = new SlotCompatibility(this, boardType, 11);
                part.kind = boardType;

                part.addLink(PortType.B2, -0.7, 0.36);
                part.addLink(PortType.B1, -0.78, 0.12);
                part.addLink(PortType.B4, -0.76, -0.2);
                part.addLink(PortType.B3, -0.68, -0.46);
                part.addLink(PortType.A1, -0.52, -0.67);
                part.addLink(PortType.A2, -0.32, -0.82);
                part.addLink(PortType.A4, 0.28, -0.8);
                part.addLink(PortType.A3, 0.5, -0.61);
                part.addLink(PortType.F1, 0.64, -0.4);
                part.addLink(PortType.F2, 0.72, -0.13);
                part.addLink(PortType.G1, 0.73, 0.12);
            } else if (name.equals(TERN_PLUS_SCENE)) {
                boardType = BoardType.QUAVOVEX_TERN_PLUS;
                part = new SlotCompatibility(this, boardType, 3);
                part.kind = boardType;

                if (AppState.token.equals("Program") || AppState.token.equals("Local")) {
                    part.addLink(PortType.A1, -0.97, -0.12);
                    part.addLink(PortType.B1, -0.97, -0.52);
                    part.addLink(PortType.C1, -0.45, -0.94);
                    part.addLink(PortType.D1, 0.0, -0.98);
                    part.addLink(PortType.E1, 0.44, -0.94);
                    part.addLink(PortType.F1, 0.97, -0.52);
                    part.addLink(PortType.G1, 0.97, -0.12);
                    part.addLink(PortType.MOTOR1, -0.36, 0.85);
                    part.addLink(PortType.MOTOR2, 0.35, 0.85);
                    part.addLink(PortType.BC, 0.0, -0.57);
                } else if (AppState.token.equals("Tutorial")) {
                    if (((String) AppState.recentItems.get(0)).contains("A1")) {
                        part.addLink(PortType.A1, -0.97, -0.12);
                    }
                    if (((String) AppState.recentItems.get(0)).contains("B1")) {
                        part.addLink(PortType.B1, -0.97, -0.52);
                    }
                    if (((String) AppState.recentItems.get(0)).contains("C1")) {
                        part.addLink(PortType.C1, -0.45, -0.94);
                    }
                    if (((String) AppState.recentItems.get(0)).contains("D1")) {
                        part.addLink(PortType.D1, 0.0, -0.98);
                    }
                    if (((String) AppState.recentItems.get(0)).contains("E1")) {
                        part.addLink(PortType.E1, 0.44, -0.94);
                    }
                    if (((String) AppState.recentItems.get(0)).contains("F1")) {
                        part.addLink(PortType.F1, 0.97, -0.52);
                    }
                    if (((String) AppState.recentItems.get(0)).contains("G")) {
                        part.addLink(PortType.G, 0.97, -0.12);
                    }
                    if (((String) AppState.recentItems.get(0)).contains("MOTOR1")) {
                        part.addLink(PortType.MOTOR1, -0.36, 0.85);
                    }
                    if (((String) AppState.recentItems.get(0)).contains("MOTOR2")) {
                        part.addLink(PortType.MOTOR2, 0.35, 0.85);
                    }
                    if (((String) AppState.recentItems.get(0)).contains("BC")) {
                        part.addLink(PortType.BC, 0.0, -0.57);
                    }
                }
            } else if (name.equals(ACE_SCENE)) {
                // firmwareVersion must be empty or numeric, because parseInt throws on anything else.
                // Values above 1000 select the alternate image.
                if (!AppState.firmwareVersion.isEmpty() && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                    // The scene image depends on firmwareVersion, so the whole view must be
                    // rebuilt for a firmware change to show a different ACE picture.
                    part = new SlotDotPlacer(this, quavovexSize, 2131231696);
                } else {
                    part = new SlotDotPlacer(this, quavovexSize, 2131230874);
                }
            } else if (name.equals(PLAY_SHIELD_SCENE)) {
                // The shield and ATR boards use their own PartView subclasses. These take the
                // pixel size from quavovexSize and declare no ports in this constructor.
                part = new DecisionComponent(this, quavovexSize);
            } else if (name.equals(ARM_SHIELD_SCENE)) {
                part = new ArmShieldPanel(this, quavovexSize);
            } else if (name.equals(ATR_SCENE)) {
                // An empty firmwareVersion uses the same image as values above 1000.
                if (!AppState.firmwareVersion.isEmpty()) {
                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                        part = new AtrDeviceRule(this, 2131232044, quavovexSize);
                    } else {
                        part = new AtrDeviceRule(this, 2131230935, quavovexSize);
                    }
                } else {
                    part = new AtrDeviceRule(this, 2131232044, quavovexSize);
                }
            } else if (name.equals(V1_PLAY_SHIELD_SCENE)) {
                part = new PlayShieldListView(this, 2131231701, quavovexSize);
            } else if (name.equals(HUMANOID_SCENE)) {
                boardType = BoardType.QUAVOVEX_HUMANOID;
                part = new SlotCompatibility(this, boardType, 4);
                part.kind = boardType;

                // In these modes C1 and A1 always appear; B1 and D1 appear only when the current
                // board is HUMANOID and firmwareVersion starts with '0'.
                if (AppState.token.equals("Program") || AppState.token.equals("Local")) {
                    // charAt(0) needs a non-empty firmwareVersion. It is evaluated only when the current
                    // board is HUMANOID.
                    if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID && !AppState.firmwareVersion.isEmpty() && AppState.firmwareVersion.charAt(0) == '0') {
                        part.addLink(PortType.B1, -0.94, -0.235);
                    }
                    part.addLink(PortType.C1, -0.94, -0.441);
                    part.addLink(PortType.A1, 0.948, -0.442);
                    if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID && !AppState.firmwareVersion.isEmpty() && AppState.firmwareVersion.charAt(0) == '0') {
                        part.addLink(PortType.D1, 0.948, -0.233);
                    }
                } else if (AppState.token.equals("Tutorial")) {
                    // In Tutorial mode the four ports reuse SNIPE's offsets instead of the Program
                    // positions above.
                    if (((String) AppState.recentItems.get(0)).contains("A1")) {
                        part.addLink(PortType.A1, -0.7, -0.71);
                    }
                    if (((String) AppState.recentItems.get(0)).contains("B1")) {
                        part.addLink(PortType.B1, 0.4, -0.7);
                    }
                    if (((String) AppState.recentItems.get(0)).contains("C1")) {
                        part.addLink(PortType.C1, -0.4, -0.72);
                    }
                    if (((String) AppState.recentItems.get(0)).contains("D1")) {
                        part.addLink(PortType.D1, 0.7, -0.7);
                    }
                }

            } else if (name.equals(ROBOKI_SCENE)) {
                boardType = BoardType.QUAVOVEX_ROBOKI;
                part = new SlotCompatibility(this, boardType, 0);

                // ROBOKI gets ports only in Program and Local modes; Tutorial mode leaves it
                // without ports.
                if (AppState.token.equals("Program") || AppState.token.equals("Local")) {
                    part.addLink(PortType.A1, -0.425, -0.9);
                    part.addLink(PortType.B1, 0.4, -0.9);
                    part.addLink(PortType.PS_C1, -0.55, 0.05);
                    part.addLink(PortType.PS_C2, 0.55, 0.05);

                    part.addLink(PortType.PS_M1, -0.55, 0.33);
                    part.addLink(PortType.PS_M2, 0.55, 0.33);
                }
            } else if (name.equals(KLAW_SCENE)) {
                boardType = BoardType.QUAVOVEX_KLAW;
                part = new SlotCompatibility(this, boardType, 6);

                // KLAW's kind and ports are set only when KLAW is the current board; otherwise the
                // scene is built with no ports.
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW) {
                    part.kind = boardType;
                    if (AppState.token.equals("Program") || AppState.token.equals("Local")) {
                        Log.d("red_dots", "appear");
                        part.addLink(PortType.A1, -0.8, 0.176);
                        part.addLink(PortType.B1, 0.95, 0.176);

                        // AS_ARM is registered twice at different offsets, so the same port type
                        // appears at two spots.
                        part.addLink(PortType.AS_ARM, -0.55, 0.18);
                        part.addLink(PortType.AS_ARM, 0.59, 0.18);

                        part.addLink(PortType.PWM_1, -0.68, -0.17);
                        part.addLink(PortType.PWM_2, -0.55, -0.17);
                        part.addLink(PortType.PWM_3, -0.42, -0.17);
                        part.addLink(PortType.PWM_4, 0.41, -0.17);
                        part.addLink(PortType.PWM_5, 0.55, -0.17);
                    }
                }

            } else if (name.equals(CRAWLEE_SCENE)) {
                boardType = BoardType.QUAVOVEX_CRAWLEE;
                part = new SlotCompatibility(this, boardType, 2);

                part.kind = boardType;

                if (AppState.token.equals("Program") || AppState.token.equals("Local")) {
                    part.addLink(PortType.B1, -0.77, -0.238);
                    part.addLink(PortType.C1, 0.805, -0.06);
                    part.addLink(PortType.A1, -0.77, -0.06);
                }
            } else if (name.equals(HORNBILL_SCENE)) {
                boardType = BoardType.QUAVOVEX_HORNBILL;
                part = new SlotCompatibility(this, boardType, 9);

                if (AppState.token.equals("Program") || AppState.token.equals("Local")) {
                    part.addLink(PortType.A1, -0.63, -0.61);
                    part.addLink(PortType.A2, 0.62, -0.61);
                    part.addLink(PortType.C1, -0.56, 0.32);
                    part.addLink(PortType.C2, -0.56, 0.52);
                    part.addLink(PortType.D1, -0.56, 0.73);
                    part.addLink(PortType.D2, 0.55, 0.04);
                    part.addLink(PortType.E1, -0.75, -0.07);
                    part.addLink(PortType.E2, -0.62, -0.07);
                    part.addLink(PortType.F1, 0.77, 0.32);
                    part.addLink(PortType.F2, 0.64, 0.32);
                    part.addLink(PortType.G1, 0.77, 0.73);
                    part.addLink(PortType.G2, 0.64, 0.73);
                    part.addLink(PortType.PS_C1, -0.56, -0.86);
                    part.addLink(PortType.PS_C2, 0.55, -0.86);
                    part.addLink(PortType.PS_M1, -0.43, 0.92);
                    part.addLink(PortType.PS_M2, 0.41, 0.92);
                }
            } else if (name.equals(V1_ATR_SCENE)) {
                boardType = BoardType.QUAVOVEX_V1_ATR;
                part = new SlotCompatibility(this, boardType, 1);

                // Like KLAW, V1_ATR gets ports only when it is the current board and the mode is
                // Program or Local.
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                    if (AppState.token.equals("Program") || AppState.token.equals("Local")) {

                        part.addLink(PortType.A1, 0.03, -1.0);
                        part.addLink(PortType.PS_C2, 1.02, -0.65);
                        part.addLink(PortType.PS_C1, -1.0, -0.65);
                        part.addLink(PortType.B1, -1.0, 0.03);
                        part.addLink(PortType.C1, 1.0, 0.03);

                        part.addLink(PortType.D1, -0.09, 1.0);
                        part.addLink(PortType.PS_D1, -1.0, 0.64);
                        part.addLink(PortType.PS_D2, 1.02, 0.64);

                    }
                }
            }
            else if (name.equals(LOBOT_SCENE)) {
                boardType = BoardType.LOBOT;
                part = new SlotCompatibility(this, boardType, 7);

                if (AppState.token.equals("Program") || AppState.token.equals("Local")) {
                    part.addLink(PortType.A1, -0.6, -0.55);
                    part.addLink(PortType.A2, -0.6, -0.4);
                    part.addLink(PortType.B1, 0.52, -0.55);
                    part.addLink(PortType.B2, 0.52, -0.4);
                    part.addLink(PortType.ATR_M3, -0.56, -0.19);
                    part.addLink(PortType.ATR_M4, 0.5, -0.19);
                    part.addLink(PortType.PS_M1, -0.56, 0.1);
                    part.addLink(PortType.PS_M2, 0.5, 0.1);
                    part.addLink(PortType.G1, -0.05, -0.2);
                    part.addLink(PortType.G2, -0.05, -0.35);
                    part.addLink(PortType.C1, -0.6, 0.25);
                    part.addLink(PortType.C2, -0.6, 0.4);
                    part.addLink(PortType.E1, -0.6, 0.67);
                    part.addLink(PortType.E2, -0.38, 0.67);
                    part.addLink(PortType.D1, 0.52, 0.25);
                    part.addLink(PortType.D2, 0.52, 0.4);
                    part.addLink(PortType.F1, 0.33, 0.67);
                    part.addLink(PortType.F2, 0.55, 0.67);
                }
            }
             else {
                // Reached only for a SCENE_NAMES entry with no branch above; the exception aborts
                // construction of the whole view.
                throw new IllegalArgumentException("Unknown scene: ".concat(name));
            }
            part.setPosition(pivot);

            mScenes[i] = part;

            // Scene height is read from the drawable bounds, so each PartView must have bounded
            // drawables by now. For heights 300, 420 and 380, mSceneHeight ends at 420.
            int height = part.drawable.getBounds().height();
            if (height > mSceneHeight) {
                mSceneHeight = height;
            }
        }

        // List width converted to pixels: getListWidth's dp value times density, e.g. 125 dp at
        // density 2.0 gives 250.
        setListWidth(Math.round(getListWidth() * context.getResources().getDisplayMetrics().density));
        owner.setBackgroundResource(R.drawable.list_background);
        // Apply ID to BaseLayout to find it later:
        getChildAt(0).setId(R.id.layout_main);

        // Hands this view to the load manager, whose conns() list resetScene and autoConnect read
        // later.
        ProjectLoader.getLoadManager().setQuavovexView(this);

        Context ctx2 = getContext();
        // The detector is created last, after all children exist, because onTouchEvent relies on
        // it for every touch.
        mDetector = new GestureDetector(ctx2, new TapGestureListener(this));
    }

    /**
     * Walks every block that FlowUtils.iterateBinaryTree yields from the config holder. On each
     * OUTPUT block it removes the RGB port and sets the RGB panel count to 0. The count is zeroed
     * on every output block, whether or not that block used the port. Without a holder or
     * logic-flow data nothing happens.
     */
    public static void clearRgbPort(int port) {
        if (AppState.configHolder != null && AppState.configHolder.getmLogicFlowData() != null) {
            Iterator iterate = FlowUtils.iterateBinaryTree(AppState.configHolder);
            while (iterate.hasNext()) {
                Block node = (Block) iterate.next();
                if (node.getType() == NodeType.OUTPUT) {
                    OutputBlock output = (OutputBlock) node;
                    output.removePortRgb(port);
                    output.setTotal_rgb_panels(0);
                }
            }
        }
    }

    /**
     * Sets AppState flags for a slot that has just been connected. Which flag is set depends on
     * the port ordinal, the current board type, firmwareVersion and the slot's exact offsets. Flags are
     * only ever set to true here.
     */
    public static void applyPortEffect(ComponentPlacement slot) {
        Log.e("Port", slot.port + " ");

        // The switch keys on the enum ordinal, so every case label below depends on the current
        // order of the PortType constants; inserting or reordering constants sends ports to
        // different cases.
        int ordinal = slot.port.ordinal();
        // component is read only by cases 133 to 136, which exclude DecisionComponent owners and
        // in two cases also PlayShieldListView owners.
        QuavovexComponent component = slot.owner;
        // Offsets are compared with exact double equality, so a flag is set only when the slot was
        // created with the identical literals, such as -0.3 and -0.72.
        double offsetY = slot.offsetY;
        double offsetX = slot.offsetX;

        // Cases are ordinals of the slot's port type
        switch (ordinal) {
            case 0:
                // Upper flags that are already true cascade into follow-on flags first.
                // flagJ3Upper is set both from flagB3Upper and from flagH3Upper. removeItem resets
                // these Upper flags when their board item is removed.
                if (AppState.flagB3Upper)
                    AppState.flagJ3Upper = true;
                if (AppState.flagD3Upper)
                    AppState.flagW3Upper = true;
                if (AppState.flagF3Upper)
                    AppState.flagH4 = true;
                if (AppState.flagH3Upper)
                    AppState.flagJ3Upper = true;

                // On ACE, an empty firmwareVersion sets no flag. A value above 1000 expects (-0.26, -0.75),
                // otherwise (-0.3, -0.72).
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            if (offsetX == -0.26 && offsetY == -0.75) {
                                AppState.flagB3 = true;
                            }
                        } else {
                            if (offsetX == -0.3 && offsetY == -0.72)
                                AppState.flagB3 = true;
                        }
                    }
                } else {
                    // KLAW, ROBOKI, CRAWLEE and V1_ATR expect the (-0.26, -0.75) position that ACE
                    // uses above firmware 1000; every other board checks (-0.3, -0.72). A TERN
                    // slot at (-0.26, -0.75) therefore sets nothing here.
                    if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW || AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE || AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                        if (offsetX == -0.26 && offsetY == -0.75)
                            AppState.flagB3 = true;
                    } else if (offsetX == -0.3 && offsetY == -0.72)
                        AppState.flagB3 = true;
                }
                break;
            case 12:
                if (AppState.flagB3Upper)
                    AppState.flagK3Upper = true;
                if (AppState.flagD3Upper)
                    AppState.flagX3Upper = true;
                // On KLAW, flagK3Upper is set for this port whatever the offsets are.
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW)
                    AppState.flagK3Upper = true;

                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            if (offsetX == -0.26 && offsetY == -0.75) {
                                AppState.flagD3 = true;
                            }
                        } else {
                            if (offsetX == -0.3 && offsetY == -0.72) {
                                AppState.flagD3 = true;
                            }
                        }
                    }
                } else {
                    if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW || AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE || AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                        if (offsetX == -0.26 && offsetY == -0.75) {
                            AppState.flagD3 = true;
                        }
                    } else if (offsetX == -0.3 && offsetY == -0.72) {
                        AppState.flagD3 = true;
                    }
                }
                break;
            case 17:
                if (AppState.flagB3Upper)
                    AppState.flagP3Upper = true;
                if (AppState.flagD3Upper)
                    AppState.flagY3Upper = true;
                if (AppState.flagF3Upper)
                    AppState.flagI4 = true;

                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            if (offsetX == -0.26 && offsetY == -0.75) {
                                AppState.flagF3 = true;
                            }
                        } else {
                            if (offsetX == -0.3 && offsetY == -0.72) {
                                AppState.flagF3 = true;
                            }
                        }
                    }
                } else {
                    // For this port only CRAWLEE and V1_ATR use (-0.26, -0.75); KLAW and ROBOKI
                    // fall through to the (-0.3, -0.72) check, unlike ports 0 and 12.
                    if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE || AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                        if (offsetX == -0.26 && offsetY == -0.75) {
                            AppState.flagF3 = true;
                        }
                    } else {
                        if (offsetX == -0.3 && offsetY == -0.72) {
                            AppState.flagF3 = true;
                        }
                    }
                }
                break;
            case 29:
                // flagQ3Upper is set unconditionally. flagH3 follows the ACE firmware rule, and
                // every other board checks only (-0.3, -0.72).
                AppState.flagQ3Upper = true;

                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            if (offsetX == -0.26 && offsetY == -0.75) {
                                AppState.flagH3 = true;
                            }
                        } else {
                            if (offsetX == -0.3 && offsetY == -0.72) {
                                AppState.flagH3 = true;
                            }
                        }
                    }
                } else {
                    if (offsetX == -0.3 && offsetY == -0.72) {
                        AppState.flagH3 = true;
                    }
                }
                break;
            case 1:
                // The second position pair applies here. ACE above firmware 1000, and KLAW,
                // ROBOKI, CRAWLEE and V1_ATR, expect (0.48, -0.65); other boards expect (0.55,
                // -0.65). ACE with an empty firmwareVersion sets nothing.
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            if (offsetX == 0.48 && offsetY == -0.65) {
                                AppState.flagC3 = true;
                            }
                        } else {
                            if (offsetX == 0.55 && offsetY == -0.65) {
                                AppState.flagC3 = true;
                            }
                        }
                    }
                } else {
                    if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW || AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE || AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                        if (offsetX == 0.48 && offsetY == -0.65)
                            AppState.flagC3 = true;
                    } else if (offsetX == 0.55 && offsetY == -0.65)
                        AppState.flagC3 = true;
                }
                break;
            case 14:
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            if (offsetX == 0.48 && offsetY == -0.65) {
                                AppState.flagE3 = true;
                            }
                        } else {
                            if (offsetX == 0.55 && offsetY == -0.65) {
                                AppState.flagE3 = true;
                            }
                        }
                    }
                } else {
                    if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW || AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE || AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                        if (offsetX == 0.48 && offsetY == -0.65)
                            AppState.flagE3 = true;
                    } else if (offsetX == 0.55 && offsetY == -0.65)
                        AppState.flagE3 = true;
                }
                break;
            case 18:
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            if (offsetX == 0.48 && offsetY == -0.65) {
                                AppState.flagG3 = true;
                            }
                        } else {
                            if (offsetX == 0.55 && offsetY == -0.65) {
                                AppState.flagG3 = true;
                            }
                        }
                    }
                } else {
                    // As in case 17, only CRAWLEE and V1_ATR use the (0.48, -0.65) position for
                    // this port.
                    if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE || AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                        if (offsetX == 0.48 && offsetY == -0.65) {
                            AppState.flagG3 = true;
                        }
                    } else {
                        if (offsetX == 0.55 && offsetY == -0.65) {
                            AppState.flagG3 = true;
                        }
                    }
                }
                break;
            case 30:
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            if (offsetX == 0.48 && offsetY == -0.65) {
                                AppState.flagI3 = true;
                            }
                        } else {
                            if (offsetX == 0.55 && offsetY == -0.65) {
                                AppState.flagI3 = true;
                            }
                        }
                    }
                } else {
                    // Boards other than ACE check only (0.55, -0.65) for this port.
                    if (offsetX == 0.55 && offsetY == -0.65) {
                        AppState.flagI3 = true;
                    }
                }
                break;
            case 80:
                // The third position pair is (0.02, -0.15) or (0.13, -0.65). ROBOKI follows ACE's
                // firmware split here, so ROBOKI with an empty firmwareVersion sets nothing.
                // HUMANOID sets flagR3 for any offsets. Example: on ROBOKI with firmware 1200, a
                // slot at (0.02, -0.15) sets flagR3; with firmware 900 the same slot does not.
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE || AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            if (offsetX == 0.02 && offsetY == -0.15) {
                                AppState.flagR3 = true;
                            }
                        } else {
                            if (offsetX == 0.13 && offsetY == -0.65) {
                                AppState.flagR3 = true;
                            }
                        }
                    }
                } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE || AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                    if (offsetX == 0.02 && offsetY == -0.15)
                        AppState.flagR3 = true;
                } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                    AppState.flagR3 = true;
                } else if (offsetX == 0.13 && offsetY == -0.65) {
                    AppState.flagR3 = true;
                }
                break;
            case 81:
                // Same as case 80, except HUMANOID has no offset-free branch and must match (0.13,
                // -0.65).
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE || AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            if (offsetX == 0.02 && offsetY == -0.15) {
                                AppState.flagS3 = true;
                            }
                        } else {
                            if (offsetX == 0.13 && offsetY == -0.65) {
                                AppState.flagS3 = true;
                            }
                        }
                    }
                } else {
                    if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE || AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                        if (offsetX == 0.02 && offsetY == -0.15)
                            AppState.flagS3 = true;
                    } else if (offsetX == 0.13 && offsetY == -0.65)
                        AppState.flagS3 = true;
                }
                break;
            case 82:
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            if (offsetX == 0.02 && offsetY == -0.15) {
                                AppState.flagT3 = true;
                            }
                        } else {
                            if (offsetX == 0.13 && offsetY == -0.65) {
                                AppState.flagT3 = true;
                            }
                        }
                    }
                } else {
                    // Only CRAWLEE and V1_ATR use (0.02, -0.15) here. HUMANOID again sets the flag
                    // for any offsets, and KLAW and ROBOKI must match (0.13, -0.65).
                    if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE || AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                        if (offsetX == 0.02 && offsetY == -0.15)
                            AppState.flagT3 = true;
                    } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        AppState.flagT3 = true;
                    } else if (offsetX == 0.13 && offsetY == -0.65)
                        AppState.flagT3 = true;
                }
                break;
            case 83:
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            if (offsetX == 0.02 && offsetY == -0.15) {
                                AppState.flagU3 = true;
                            }
                        } else {
                            if (offsetX == 0.13 && offsetY == -0.65) {
                                AppState.flagU3 = true;
                            }
                        }
                    }
                } else {
                    // Boards other than ACE check only (0.13, -0.65).
                    if (offsetX == 0.13 && offsetY == -0.65) {
                        AppState.flagU3 = true;
                    }
                }
                break;
            // The cases from here on set one flag from the port alone, with no board or offset
            // check.
            case 126:
                AppState.flagV3 = true;
                break;
            case 127:
                AppState.flagW3 = true;
                break;
            case 129:
                AppState.flagL3Upper = true;
                break;
            case 130:
                AppState.flagM3Upper = true;
                break;
            case 131:
                AppState.flagN3Upper = true;
                break;
            case 132:
                AppState.flagO3Upper = true;
                break;
            case 139:
                AppState.flagR3Upper = true;
                break;
            case 140:
                AppState.flagS3Upper = true;
                break;
            case 141:
                AppState.flagT3Upper = true;
                break;
            case 142:
                AppState.flagU3Upper = true;
                break;
            case 133:
                // Ports 133 and 135 skip both DecisionComponent and PlayShieldListView owners;
                // ports 134 and 136 skip only DecisionComponent owners.
                if (!(component instanceof DecisionComponent) && !(component instanceof PlayShieldListView)) {
                    AppState.flagJ3 = true;
                }
                break;
            case 134:
                if (!(component instanceof DecisionComponent)) {
                    AppState.flagK3 = true;
                }
                break;
            case 135:
                if (!(component instanceof DecisionComponent) && !(component instanceof PlayShieldListView)) {
                    AppState.flagL3 = true;
                }
                break;
            case 136:
                if (!(component instanceof DecisionComponent)) {
                    AppState.flagM3 = true;
                }
                break;
            case 144:
                AppState.flagZ3Upper = true;
                break;
            case 145:
                AppState.flagA4 = true;
                break;
            case 146:
                AppState.flagB4 = true;
                break;
            case 149:
                AppState.flagJ4 = true;
                break;
            case 150:
                AppState.flagK4 = true;
                break;
            // Any other ordinal leaves AppState unchanged.
            default:
                break;
        }
    }

    /**
     * Removes the text value stored for the port from each OUTPUT block, using the same traversal
     * and null guards as clearRgbPort.
     */
    public static void clearTextPort(int port) {
        if (AppState.configHolder != null && AppState.configHolder.getmLogicFlowData() != null) {
            Iterator iterate = FlowUtils.iterateBinaryTree(AppState.configHolder);
            while (iterate.hasNext()) {
                Block node = (Block) iterate.next();
                if (node.getType() == NodeType.OUTPUT) {
                    ((OutputBlock) node).removeTextValue(port);
                }
            }
        }
    }

    /**
     * General port reset used throughout addConnectionsFor: calls removePort on each OUTPUT block
     * reachable from AppState.configHolder. If there is no holder or no logic-flow data, nothing
     * happens.
     */
    public static void clearPort(int port) {
        if (AppState.configHolder != null && AppState.configHolder.getmLogicFlowData() != null) {
            Iterator iterate = FlowUtils.iterateBinaryTree(AppState.configHolder);
            while (iterate.hasNext()) {
                Block node = (Block) iterate.next();
                if (node.getType() == NodeType.OUTPUT) {
                    ((OutputBlock) node).removePort(port);
                }
            }
        }
    }

    /**
     * Swaps the component image layers in the given LayerDrawable for the board kind. f1 true
     * touches only the white LED layers and, on ACE with firmwareVersion above 1000, one extra layer.
     */
    public final void updateComponentLayers(LayerDrawable layers, BoardType kind, boolean f1) {

        // The two branches exclude slightly different kinds. CRAWLEE is excluded only when f1 is
        // true, and ROBOKI only when it is false. So for CRAWLEE only f1 false swaps layers, and
        // for ROBOKI only f1 true does.
        if (f1) {
            if (!kind.equals(BoardType.QUAVOVEX_HUMANOID) && !kind.equals(BoardType.QUAVOVEX_KLAW) && !kind.equals(BoardType.QUAVOVEX_CRAWLEE) && !kind.equals(BoardType.QUAVOVEX_TERN) && !kind.equals(BoardType.QUAVOVEX_HORNBILL) && !kind.equals(BoardType.QUAVOVEX_ULTRA) && !kind.equals(BoardType.QUAVOVEX_V1_ATR) && !kind.equals(BoardType.LOBOT)) {

                // Shield and ATR kinds keep their own layers here; only standard boards reset
                // these three layers to whiteled_1.
                if (!kind.equals(BoardType.QUAVOVEX_PLAY_SHIELD) && !kind.equals(BoardType.QUAVOVEX_ARM_SHIELD) && !kind.equals(BoardType.QUAVOVEX_ATR) && !kind.equals(BoardType.QUAVOVEX_V1_PLAY_SHIELD)) {
                    setLayerDrawable(R.id.lG, R.drawable.whiteled_1, layers);
                    setLayerDrawable(R.id.lE, R.drawable.whiteled_1, layers);
                    setLayerDrawable(R.id.lF, R.drawable.whiteled_1, layers);
                }

                // Integer.parseInt runs before the kind check, so a non-numeric firmwareVersion throws for
                // every kind that reaches this line, not just ACE.
                if (!AppState.firmwareVersion.isEmpty() && 1000 < Integer.parseInt(AppState.firmwareVersion) && kind.equals(BoardType.QUAVOVEX_ACE)) {
                    setLayerDrawable(2131361895, R.drawable.whiteled_1, layers);
                }
            }

        } else {

            if (!kind.equals(BoardType.QUAVOVEX_HUMANOID) && !kind.equals(BoardType.QUAVOVEX_KLAW) && !kind.equals(BoardType.QUAVOVEX_TERN) && !kind.equals(BoardType.QUAVOVEX_ROBOKI) && !kind.equals(BoardType.QUAVOVEX_HORNBILL) && !kind.equals(BoardType.QUAVOVEX_ULTRA) && !kind.equals(BoardType.QUAVOVEX_V1_ATR) && !kind.equals(BoardType.LOBOT)) {

                // The RGB layer is reset for every kind that gets past the exclusion list, shields
                // and ATR included.
                setLayerDrawable(R.id.lC, R.drawable.rgbled_1, layers);

                if (!kind.equals(BoardType.QUAVOVEX_PLAY_SHIELD) && !kind.equals(BoardType.QUAVOVEX_ARM_SHIELD) && !kind.equals(BoardType.QUAVOVEX_ATR) && !kind.equals(BoardType.QUAVOVEX_V1_PLAY_SHIELD)) {
                    setLayerDrawable(R.id.lG, R.drawable.whiteled_1, layers);
                    setLayerDrawable(R.id.lE, R.drawable.whiteled_1, layers);
                    setLayerDrawable(R.id.lF, R.drawable.whiteled_1, layers);
                }

                // firmwareVersion above 1000 selects the optional LCD/OLED images for ACE, V1_PLAY_SHIELD
                // and ATR. Otherwise, including when it is empty, ACE and the shields get the
                // standard ones.
                if (!AppState.firmwareVersion.isEmpty()) {

                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                        if (kind.equals(BoardType.QUAVOVEX_ACE)) {
                            setLayerDrawable(R.id.lDot, R.drawable.lcd_optional_1, layers);
                            setLayerDrawable(2131361895, R.drawable.whiteled_1, layers);
                            setLayerDrawable(R.id.lCrop, R.drawable.oled_optional_1, layers);
                        } else if (kind.equals(BoardType.QUAVOVEX_V1_PLAY_SHIELD) || kind.equals(BoardType.QUAVOVEX_ATR)) {
                            setLayerDrawable(R.id.lDot, R.drawable.lcd_optional_1, layers);
                            setLayerDrawable(R.id.lCrop, R.drawable.oled_optional_1, layers);
                        }

                    } else {

                        // PLAY_SHIELD and ARM_SHIELD get the standard images only at firmware 1000
                        // or below, or when firmwareVersion is empty; above 1000 their LCD and
                        // OLED layers are left alone. V1_PLAY_SHIELD gets images only above 1000.
                        if (kind.equals(BoardType.QUAVOVEX_ACE) || kind.equals(BoardType.QUAVOVEX_PLAY_SHIELD) || kind.equals(BoardType.QUAVOVEX_ARM_SHIELD) || kind.equals(BoardType.QUAVOVEX_ATR)) {
                            setLayerDrawable(R.id.lDot, R.drawable.lcd_1, layers);
                            // The standard set fills lD2 and lD3, while the optional set above
                            // fills lCrop instead.
                            setLayerDrawable(R.id.lD2, R.drawable.oled_1, layers);
                            setLayerDrawable(R.id.lD3, R.drawable.oled_1, layers);
                        }

                    }

                } else {

                    if (kind.equals(BoardType.QUAVOVEX_ACE) || kind.equals(BoardType.QUAVOVEX_PLAY_SHIELD) || kind.equals(BoardType.QUAVOVEX_ARM_SHIELD) || kind.equals(BoardType.QUAVOVEX_ATR)) {
                        setLayerDrawable(R.id.lDot, R.drawable.lcd_1, layers);
                        setLayerDrawable(R.id.lD2, R.drawable.oled_1, layers);
                        setLayerDrawable(R.id.lD3, R.drawable.oled_1, layers);
                    }

                }

                // The glow and TFT layers are reset for every kind that passed the exclusion list,
                // whatever firmwareVersion holds.
                setLayerDrawable(R.id.lGLOW, R.drawable.glow_1, layers);

                setLayerDrawable(R.id.lB1, R.drawable.tft_1, layers);
                setLayerDrawable(R.id.lScroll, R.drawable.tft_1, layers);
                setLayerDrawable(R.id.lImageView, R.drawable.tft_1, layers);
                setLayerDrawable(R.id.lHp, R.drawable.tft_1, layers);
            }
        }
    }

    /**
     * Loads the stored state for the named scene into the model, relabels the scene button and
     * sets AppContext's boardType to the matching BoardType. onLayout and removeItem pass force
     * true to load a scene directly from mSceneStates. For a name not in SCENE_NAMES, no state is
     * loaded and boardType is unchanged.
     */
    public final void selectScene(String scene, boolean force) {
        String[] states = mSceneStates;
        if (!force) {
            if (scene.equals(scene)) {
                return;
            }
            for (int i = 0; i < SCENE_NAMES.length; i++) {
                if (SCENE_NAMES[i].equals(scene)) {
                    states[i] = getStateString();
                    break;
                }
            }
        }
        for (int i = 0; i < SCENE_NAMES.length; i++) {
            if (!SCENE_NAMES[i].equals(scene)) {
                continue;
            }
            // mSceneStates must already be filled by onLayout; appending a null String would put
            // the text "null" into the buffer.
            String state = states[i];
            // A fresh buffer is used for each load. Its object list and text are emptied before
            // the saved state is appended, and model.initWith then rebuilds the model from it.
            SerializeBuffer buffer = new SerializeBuffer(this);
            ((ArrayList) buffer.objects).clear();
            StringBuilder stringBuilder = (StringBuilder) buffer.text;
            stringBuilder.delete(0, stringBuilder.length());
            ((StringBuilder) buffer.text).append(state);
            model.initWith(buffer);
            invalidate();
            mSceneButton.setText(scene);
            mSceneButton.invalidate();
            // Each scene name maps back to the BoardType it was built from, so afterwards
            // AppContext's boardType matches the visible scene. applyPortEffect, autoConnect and
            // onLayout all read it.
            if (scene.equals(ULTRA_SCENE)) {
                AppContext.getInstance().boardType = BoardType.QUAVOVEX_ULTRA;
            } else if (scene.equals(TERN_SCENE)) {
                AppContext.getInstance().boardType = BoardType.QUAVOVEX_TERN;
            } else if (scene.equals(SNIPE_SCENE)) {
                AppContext.getInstance().boardType = BoardType.QUAVOVEX_SNIPE;
            } else if (scene.equals(WIPI_SCENE)) {
                AppContext.getInstance().boardType = BoardType.QUAVOVEX_WIPI;
            } else if (scene.equals(TERN_PLUS_SCENE)) {
                AppContext.getInstance().boardType = BoardType.QUAVOVEX_TERN_PLUS;
            } else if (scene.equals(ACE_SCENE)) {
                AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
            } else if (scene.equals(HUMANOID_SCENE)) {
                AppContext.getInstance().boardType = BoardType.QUAVOVEX_HUMANOID;
            } else if (scene.equals(PLAY_SHIELD_SCENE)) {
                AppContext.getInstance().boardType = BoardType.QUAVOVEX_PLAY_SHIELD;
            } else if (scene.equals(ARM_SHIELD_SCENE)) {
                AppContext.getInstance().boardType = BoardType.QUAVOVEX_ARM_SHIELD;
            } else if (scene.equals(ATR_SCENE)) {
                AppContext.getInstance().boardType = BoardType.QUAVOVEX_ATR;
            } else if (scene.equals(V1_PLAY_SHIELD_SCENE)) {
                AppContext.getInstance().boardType = BoardType.QUAVOVEX_V1_PLAY_SHIELD;
            } else if (scene.equals(ROBOKI_SCENE)) {
                AppContext.getInstance().boardType = BoardType.QUAVOVEX_ROBOKI;
            } else if (scene.equals(KLAW_SCENE)) {
                AppContext.getInstance().boardType = BoardType.QUAVOVEX_KLAW;
            } else if (scene.equals(CRAWLEE_SCENE)) {
                AppContext.getInstance().boardType = BoardType.QUAVOVEX_CRAWLEE;
            } else if (scene.equals(HORNBILL_SCENE)) {
                AppContext.getInstance().boardType = BoardType.QUAVOVEX_HORNBILL;
            } else if (scene.equals(V1_ATR_SCENE)) {
                AppContext.getInstance().boardType = BoardType.QUAVOVEX_V1_ATR;
            } else if (scene.equals(LOBOT_SCENE)) {
                AppContext.getInstance().boardType = BoardType.LOBOT;
            }
            // Only the first matching name is processed.
            break;
        }
        invalidate();
    }

    /**
     * Animates a float from 0 to minus the list width (slideOut) or back again, over 500 ms; with
     * a 250 px list, slideOut runs from 0 to -250. The list width is read when the call is made.
     * Both listeners receive this view, and the state listener also receives the direction.
     */
    public final void animateDrawer(boolean slideOut) {
        int from = slideOut ? 0 : -owner.getWidth();
        int to = slideOut ? -owner.getWidth() : 0;
        ValueAnimator animator = ValueAnimator.ofFloat((float) from, (float) to);
        animator.addUpdateListener(new AnimationUpdateListener(this));
        animator.addListener(new AnimationStateListener(this, slideOut));
        animator.setDuration(500L);
        animator.start();
    }

    /*
     * Programmatically set layers of the Components
     */
    public final void setLayerDrawable(int id, int id1, LayerDrawable layers) {
        // A zero layer id or resource id skips the whole call. The old drawable is fetched before
        // replacement so it can be mutated and invalidated afterwards. A layer id missing from the
        // LayerDrawable gives a null old drawable and skips that step.
        if (id != 0 && id1 != 0) {
            Drawable d1 = layers.findDrawableByLayerId(id);
            layers.setDrawableByLayerId(id, getResources().getDrawable(id1));
            if (d1 != null)
                layers.invalidateDrawable(d1.mutate());
        }
    }


    /**
     * Runs three passes. It adds list entries for components not yet shown, replays the
     * connections queued in AppState.listH7, and then removes list and canvas items whose
     * component is no longer in newData. Items are matched by getItemId, the hash of the component
     * name, so two components with the same name count as one.
     */
    public final void addComponents(ComponentList newData) {
        // This method syncs the current board with
        // the data from the assembly activity.
        PartListAdapter bl = owner.getAdapter();
        // Traverse the new list and look for all
        // but existing items:
        for (Component item : (Iterable<Component>) newData) {
            boolean skip = false;
            // The id is String.hashCode of the component name, the same value getItemId returns
            // for a ComponentDrawable.
            int id = item.getComponentName().hashCode();
            for (BoardItem i : (ArrayList<BoardItem>) bl.items) {
                long x = bl.board.getItemId(i);
                if (x == id) {
                    // skip duplicates:
                    skip = true;

                    break;
                }
            }
            if (skip) {
                continue;
            }

            // Set before the load calls below, which read this component's name for the ULTRASONIC
            // SENSOR bounds.
            mSelectedComponent = item;
            int imageId = item.getComponentImageID();

            String resName = item.getComponentImageName();

            getWidth();
            // The default image width is half the list width, e.g. 125 px for a 250 px list; the
            // names below replace it with fractions of this.width.
            int width = listWidth / 2;

            if (item.getComponentName().equals("PLAY SHIELD")) {
                // With this.width = 1020: the shields and ATR get 1000, SPEAKER 680, DUAL SPLITTER
                // 600 (or 728 when firmwareVersion > 1000), the /1.45 group 703, and GEARED MOTOR 350.
                width = (int) (this.width / 1.02);
            }
            if (item.getComponentName().equals("ARM SHIELD")) {
                width = (int) (this.width / 1.02);
            }
            if (item.getComponentName().equals("ATR") || item.getComponentName().equals("ATR V1")) {
                width = (int) (this.width / 1.02);
            }
            if (item.getComponentName().equals("V1 PLAY SHIELD")) {
                width = (int) (this.width / 1.02);
            }
            if (item.getComponentName().equals("SPEAKER")) {
                width = (int) (this.width / 1.5);
            }
            if (item.getComponentName().equals("DUAL SPLITTER")) {
                width = (int) (this.width / 1.7);
                if (!AppState.firmwareVersion.equals("")) {
                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                        width = (int) (this.width / 1.4);
                    }
                }
            }


            // GEARED MOTOR is in this group, but the next check reassigns its width, so the /2.91
            // value is the one used.
            if (item.getComponentName().equals("ULTRASONIC SENSOR") || item.getComponentName().equals("OLED") || item.getComponentName().equals("MP3") || item.getComponentName().equals("GEARED MOTOR")) {
                width = (int) (this.width / 1.45);
            }

            if (item.getComponentName().equals("GEARED MOTOR")) {
                width = (int) (this.width / 2.91);
            }


            if (item.getComponentName().equals("RGB") || item.getComponentName().equals("LINEAR POT") || item.getComponentName().equals("JOYSTICK") || item.getComponentName().equals("DYNAMEX MOTOR")) {
                width = (int) (this.width / 1.45);
            }

            loadResourceDrawable(imageId, width);
            // Adding the item
            BitmapDrawable base;
            // A resource name, looked up at run time, takes precedence over the numeric image id.
            if (resName != null) {
                base = loadNamedDrawable(width, resName);
            } else {
                base = loadResourceDrawable(imageId, width);
            }

            // If no bitmap could be decoded, the component is left out of the list and the loop
            // moves on to the next one.
            if (base == null) {
                continue;
            }

            // Special component for changing the shape:
            ComponentDrawable item1;
            // When u3_2.e returns true for the name against these four names, the component gets a
            // SplitterComponent, which also receives this view; any other component gets a plain
            // ComponentDrawable.
            if (u3_2.e(item.getComponentName(), "SERVO EXTENDER", "MOTOR DRIVER", "DUAL SPLITTER", "OCTA SPLITTER")) {
                item1 = new SplitterComponent(this, item, base);
            } else {
                item1 = new ComponentDrawable(item, base);
            }

            // The adapter is notified after each addition, so the list redraws as items arrive.
            PartListAdapter adapter = owner.adapter;
            adapter.items.add(item1);
            adapter.notifyDataSetChanged();
        }

        // show all connections from the assembly activity:
        if (AppState.listH7 != null && !AppState.listH7.isEmpty()) {
            for (Connection con : (ArrayList<Connection>) AppState.listH7) {
                if (syncListener != null) {
                    syncListener.onConnectionChanged(con);
                } else {
                    portNameMapper = new DeviceRegistry(getContext());
                    addConnectionsFor(con);
                }
            }
        }


        AppState.listH7 = new ArrayList<>();

        ArrayList list = bl.items;
        // The list is copied to an array first, because matching items are removed from that same
        // list inside the loop.
        BoardItem[] arg = (BoardItem[]) list.toArray(new BoardItem[list.size()]);

        for (BoardItem item : arg) {
            ComponentDrawable data = (ComponentDrawable) item;
            // check if the item does not exist in the new data...
            if (!newData.containsComponent(data.component)) {
                // ...if not: remove it from the board:
                long id = getItemId(data);

                BoardModel canvas = getViewport();
                LinkedList board = (LinkedList) canvas.items;
                BoardItem[] array = (BoardItem[]) board.toArray(new BoardItem[board.size()]);
                for (BoardItem i : array) {
                    long i1 = ((FlowChartView) canvas.owner).getItemId(i);
                    if (i1 == id) {
                        canvas.removeItem(i);
                    }
                }

                PartListAdapter adb = owner.getAdapter();

                ArrayList listBl = adb.items;
                BoardItem[] arg1 = (BoardItem[]) listBl.toArray(new BoardItem[listBl.size()]);
                for (BoardItem item1 : arg1) {
                    long i1 = adb.board.getItemId(item1);
                    if (i1 == id) {
                        adb.items.remove(item1);
                    }
                }

                adb.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads a serialized scene string into the model, like selectScene but without touching the
     * button or boardType. It then clears AppState.dataD2 and AppState.listP and walks the load
     * manager's connections. Each connection's start item is appended to listP. A start that is a
     * ComponentDrawable is marked hidden and gets a new ConnectionDrawer with the same ends.
     * autoConnect ignores hidden items that have a link, so components restored this way do not
     * snap again.
     */
    public final void resetScene(String scene) {
        SerializeBuffer buffer = new SerializeBuffer(this);
        ((ArrayList) buffer.objects).clear();

        StringBuilder stringBuilder = (StringBuilder) buffer.text;
        stringBuilder.delete(0, stringBuilder.length());
        ((StringBuilder) buffer.text).append(scene);
        model.initWith(buffer);

        invalidate();

        AppState.dataD2 = new ComponentList();
        AppState.listP.clear();

        // conns() is fetched on every iteration, and set(i, ...) writes back in place, so the list
        // must keep its size during the loop.
        for (int i = 0; i < ProjectLoader.getLoadManager().conns().size(); i++) {
            ConnectionDrawer conn = ProjectLoader.getLoadManager().conns().get(i);
            if (conn instanceof ConnectionDrawer) {
                Draggable socket = conn.start;
                AppState.listP.add((BoardItem) socket);
                if (socket instanceof ComponentDrawable) {
                    ComponentDrawable data = (ComponentDrawable) socket;
                    data.hidden = true;
                    conn = new ConnectionDrawer(data, conn.end);
                }
            }

            ProjectLoader.getLoadManager().conns().set(i, conn);
        }
    }

    @Override
    public final boolean containsPoint(Point p) {
        // While a scene PartView is selected, the hit area is the model bounds with the left edge
        // pushed right by half the scene's scaled width. Bounds starting at x = 250 with a scene
        // width of 400 and scale 0.5 move the left edge to 350.
        if (selectedItem instanceof PartView) {
            Rect frame = new Rect((Rect) model.bounds);
            int width = ((PartView) selectedItem).bounds.width();
            frame.left += (int) (width * getViewport().scale / 2.0F);
            return frame.contains(p.x, p.y);
        }
        return super.containsPoint(p);
    }

    @Override
    public final int getSnapDistance() {
        // The largest u3_2.g value between item and slot centres that autoConnect still accepts.
        return 64;
    }


    @Override
    public final void autoConnect(BoardItem item) {
        // Only components snap; scenes and any other items are ignored.
        if (!(item instanceof ComponentDrawable)) {
            return;
        }
        ComponentDrawable data = (ComponentDrawable) item;
        // data.link is the component's current connection, if it has one.
        ConnectionDrawer link = data.link;

        // A hidden item that still has a link (see resetScene) keeps its connection and is not
        // snapped again.
        if (data.hidden && link != null) {
            return;
        }
        ComponentPlacement curSlot2port = null;
        ComponentPlacement closest;
        // The current link's end is the starting candidate, so another slot must score lower to
        // replace it.
        if (link != null) {
            closest = (ComponentPlacement) link.end;
        } else {
            closest = null;
        }

        // Scans each board's child slots. A candidate slot must be free (no link), intersect the
        // dragged item, have a u3_2.g value within getSnapDistance, and score lower than the best
        // seen so far.
        for (BoardItem i : (LinkedList<BoardItem>) model.items) {
            if (i instanceof QuavovexComponent) {
                // For DecisionComponent boards, min is not seeded from the current candidate. Any
                // qualifying slot there replaces an earlier candidate, even one that scored lower.
                int min = Integer.MAX_VALUE;
                if (i instanceof DecisionComponent) {
                    Iterator iterator = ((QuavovexComponent) i).getChildren().iterator();
                    while (iterator.hasNext()) {
                        ComponentPlacement slot = (ComponentPlacement) iterator.next();
                        if (slot.link == null && data.intersects(slot)) {
                            int d = u3_2.g(data.getCenter(), slot.getCenter());
                            Log.e("left_hd", d + " " + slot.port + " " + getSnapDistance());
                            if (getSnapDistance() >= d && min > d) {
                                closest = slot;
                                min = d;
                            }
                        }
                    }
                } else {
                    QuavovexComponent component = (QuavovexComponent) i;
                    // Only slots nearer than the current choice are taken
                    if (closest != null) {
                        // min restarts from the current candidate's score for each board, so a
                        // later board wins only with a lower score. With a candidate at 40 and
                        // slots scoring 50 and 30, only the slot at 30 is taken.
                        min = u3_2.g(data.getCenter(), closest.getCenter());
                    }

                    Iterator iterator = component.getChildren().iterator();
                    while (iterator.hasNext()) {
                        ComponentPlacement slot = (ComponentPlacement) iterator.next();
                        if (slot.link == null && data.intersects(slot)) {
                            int d = u3_2.g(data.getCenter(), slot.getCenter());
                            Log.d("hd", d + " " + slot.port + getSnapDistance());
                            if (getSnapDistance() >= d && min > d) {
                                closest = slot;
                                min = d;
                            }
                        }
                    }
                }
            }
            Log.d("best", closest + " ");
        }


        if (closest != null) {

            Component componentName = data.component;
            Log.d("slot", closest.port.name() + " " + componentName.getComponentName());
            ConnectionDrawer oldLink = data.link;
            PortType portType = closest.port;

            // An OCTA SPLITTER dropped on D1 or A1 also gets a second placement on the same board:
            // B1 at (-1.0, 0.38) or C1 at (1.0, 0.001). The registration code below connects this
            // placement alongside closest.
            if (componentName.getComponentName().equals("OCTA SPLITTER")) {
                if (portType.equals(PortType.D1)) {
                    curSlot2port = new ComponentPlacement(closest.owner, PortType.B1, -1.0, 0.38);
                } else if (portType.equals(PortType.A1)) {
                    curSlot2port = new ComponentPlacement(closest.owner, PortType.C1, 1.0, 0.001);
                }
            }

            // If the old link already ends at a slot, the item has been
            // connected before and no new connection is registered.
            if (oldLink != null) {
                if (oldLink.end != null) {
                    return;
                }
                // A link with no end is cleared and removed from model.connections before a new
                // one is made.
                clearConnection(oldLink);
                ((LinkedList) model.connections).remove(oldLink);
            }

            // SERVO MOTOR always registers and updates the AppState flags, without any
            // compatibility check.
            if (componentName.getComponentName().equals("SERVO MOTOR")) {
                model.registerConnection(createConnection(data, closest));
                applyPortEffect(closest);

            } else if (componentName.getComponentName().equals("STEPPER MOTOR")) {
                // The ComponentBuilder is built only for what its constructor does and is then
                // dropped; connectionHelper's connection list is read right after.
                List<ConnectionDrawer> connDrw = ProjectLoader.getLoadManager().conns();
                new ComponentBuilder(connDrw);
                List<Connection> list = (List<Connection>) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections;
                // The first existing connection that settles the case decides, since every
                // deciding branch returns. A SERVO MOTOR on A1, A2, C1 or C2 blocks BC and allows
                // BD; one on B1, B2, D1 or D2 does the reverse. Motors on MOTOR1 or MOTOR2 block
                // BC and allow BD, and motors on MOTOR1BD or MOTOR2BD the reverse. Any other
                // connection that is not an OCTA SPLITTER allows the link. If the loop ends
                // undecided, nothing is registered. applyPortEffect is never called for a stepper.
                if (list.size() > 0) {

                    for (int i = 0; i < list.size(); i++) {

                        if (FlowUtils.hasComponentName(list.get(i), "SERVO MOTOR")) {

                            if ((list.get(i).getPortType().equals(PortType.A1) || list.get(i).getPortType().equals(PortType.A2) ||
                                    list.get(i).getPortType().equals(PortType.C1) || list.get(i).getPortType().equals(PortType.C2)) && portType.equals(PortType.BC)) {
                                Log.d("cvb", "Connected");
                                return;
                            }
                            if ((list.get(i).getPortType().equals(PortType.A1) || list.get(i).getPortType().equals(PortType.A2) ||
                                    list.get(i).getPortType().equals(PortType.C1) || list.get(i).getPortType().equals(PortType.C2)) && portType.equals(PortType.BD)) {
                                model.registerConnection(createConnection(data, closest));
                                return;
                            }
                            if ((list.get(i).getPortType().equals(PortType.B1) || list.get(i).getPortType().equals(PortType.B2) ||
                                    list.get(i).getPortType().equals(PortType.D1) || list.get(i).getPortType().equals(PortType.D2)) && portType.equals(PortType.BD)) {
                                Log.d("cvb", "Connected");
                                return;
                            }
                            if ((list.get(i).getPortType().equals(PortType.B1) || list.get(i).getPortType().equals(PortType.B2) ||
                                    list.get(i).getPortType().equals(PortType.D1) || list.get(i).getPortType().equals(PortType.D2)) && portType.equals(PortType.BC)) {
                                model.registerConnection(createConnection(data, closest));
                                return;
                            }
                        } else if (FlowUtils.hasComponentName(list.get(i), "DC MOTOR") || FlowUtils.hasComponentName(list.get(i), "MINI GEARED MOTOR") || FlowUtils.hasComponentName(list.get(i), "GEARED MOTOR")) {
                            if (portType.equals(PortType.BC) && (list.get(i).getPortType().equals(PortType.MOTOR1) || list.get(i).getPortType().equals(PortType.MOTOR2))) {
                                Log.d("cvb", "Connected");
                                return;
                            } else if (portType.equals(PortType.BC) && (list.get(i).getPortType().equals(PortType.MOTOR1BD) || list.get(i).getPortType().equals(PortType.MOTOR2BD))) {
                                model.registerConnection(createConnection(data, closest));
                                return;
                            } else if (portType.equals(PortType.BD) && (list.get(i).getPortType().equals(PortType.MOTOR1BD) || list.get(i).getPortType().equals(PortType.MOTOR2BD))) {
                                Log.d("cvb", "Connected");
                                return;
                            } else if (portType.equals(PortType.BD) && (list.get(i).getPortType().equals(PortType.MOTOR1) || list.get(i).getPortType().equals(PortType.MOTOR2))) {
                                model.registerConnection(createConnection(data, closest));
                                return;
                            }
                        } else if (!FlowUtils.hasComponentName(list.get(i), "OCTA SPLITTER")) {
                            model.registerConnection(createConnection(data, closest));
                            return;
                        }
                    }

                } else {
                    // With no existing connections the stepper connects without any check.
                    model.registerConnection(createConnection(data, closest));
                }
            } else {
                boolean isDcMotor = componentName.getComponentName().equals("DC MOTOR");
                QuavovexComponent parent = closest.owner;
                double offsetY = closest.offsetY;
                double offsetX = closest.offsetX;
                // Every component except DC, GEARED and MINI GEARED motors goes through the OCTA
                // SPLITTER check when AppState.listR is non-empty.
                if (!isDcMotor && !componentName.getComponentName().equals("GEARED MOTOR") && !componentName.getComponentName().equals("MINI GEARED MOTOR")) {
                    if (AppState.listR.size() > 0) {
                        // Walk the leading OCTA SPLITTER connections; without another kind of connection nothing is added
                        int j = 0;
                        while (true) {
                            if (j >= AppState.listR.size()) {
                                return;
                            }
                            // Each listR entry is converted with ComponentBuilder.toAssignment.
                            // The walk stops at the first entry that is not an OCTA SPLITTER, and
                            // returns without a link if every entry is one.
                            Connection assignment = ComponentBuilder.toAssignment((ConnectionDrawer) AppState.listR.get(j));
                            if (!FlowUtils.hasComponentName(assignment, "OCTA SPLITTER")) {
                                break;
                            }
                            if (assignment.getConnectionId() != null) {
                                // An OCTA SPLITTER_C1 connection blocks A1 and C1 and allows B1
                                // and D1; OCTA SPLITTER_B1 does the opposite. With OCTA
                                // SPLITTER_C1 present, a drop on D1 registers closest plus any
                                // second placement, and a drop on A1 registers nothing.
                                if (assignment.getConnectionId().equals("OCTA SPLITTER_C1") && (portType.equals(PortType.A1) || portType.equals(PortType.C1))) {
                                    Log.d("exists", "Connected");
                                    return;
                                } else if (assignment.getConnectionId().equals("OCTA SPLITTER_C1") && (portType.equals(PortType.B1) || portType.equals(PortType.D1))) {
                                    model.registerConnection(createConnection(data, closest));
                                    if (curSlot2port != null) {
                                        model.registerConnection(createConnection(data, curSlot2port));
                                    }
                                    return;
                                } else if (assignment.getConnectionId().equals("OCTA SPLITTER_B1") && (portType.equals(PortType.B1) || portType.equals(PortType.D1))) {
                                    Log.d("exists", "Connected");
                                    return;
                                } else if (assignment.getConnectionId().equals("OCTA SPLITTER_B1") && (portType.equals(PortType.A1) || portType.equals(PortType.C1))) {
                                    model.registerConnection(createConnection(data, closest));
                                    if (curSlot2port != null) {
                                        model.registerConnection(createConnection(data, curSlot2port));
                                    }
                                    return;
                                }
                            }
                            j++;
                        }

                        List<ConnectionDrawer> connDrw = ProjectLoader.getLoadManager().conns();
                        new ComponentBuilder(connDrw);
                        List<Connection> list = (List<Connection>) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections;
                        // A second OCTA SPLITTER is skipped when the first existing connection
                        // already uses its second placement's port; otherwise both placements are
                        // registered. No AppState flag is set on this path.
                        if (componentName.getComponentName().equals("OCTA SPLITTER")) {
                            if (list.size() > 0) {
                                if (list.size() > 0) {
                                    if (curSlot2port != null && list.get(0).getPortType().equals(curSlot2port.port)) {
                                        Log.d("nml1", "Exist");
                                        return;
                                    }
                                    Log.d("nml1", "Exist");
                                    model.registerConnection(createConnection(data, closest));
                                    if (curSlot2port != null) {
                                        model.registerConnection(createConnection(data, curSlot2port));
                                    }
                                }
                                return;
                            }
                            model.registerConnection(createConnection(data, closest));
                            if (curSlot2port != null) {
                                model.registerConnection(createConnection(data, curSlot2port));
                            }
                            return;
                        }
                        // Other components register closest here without updating AppState flags,
                        // unlike the path taken when listR is empty.
                        model.registerConnection(createConnection(data, closest));
                        if (curSlot2port != null) {
                            model.registerConnection(createConnection(data, curSlot2port));
                        }
                        return;
                    }

                    List<ConnectionDrawer> connDrw = ProjectLoader.getLoadManager().conns();
                    new ComponentBuilder(connDrw);
                    List<Connection> list = (List<Connection>) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections;
                    if (componentName.getComponentName().equals("OCTA SPLITTER")) {

                        if (list.size() > 0) {
                            if (list.size() > 0) {
                                // Same rule as above: the splitter is skipped only when the first
                                // connection's port equals the second placement's port.
                                boolean samePort = curSlot2port != null && list.get(0).getPortType().equals(curSlot2port.port);
                                PortType splitPort = curSlot2port != null ? curSlot2port.port : null;
                                if (samePort) {
                                    Log.d("nml", list.get(0).getConnectionId() + "/" + splitPort);
                                } else {
                                    Log.d("nml", list.get(0).getConnectionId() + "/" + splitPort);
                                    model.registerConnection(createConnection(data, closest));
                                    if (curSlot2port != null) {
                                        model.registerConnection(createConnection(data, curSlot2port));
                                    }
                                }
                            }
                        } else {
                            model.registerConnection(createConnection(data, closest));
                            if (curSlot2port != null) {
                                model.registerConnection(createConnection(data, curSlot2port));
                            }
                        }

                    } else {
                        // Dropping AI while the sensor panel exists sets flagD8, schedules a
                        // FragmentTask on that panel after 300 ms, and may show a dialog. The link
                        // below is registered in every case.
                        if (componentName.getComponentName().equals("AI") && SensorPanelFragment.instance != null) {

                            AppState.flagD8 = true;
                            SensorPanelFragment fragment = SensorPanelFragment.instance;
                            new Handler().postDelayed(new FragmentTask(fragment, 7), 300L);

                            String connectMessage = "Please ensure the " + AppState.deviceName + " and AI-1 are connected before proceeding.";
                            String updateMessage = "AI-1 accessory is not compatible with the current firmware version. Please update the " + AppState.deviceName + " using the firmware updation tool - https://firmware-tool.example";

                            // With flagA2 set and a device name longer than 6 characters, the
                            // character at index 6 is compared with a minimum for each board:
                            // HUMANOID '5', KLAW and V1_ATR '1', ROBOKI and CRAWLEE '3', ACE '8'.
                            // Below the minimum the update message is shown, so '4' passes on
                            // ROBOKI and fails on HUMANOID. Other boards show nothing. Without
                            // flagA2, or with a name too short, the connect message is shown.
                            if (AppState.flagA2) {
                                String deviceName = AppState.deviceName;
                                if (deviceName != null && deviceName.length() > 6) {
                                    char version = AppState.deviceName.charAt(6);
                                    switch ((BoardType) AppContext.getInstance().boardType) {
                                        case QUAVOVEX_HUMANOID:
                                            if (version < '5') {
                                                SensorPanelFragment.showMessageDialog(getContext(), updateMessage);
                                            }
                                            break;
                                        case QUAVOVEX_KLAW:
                                        case QUAVOVEX_V1_ATR:
                                            if (version < '1') {
                                                SensorPanelFragment.showMessageDialog(getContext(), updateMessage);
                                            }
                                            break;
                                        case QUAVOVEX_ROBOKI:
                                        case QUAVOVEX_CRAWLEE:
                                            if (version < '3') {
                                                SensorPanelFragment.showMessageDialog(getContext(), updateMessage);
                                            }
                                            break;
                                        case QUAVOVEX_ACE:
                                            if (version < '8') {
                                                SensorPanelFragment.showMessageDialog(getContext(), updateMessage);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    SensorPanelFragment.showMessageDialog(getContext(), connectMessage);
                                }
                            } else {
                                SensorPanelFragment.showMessageDialog(getContext(), connectMessage);
                            }
                        }

                        // The link is registered before applyPortEffect runs, and any second
                        // placement is registered after it.
                        model.registerConnection(createConnection(data, closest));

                        Log.d("comp", offsetX + " " + offsetY + parent + " " + portType);
                        if (data instanceof SplitterComponent) {
                            portType.ordinal();
                        }

                        applyPortEffect(closest);

                        if (curSlot2port != null) {
                            model.registerConnection(createConnection(data, curSlot2port));
                        }
                    }
                } else {
                    // DC, GEARED and MINI GEARED motors. Against a STEPPER MOTOR connection,
                    // MOTOR1 and MOTOR2 are blocked by BC and allowed by BD, and MOTOR1BD and
                    // MOTOR2BD the reverse. The first other connection that is not an OCTA
                    // SPLITTER allows the link and updates the flags. If every entry is an OCTA
                    // SPLITTER or leaves the case undecided, nothing is registered.
                    List<ConnectionDrawer> connDrw = ProjectLoader.getLoadManager().conns();
                    new ComponentBuilder(connDrw);
                    List<Connection> list = (List<Connection>) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections;
                    Log.d("dragC", "" + list.size());
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (FlowUtils.hasComponentName(list.get(i), "STEPPER MOTOR")) {

                                if ((portType.equals(PortType.MOTOR1) || portType.equals(PortType.MOTOR2)) && list.get(i).getPortType().equals(PortType.BC)) {
                                    Log.d("cvb", "Connected");
                                    return;
                                } else if ((portType.equals(PortType.MOTOR1) || portType.equals(PortType.MOTOR2)) && list.get(i).getPortType().equals(PortType.BD)) {
                                    model.registerConnection(createConnection(data, closest));
                                    return;
                                } else if ((portType.equals(PortType.MOTOR1BD) || portType.equals(PortType.MOTOR2BD)) && list.get(i).getPortType().equals(PortType.BD)) {
                                    Log.d("cvb", "Connected");
                                    return;
                                } else if ((portType.equals(PortType.MOTOR1BD) || portType.equals(PortType.MOTOR2BD)) && list.get(i).getPortType().equals(PortType.BC)) {
                                    model.registerConnection(createConnection(data, closest));
                                    return;
                                }
                            } else if (!FlowUtils.hasComponentName(list.get(i), "OCTA SPLITTER")) {
                                model.registerConnection(createConnection(data, closest));
                                Log.d("for_b_c_d", offsetX + " " + offsetY + parent + " " + portType);
                                applyPortEffect(closest);
                                return;
                            }
                        }
                    } else {
                        // With no existing connections the motor connects and updates the flags
                        // directly.
                        model.registerConnection(createConnection(data, closest));
                        Log.d("dc_geared", offsetX + " " + offsetY + parent + " " + portType);
                        applyPortEffect(closest);
                    }
                }
            }
        }
    }

    @Override
    public final void initCanvas() {
        // The viewport starts unscaled at offset (0, 0) with a 1000 x 1000 content area and can
        // zoom out to 0.2.
        BoardViewport canvas = new BoardViewport(this);

        canvas.scale = 1.0F;
        canvas.minScale = 0.2F;
        canvas.offset = new Point();
        canvas.contentSize = AppState.flagA ? new Point(1000, 1000) : new Point(1000, 1000);

        // Every other method casts model to BoardViewport (see getViewport), so it must hold this
        // type.
        model = canvas;
    }

    @Override
    public final void initProperties() {
        // Creates the side list (owner) and copies getListWidth's raw dp value into listWidth. The
        // constructor separately passes a density-scaled value to setListWidth. The list becomes a
        // child only in Assembly mode.
        DotAdapter adapter = new DotAdapter(this, 0);
        owner = new BoardListView(this, adapter);
        listWidth = getListWidth();

        owner.getAdapter().notifyDataSetChanged();
        owner.layoutChildren();
        owner.requestLayout();

        if (AppState.textM0.equals("Assembly")) {
            addView(owner);
        }
    }

    /**
     * Board width in dp: 160 when ScreenSize.diagonalInches is in (0, 6) or (6, 7), otherwise 170. Exactly 6.0 gets
     * 170.
     */
    public int getQuavovexWidth() {
        int a = 170;
        // A diagonal of 0 or below also gives 170.
        double size = ScreenSize.diagonalInches;
        if (size > 0.0 && size < 6.0) {
            a = 160;
        } else if (size > 6.0 && size < 7.0) {
            a = 160;
        }
        return a;
    }

    public void getImage() {
        setDrawingCacheEnabled(true);
        Bitmap.createBitmap(getDrawingCache());
        setDrawingCacheEnabled(false);
    }

    /**
     * List width in dp: 120 for ScreenSize.diagonalInches in (0, 6), 122 for (6, 7), otherwise 125.
     */
    public int getListWidth() {
        int a = 125;
        // A diagonal of exactly 6.0, one of 7.0 or more, and one of 0 or below all give 125.
        double size = ScreenSize.diagonalInches;
        if (size > 0.0 && size < 6.0) {
            a = 120;
        } else if (size > 6.0 && size < 7.0) {
            a = 122;
        }
        return a;
    }

    public LayerDrawable getPlayComputerDrawable() {
        return mLayers;
    }

    @Override
    public final BoardItem findItemById(long id) {
        // Searches the side list first, then the scene PartViews, and returns null when neither
        // holds the id. Because ids are name hashes, the first list item with that name is the one
        // returned.
        BoardItem item = null;
        for (BoardItem i : (ArrayList<BoardItem>) owner.getAdapter().items) {
            if (getItemId(i) == id) {
                item = i;
                break;
            }
        }

        if (item == null) {
            for (PartView view : mScenes) {
                if (getItemId(view) == id) {
                    return view;
                }
            }
        }
        return item;
    }

    @Override
    public final long getItemId(BoardItem item) {
        // Scenes hash their kind's toString and components hash their component name, so a scene
        // needs a non-null kind. Any other BoardItem must be a ComponentDrawable, or the cast
        // throws ClassCastException.
        if (item instanceof PartView) {
            return ((PartView) item).kind.toString().hashCode();
        } else {
            return ((ComponentDrawable) item).component.getComponentName().hashCode();
        }
    }

    @Override
    public final boolean onTouchDown(MotionEvent event) {
        // The superclass handles the touch first. Otherwise a touch inside the model bounds stores
        // getViewport().adjustPoint(p) as the pivot that onTouchMove pans from.
        if (super.onTouchDown(event)) {
            return true;
        }
        Point p = u3_2.b(event);
        if (((Rect) model.bounds).contains(p.x, p.y)) {
            getViewport().pivot = getViewport().adjustPoint(p);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onTouchMove(MotionEvent event) {
        if (super.onTouchMove(event)) {
            return true;
        }
        // Pinch comes first. When both a pinch pointer and a pivot exist, the scale becomes u3_2.a
        // of the clamped pivot and the pinch pointer, divided by pinchScale.
        Point pivot = getViewport().pivot;
        Integer pinchId = mPinchId;
        if (pinchId != null && pivot != null) {
            Point p = u3_2.c(event, pinchId);
            double scale = u3_2.a(getViewport().clampPoint(pivot), p);
            getViewport().setScale((float) (scale / pinchScale));
        }
        if (pivot != null) {
            // Pan: the offset passed for clamping is the pointer position minus pivot times scale.
            // For pivot (100, 50), scale 2 and pointer (500, 300), clampOffset receives (300,
            // 200).
            Point p = u3_2.c(event, pointerId);
            if (p != null) {
                BoardViewport viewport = getViewport();
                Point current = viewport.pivot;
                float scale = viewport.scale;
                viewport.clampOffset(p.x - current.x * scale, p.y - current.y * scale);
                invalidate();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(View view) {
        // popupMenu exists only after the first onLayout pass.
        if (view == mSceneButton) {
            popupMenu.show();
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {

        // Records the full rectangle for onTouchEvent. The model gets the whole area in Simulation
        // mode and the area right of the list otherwise. The list takes listWidth + 10 px on the
        // left. The drawer tab sits just right of it, 70 px wide and 160 px tall around the
        // vertical centre; with t = 0 and b = 1000 it spans y 420 to 580.
        int listWidth = this.listWidth;
        int measuredHeight = mSceneButton.getMeasuredHeight();
        graphLeft = l;
        graphRight = r;
        graphTop = t;
        graphBottom = b;
        lstWidth = listWidth;
        if (AppState.textM0.equals("Simulation")) {
            model.setBounds(l, t, r, b);
        } else {
            model.setBounds(l + listWidth, t, r, b);
        }
        owner.layout(l, t, l + listWidth + 10, b);
        mDrawerToggle.layout(l + listWidth + 10, ((t + b) / 2) - 80, l + listWidth + 80, ((t + b) / 2) + 80);

        // The scene button is laid out against the bottom edge and then hidden again on every
        // pass.
        mSceneButton.layout(l, b - measuredHeight, listWidth, b);
        mSceneButton.setVisibility(View.GONE);


        if (!mLayoutDone) {
            // The scene frame starts right of the list. HUMANOID trims 130 px from the bottom, and
            // CRAWLEE trims 160 px from the right and 240 px from the bottom. The frame's centre
            // becomes each serialized scene's position.
            Rect frame = new Rect(l + listWidth, t, r, b);
            if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                frame = new Rect(l + listWidth, t, r, b - 130);
            }
            if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                frame = new Rect(l + listWidth, t, r - 160, b - 240);
            }

            popupMenu = new PopupMenu(getContext(), mSceneButton);

            // We need to serialize the sample scenes
            // in order to have them available when
            // switching between the samples.
            SerializeBuffer buffer = new SerializeBuffer(this);

            Menu menu = popupMenu.getMenu();
            for (int i = 0; i < SCENE_NAMES.length; i++) {
                menu.add(Menu.NONE, Menu.NONE, Menu.NONE, SCENE_NAMES[i]);
                ((ArrayList) buffer.objects).clear();
                StringBuilder stringBuilder = (StringBuilder) buffer.text;
                stringBuilder.delete(0, stringBuilder.length());

                // Each scene is serialized at scale 1, centred in the frame, with the last two
                // arguments set to 4.5 and 4.0 times the tallest scene height; with mSceneHeight
                // 200 those are 900 and 800.
                BoardViewport.writeTransform(buffer, 1.0f, frame.centerX(),
                        frame.centerY(), (int) (4.5 * mSceneHeight), (int) (mSceneHeight * 4.0));
                buffer.writeItem(mScenes[i]);
                // The buffer is reused, so its text is copied out as a String for each scene
                // before the next iteration clears it.
                mSceneStates[i] = ((StringBuilder) buffer.text).toString();
                Log.w("dragger", "init: " + mSceneStates[i]);
            }
            popupMenu.setOnMenuItemClickListener(this);

            // Each branch must name the same index that SCENE_NAMES holds for that board. For
            // example, QUAVOVEX_TERN_PLUS is index 4 because TERN_PLUS_SCENE is the fifth array
            // entry, not the fifth declared constant.
            if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ULTRA) {
                selectScene(SCENE_NAMES[0], true);
                mLayoutDone = true;
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) {
                selectScene(SCENE_NAMES[1], true);
                mLayoutDone = true;
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_SNIPE) {
                selectScene(SCENE_NAMES[2], true);
                mLayoutDone = true;
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_WIPI) {
                selectScene(SCENE_NAMES[3], true);
                mLayoutDone = true;
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN_PLUS) {
                selectScene(SCENE_NAMES[4], true);
                mLayoutDone = true;
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                selectScene(SCENE_NAMES[5], true);
                mLayoutDone = true;
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                selectScene(SCENE_NAMES[6], true);
                mLayoutDone = true;
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_PLAY_SHIELD) {
                selectScene(SCENE_NAMES[7], true);
                mLayoutDone = true;
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ARM_SHIELD) {
                selectScene(SCENE_NAMES[8], true);
                mLayoutDone = true;
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ATR) {
                selectScene(SCENE_NAMES[9], true);
                mLayoutDone = true;
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_PLAY_SHIELD) {
                selectScene(SCENE_NAMES[10], true);
                mLayoutDone = true;
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                selectScene(SCENE_NAMES[11], true);
                mLayoutDone = true;
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW) {
                selectScene(SCENE_NAMES[12], true);
                mLayoutDone = true;
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                selectScene(SCENE_NAMES[13], true);
                mLayoutDone = true;
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HORNBILL) {
                selectScene(SCENE_NAMES[14], true);
                mLayoutDone = true;
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                selectScene(SCENE_NAMES[15], true);
                mLayoutDone = true;
            }
            else if (AppContext.getInstance().boardType == BoardType.LOBOT) {
                selectScene(SCENE_NAMES[16], true);
                mLayoutDone = true;
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Menu titles are the SCENE_NAMES strings added in onLayout, so the title can go straight
        // to selectScene; returning true marks the click as handled.
        selectScene(menuItem.getTitle().toString(), false);
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        // A gesture the detector consumes is handled here entirely. A hit inside the drawer tab
        // animates the drawer, and the event counts as handled either way, so it never reaches the
        // pinch or superclass code.
        if (mDetector.onTouchEvent(event)) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (mDrawerToggle != null && mDrawerToggle.getLeft() <= x && x <= mDrawerToggle.getRight() && mDrawerToggle.getTop() <= y && y <= mDrawerToggle.getBottom()) {
                if (drawerOpen) {
                    animateDrawer(false);
                } else {
                    animateDrawer(true);
                    // The model gets the full rectangle from onLayout at once, while the animation
                    // is still running.
                    model.setBounds(graphLeft, graphTop, graphRight, graphBottom);
                    invalidate();
                }
            }
            return true;
        }

        switch (event.getActionMasked()) {
            // A second finger starts a pinch only while a pan pivot exists. The pinch is kept only
            // when pinchScale comes out positive, which also keeps onTouchMove from dividing by
            // zero.
            case MotionEvent.ACTION_POINTER_DOWN: {
                Point pivot = getViewport().pivot;
                if (pivot != null) {
                    int index = event.getPointerId(event.getActionIndex());
                    pinchScale = u3_2.a(getViewport().clampPoint(pivot), u3_2.c(event, index)) / getViewport().scale;
                    if (0.0 < pinchScale) {
                        mPinchId = index;
                        handled = true;
                    }
                }
                return handled;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Only the pinch pointer lifting ends the pinch; other pointers lifting leave it
                // active.
                if ((null != mPinchId) && (event.getPointerId(event.getActionIndex()) == mPinchId)) {
                    mPinchId = null;
                    handled = true;
                }
                return handled;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean onTouchUp(MotionEvent event) {
        // Clearing the pivot and the pinch id ends both pan and pinch, since onTouchMove acts only
        // while they are set.
        getViewport().pivot = null;
        mPinchId = null;
        return super.onTouchUp(event);
    }

    @Override
    public final void removeItem(BoardItem item) {

        // Notify the activity on removing an item (component):
        if (!(item instanceof PartView)) {

            // For ordinary components, each child slot's connection is converted with
            // ComponentBuilder.toAssignment, and null results are skipped. Each converted
            // connection is reported to syncListener when AppState.flagL0Set is true and a
            // listener is set; otherwise it is cleared locally through addConnectionsFor with a
            // fresh DeviceRegistry.
            Iterator iterator = ((ComponentBase) item).children.iterator();
            while (iterator.hasNext()) {
                ConnectionDrawer drawer = ((Draggable) iterator.next()).getListener();
                Connection conn = ComponentBuilder.toAssignment(drawer);
                if (conn != null) {
                    if (AppState.flagL0Set) {
                        if (syncListener != null) {
                            syncListener.onConnectionChanged(conn);
                        } else {
                            portNameMapper = new DeviceRegistry(getContext());
                            addConnectionsFor(conn);
                        }
                    } else {
                        portNameMapper = new DeviceRegistry(getContext());
                        addConnectionsFor(conn);
                    }
                }
            }

            // The item leaves the board only after its connections have been handled.
            super.removeItem(item);
        }

        // DecisionComponent, ArmShieldPanel, AtrDeviceRule and PlayShieldListView are PartView
        // subtypes (the constructor stores them as PartView). The block above skipped them, so
        // each gets its own copy of the connection handling here.
        if (item instanceof DecisionComponent) {

            Iterator iterator = ((ComponentBase) item).children.iterator();
            while (iterator.hasNext()) {
                ConnectionDrawer drawer = ((Draggable) iterator.next()).getListener();
                Connection conn = ComponentBuilder.toAssignment(drawer);
                if (conn != null) {
                    if (AppState.flagL0Set) {
                        if (syncListener != null) {
                            syncListener.onConnectionChanged(conn);
                        } else {
                            portNameMapper = new DeviceRegistry(getContext());
                            addConnectionsFor(conn);
                        }
                    } else {
                        portNameMapper = new DeviceRegistry(getContext());
                        addConnectionsFor(conn);
                    }
                }
            }

            super.removeItem(item);

            // Clears this item's rectangle and flagB3Upper, which applyPortEffect reads for ports
            // 0, 12 and 17.
            AppState.rectC3 = null;
            AppState.flagB3Upper = false;

            // SCENE_NAMES[5] is ACE_SCENE, so boardType becomes QUAVOVEX_ACE, and the scene loads
            // without the current one being saved.
            selectScene(SCENE_NAMES[5], true);

            // Refreshes mBoardLayers with f1 true for the kind of the first scene in the sensor
            // panel's view. SensorPanelFragment.instance must be set, or this throws
            // NullPointerException.
            updateComponentLayers(mBoardLayers, SensorPanelFragment.instance.quavovexView.findFirstScene().kind, true);
        }
        if (item instanceof ArmShieldPanel) {
            Iterator iterator = ((ComponentBase) item).children.iterator();
            while (iterator.hasNext()) {
                ConnectionDrawer drawer = ((Draggable) iterator.next()).getListener();
                Connection conn = ComponentBuilder.toAssignment(drawer);
                if (conn != null) {
                    if (AppState.flagL0Set) {
                        if (syncListener != null) {
                            syncListener.onConnectionChanged(conn);
                        } else {
                            portNameMapper = new DeviceRegistry(getContext());
                            addConnectionsFor(conn);
                        }
                    } else {
                        portNameMapper = new DeviceRegistry(getContext());
                        addConnectionsFor(conn);
                    }
                }
            }

            super.removeItem(item);

            // Arm shield: clears rectE3 and flagD3Upper, which applyPortEffect reads for ports 0,
            // 12 and 17.
            AppState.rectE3 = null;
            AppState.flagD3Upper = false;

            selectScene(SCENE_NAMES[5], true);

            updateComponentLayers(mBoardLayers, SensorPanelFragment.instance.quavovexView.findFirstScene().kind, true);
        }

        if (item instanceof AtrDeviceRule) {

            Iterator iterator = ((ComponentBase) item).children.iterator();
            while (iterator.hasNext()) {
                ConnectionDrawer drawer = ((Draggable) iterator.next()).getListener();
                Connection conn = ComponentBuilder.toAssignment(drawer);
                if (conn != null) {
                    if (AppState.flagL0Set) {
                        if (syncListener != null) {
                            syncListener.onConnectionChanged(conn);
                        } else {
                            portNameMapper = new DeviceRegistry(getContext());
                            addConnectionsFor(conn);
                        }
                    } else {
                        portNameMapper = new DeviceRegistry(getContext());
                        addConnectionsFor(conn);
                    }
                }
            }

            super.removeItem(item);

            // ATR: clears rectG3 and flagF3Upper, which applyPortEffect reads for ports 0 and 17.
            AppState.rectG3 = null;
            AppState.flagF3Upper = false;

            selectScene(SCENE_NAMES[5], true);

            updateComponentLayers(mBoardLayers, SensorPanelFragment.instance.quavovexView.findFirstScene().kind, true);
        }

        if (item instanceof PlayShieldListView) {

            Iterator iterator = ((ComponentBase) item).children.iterator();
            while (iterator.hasNext()) {
                ConnectionDrawer drawer = ((Draggable) iterator.next()).getListener();
                Connection conn = ComponentBuilder.toAssignment(drawer);
                if (conn != null) {
                    if (AppState.flagL0Set) {
                        if (syncListener != null) {
                            syncListener.onConnectionChanged(conn);
                        } else {
                            portNameMapper = new DeviceRegistry(getContext());
                            addConnectionsFor(conn);
                        }
                    } else {
                        portNameMapper = new DeviceRegistry(getContext());
                        addConnectionsFor(conn);
                    }
                }
            }

            super.removeItem(item);

            // Play shield list view: clears rectI3 and flagH3Upper, which applyPortEffect reads
            // only for port 0.
            AppState.rectI3 = null;
            AppState.flagH3Upper = false;

            selectScene(SCENE_NAMES[5], true);

            updateComponentLayers(mBoardLayers, SensorPanelFragment.instance.quavovexView.findFirstScene().kind, true);
        }
    }


    /**
     * Collects the given connection plus related ones from connectionHelper's list, resets the
     * logic-flow state each collected entry touched, and finally removes all collected entries
     * from that list with removeAll. portNameMapper must be set beforehand. An entry can be
     * collected more than once; removeAll drops every equal element, but the reset steps run once
     * per copy.
     */
    public final void addConnectionsFor(Connection connection) {

        // Collect the connection and the ones sharing its component port
        ArrayList<Connection> arrayList = new ArrayList<>();
        // connectionHelper must be a MultiComponentHelper. Its list is read in this loop and
        // trimmed at the end.
        List<Connection> list = (List<Connection>) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections;

        connection.getComponent();
        for (Connection o1 : list) {
            // For two STEPPER MOTOR connections, a new BC-port Connection is built from the given
            // connection's component and colour, and the remaining checks for this entry are
            // skipped.
            if (FlowUtils.hasComponentName(o1, "STEPPER MOTOR") && FlowUtils.hasComponentName(connection, "STEPPER MOTOR")) {
                if (o1.getPortType().equals(PortType.BC)) {
                    arrayList.add(new Connection(PortType.BC, connection.getComponent(), connection.getColor(), "STEPPER MOTOR_BC"));
                    continue;
                }
            }
            if (FlowUtils.hasComponentName(o1, "STEPPER MOTOR") && FlowUtils.hasComponentName(connection, "STEPPER MOTOR") && o1.getPortType().equals(PortType.BD)) {
                arrayList.add(new Connection(PortType.BC, connection.getComponent(), connection.getColor(), "STEPPER MOTOR_BC"));
                continue;
            }
            // For two RELAY 4 CH connections, new B and C port Connections are collected for the
            // given component, then the loop moves to the next entry.
            if (FlowUtils.hasComponentName(o1, "RELAY 4 CH") && FlowUtils.hasComponentName(connection, "RELAY 4 CH")) {
                arrayList.add(new Connection(PortType.B, connection.getComponent(), connection.getColor(), "RELAY 4 CH_B"));
                arrayList.add(new Connection(PortType.C, connection.getComponent(), connection.getColor(), "RELAY 4 CH_C"));
                continue;
            }

            // If the given connection's id is one of the listed motor, MP3, OLED, RGB or SPEAKER
            // ids, the connection itself is collected once for every list entry that reaches this
            // point, so it can appear several times.
            if (connection.getConnectionId().equals("DC MOTOR_A1_MOTOR") || connection.getConnectionId().equals("DC MOTOR_B1_MOTOR") || connection.getConnectionId().equals("DC MOTOR_C1_MOTOR")
                    || connection.getConnectionId().equals("DC MOTOR_D1_MOTOR") || connection.getConnectionId().equals("DC MOTOR_E1_MOTOR") || connection.getConnectionId().equals("DC MOTOR_F1_MOTOR") || connection.getConnectionId().equals("DC MOTOR_PS_M1") || connection.getConnectionId().equals("DC MOTOR_PS_M2") || connection.getConnectionId().equals("DC MOTOR_AS_M12")) {
                arrayList.add(connection);
            } else if (connection.getConnectionId().equals("DYNAMEX MOTOR_A1_MOTOR") || connection.getConnectionId().equals("DYNAMEX MOTOR_B1_MOTOR") || connection.getConnectionId().equals("DYNAMEX MOTOR_C1_MOTOR")
                    || connection.getConnectionId().equals("DYNAMEX MOTOR_D1_MOTOR") || connection.getConnectionId().equals("DYNAMEX MOTOR_E1_MOTOR") || connection.getConnectionId().equals("DYNAMEX MOTOR_F1_MOTOR") || connection.getConnectionId().equals("DYNAMEX MOTOR_PS_M1") || connection.getConnectionId().equals("DYNAMEX MOTOR_PS_M2") || connection.getConnectionId().equals("DYNAMEX MOTOR_AS_M12")) {
                arrayList.add(connection);
            } else if (connection.getConnectionId().equals("GEARED MOTOR_A1_MOTOR") || connection.getConnectionId().equals("GEARED MOTOR_B1_MOTOR") || connection.getConnectionId().equals("GEARED MOTOR_C1_MOTOR")
                    || connection.getConnectionId().equals("GEARED MOTOR_D1_MOTOR") || connection.getConnectionId().equals("GEARED MOTOR_E1_MOTOR") || connection.getConnectionId().equals("GEARED MOTOR_F1_MOTOR") || connection.getConnectionId().equals("GEARED MOTOR_PS_M1") || connection.getConnectionId().equals("GEARED MOTOR_PS_M2") || connection.getConnectionId().equals("GEARED MOTOR_AS_M12")) {
                arrayList.add(connection);
            } else if (connection.getConnectionId().equals("MINI GEARED MOTOR_A1_MOTOR") || connection.getConnectionId().equals("MINI GEARED MOTOR_B1_MOTOR") || connection.getConnectionId().equals("MINI GEARED MOTOR_C1_MOTOR")
                    || connection.getConnectionId().equals("MINI GEARED MOTOR_D1_MOTOR") || connection.getConnectionId().equals("MINI GEARED MOTOR_E1_MOTOR") || connection.getConnectionId().equals("MINI GEARED MOTOR_F1_MOTOR") || connection.getConnectionId().equals("MINI GEARED MOTOR_PS_M1") || connection.getConnectionId().equals("MINI GEARED MOTOR_PS_M2") || connection.getConnectionId().equals("MINI GEARED MOTOR_AS_M12")) {
                arrayList.add(connection);
            } else if (connection.getConnectionId().equals("MP3_B1")) {
                arrayList.add(connection);
            } else if (connection.getConnectionId().equals("OLED_D1")) {
                arrayList.add(connection);
            } else if (connection.getConnectionId().equals("RGB_B1")) {
                arrayList.add(connection);
            } else if (connection.getConnectionId().equals("SPEAKER_PS_E1")) {
                arrayList.add(connection);
            }
            // An existing entry is collected when both it and the given connection are on E1, E2,
            // F1 or F2, as FlowUtils.hasPortType reports, or when both have the same port type. An
            // entry that passes both tests is collected twice.
            if ((FlowUtils.hasPortType(o1, "E1") && FlowUtils.hasPortType(connection, "E1")) || (FlowUtils.hasPortType(o1, "E2") && FlowUtils.hasPortType(connection, "E2")) || (FlowUtils.hasPortType(o1, "F1") && FlowUtils.hasPortType(connection, "F1")) || (FlowUtils.hasPortType(o1, "F2") && FlowUtils.hasPortType(connection, "F2"))) {
                arrayList.add(o1);
            }

            if (o1.getPortType().equals(connection.getPortType())) {
                arrayList.add(o1);
            }
        }
        for (Connection oldAssignment1 : arrayList) {
            // Input components: look up the input index for the id without its sequence, then
            // reset every DECISION block that uses that index.
            if (oldAssignment1.getComponent().isInputType()) {
                // portNameMapper must be set before this method runs. Every caller in this class
                // creates a fresh DeviceRegistry just before calling it.
                int i = portNameMapper.findPortIndex(DeviceRegistry.removeSequence(oldAssignment1.getConnectionId()), PortDirection.INPUT);

                // d is the same sequence-free id used for the index lookup, and it is compared
                // below with the sensor names.
                String d = DeviceRegistry.removeSequence(oldAssignment1.getConnectionId());
                if (AppState.configHolder != null && AppState.configHolder.getmLogicFlowData() != null) {
                    Iterator iterate = FlowUtils.iterateBinaryTree(AppState.configHolder);
                    while (iterate.hasNext()) {
                        Block node = (Block) iterate.next();
                        // s is the zero pair written as the port values for each name being reset.
                        int[] s = {0, 0};
                        if (node.getType() == NodeType.DECISION) {
                            DecisionNode decision = (DecisionNode) node;
                            if (i == decision.getPort()) {
                                // Each of these sensors has two spellings, and both get zero
                                // values and '>' so neither keeps old data. Any other name is
                                // reset as given.
                                if (d.equals("ULTRASONIC SENSOR -> A1") || d.equals("ULTRASONIC SENSOR -> A")) {
                                    decision.setAllPortValues("ULTRASONIC SENSOR -> A1", s);
                                    decision.setConditionValues("ULTRASONIC SENSOR -> A1", '>');
                                    decision.setAllPortValues("ULTRASONIC SENSOR -> A", s);
                                    decision.setConditionValues("ULTRASONIC SENSOR -> A", '>');
                                } else if (d.equals("ULTRASONIC SENSOR -> C1") || d.equals("ULTRASONIC SENSOR -> C")) {
                                    decision.setAllPortValues("ULTRASONIC SENSOR -> C1", s);
                                    decision.setConditionValues("ULTRASONIC SENSOR -> C1", '>');
                                    decision.setAllPortValues("ULTRASONIC SENSOR -> C", s);
                                    decision.setConditionValues("ULTRASONIC SENSOR -> C", '>');
                                } else if (d.equals("ULTRASONIC SENSOR -> D1") || d.equals("ULTRASONIC SENSOR -> D")) {
                                    decision.setAllPortValues("ULTRASONIC SENSOR -> D1", s);
                                    decision.setConditionValues("ULTRASONIC SENSOR -> D1", '>');
                                    decision.setAllPortValues("ULTRASONIC SENSOR -> D", s);
                                    decision.setConditionValues("ULTRASONIC SENSOR -> D", '>');
                                } else if (d.equals("DUAL SWITCH -> PS -> F1") || d.equals("DUAL SWITCH -> F1")) {
                                    decision.setAllPortValues("DUAL SWITCH -> PS -> F1", s);
                                    decision.setConditionValues("DUAL SWITCH -> PS -> F1", '>');
                                    decision.setAllPortValues("DUAL SWITCH -> F1", s);
                                    decision.setConditionValues("DUAL SWITCH -> F1", '>');
                                } else if (d.equals("DUAL SWITCH -> PS -> F2") || d.equals("DUAL SWITCH -> F2")) {
                                    decision.setAllPortValues("DUAL SWITCH -> PS -> F2", s);
                                    decision.setConditionValues("DUAL SWITCH -> PS -> F2", '>');
                                    decision.setAllPortValues("DUAL SWITCH -> F2", s);
                                    decision.setConditionValues("DUAL SWITCH -> F2", '>');
                                } else if (d.equals("BUTTON -> PS -> F1") || d.equals("BUTTON -> F1")) {
                                    decision.setAllPortValues("BUTTON -> PS -> F1", s);
                                    decision.setConditionValues("BUTTON -> PS -> F1", '>');
                                    decision.setAllPortValues("BUTTON -> F1", s);
                                    decision.setConditionValues("BUTTON -> F1", '>');
                                } else if (d.equals("BUTTON -> PS -> F2") || d.equals("BUTTON -> F2")) {
                                    decision.setAllPortValues("BUTTON -> PS -> F2", s);
                                    decision.setConditionValues("BUTTON -> PS -> F2", '>');
                                    decision.setAllPortValues("BUTTON -> F2", s);
                                    decision.setConditionValues("BUTTON -> F2", '>');
                                } else if (d.equals("DIP SWITCH -> PS -> F1") || d.equals("DIP SWITCH -> F1")) {
                                    decision.setAllPortValues("DIP SWITCH -> PS -> F1", s);
                                    decision.setConditionValues("DIP SWITCH -> PS -> F1", '>');
                                    decision.setAllPortValues("DIP SWITCH -> F1", s);
                                    decision.setConditionValues("DIP SWITCH -> F1", '>');
                                } else if (d.equals("DIP SWITCH -> PS -> F2") || d.equals("DIP SWITCH -> F2")) {
                                    decision.setAllPortValues("DIP SWITCH -> PS -> F2", s);
                                    decision.setConditionValues("DIP SWITCH -> PS -> F2", '>');
                                    decision.setAllPortValues("DIP SWITCH -> F2", s);
                                    decision.setConditionValues("DIP SWITCH -> F2", '>');
                                } else if (d.equals("TOUCH SENSOR -> PS -> F1") || d.equals("TOUCH SENSOR -> F1")) {
                                    decision.setAllPortValues("TOUCH SENSOR -> PS -> F1", s);
                                    decision.setConditionValues("TOUCH SENSOR -> PS -> F1", '>');
                                    decision.setAllPortValues("TOUCH SENSOR -> F1", s);
                                    decision.setConditionValues("TOUCH SENSOR -> F1", '>');
                                } else if (d.equals("TOUCH SENSOR -> PS -> F2") || d.equals("TOUCH SENSOR -> F2")) {
                                    decision.setAllPortValues("TOUCH SENSOR -> PS -> F2", s);
                                    decision.setConditionValues("TOUCH SENSOR -> PS -> F2", '>');
                                    decision.setAllPortValues("TOUCH SENSOR -> F2", s);
                                    decision.setConditionValues("TOUCH SENSOR -> F2", '>');
                                } else if (d.equals("METAL SENSOR -> PS -> F1") || d.equals("METAL SENSOR -> F1")) {
                                    decision.setAllPortValues("METAL SENSOR -> PS -> F1", s);
                                    decision.setConditionValues("METAL SENSOR -> PS -> F1", '>');
                                    decision.setAllPortValues("METAL SENSOR -> F1", s);
                                    decision.setConditionValues("METAL SENSOR -> F1", '>');
                                } else if (d.equals("METAL SENSOR -> PS -> F2") || d.equals("METAL SENSOR -> F2")) {
                                    decision.setAllPortValues("METAL SENSOR -> PS -> F2", s);
                                    decision.setConditionValues("METAL SENSOR -> PS -> F2", '>');
                                    decision.setAllPortValues("METAL SENSOR -> F2", s);
                                    decision.setConditionValues("METAL SENSOR -> F2", '>');
                                } else if (d.equals("OID SENSOR -> C1") || d.equals("OID SENSOR -> C")) {
                                    decision.setAllPortValues("OID SENSOR -> C1", s);
                                    decision.setConditionValues("OID SENSOR -> C1", '>');
                                    decision.setAllPortValues("OID SENSOR -> C", s);
                                    decision.setConditionValues("OID SENSOR -> C", '>');
                                } else {
                                    decision.setAllPortValues(d, s);
                                    decision.setConditionValues(d, '>');
                                }

                                // The decision is then detached: port -1, value 0, condition '>'.
                                decision.setPort(-1);
                                decision.setPortValue(0);
                                decision.setCondition('>');
                            }
                        }
                    }
                }
                // Output port 50 is cleared after every input component, whether or not a decision
                // matched.
                clearPort(50);
                Log.d("spin_text", "removeConnections: " + DeviceRegistry.removeSequence(oldAssignment1.getConnectionId()));
                Log.d("spin_text2", "removeConnections: " + portNameMapper.findPortIndex(DeviceRegistry.removeSequence(oldAssignment1.getConnectionId()), PortDirection.INPUT));

            } else if (FlowUtils.hasComponentName(oldAssignment1, "DOT MATRIX")) {
                // Output components clear fixed port numbers chosen by component name; the first
                // name in this else-if chain that matches wins.
                clearPort(59);
                clearPort(60);
                clearPort(61);
                clearPort(62);
                clearPort(63);
            } else if (FlowUtils.hasComponentName(oldAssignment1, "MP3")) {
                clearPort(46);
            } else if (FlowUtils.hasComponentName(oldAssignment1, "ESP")) {
                // ESP and GSM also reset AppState data: ESP empties listK, and GSM sets textJ and
                // textI to empty strings.
                clearPort(1087);
                AppState.listK.clear();
            } else if (FlowUtils.hasComponentName(oldAssignment1, "GSM")) {
                clearPort(1086);
                AppState.textJ = "";
                AppState.textI = "";
            } else if (FlowUtils.hasComponentName(oldAssignment1, "LED 2C")) {
                // LED 2C: each port label of the connection clears one or two ports. When the
                // group's pair flag from applyPortEffect is true (flagB3 or flagC3 for A), A1
                // clears 0 and A2 clears 1. Otherwise A1 clears both 0 and 1, and A2 clears
                // nothing. With the flags false, the labels [A1] clear 0 and 1.
                String del = oldAssignment1.getPortType().toString();

                for (String k : DeviceRegistry.getPortLabels(del)) {
                    if (AppState.flagB3 || AppState.flagC3) {
                        if (k.equals("A1")) {
                            clearPort(0);
                        }
                        if (k.equals("A2")) {
                            clearPort(1);
                        }
                    } else {
                        if (k.equals("A1")) {
                            clearPort(0);
                            clearPort(1);
                        }
                    }

                    // PS_ labels always clear a single port, whatever the flags hold.
                    if (k.equals("PS_A1")) {
                        clearPort(0);
                    }
                    if (k.equals("PS_A2"))
                        clearPort(1);

                    if (AppState.flagD3 || AppState.flagE3) {
                        if (k.equals("B1")) {
                            clearPort(2);
                        }
                        if (k.equals("B2")) {
                            clearPort(3);
                        }
                    } else {
                        if (k.equals("B1")) {
                            clearPort(2);
                            clearPort(3);
                        }
                    }

                    if (k.equals("PS_B1")) {
                        clearPort(2);
                    }
                    if (k.equals("PS_B2"))
                        clearPort(3);

                    if (AppState.flagF3 || AppState.flagG3) {
                        if (k.equals("C1")) {
                            clearPort(4);
                        }
                        if (k.equals("C2")) {
                            clearPort(5);
                        }
                    } else {
                        if (k.equals("C1")) {
                            clearPort(4);
                            clearPort(5);
                        }
                    }

                    if (AppState.flagH3 || AppState.flagI3) {
                        if (k.equals("D1")) {
                            clearPort(6);
                        }
                        if (k.equals("D2")) {
                            clearPort(7);
                        }
                    } else {
                        if (k.equals("D1")) {
                            clearPort(6);
                            clearPort(7);
                        }
                    }

                    if (AppState.flagJ3 || AppState.flagK3) {
                        if (k.equals("E1")) {
                            clearPort(8);
                        }
                        if (k.equals("E2")) {
                            clearPort(9);
                        }
                    } else {
                        if (k.equals("E1")) {
                            clearPort(8);
                            clearPort(9);
                        }
                    }

                    if (AppState.flagL3 || AppState.flagM3) {
                        if (k.equals("F1")) {
                            clearPort(10);
                        }
                        if (k.equals("F2")) {
                            clearPort(11);
                        }
                    } else {
                        if (k.equals("F1")) {
                            clearPort(10);
                            clearPort(11);
                        }
                    }
                }

            } else if (FlowUtils.hasComponentName(oldAssignment1, "DC MOTOR") || FlowUtils.hasComponentName(oldAssignment1, "DYNAMEX MOTOR")) {
                // Motor labels map to ports: A1 and A1_MOTOR clear 0 and 1, B1 2-3, C1 4-5, D1
                // 6-7, E1 8-9, F1 10-11. PS_M1 and ATR_M1 clear 18-19, PS_M2 and ATR_M2 20-21,
                // AS_M12 19-20, M2 19 and M3 20. ATR_M3 clears 1 and 11, and ATR_M4 clears 5 and
                // 10. Every matching label is applied, so [A1, PS_M1] clears 0, 1, 18 and 19.
                String del = oldAssignment1.getPortType().toString();

                for (String k : DeviceRegistry.getPortLabels(del)) {
                    if (k.equals("A1_MOTOR")) {
                        clearPort(0);
                        clearPort(1);
                    }
                    if (k.equals("B1_MOTOR")) {
                        clearPort(2);
                        clearPort(3);
                    }
                    if (k.equals("C1_MOTOR")) {
                        clearPort(4);
                        clearPort(5);
                    }
                    if (k.equals("D1_MOTOR")) {
                        clearPort(6);
                        clearPort(7);
                    }
                    if (k.equals("E1_MOTOR")) {
                        clearPort(8);
                        clearPort(9);
                    }
                    if (k.equals("F1_MOTOR")) {
                        clearPort(10);
                        clearPort(11);
                    }
                    if (k.equals("PS_M1")) {
                        clearPort(18);
                        clearPort(19);
                    }
                    if (k.equals("PS_M2")) {
                        clearPort(20);
                        clearPort(21);
                    }
                    if (k.equals("A1")) {
                        clearPort(0);
                        clearPort(1);
                    }
                    if (k.equals("B1")) {
                        clearPort(2);
                        clearPort(3);
                    }
                    if (k.equals("C1")) {
                        clearPort(4);
                        clearPort(5);
                    }
                    if (k.equals("D1")) {
                        clearPort(6);
                        clearPort(7);
                    }
                    if (k.equals("E1")) {
                        clearPort(8);
                        clearPort(9);
                    }
                    if (k.equals("F1")) {
                        clearPort(10);
                        clearPort(11);
                    }
                    if (k.equals("AS_M12")) {
                        clearPort(19);
                        clearPort(20);
                    }
                    if (k.equals("M2")) {
                        clearPort(19);
                    }
                    if (k.equals("M3")) {
                        clearPort(20);
                    }
                    if (k.equals("ATR_M1")) {
                        clearPort(18);
                        clearPort(19);
                    }
                    if (k.equals("ATR_M2")) {
                        clearPort(20);
                        clearPort(21);
                    }
                    if (k.equals("ATR_M3")) {
                        clearPort(1);
                        clearPort(11);
                    }
                    if (k.equals("ATR_M4")) {
                        clearPort(5);
                        clearPort(10);
                    }
                }

            } else if (FlowUtils.hasComponentName(oldAssignment1, "MINI GEARED MOTOR")) {

                // Same label-to-port table as for DC MOTOR above.
                String del = oldAssignment1.getPortType().toString();

                for (String k : DeviceRegistry.getPortLabels(del)) {
                    if (k.equals("A1_MOTOR")) {
                        clearPort(0);
                        clearPort(1);
                    }
                    if (k.equals("B1_MOTOR")) {
                        clearPort(2);
                        clearPort(3);
                    }
                    if (k.equals("C1_MOTOR")) {
                        clearPort(4);
                        clearPort(5);
                    }
                    if (k.equals("D1_MOTOR")) {
                        clearPort(6);
                        clearPort(7);
                    }
                    if (k.equals("E1_MOTOR")) {
                        clearPort(8);
                        clearPort(9);
                    }
                    if (k.equals("F1_MOTOR")) {
                        clearPort(10);
                        clearPort(11);
                    }
                    if (k.equals("PS_M1")) {
                        clearPort(18);
                        clearPort(19);
                    }
                    if (k.equals("PS_M2")) {
                        clearPort(20);
                        clearPort(21);
                    }
                    if (k.equals("A1")) {
                        clearPort(0);
                        clearPort(1);
                    }
                    if (k.equals("B1")) {
                        clearPort(2);
                        clearPort(3);
                    }
                    if (k.equals("C1")) {
                        clearPort(4);
                        clearPort(5);
                    }
                    if (k.equals("D1")) {
                        clearPort(6);
                        clearPort(7);
                    }
                    if (k.equals("E1")) {
                        clearPort(8);
                        clearPort(9);
                    }
                    if (k.equals("F1")) {
                        clearPort(10);
                        clearPort(11);
                    }
                    if (k.equals("AS_M12")) {
                        clearPort(19);
                        clearPort(20);
                    }
                    if (k.equals("M2")) {
                        clearPort(19);
                    }
                    if (k.equals("M3")) {
                        clearPort(20);
                    }
                    if (k.equals("ATR_M1")) {
                        clearPort(18);
                        clearPort(19);
                    }
                    if (k.equals("ATR_M2")) {
                        clearPort(20);
                        clearPort(21);
                    }
                    if (k.equals("ATR_M3")) {
                        clearPort(1);
                        clearPort(11);
                    }
                    if (k.equals("ATR_M4")) {
                        clearPort(5);
                        clearPort(10);
                    }
                }

            } else if (FlowUtils.hasComponentName(oldAssignment1, "GEARED MOTOR")) {

                // Same label-to-port table again, for GEARED MOTOR.
                String del = oldAssignment1.getPortType().toString();

                for (String k : DeviceRegistry.getPortLabels(del)) {
                    if (k.equals("A1_MOTOR")) {
                        clearPort(0);
                        clearPort(1);
                    }
                    if (k.equals("B1_MOTOR")) {
                        clearPort(2);
                        clearPort(3);
                    }
                    if (k.equals("C1_MOTOR")) {
                        clearPort(4);
                        clearPort(5);
                    }
                    if (k.equals("D1_MOTOR")) {
                        clearPort(6);
                        clearPort(7);
                    }
                    if (k.equals("E1_MOTOR")) {
                        clearPort(8);
                        clearPort(9);
                    }
                    if (k.equals("F1_MOTOR")) {
                        clearPort(10);
                        clearPort(11);
                    }
                    if (k.equals("PS_M1")) {
                        clearPort(18);
                        clearPort(19);
                    }
                    if (k.equals("PS_M2")) {
                        clearPort(20);
                        clearPort(21);
                    }
                    if (k.equals("A1")) {
                        clearPort(0);
                        clearPort(1);
                    }
                    if (k.equals("B1")) {
                        clearPort(2);
                        clearPort(3);
                    }
                    if (k.equals("C1")) {
                        clearPort(4);
                        clearPort(5);
                    }
                    if (k.equals("D1")) {
                        clearPort(6);
                        clearPort(7);
                    }
                    if (k.equals("E1")) {
                        clearPort(8);
                        clearPort(9);
                    }
                    if (k.equals("F1")) {
                        clearPort(10);
                        clearPort(11);
                    }
                    if (k.equals("AS_M12")) {
                        clearPort(19);
                        clearPort(20);
                    }
                    if (k.equals("M2")) {
                        clearPort(19);
                    }
                    if (k.equals("M3")) {
                        clearPort(20);
                    }
                    if (k.equals("ATR_M1")) {
                        clearPort(18);
                        clearPort(19);
                    }
                    if (k.equals("ATR_M2")) {
                        clearPort(20);
                        clearPort(21);
                    }
                    if (k.equals("ATR_M3")) {
                        clearPort(1);
                        clearPort(11);
                    }
                    if (k.equals("ATR_M4")) {
                        clearPort(5);
                        clearPort(10);
                    }
                }

            } else if (FlowUtils.hasComponentName(oldAssignment1, "OLED")) {
                // OLED clears its three text ports and port 50, and resets flagV3Upper.
                clearTextPort(47);
                clearTextPort(48);
                clearTextPort(49);
                clearPort(50);

                AppState.flagV3Upper = false;
            } else if (FlowUtils.hasComponentName(oldAssignment1, "RGB")) {
                // RGB clears ports 74 through 83; each call also zeroes the panel count on every
                // output block.
                clearRgbPort(74);
                clearRgbPort(75);
                clearRgbPort(76);
                clearRgbPort(77);
                clearRgbPort(78);
                clearRgbPort(79);
                clearRgbPort(80);
                clearRgbPort(81);
                clearRgbPort(82);
                clearRgbPort(83);
            } else if (FlowUtils.hasComponentName(oldAssignment1, "SPEAKER")) {
                clearPort(58);
            } else if (FlowUtils.hasComponentName(oldAssignment1, "SERVO MOTOR ROBOTIC ARM")) {
                clearPort(51);
                clearPort(53);
                clearPort(54);
                clearPort(55);
                clearPort(56);
                clearPort(57);
            } else {
                // Any other output component clears the OUTPUT index that portNameMapper finds for
                // each label; the labels come from DeviceRegistry.getPortLabels on the port type's
                // name.
                String del = oldAssignment1.getPortType().toString();
                for (String port : DeviceRegistry.getPortLabels(del)) {
                    clearPort(portNameMapper.findPortIndex(port, PortDirection.OUTPUT));
                }
            }
        }
        ((List<Connection>) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).removeAll(arrayList);
    }


    /**
     * Passing null sends removals back to local clearing through addConnectionsFor.
     */
    public void setSyncListener(ConnectionListener syncListener) {
        this.syncListener = syncListener;
    }


    public final PartView findFirstScene() {
        // Returns the first PartView in model order, or null when the model holds only components.
        for (BoardItem item : (LinkedList<BoardItem>) model.items) {
            if (item instanceof PartView)
                return (PartView) item;
        }
        return null;
    }

    @Override
    public final BoardViewport getViewport() {
        // Every call also publishes the model to AppState.sessionN, so any code path that reads
        // the viewport refreshes that shared reference. model must be a BoardViewport, or the cast
        // throws ClassCastException.
        BoardModel canvas = model;
        AppState.sessionN = (BoardViewport) canvas;
        return (BoardViewport) canvas;
    }


    public final BitmapDrawable loadResourceDrawable(int id, int width) {
        // Returns null when the resource does not decode to a bitmap; addComponents then skips the
        // component.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), id);
        if (bmp == null) {
            System.out.println("Null Butmap");
            return null;
        }
        System.out.println("Not Null Butmap");
        // Height keeps the aspect ratio using integer arithmetic, multiplying before dividing. A
        // 400 x 300 bitmap at width 200 gives 300 * 200 / 400 = 150.
        int height = bmp.getHeight() * width / bmp.getWidth();
        Bitmap scaled = Bitmap.createScaledBitmap(bmp, width, height, true);
        BitmapDrawable base = new BitmapDrawable(getResources(), scaled);

        // ULTRASONIC SENSOR bounds are 30 px shorter than the scaled bitmap (120 instead of 150 in
        // that example), so the BitmapDrawable draws the image squeezed into the shorter box.
        if (mSelectedComponent.getComponentName().equalsIgnoreCase("ULTRASONIC SENSOR")) {
            height = height - 30;
            base.setBounds(0, 0, width, height);
        } else {
            base.setBounds(0, 0, width, height);
        }

        return base;
    }


    public final BitmapDrawable loadNamedDrawable(int width, String name) {
        // Looks the name up among this package's drawable resources; getIdentifier returns 0 when
        // no such resource exists. The steps after the lookup match loadResourceDrawable.
        int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), id);
        if (bmp == null) {
            System.out.println("Null Butmap");
            return null;
        }
        System.out.println("Not Null Butmap");
        int height = bmp.getHeight() * width / bmp.getWidth();
        Bitmap scaled = Bitmap.createScaledBitmap(bmp, width, height, true);
        BitmapDrawable base = new BitmapDrawable(getResources(), scaled);

        if (mSelectedComponent.getComponentName().equalsIgnoreCase("ULTRASONIC SENSOR")) {
            height = height - 30;
            base.setBounds(0, 0, width, height);
        } else {
            base.setBounds(0, 0, width, height);
        }

        return base;
    }
}
