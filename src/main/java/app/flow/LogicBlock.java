/*
 * Models one block of a visual flowchart: a drawable, a set of LinkDot connection points placed
 * around its bounds, and a LogicComponent flow node chosen by its NodeType. The constructor and
 * copy() both place the dots and create a fresh flow node, whose id, prefixed by a two-digit type
 * code, forms flowId. draw() paints the block and, when it is the view's selectedItem2, a rounded
 * highlight outline. A tap reaches release(), which passes this block to the LogicFlowFragment
 * listener as its controller and builds the editor dialog for its type. That dialog's listeners
 * then read and change this block's flow through the controller field.
 */
package app.flow;
import core.AppContext;
import core.PortMapper;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.auth.DismissAction;
import app.board.ComponentBase;
import app.board.Draggable;
import app.board.ZoomCanvas;
import app.bluetooth.receiver.UiHelper;
import app.camera2.CameraFlowHelper;
import app.model.BoardType;
import app.playmode.ui.SeekBarHandler;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.IoToggleListener;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.OnClickDispatcher;
import com.quavovex.bisoftsuite.fragments.PopupClickListener2;
import com.quavovex.bisoftsuite.fragments.ScrollFocusClearListener;
import com.quavovex.bisoftsuite.fragments.FlowchartClickListener;
import com.quavovex.bisoftsuite.fragments.SeekBarProgressListener;
import com.quavovex.bisoftsuite.fragments.SequenceTimerTask;
import com.quavovex.bisoftsuite.fragments.SwitchCheckedListener;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.EndNode;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.EndType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.FlowHexBytesBuilder;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LoopNode;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.WaitComponent;
import com.quavovex.bisoftsuite.fragments.dragger.LogicView;
import com.google.android.gms.internal.mlkit_vision_common.u3_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Timer;

/**
 * Uses bounds, drawable, children and getCenter from ComponentBase; every child this class adds is
 * a LinkDot, and copy() relies on that.
 */
public final class LogicBlock extends ComponentBase {
    /**
     * Shared by every block. Its stroke width is fixed from LogicView.thumbnailSize once, when the
     * class is first loaded, so a later change to thumbnailSize does not resize the outline.
     */
    public static final Paint highlightPaint;

    static {
        highlightPaint = new Paint();
        // Example: a thumbnailSize of 270 gives a stroke 10 pixels wide.
        LogicBlock.highlightPaint.setStrokeWidth((float) (LogicView.thumbnailSize / 27.0));
        LogicBlock.highlightPaint.setStyle(Paint.Style.STROKE);
        LogicBlock.highlightPaint.setColor(Color.parseColor("#FFFCD928"));
    }

    /**
     * Flow node for this block. createFlow picks its class from type, and the editor dialogs cast
     * it back to that class, for example LoopNode for a LOOP block.
     */
    public LogicComponent flow;
    /**
     * Two-digit type code followed by the flow's id; a WAIT block whose flow id is 7 gets "447".
     */
    public String flowId;
    /**
     * Canvas view holding the selection (selectedItem2) that draw() reads and the selectListener
     * that showEditor() uses.
     */
    public LogicView view;
    /**
     * Drives the slot layout, the flow class, the type code and which editor dialog opens.
     */
    public NodeType type;

    /**
     * drawable must be non-null with its bounds already set, because those bounds become the
     * block's bounds and every slot position is computed from them.
     */
    public LogicBlock(final LogicView view, final NodeType type, final Drawable drawable) {
        // type is assigned first because createFlow and getTypeCode, both called next, switch on
        // it.
        this.type = type;
        this.view = view;
        this.flow = this.createFlow();
        this.flowId = this.getTypeCode() + this.flow.getId();
        this.drawable = drawable;
        // Bounds must be in place before the switch, since the slot offsets below are fractions of
        // the bounds' width and height.
        this.setBounds(drawable.getBounds());
        switch (type) {
            case START: {
                // A start block only has a single, non-highlighted slot at the bottom
                final double angle = 6 * 3.141592653589793 / 6.0;
                final Point point = new Point((int) (Math.sin(angle) * (int) (this.bounds.width() / 1.85)),
                        (int) (-Math.cos(angle) * (int) (this.bounds.height() / 1.85)));
                final LinkDot linkDot = new LinkDot(this, point);
                linkDot.highlighted = false;
                this.children.add(linkDot);
                break;
            }
            case REPEAT: {
                // REPEAT, WAIT and OUTPUT blocks get the highlighted top slot and one bottom slot.
                this.addSlots(0, 6);
                break;
            }
            case IF: {
                // IF gets top and bottom slots, plus two on the right side: position 2 above the
                // middle and position 4 below it.
                this.addSlots(0, 2, 4, 6);
                break;
            }
            case WAIT: {
                this.addSlots(0, 6);
                break;
            }
            case LOOP: {
                // LOOP adds position 3, a slot straight to the right at half the block's width.
                this.addSlots(0, 3, 6);
                break;
            }
            case OUTPUT: {
                this.addSlots(0, 6);
                break;
            }
            default: {
                // Any other type gets only the highlighted top slot.
                this.addSlots(0);
                break;
            }
        }
    }

    /**
     * Leaves every field unset. copy() fills them in itself and sets type before creating the
     * flow.
     */
    public LogicBlock() {
    }

    // Positions are given in twelfths of a turn, clockwise from the top; the top slot is highlighted
    public final void addSlots(final int... positions) {
        for (final int position : positions) {
            // Example: position 2 is pi/3. sin is about 0.866 and -cos is -0.5, so the slot lies
            // right of and above the reference point, because canvas y grows downward.
            final double angle = position * 3.141592653589793 / 6.0;
            int radiusX;
            int radiusY;
            // Radius divisors by position: 0 and 6 use 5.5 on both axes, 3 uses 2, 5 uses 1.6, and
            // every other position uses width / 1.75 and height / 3.85, which gives a flatter
            // ellipse.
            if (position != 0 && position != 6) {
                if (position == 3) {
                    radiusX = (int) (this.bounds.width() / 2.0);
                    radiusY = (int) (this.bounds.height() / 2.0);
                } else if (position == 5) {
                    radiusX = (int) (this.bounds.width() / 1.6);
                    radiusY = (int) (this.bounds.height() / 1.6);
                } else {
                    radiusX = (int) (this.bounds.width() / 1.75);
                    radiusY = (int) (this.bounds.height() / 3.85);
                }
            } else {
                // Example: a 110x110 block gives radius 20, so position 0 lands at (0, -20) and
                // position 6 at (0, 20).
                radiusX = (int) (this.bounds.width() / 5.5);
                radiusY = (int) (this.bounds.height() / 5.5);
            }
            // The int casts truncate toward zero. With width 175 and height 154, position 2 has
            // radii 100 and 40, giving (int)(0.866 * 100) = 86 and (int)(-0.5 * 40) = -20.
            final Point point = new Point((int) (Math.sin(angle) * radiusX), (int) (-Math.cos(angle) * radiusY));
            final LinkDot linkDot = new LinkDot(this, point);
            // Only position 0 is marked highlighted; every other slot this method adds is not.
            linkDot.highlighted = position == 0;
            this.children.add(linkDot);
        }
    }

    @Override
    public final LogicBlock copy() {
        // Built with the empty constructor, so no slots or flow exist until the steps below add
        // them.
        final LogicBlock logicBlock = new LogicBlock();
        // The copy shares the source's drawable reference rather than a duplicate; the assignment
        // stores it and hands its bounds to setBounds.
        logicBlock.setBounds((logicBlock.drawable = this.drawable).getBounds());
        final Iterator iterator = this.children.iterator();
        // Each source child goes through addSlot, so any child that is not a LinkDot makes copy()
        // throw IllegalArgumentException.
        while (iterator.hasNext()) {
            logicBlock.addSlot((Draggable) iterator.next());
        }
        logicBlock.view = this.view;
        // type is assigned before createFlow and getTypeCode because both switch on it.
        logicBlock.type = this.type;
        // The copy gets a new flow node with its own id and flowId. None of the source flow's
        // settings are carried over, since createFlow only constructs a new node.
        logicBlock.flow = logicBlock.createFlow();
        logicBlock.flowId = logicBlock.getTypeCode() + logicBlock.flow.getId();
        return logicBlock;
    }

    public final void addSlot(final Draggable slot) {
        // Precondition: slot must be a LinkDot; any other Draggable is rejected with
        // IllegalArgumentException.
        if (!(slot instanceof LinkDot)) {
            throw new IllegalArgumentException("Can only copy LogicSlot");
        }
        final LinkDot linkDot = (LinkDot) slot;
        // The new dot's offset is derived from the source dot's center and the center of that
        // dot's owner, which is cast to ComponentBase.
        final Point translatePoint = u3_2.d(linkDot.getCenter(), ((ComponentBase) linkDot.owner).getCenter());
        final boolean highlighted = ((LinkDot) slot).highlighted;
        final LinkDot slotCopy = new LinkDot(this, translatePoint);
        // The highlight flag is carried over, so the copy keeps the same slot highlighted as the
        // source.
        slotCopy.highlighted = highlighted;
        this.children.add(slotCopy);
    }

    public final LogicComponent getFlow() {
        return this.flow;
    }

    /**
     * Each of the six listed types gets a new node object on every call, and REPEAT maps to an
     * EndNode. Any other type yields null.
     */
    public final LogicComponent createFlow() {
        switch (this.type) {
            case START: {
                return new FlowHexBytesBuilder();
            }
            case IF: {
                return new DecisionComponent();
            }
            case OUTPUT: {
                return new OutputNode();
            }
            case LOOP: {
                return new LoopNode();
            }
            case WAIT: {
                return new WaitComponent();
            }
            case REPEAT: {
                return new EndNode();
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Serves as the flowId prefix, one code per listed type; any type outside those six yields
     * "-1".
     */
    public final String getTypeCode() {
        switch (this.type) {
            case START: {
                return "11";
            }
            case IF: {
                return "33";
            }
            case OUTPUT: {
                return "22";
            }
            case LOOP: {
                return "55";
            }
            case WAIT: {
                return "44";
            }
            case REPEAT: {
                return "66";
            }
            default: {
                return "-1";
            }
        }
    }

    @Override
    public final void draw(final Canvas canvas) {
        // The save/restore pair keeps the translation limited to the body and the outline.
        canvas.save();
        final Rect bounds = this.bounds;
        // Translating to the top-left of the bounds lets the drawable and the outline be drawn
        // from (0, 0).
        canvas.translate((float) bounds.left, (float) bounds.top);
        this.drawable.draw(canvas);
        // Selection is read from the view here rather than stored on the block, which is why
        // setSelected has an empty body.
        if (this == this.view.selectedItem2) {
            final RectF rectF = new RectF(0.0f, 0.0f, (float) this.bounds.width(), (float) this.bounds.height());
            // Insetting by half the stroke keeps the whole stroke inside the block box. With a
            // 10-pixel stroke, a 100x60 box gives a rectangle from (5, 5) to (95, 55).
            final float n = (float) (LogicBlock.highlightPaint.getStrokeWidth() / 2.0);
            rectF.inset(n, n);
            canvas.drawRoundRect(rectF, 16.0f, 16.0f, LogicBlock.highlightPaint);
        }
        canvas.restore();
        // Called after restore, so the dots are drawn without the block's translation.
        this.drawDots(canvas);
    }

    @Override
    public final void setSelected(final boolean selected) {
    }

    // A tap on the block (FlowChartView's touch up) opens its editor.
    @Override
    public final void release() {
        showEditor();
    }

    /**
     * All editor state lives on the LogicFlowFragment reached through the view's selectListener:
     * its dialog, contentLayout, scrollView and timer fields are overwritten here.
     */
    public final void showEditor() {
        // When no listener is set, nothing opens. A non-null listener must be a LogicFlowFragment,
        // or the cast below throws ClassCastException.
        final FlowListener selectListener = this.view.selectListener;

        if (selectListener != null) {
            final LogicFlowFragment logicFlowFragment = (LogicFlowFragment) selectListener;
            // The dialogs built below read controller.flow, so this block must be stored as
            // controller first; after this line controller.flow is this.flow.
            logicFlowFragment.controller = this;
            AppState.stateMachine = this;
            // A dialog that exists but is no longer showing is dropped so a new one can be built.
            // While one is still showing, the null check below fails and no second dialog opens.
            if (logicFlowFragment.dialog != null && !logicFlowFragment.dialog.isShowing()) {
                logicFlowFragment.dialog = null;
            }

            if (logicFlowFragment.dialog == null) {
                // Each case builds its own full-screen dialog. Types with no case open nothing,
                // and neither do REPEAT blocks whose end type is LOOP, DECISION or FINISH.
                switch (this.type) {
                    default: {
                        break;
                    }
                    case START: {
                        logicFlowFragment.dialog = new Dialog(logicFlowFragment.l(), android.R.style.Theme_Translucent_NoTitleBar);
                        logicFlowFragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        // The first setFlags argument is the value and the second is the mask, so
                        // only FLAG_FULLSCREEN is changed, and it is turned on.
                        logicFlowFragment.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        logicFlowFragment.dialog.setContentView(2131558431);
                        final Window window = logicFlowFragment.dialog.getWindow();
                        final WindowManager.LayoutParams attributes = window.getAttributes();

                        logicFlowFragment.contentLayout = (LinearLayout) logicFlowFragment.dialog.findViewById(R.id.content);
                        final ImageView closeButton = (ImageView) logicFlowFragment.dialog.findViewById(R.id.btnclose);
                        final Button activeTogglesButton = (Button) logicFlowFragment.dialog.findViewById(R.id.activetoggles);
                        final Button moduleTogglesButton = (Button) logicFlowFragment.dialog.findViewById(R.id.moduletoggles);
                        final Button moduleIoButton = (Button) logicFlowFragment.dialog.findViewById(R.id.moduleio);
                        final RelativeLayout headerarraow = (RelativeLayout) logicFlowFragment.dialog.findViewById(R.id.HeaderArraow);
                        final TextView view = (TextView) logicFlowFragment.dialog.findViewById(2131363682);
                        final ScrollView sctollview = (ScrollView) logicFlowFragment.dialog.findViewById(R.id.scrollView);
                        final ViewGroup.MarginLayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) sctollview.getLayoutParams();
                        // setMargins takes pixels: left 60, top 44, right 60, bottom 60.
                        marginLayoutParams.setMargins(60, 44, 60, 60);
                        sctollview.setLayoutParams(marginLayoutParams);
                        // With the title text and header arrow hidden, the scroll area shows only
                        // the toggle panel inflated below.
                        view.setVisibility(View.GONE);
                        headerarraow.setVisibility(View.INVISIBLE);
                        // Empties the content layout so that, once the panel is added, it holds
                        // only the toggle panel.
                        logicFlowFragment.contentLayout.removeAllViews();
                        final ViewGroup contentLayout = logicFlowFragment.contentLayout;
                        final View toggleView = logicFlowFragment.l().getLayoutInflater().inflate(2131558878, null);
                        final ToggleButton counter1Toggle = (ToggleButton) toggleView.findViewById(2131362263);
                        final ToggleButton counter2Toggle = (ToggleButton) toggleView.findViewById(2131362264);
                        final ToggleButton flag1Toggle = (ToggleButton) toggleView.findViewById(2131362265);
                        final ToggleButton flag2Toggle = (ToggleButton) toggleView.findViewById(2131362266);
                        final ToggleButton btTxToggle = (ToggleButton) toggleView.findViewById(2131362267);
                        final ToggleButton btRxToggle = (ToggleButton) toggleView.findViewById(2131362268);
                        final ToggleButton data1Toggle = (ToggleButton) toggleView.findViewById(2131362270);
                        final ToggleButton data2Toggle = (ToggleButton) toggleView.findViewById(2131362271);
                        final ToggleButton btRemoteToggle = (ToggleButton) toggleView.findViewById(2131362269);
                        final LinearLayout toggleLayout = (LinearLayout) toggleView.findViewById(2131363512);
                        ((GridLayout) toggleView.findViewById(2131362554)).setVisibility(View.GONE);
                        // Each of the nine keys read below must map to a non-null Boolean, because
                        // the cast value is unboxed for setChecked; a missing key throws
                        // NullPointerException.
                        final HashMap startElements = logicFlowFragment.startElements.getStartElements();
                        counter1Toggle.setChecked((Boolean) startElements.get("BI COUNTER 1"));
                        counter2Toggle.setChecked((Boolean) startElements.get("BI COUNTER 2"));
                        btTxToggle.setChecked((Boolean) startElements.get("BT TX"));
                        btRxToggle.setChecked((Boolean) startElements.get("BT RX"));
                        flag1Toggle.setChecked((Boolean) startElements.get("BI FLAG 1"));
                        flag2Toggle.setChecked((Boolean) startElements.get("BI FLAG 2"));
                        data1Toggle.setChecked((Boolean) startElements.get("BI DATA 1"));
                        data2Toggle.setChecked((Boolean) startElements.get("BI DATA 2"));
                        btRemoteToggle.setChecked((Boolean) startElements.get("BT REMOTE"));
                        // Listeners are attached only after every toggle has its initial state, so
                        // setting those states does not call them. Each listener gets the
                        // OUTPUT-direction port number that flowHelper maps the toggle's name to,
                        // plus a mode of 0.
                        counter1Toggle.setOnCheckedChangeListener(new IoToggleListener(logicFlowFragment, logicFlowFragment.flowHelper.getPortNumber("BI COUNTER 1", PortDirection.OUTPUT), 0));
                        counter2Toggle.setOnCheckedChangeListener(new IoToggleListener(logicFlowFragment, logicFlowFragment.flowHelper.getPortNumber("BI COUNTER 2", PortDirection.OUTPUT), 0));
                        btTxToggle.setOnCheckedChangeListener(new IoToggleListener(logicFlowFragment, logicFlowFragment.flowHelper.getPortNumber("BT TX", PortDirection.OUTPUT), 0));
                        btRxToggle.setOnCheckedChangeListener(new IoToggleListener(logicFlowFragment, logicFlowFragment.flowHelper.getPortNumber("BT RX", PortDirection.OUTPUT), 0));
                        flag1Toggle.setOnCheckedChangeListener(new IoToggleListener(logicFlowFragment, logicFlowFragment.flowHelper.getPortNumber("BI FLAG 1", PortDirection.OUTPUT), 0));
                        flag2Toggle.setOnCheckedChangeListener(new IoToggleListener(logicFlowFragment, logicFlowFragment.flowHelper.getPortNumber("BI FLAG 2", PortDirection.OUTPUT), 0));
                        data1Toggle.setOnCheckedChangeListener(new IoToggleListener(logicFlowFragment, logicFlowFragment.flowHelper.getPortNumber("BI DATA 1", PortDirection.OUTPUT), 0));
                        data2Toggle.setOnCheckedChangeListener(new IoToggleListener(logicFlowFragment, logicFlowFragment.flowHelper.getPortNumber("BI DATA 2", PortDirection.OUTPUT), 0));
                        btRemoteToggle.setOnCheckedChangeListener(new IoToggleListener(logicFlowFragment, logicFlowFragment.flowHelper.getPortNumber("BT REMOTE", PortDirection.OUTPUT), 0));
                        contentLayout.addView(toggleView);
                        // The close button gets FlowchartClickListener mode 1. Each dialog in this
                        // method passes its own mode: 0 for OUTPUT, 1 for START, 3 for WAIT, 4 for
                        // IF, 6 for REPEAT and 7 for LOOP.
                        closeButton.setOnClickListener(new FlowchartClickListener(logicFlowFragment, 1));
                        attributes.gravity = 17;
                        // ANDing with 0xFFFFFFFB clears only the bit with value 4 in the window
                        // flags and keeps every other bit.
                        attributes.flags &= 0xFFFFFFFB;
                        window.setAttributes(attributes);
                        // -1 for both width and height is MATCH_PARENT, so the dialog window fills
                        // the screen.
                        logicFlowFragment.dialog.getWindow().setLayout(-1, -1);
                        logicFlowFragment.dialog.show();
                        break;
                    }
                    case LOOP: {
                        logicFlowFragment.dialog = new Dialog(logicFlowFragment.l(), android.R.style.Theme_Translucent_NoTitleBar);
                        logicFlowFragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        logicFlowFragment.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        logicFlowFragment.dialog.setContentView(R.layout.dialog_flow_loop);
                        final Window window = logicFlowFragment.dialog.getWindow();
                        final WindowManager.LayoutParams attributes = window.getAttributes();

                        final ImageView closeButton = (ImageView) logicFlowFragment.dialog.findViewById(2131362407);
                        final SeekBar seekBarLoop = (SeekBar) logicFlowFragment.dialog.findViewById(R.id.seekBarLoop);
                        final TextView percentagetextViewLoop = (TextView) logicFlowFragment.dialog.findViewById(R.id.percentagetextViewLoop);

                        ((LinearLayout) logicFlowFragment.dialog.findViewById(R.id.ln_add)).setOnClickListener((View.OnClickListener) new PopupClickListener2(logicFlowFragment, percentagetextViewLoop, seekBarLoop, 3));

                        // The cast holds because controller was set to this block, and its LOOP
                        // type made createFlow build a LoopNode.
                        final LoopNode loopNode = (LoopNode) logicFlowFragment.controller.flow;
                        // The bar and its label are filled from the stored loop count before the
                        // SeekBarHandler is attached, so this first setProgress reaches no
                        // handler.
                        seekBarLoop.setProgress(loopNode.getLooptimes());
                        percentagetextViewLoop.setText(loopNode.getLooptimes() + "");
                        seekBarLoop.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) new SeekBarHandler(logicFlowFragment, percentagetextViewLoop, 1));
                        // The ln_add row and the close button each pass the fragment to their
                        // handler; the close button uses mode 7.
                        closeButton.setOnClickListener(new FlowchartClickListener(logicFlowFragment, 7));
                        attributes.gravity = 17;
                        attributes.flags &= 0xFFFFFFFB;
                        window.setAttributes(attributes);
                        logicFlowFragment.dialog.getWindow().setLayout(-1, -1);


                        logicFlowFragment.dialog.show();
                        break;
                    }
                    case WAIT:
                        logicFlowFragment.dialog = new Dialog(logicFlowFragment.l(), android.R.style.Theme_Translucent_NoTitleBar);
                        logicFlowFragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        logicFlowFragment.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        logicFlowFragment.dialog.setContentView(R.layout.dialog_flow_wait);
                        final SeekBar seekBarMiliSec = (SeekBar) logicFlowFragment.dialog.findViewById(R.id.seekBarMiliSec);
                        final TextView percentagetextViewMiliSec = (TextView) logicFlowFragment.dialog.findViewById(R.id.percentagetextViewMiliSec);
                        final SeekBar seekBarSec = (SeekBar) logicFlowFragment.dialog.findViewById(R.id.seekBarSec);
                        final TextView percentagetextViewSec = (TextView) logicFlowFragment.dialog.findViewById(R.id.percentagetextViewSec);
                        final SeekBar seekBarMin = (SeekBar) logicFlowFragment.dialog.findViewById(R.id.seekBarMin);
                        final TextView percentagetextViewMin = (TextView) logicFlowFragment.dialog.findViewById(R.id.percentagetextViewMin);
                        final SeekBar seekBarHr = (SeekBar) logicFlowFragment.dialog.findViewById(R.id.seekBarHr);
                        final TextView percentagetextViewHr = (TextView) logicFlowFragment.dialog.findViewById(R.id.percentagetextViewHr);

                        final TextView time = (TextView) logicFlowFragment.dialog.findViewById(R.id.time_txt);
                        final ImageView waitCloseButton = (ImageView) logicFlowFragment.dialog.findViewById(2131362408);
                        final WaitComponent waitComponent = (WaitComponent) logicFlowFragment.controller.flow;
                        // splitMillis returns four parts of the stored wait time. As the code uses
                        // them, index 3 feeds the milliseconds bar, 0 the seconds bar, 1 the
                        // minutes bar and 2 the hours bar.
                        final int[] splitMillis = logicFlowFragment.flowHelper.splitMillis(waitComponent.getWaitmillis());
                        seekBarMiliSec.setProgress(splitMillis[3]);
                        seekBarSec.setProgress(splitMillis[0]);
                        seekBarMin.setProgress(splitMillis[1]);
                        seekBarHr.setProgress(splitMillis[2]);
                        percentagetextViewMiliSec.setText(String.valueOf(splitMillis[3]));
                        percentagetextViewSec.setText(String.valueOf(splitMillis[0]));
                        percentagetextViewMin.setText(String.valueOf(splitMillis[1]));
                        percentagetextViewHr.setText(String.valueOf(splitMillis[2]));
                        // The summary reads hours : minutes : seconds : milliseconds. Example:
                        // parts {5, 2, 1, 250} show "1 : 2 : 5 : 250".
                        time.setText(String.valueOf(splitMillis[2]) + " : " + String.valueOf(splitMillis[1]) + " : " + String.valueOf(splitMillis[0])
                                + " : " + String.valueOf(splitMillis[3]));
                        // Each value label gets a click handler bound to its own bar.
                        // Milliseconds, seconds and hours use PopupClickListener2 modes 0, 1 and
                        // 2, while minutes uses OnClickDispatcher.
                        percentagetextViewMiliSec.setOnClickListener((View.OnClickListener) new PopupClickListener2(logicFlowFragment, percentagetextViewMiliSec, seekBarMiliSec, 0));
                        percentagetextViewSec.setOnClickListener((View.OnClickListener) new PopupClickListener2(logicFlowFragment, percentagetextViewSec, seekBarSec, 1));
                        percentagetextViewMin.setOnClickListener(new OnClickDispatcher(logicFlowFragment, percentagetextViewMiliSec, seekBarMin, percentagetextViewMin));
                        percentagetextViewHr.setOnClickListener((View.OnClickListener) new PopupClickListener2(logicFlowFragment, percentagetextViewHr, seekBarHr, 2));
                        // Every bar's listener gets all four bars, its own label and the summary
                        // text, so a change to one bar can refresh the summary. Modes 0 to 3 go in
                        // the order milliseconds, seconds, minutes, hours, and all are attached
                        // after the initial progress is set.
                        seekBarMiliSec.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) new SeekBarProgressListener(logicFlowFragment, seekBarHr, seekBarMin, seekBarSec, seekBarMiliSec, percentagetextViewMiliSec, time, 0));
                        seekBarSec.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) new SeekBarProgressListener(logicFlowFragment, seekBarHr, seekBarMin, seekBarSec, seekBarMiliSec, percentagetextViewSec, time, 1));
                        seekBarMin.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) new SeekBarProgressListener(logicFlowFragment, seekBarHr, seekBarMin, seekBarSec, seekBarMiliSec, percentagetextViewMin, time, 2));
                        seekBarHr.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) new SeekBarProgressListener(logicFlowFragment, seekBarHr, seekBarMin, seekBarSec, seekBarMiliSec, percentagetextViewHr, time, 3));
                        waitCloseButton.setOnClickListener(new FlowchartClickListener(logicFlowFragment, 3));
                        final Window waitWindow = logicFlowFragment.dialog.getWindow();
                        final WindowManager.LayoutParams waitAttributes = waitWindow.getAttributes();
                        waitAttributes.gravity = 17;
                        waitAttributes.flags &= 0xFFFFFFFB;
                        waitWindow.setAttributes(waitAttributes);
                        logicFlowFragment.dialog.getWindow().setLayout(-1, -1);
                        logicFlowFragment.dialog.show();
                        break;
                    case IF:
                        logicFlowFragment.dialog = new Dialog(logicFlowFragment.l(), android.R.style.Theme_Translucent_NoTitleBar);
                        logicFlowFragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        logicFlowFragment.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        logicFlowFragment.dialog.setContentView(R.layout.dialog_flow_variable);
                        final Window conditionWindow = logicFlowFragment.dialog.getWindow();
                        final WindowManager.LayoutParams conditionAttributes = conditionWindow.getAttributes();
                        logicFlowFragment.contentLayout = (LinearLayout) logicFlowFragment.dialog.findViewById(R.id.content_layout);
                        // Candidate names start from the fragment's sorted port names; names for
                        // start elements are appended after them.
                        final ArrayList<String> portNames = logicFlowFragment.getSortedPortNames();


                        final int blueIndex = portNames.indexOf("PC -> COLOUR SENSOR (BLUE)");
                        final int greenIndex = portNames.indexOf("PC -> COLOUR SENSOR (GREEN)");
                        final int redIndex = portNames.indexOf("PC -> COLOUR SENSOR (RED)");

                        // Swap the blue and red colour sensor entries when all three are present
                        if (blueIndex != -1 && greenIndex != -1 && redIndex != -1) {
                            final String blueEntry = portNames.get(blueIndex);
                            portNames.set(blueIndex, portNames.get(redIndex));
                            portNames.set(redIndex, blueEntry);
                        }
                        // Appended names follow the order of getSortedStartElements. BT RX expands
                        // to five names, BT RX1 to BT RX5; the counters and flags lose their "BI "
                        // prefix; every other listed element keeps its name.
                        for (final String element : (ArrayList<String>) logicFlowFragment.getSortedStartElements()) {
                            if (element.equals("BT RX")) {
                                portNames.add("BT RX1");
                                portNames.add("BT RX2");
                                portNames.add("BT RX3");
                                portNames.add("BT RX4");
                                portNames.add("BT RX5");
                            }
                            if (element.equals("USB RX")) {
                                portNames.add("USB RX");
                            }
                            if (element.equals("BT REMOTE")) {
                                portNames.add("BT REMOTE");
                            }
                            if (element.equals("BI COUNTER 1")) {
                                portNames.add("COUNTER 1");
                            }
                            if (element.equals("BI COUNTER 2")) {
                                portNames.add("COUNTER 2");
                            }
                            if (element.equals("BI FLAG 1")) {
                                portNames.add("FLAG 1");
                            }
                            if (element.equals("BI FLAG 2")) {
                                portNames.add("FLAG 2");
                            }
                            if (element.equals("BI DATA 1")) {
                                portNames.add("BI DATA 1");
                            }
                            if (element.equals("BI DATA 2")) {
                                portNames.add("BI DATA 2");
                            }
                        }
                        final DecisionComponent decisionComponent = (DecisionComponent) logicFlowFragment.controller.flow;
                        // A port of -1 means no port has been chosen yet; the dialog then opens in
                        // Sensor mode with an empty selection.
                        if (decisionComponent.getPort() != -1) {
                            // The stored port is turned back into an INPUT-direction name and
                            // looked up among all names built above, including the appended
                            // start-element names.
                            final String portName = logicFlowFragment.flowHelper.getPortName(decisionComponent.getPort(), PortDirection.INPUT);
                            // Both branches call setupDialog with the same arguments. Only the
                            // label written into the two AppState fields beforehand differs:
                            // Sensor when the name is in the list, Variable when it is not.
                            if (portNames.contains(portName)) {
                                AppState.userName = "Sensor";
                                AppState.password = "Sensor";
                                logicFlowFragment.setupDialog(logicFlowFragment.dialog, portNames, portName);
                            } else {
                                AppState.userName = "Variable";
                                AppState.password = "Variable";
                                logicFlowFragment.setupDialog(logicFlowFragment.dialog, portNames, portName);
                            }
                        } else {
                            AppState.userName = "Sensor";
                            AppState.password = "Sensor";
                            logicFlowFragment.setupDialog(logicFlowFragment.dialog, portNames, "");
                        }
                        ((ImageView) logicFlowFragment.dialog.findViewById(R.id.btnSetting)).setOnClickListener(new FlowchartClickListener(logicFlowFragment, 4));
                        // The dismiss handler is DismissAction mode 2; this is the only dialog in
                        // this method given one.
                        logicFlowFragment.dialog.setOnDismissListener(new DismissAction(logicFlowFragment, 2));
                        conditionAttributes.gravity = 17;
                        conditionAttributes.flags &= 0xFFFFFFFB;
                        conditionWindow.setAttributes(conditionAttributes);
                        logicFlowFragment.dialog.getWindow().setLayout(-1, -1);
                        logicFlowFragment.dialog.show();
                        break;
                    case REPEAT:
                        // Every block on the canvas is gathered first, so buildFlowList runs over
                        // the whole chart before this block's end type is read.
                        final ArrayList<LogicBlock> blocks = new ArrayList<LogicBlock>();
                        // Every item in the canvas model's items list is cast to LogicBlock, so
                        // that list must hold only LogicBlocks.
                        final Iterator blockIterator = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                        while (blockIterator.hasNext()) {
                            blocks.add((LogicBlock) blockIterator.next());
                        }
                        new CameraFlowHelper(blocks).buildFlowList();
                        // this.flow and controller.flow are the same EndNode here, because
                        // controller was set to this block above.
                        final EndNode endNode = (EndNode) this.flow;
                        // End types LOOP, DECISION and FINISH skip the dialog; the outer break
                        // then runs, and the fragment's dialog stays null.
                        if (endNode.getEndType() != EndType.LOOP && endNode.getEndType() != EndType.DECISION && endNode.getEndType() != EndType.FINISH) {
                            logicFlowFragment.dialog = new Dialog(logicFlowFragment.l(), android.R.style.Theme_Translucent_NoTitleBar);
                            logicFlowFragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            logicFlowFragment.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            logicFlowFragment.dialog.setContentView(R.layout.dialog_flow_branch);
                            final Window branchWindow = logicFlowFragment.dialog.getWindow();
                            final WindowManager.LayoutParams branchAttributes = branchWindow.getAttributes();
                            final ImageView branchCloseButton = (ImageView) logicFlowFragment.dialog.findViewById(2131362405);
                            final ToggleButton stopSwitch = (ToggleButton) logicFlowFragment.dialog.findViewById(R.id.stopswitch);
                            final ToggleButton endSwitch = (ToggleButton) logicFlowFragment.dialog.findViewById(R.id.endswitch);
                            final TextView stopendText = (TextView) logicFlowFragment.dialog.findViewById(R.id.stopendText);
                            final LinearLayout deleteBtnLayout = (LinearLayout) logicFlowFragment.dialog.findViewById(R.id.DeleteBtnLayout);
                            final LinearLayout toggleEnd = (LinearLayout) logicFlowFragment.dialog.findViewById(R.id.ToggleEnd);
                            final EndNode editedEndNode = (EndNode) logicFlowFragment.controller.flow;
                            // Two drawables fetched through q() get bounds matching this block's
                            // drawable size; neither is drawn in this method.
                            logicFlowFragment.q().getDrawable(R.drawable.flowchart_item_end).setBounds(0, 0, logicFlowFragment.controller.drawable.getBounds().width(), logicFlowFragment.controller.drawable.getBounds().height());
                            logicFlowFragment.q().getDrawable(R.drawable.flowchart_sub_item_loop).setBounds(0, 0, logicFlowFragment.controller.drawable.getBounds().width(), logicFlowFragment.controller.drawable.getBounds().height());
                            // STOP or END turn on the end switch and every other type turns on the
                            // stop switch, so exactly one switch starts checked.
                            if (editedEndNode.getEndType() == EndType.STOP || editedEndNode.getEndType() == EndType.END) {
                                endSwitch.setChecked(true);
                                stopSwitch.setChecked(false);
                            } else {
                                endSwitch.setChecked(false);
                                stopSwitch.setChecked(true);
                            }
                            // The label comes from the end type's toString, and the next two
                            // checks compare that text, so those branches depend on the exact
                            // labels "End If" and "End Loop".
                            stopendText.setText((CharSequence) editedEndNode.getEndType().toString());

                            // For End If or End Loop, the toggle row is hidden, the end switch is
                            // locked on, and the node's subtype is set to DECISION or LOOP to
                            // match the label.
                            if (stopendText.getText().toString().equals("End If")) {
                                toggleEnd.setVisibility(View.GONE);
                                endSwitch.setChecked(true);
                                endSwitch.setEnabled(false);
                                editedEndNode.setSubtype(EndType.DECISION);
                                stopendText.setText("End If");
                            } else if (UiHelper.textEquals(stopendText, "End Loop")) {
                                toggleEnd.setVisibility(View.GONE);
                                endSwitch.setChecked(true);
                                endSwitch.setEnabled(false);
                                editedEndNode.setSubtype(EndType.LOOP);
                                stopendText.setText("End Loop");
                            } else if (editedEndNode.getEndType().equals(EndType.REPEAT)) {
                                stopendText.setText("End");
                                toggleEnd.setVisibility(View.VISIBLE);
                                if (stopSwitch.isEnabled()) {
                                    stopSwitch.setEnabled(false);
                                } else {
                                    stopSwitch.setEnabled(true);
                                }
                            } else {
                                stopendText.setText("End");
                                toggleEnd.setVisibility(View.VISIBLE);
                                if (endSwitch.isEnabled()) {
                                    endSwitch.setEnabled(false);
                                } else {
                                    endSwitch.setEnabled(true);
                                }
                            }
                            // The switch listeners are attached after the checked and enabled
                            // states are set, so setup does not call them. Each gets its own
                            // switch, the other switch, the node and a mode of 0 or 1.
                            stopSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(stopSwitch, endSwitch, editedEndNode, 0));
                            endSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(endSwitch, stopSwitch, editedEndNode, 1));
                            branchCloseButton.setOnClickListener(new FlowchartClickListener(logicFlowFragment, 6));
                            branchAttributes.gravity = 17;
                            branchAttributes.flags &= 0xFFFFFFFB;
                            branchWindow.setAttributes(branchAttributes);
                            logicFlowFragment.dialog.getWindow().setLayout(-1, -1);


                            logicFlowFragment.dialog.show();
                            // This break leaves the switch once the dialog is shown; the break
                            // below is reached only when no dialog was built.
                            break;
                        }
                        break;
                    case OUTPUT:
                        // Removes any rows still held by the content layout of an earlier dialog
                        // before a new dialog replaces it.
                        if (logicFlowFragment.contentLayout != null) {
                            logicFlowFragment.contentLayout.removeAllViews();
                        }
                        logicFlowFragment.dialog = new Dialog(logicFlowFragment.l(), android.R.style.Theme_Translucent_NoTitleBar);
                        logicFlowFragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        logicFlowFragment.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        final Window outputWindow = logicFlowFragment.dialog.getWindow();
                        final WindowManager.LayoutParams outputAttributes = outputWindow.getAttributes();
                        // Each time this editor opens, one chained assignment resets both AppState
                        // output-dialog fields to FALSE.
                        AppState.outputDialogState = (AppState.outputDialogFlag = Boolean.FALSE);
                        logicFlowFragment.dialog.setContentView(2131558431);
                        logicFlowFragment.contentLayout = (LinearLayout) logicFlowFragment.dialog.findViewById(R.id.content);
                        logicFlowFragment.scrollView = (ScrollView) logicFlowFragment.dialog.findViewById(R.id.scrollView);
                        // The fragment-bound ScrollFocusClearListener is called on every scroll of
                        // the dialog's list.
                        logicFlowFragment.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) new ScrollFocusClearListener(logicFlowFragment));
                        logicFlowFragment.contentLayout.removeAllViews();
                        final ImageView outputCloseButton = (ImageView) logicFlowFragment.dialog.findViewById(R.id.btnclose);
                        outputCloseButton.setOnClickListener((View.OnClickListener) new FlowchartClickListener(logicFlowFragment, 0));
                        final TextView emulation1 = (TextView) logicFlowFragment.dialog.findViewById(2131363682);
                        final TextView tv_text2 = (TextView) logicFlowFragment.dialog.findViewById(2131362896);
                        final ArrayList<Connection> connections = PortMapper.getConnections();
                        final ArrayList<String> startElements = logicFlowFragment.getSortedStartElements();
                        // BT REMOTE, BT RX and USB RX are removed from this list before it decides
                        // the placeholder, so on their own they do not hide it.
                        startElements.remove("BT REMOTE");
                        startElements.remove("BT RX");
                        startElements.remove("USB RX");
                        // emulation1 is hidden when there is at least one connection or one
                        // remaining start element; with neither, it stays visible.
                        if (connections.size() > 0 || startElements.size() > 0) {
                            emulation1.setVisibility(View.GONE);
                        }
                        Log.d("conns", connections.size() + " ");
                        tv_text2.setVisibility(View.GONE);
                        outputAttributes.gravity = 17;
                        outputAttributes.flags &= 0xFFFFFFFB;
                        outputWindow.setAttributes(outputAttributes);
                        logicFlowFragment.dialog.getWindow().setLayout(-1, -1);
                        // The dialog is shown before the row list is built; the rows arrive later
                        // through the timer tasks scheduled below.
                        logicFlowFragment.dialog.show();
                        // The loop walks portConnections, a separate getConnections result, and
                        // inserts extra per-part entries into expandedConnections, which later
                        // feeds the row task.
                        final ArrayList expandedConnections = PortMapper.getConnections();
                        final ArrayList<Connection> portConnections = PortMapper.getConnections();
                        // Components with several parts get one extra entry per part, placed right after the original
                        final Iterator<Connection> connectionIterator = portConnections.iterator();
                        while (connectionIterator.hasNext()) {
                            final Connection connection = connectionIterator.next();
                            if (FlowUtils.hasComponentName(connection, "RGB")) {

                                // For RGB, the original entry becomes part 0. Its flag is true
                                // only when the OutputNode reports more than one panel.
                                connection.setCount(0);
                                final int panelCount = ((OutputNode) logicFlowFragment.controller.flow).getTotal_rgb_panels();
                                if (connection.getCount() == 0 && panelCount > 1) {
                                    connection.setRgb_bool(true);
                                } else if (connection.getCount() == 0 && panelCount <= 1) {
                                    connection.setRgb_bool(false);
                                }
                                // Extras get counts 1 to panelCount - 1, and every extra but the
                                // last is flagged true. With 3 panels, the counts 0, 1 and 2 are
                                // flagged true, true and false. With one panel or fewer, no extras
                                // are added.
                                for (int i = 1; i < panelCount; ++i) {
                                    final Connection extra = new Connection(connection.getPortType(), connection.getComponent(), 0, connection.getConnectionId());
                                    extra.setCount(i);
                                    if (panelCount == 0) {
                                        extra.setRgb_bool(false);
                                    } else if (i == panelCount - 1) {
                                        extra.setRgb_bool(false);
                                    } else {
                                        extra.setRgb_bool(true);
                                    }
                                    // Inserting at indexOf(connection) + i with rising i keeps the
                                    // extras in count order right after the original; an OLED at
                                    // index 2 gets its extras at 3 and 4.
                                    expandedConnections.add(expandedConnections.indexOf(connection) + i, extra);
                                }
                            }
                            // An empty firmware version counts as 0. Any other value must parse as
                            // an int, or parseInt throws NumberFormatException.
                            final int intValue = !AppState.firmwareVersion.equals("") ? Integer.parseInt(AppState.firmwareVersion) : 0;
                            if (FlowUtils.hasComponentName(connection, "RIGHT EYE")) {
                                // RIGHT EYE gets 11 extra entries, counts 1 to 11, only when the
                                // firmware number is above 1000.
                                if (1000 < intValue) {
                                    for (int index = 1; index < 12; ++index) {
                                        final Connection extra = new Connection(connection.getPortType(), connection.getComponent(), 0, connection.getConnectionId());
                                        extra.setCount(index);
                                        expandedConnections.add(expandedConnections.indexOf(connection) + index, extra);
                                    }
                                }
                            }
                            if (FlowUtils.hasComponentName(connection, "ZING 16 SERVO")) {
                                // ZING 16 SERVO gets 16 extras on the HUMANOID board and 18 on the
                                // CRAWLEE board; on any other board it keeps a single entry.
                                if (AppContext.getBoard().boardType == BoardType.QUAVOVEX_HUMANOID) {
                                    for (int index = 1; index <= 16; ++index) {
                                        final Connection extra = new Connection(connection.getPortType(), connection.getComponent(), 0, connection.getConnectionId());
                                        extra.setCount(index);
                                        expandedConnections.add(expandedConnections.indexOf(connection) + index, extra);
                                    }
                                } else if (AppContext.getBoard().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                                    for (int index = 1; index <= 18; ++index) {
                                        final Connection extra = new Connection(connection.getPortType(), connection.getComponent(), 0, connection.getConnectionId());
                                        extra.setCount(index);
                                        expandedConnections.add(expandedConnections.indexOf(connection) + index, extra);
                                    }
                                }
                            }
                            if (FlowUtils.hasComponentName(connection, "OLED")) {
                                // OLED gets two extras, with counts 1 and 2.
                                for (int index = 1; index < 3; ++index) {
                                    final Connection extra = new Connection(connection.getPortType(), connection.getComponent(), 0, connection.getConnectionId());
                                    extra.setCount(index);
                                    expandedConnections.add(expandedConnections.indexOf(connection) + index, extra);
                                }
                            }
                            if (FlowUtils.hasComponentName(connection, "SERVO MOTOR ROBOTIC ARM")) {
                                // SERVO MOTOR ROBOTIC ARM gets five extras, with counts 1 to 5.
                                for (int index = 1; index <= 5; ++index) {
                                    final Connection extra = new Connection(connection.getPortType(), connection.getComponent(), 0, connection.getConnectionId());
                                    extra.setCount(index);
                                    expandedConnections.add(expandedConnections.indexOf(connection) + index, extra);
                                }
                            }
                        }
                        final ArrayList sortedStartElements = logicFlowFragment.getSortedStartElements();
                        // stepIndex and lineIndex are zeroed before the two SequenceTimerTasks
                        // that receive the fragment are scheduled. Each opening also replaces both
                        // Timer objects with new ones.
                        logicFlowFragment.stepIndex = 0;
                        logicFlowFragment.pollTimer = new Timer();
                        logicFlowFragment.refreshTimer = new Timer();
                        logicFlowFragment.pendingCount = 20;
                        final SequenceTimerTask elementTask = new SequenceTimerTask(logicFlowFragment, sortedStartElements, 0);
                        // The start-element task runs at once and then every pendingCount
                        // milliseconds, which is 20 here.
                        logicFlowFragment.pollTimer.schedule(elementTask, 0L, logicFlowFragment.pendingCount);
                        logicFlowFragment.lineIndex = 0;
                        final SequenceTimerTask connectionTask = new SequenceTimerTask(logicFlowFragment, expandedConnections, 1);
                        // The connection task waits 30 ms per start element before its first run,
                        // then repeats every 50 ms. Four start elements delay it by 120 ms; the
                        // count comes from a fresh getSortedStartElements call.
                        logicFlowFragment.refreshTimer.schedule(connectionTask, logicFlowFragment.getSortedStartElements().size() * 30, 50L);
                        break;
                }
            }
        }
    }
}
