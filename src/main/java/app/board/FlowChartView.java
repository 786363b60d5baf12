/*
 * Hosts a touch-driven flow-chart board whose items, connections and coordinate mapping live in
 * model, which a subclass builds in initCanvas during construction. onTouchEvent routes down, move
 * and up events to onTouchDown, onTouchMove and onTouchUp, which share selectedItem, downPoint,
 * dragOffset and pressTime, so a selection made on down is dragged on move and dropped or removed
 * on up. Every drag step calls autoConnect, which fills selectedChain and then calls tryConnect
 * against the model's items to snap free ports together. getStateString serializes the model
 * through a SerializeBuffer.
 */
package app.board;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.camera.core.impl.BoardModel;

import app.state.AppState;
import app.flow.ComponentDrawable;
import app.flow.LogicBlock;
import app.flow.NodeType;
import app.flow.SensorPanelFragment;
import app.camera2.CameraFlowHelper;
import app.graph.ui.StringHelpers;
import app.assembly.ProjectLoader;

import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.appmode.SerializeBuffer;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.EndNode;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.EndType;
import com.quavovex.bisoftsuite.fragments.dragger.LogicView;
import com.quavovex.bisoftsuite.utility.Stack2;
import com.google.android.gms.internal.mlkit_vision_common.DeviceMetrics;
import com.google.android.gms.internal.mlkit_vision_common.GeometryUtils;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Abstract board that keeps its items in the board model (BoardModel) held in model. Subclasses supply the
 * canvas, initial properties and id lookup. A touch down selects the item under the finger, a move
 * drags it or removes it after a long press, and an up drops it.
 */
public abstract class FlowChartView extends ViewGroup
        implements View.OnClickListener {

    /**
     * Assigned by the subclass's initCanvas, which the constructor runs before its Flowchart
     * branch, so it is non-null by the time that branch calls adjustPoint and addItem.
     */
    public BoardModel model;
    /**
     * Screen x boundary read by onInterceptTouchEvent: touches left of it go to child views unless
     * an item is being dragged.
     */
    public int listWidth;
    /**
     * Touch point minus the selected item's screen location, set on down; onTouchMove subtracts it
     * so the item keeps the spot where it was grabbed.
     */
    public Point dragOffset;

    public ComponentDrawable flowMode;

    public BoardListView owner;

    /**
     * Set true on each down and cleared once the finger moves more than 10 px on either axis; on
     * up, release() is called only while it is still true.
     */
    public boolean touchMoved;

    /**
     * Screen point of the press; cleared once the finger travels 20 px, after which the long-press
     * removal in onTouchMove can no longer fire for this touch.
     */
    public Point downPoint;
    public float downY;
    /**
     * Id of the first pointer, cleared on up; the zoomable subclass reads it to pan.
     */
    public Integer pointerId;
    public BoardItem selectedItem;
    /**
     * Blocks reached by walkForward from the dragged item; tryConnect refuses any item whose flow
     * is in this list.
     */
    public ArrayList selectedChain = new ArrayList();
    public long pressTime;
    public float downX;


    /**
     * initProperties runs before initCanvas, and both run before the Flowchart branch, which needs
     * model and owner already set.
     */
    public FlowChartView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initProperties();
        initCanvas();

        FlowChartView board = this;
        if (AppState.currentScreen.equals("Flowchart")) {

            Resources resources = getResources();
            Bitmap identifier = BitmapFactory.decodeResource(resources,
                    2131231892);
            // Scales the bitmap to 110 px wide keeping its aspect ratio, e.g. 220x100 becomes
            // 110x50; setBounds then sets the drawn size to 205x75.
            identifier = Bitmap.createScaledBitmap(identifier, 110, 110 * identifier.getHeight() / identifier.getWidth(), true);
            BitmapDrawable bitmap = new BitmapDrawable(resources, identifier);

            bitmap.setBounds(0, 0, 205, 75);
            ComponentBase item = new LogicBlock((LogicView) this, NodeType.START, bitmap);
            // Half the screen width and a fifth of its height, e.g. 1080x1920 gives (540, 384);
            // onTouchUp uses the same spot to return a START block.
            Point postion = new Point((int) (DeviceMetrics.screenWidth / 2.0),
                    (int) (DeviceMetrics.screenHeight / 5.0));
            BoardItem icon1 = item;

            // Convert the screen position to canvas coordinates
            postion = board.model.adjustPoint(postion);
            item.setPosition(postion);

            board.dragOffset = new Point(0, 0);
            board.model.addItem(icon1);
            // The start block goes into both the model and the owner's list adapter, and
            // notifyDataSetChanged refreshes that list.
            PartListAdapter partListAdapter = board.owner.adapter;
            partListAdapter.items.add(icon1);
            partListAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Outside the Flowchart screen with clickOnConnect set, connectionImage is clicked before the
     * connection is built; a new ConnectionDrawer is returned in every case.
     */
    public static ConnectionDrawer createConnection(Draggable source, Draggable target) {
        if (!AppState.currentScreen.equals("Flowchart")) {
            if (AppState.clickOnConnect) {
                SensorPanelFragment.connectionImage.performClick();
            }
        }
        return new ConnectionDrawer(source, target);
    }

    /**
     * Listeners are cleared through start and end before those fields are nulled, since nulling
     * first would leave nothing to clear them through.
     */
    public static void clearConnection(ConnectionDrawer connection) {
        connection.start.setListener(null);
        connection.end.setListener(null);
        connection.start = null;
        connection.end = null;
    }

    public abstract void initCanvas();

    public abstract void initProperties();

    public abstract BoardModel getViewport();

    public abstract BoardItem findItemById(long id);

    public abstract long getItemId(BoardItem item);

    public boolean containsPoint(Point point) {
        return GeometryUtils.getViewBounds(this).contains(point.x, point.y);
    }

    /**
     * Used by tryConnect twice: as the largest gap allowed between two items' bounds and as the
     * largest distance between two port centers.
     */
    public int getSnapDistance() {
        return 16;
    }

    /**
     * Acts only when the item has a port with no listener; the outer loop breaks after that first
     * free port, so the chain is built once and tryConnect runs over the model's items in order.
     */
    public void autoConnect(BoardItem item) {

        for (Draggable port : (LinkedList<Draggable>) ((ComponentBase) item).children) {
            if (port.getListener() != null) {
                continue;
            }

            ArrayList buy = new ArrayList();

            // Every model item is cast to LogicBlock to feed CameraFlowHelper.
            for (Object logicBlock : (LinkedList) model.items) {
                buy.add((LogicBlock) logicBlock);
            }

            CameraFlowHelper tableDiffCalculator = new CameraFlowHelper(buy);
            LogicBlock startBlock = (LogicBlock) item;
            // Fresh lists and a fresh stack mean registrationStatus holds only the chain built from
            // this item.
            tableDiffCalculator.registrationStatus = new ArrayList();
            tableDiffCalculator.target = new ArrayList();
            tableDiffCalculator.compat = new Stack2();
            tableDiffCalculator.walkForward(startBlock);
            selectedChain = (ArrayList) tableDiffCalculator.registrationStatus;

            // Stops at the first item that connects, so one move adds at most one connection.
            for (Object item2 : (LinkedList) model.items) {
                if (tryConnect(item, (BoardItem) item2))
                    break;
            }
            break;
        }
    }

    public BoardItem getSelected() {
        return selectedItem;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        model.draw(canvas);
    }

    /**
     * Returns true only when a new connection was registered. The gap on each axis is zero when
     * the bounds overlap on that axis, and dist_coll takes the larger gap; e.g. src.right 100 and
     * dst.left 110 with vertical overlap gives max(10, 0) = 10, within the 16 px snap distance.
     */
    public boolean tryConnect(BoardItem item, BoardItem item2) {

        for (int i = 0; i <= selectedChain.size() - 1; i++) {
            if (selectedChain.get(i) == ((LogicBlock) item2).flow) {
                return false;
            }
        }


        if (item == item2)
            return false;

        int snapDistance = getSnapDistance();
        Rect srcBounds = ((ComponentBase) item).bounds;
        Rect dstBounds = ((ComponentBase) item2).bounds;

        int horizontalDistance;
        horizontalDistance = srcBounds.right <= dstBounds.left ? dstBounds.left - srcBounds.right
                : srcBounds.left >= dstBounds.right ? srcBounds.left - dstBounds.right : 0;

        Log.e("left_dist", horizontalDistance + " " + (srcBounds.bottom <= dstBounds.top ? dstBounds.top - srcBounds.bottom
                : srcBounds.top >= dstBounds.bottom ? srcBounds.top - dstBounds.bottom : 0));
        int dist_coll = Math.max(srcBounds.right <= dstBounds.left ? dstBounds.left - srcBounds.right
                : srcBounds.left >= dstBounds.right ? srcBounds.left - dstBounds.right : 0,
                srcBounds.bottom <= dstBounds.top ? dstBounds.top - srcBounds.bottom
                        : srcBounds.top >= dstBounds.bottom ? srcBounds.top - dstBounds.bottom : 0);

        if (snapDistance >= dist_coll) {
            boolean alreadyConnected = false;

            for (Draggable port : (LinkedList<Draggable>) ((ComponentBase) item).children) {
                ConnectionDrawer connection = port.getListener();
                if (connection == null) {
                    continue;
                }
                // Picks whichever end of the connection is not this port, so the check works
                // whichever side the port is on.
                Draggable otherPort = connection.start == port ? connection.end : connection.start;
                if (otherPort.createItem() == item2) {
                    alreadyConnected = true;
                    break;
                }
            }

            if (!alreadyConnected) {
                // Connects the first pair of free ports that intersect and whose centers lie
                // within the snap distance, and only when no port of item already links to item2.
                for (Draggable port1 : (LinkedList<Draggable>) ((ComponentBase) item).children) {
                    if (port1.getListener() != null) {
                        continue;
                    }
                    for (Draggable port2 : (LinkedList<Draggable>) ((ComponentBase) item2).children) {
                        if (port2.getListener() != null) {
                            continue;
                        }
                        if (!port1.intersects(port2) || snapDistance < GeometryUtils.distance(port1.getCenter(), port2.getCenter())) {
                            continue;
                        }

                        // Create and register connection between port1 and port2
                        ConnectionDrawer connection = createConnection(port1, port2);
                        model.registerConnection(connection);

                        return true;
                    }
                }
            }
        }
        return false;
    }


    public int getListWidth2() {
        return listWidth;
    }


    /**
     * If an item is still selected, this down ends that drag through onTouchUp and selects
     * nothing. A false return means no item was hit, which lets the zoomable subclass start a pan.
     * Example: touch (300, 400) on an item whose screen location is (250, 380) gives dragOffset
     * (50, 20).
     */
    public boolean onTouchDown(MotionEvent motionEvent) {
        pointerId = motionEvent.getPointerId(0);

        float x = motionEvent.getX();

        boolean touchFlag = AppState.touchFlag;
        motionEvent.getY();

        if (selectedItem != null) {
            return onTouchUp(motionEvent);
        }

        Point eventPoint = GeometryUtils.getEventPoint(motionEvent);
        Point adjustedPoint = model.adjustPoint(eventPoint);
        BoardItem foundItem = model.findItemAt(adjustedPoint);

        if (foundItem == null) {
            return false;
        }

        selectedItem = foundItem;
        downPoint = eventPoint;

        // getLocation is in canvas coordinates; clampPoint maps it to screen space so the offset
        // is screen minus screen.
        Point subtractedPoint = GeometryUtils.subtractPoints(eventPoint, getViewport().clampPoint(((ComponentBase) foundItem).getLocation()));
        dragOffset = subtractedPoint;

        pressTime = System.currentTimeMillis();

        ComponentBase selectedComponent = (ComponentBase) foundItem;
        selectedComponent.setSelected(true);

        invalidate();
        return true;
    }

    /**
     * This method handles the touch move event.
     *
     * @param motionEvent the touch event
     * @return true if the event should be consumed, false otherwise
     */
    public boolean onTouchMove(MotionEvent motionEvent) {
        // Check if the selected item is null
        if (selectedItem == null) {
            return false;
        }

        // Get the current point and check if it's at least 20 pixels away from the down point
        Point currentPoint = GeometryUtils.getEventPoint(motionEvent);
        if (downPoint != null && 20 <= GeometryUtils.distance(currentPoint, downPoint)) {
            // Reset downPoint to null if it's at least 20 pixels away from the down point
            downPoint = null;
        }
        // If downPoint is not null and the long press timeout has been exceeded
        if (downPoint != null && ViewConfiguration.getLongPressTimeout() <= System.currentTimeMillis() - pressTime) {
            // Remove the selected item and log the event
            removeItem(selectedItem);
            Log.d("removing", "removed ");
            selectedItem = null;
        } else {
            // Otherwise, subtract the drag offset from the current point and check that it lies inside the view
            Point offsetPoint = GeometryUtils.subtractPoints(currentPoint, dragOffset);
            // The item moves only while its offset-corrected point stays inside this view;
            // otherwise it keeps its last position.
            if (containsPoint(offsetPoint)) {
                // Adjust the board item position and attempt to auto-connect it
                BoardItem icon1 = selectedItem;
                Point postion2 = model.adjustPoint(offsetPoint);
                ((ComponentBase) icon1).setPosition(postion2);
                autoConnect(selectedItem);
            }
        }
        // Invalidate the canvas to trigger a re-draw
        invalidate();
        return true;
    }


    @Override
    public void onClick(View view) {
        String favorite = "LeftEye";
        Log.d("fakeeh", favorite);
    }


    /**
     * Returning false leaves touches left of listWidth to child views; any touch while an item is
     * selected is taken by the board.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (selectedItem != null) {
            // While an item is being dragged, always intercept
            return true;
        }
        int viewWidth = getWidth();
        if ((int) motionEvent.getX() < getListWidth2()) {
            return false;
        }
        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventAction = event.getActionMasked();

        Log.d("touchw", eventAction + "");

        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchMoved = true;
                return this.onTouchDown(event);
            case MotionEvent.ACTION_MOVE:
                // Uses a 10 px threshold on either axis, smaller than the 20 px used for
                // long-press cancelling.
                if (touchMoved && (Math.abs(downX - event.getX()) > 10 || Math.abs(downY - event.getY()) > 10)) {
                    touchMoved = false;
                }
                return this.onTouchMove(event);
            case MotionEvent.ACTION_UP:
                // In REPEAT mode the end node used is the state machine's own flow whenever its id
                // differs from the entry getFromEnd returns; a LOOP, DECISION or FINISH end hands
                // the flow to logicView and clears stateMachine, so this runs once per state
                // machine.
                if (AppState.releaseOnTouchUp) {
                    if (AppState.stateMachine != null) {
                        if (AppState.stateMachine.type == NodeType.REPEAT) {

                            ArrayList buy_2 = new ArrayList();

                            for (Object logicBlock : (LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                buy_2.add((LogicBlock) logicBlock);
                            }
                            CameraFlowHelper tableDiffCalculator = new CameraFlowHelper(buy_2);
                            ArrayList flowList1 = tableDiffCalculator.buildFlowList();

                            EndNode endNodeFromFlow = (EndNode) AppState.stateMachine.flow;
                            EndNode endNode = (EndNode) StringHelpers.getFromEnd(1, flowList1);

                            if (endNodeFromFlow.getId() != endNode.getId()) {
                                endNode = endNodeFromFlow;
                            }

                            if (endNode.getEndType() == EndType.LOOP || endNode.getEndType() == EndType.DECISION || endNode.getEndType() == EndType.FINISH) {
                                LogicFlowFragment.logicView.setFlowChartData(AppState.stateMachine.flow);
                                AppState.stateMachine = null;
                            }

                        }
                    }
                    if (touchMoved && (selectedItem != null)) {
                        selectedItem.release();
                    }
                }
                // onTouchUp runs on every up, whether or not the REPEAT block ran.
                return this.onTouchUp(event);
        }

        return false;
    }

    /**
     * Handles the ACTION_UP event when the user releases the touch screen.
     *
     * @param event The MotionEvent representing the event.
     * @return True if the event was consumed, false otherwise.
     */
    public boolean onTouchUp(MotionEvent event) {

        if (AppState.currentScreen.equals("Flowchart")) {

            if (selectedItem == null) {
                return false;
            }

            // Get the screen location of the selected item
            Point clampedLocation = getViewport().clampPoint(((ComponentBase) selectedItem).getLocation());

            // Items dropped left of the viewport are removed, except the start node
            if (((Rect) getViewport().bounds).left > clampedLocation.x
                    && ((LogicBlock) selectedItem).type != NodeType.START) {
                removeItem(selectedItem);
            } else if (((LogicBlock) selectedItem).type == NodeType.START) {

                // A start node dropped left of the viewport goes back to its initial position
                if (((Rect) getViewport().bounds).left > clampedLocation.x) {

                    // Calculate the initial position of the start node
                    Point initialPos = new Point(
                            (int) (DeviceMetrics.screenWidth / 2.0),
                            (int) (DeviceMetrics.screenHeight / 5.0)
                    );

                    // Set the start node's position to the initial position
                    ((ComponentBase) selectedItem).setPosition(model.adjustPoint(initialPos));
                }
            } else {
                selectedItem.setSelected(false);
            }

            // Reset the selected item and pointer ID
            selectedItem = null;
            pointerId = null;
            invalidate();
        } else {
            // Other screens have no START exception: any item dropped left of the viewport is
            // removed.
            if (selectedItem == null) {
                return false;
            }

            // Get the screen location of the selected item
            Point locationClamped = getViewport().clampPoint(((ComponentBase) selectedItem).getLocation());

            // Check if the selected item was dropped left of the viewport
            if (((Rect) getViewport().bounds).left > locationClamped.x) {
                // If so, remove it
                removeItem(selectedItem);
            } else {
                // Otherwise deselect it
                selectedItem.setSelected(false);
            }

            // Reset the selected item and pointer ID
            selectedItem = null;
            pointerId = null;
            invalidate();
        }
        return true;

    }

    /**
     * Non-LogicBlock items leave both the model and the load manager's conns collection; a
     * LogicBlock leaves the model only when it is not START and its drawable's intrinsic width is
     * not 290.
     */
    public void removeItem(BoardItem icon1) {
        if (!(icon1 instanceof LogicBlock)) {
            model.removeItem(icon1);
            ProjectLoader.getLoadManager().conns().remove(icon1);
        } else {

            Drawable bitmap = ((ComponentBase) icon1).drawable;
            LogicBlock logicBlock = ((LogicBlock) icon1);

            if ((bitmap.getIntrinsicWidth() != 290) && (!logicBlock.type.equals(NodeType.START))) {
                Log.d("nani", bitmap.getIntrinsicWidth() + "");
                model.removeItem(icon1);

            }


        }
    }


    /**
     * A fresh buffer holds only this model's export; ZoomCanvas writes its "(S" scale, offset and
     * size header before the items, the same layout ZoomCanvas.initWith expects when reading back.
     */
    public final String getStateString() {
        SerializeBuffer serializeBuffer = new SerializeBuffer((FlowChartView) this);
        model.exportStream(serializeBuffer);
        Log.d("oppo_str", ((StringBuilder) serializeBuffer.text).toString());
        return ((StringBuilder) serializeBuffer.text).toString();
    }


    /**
     * Invalidates so the board redraws with the new list boundary.
     */
    public void setListWidth(int latLng) {
        this.listWidth = latLng;
        invalidate();
    }


}
