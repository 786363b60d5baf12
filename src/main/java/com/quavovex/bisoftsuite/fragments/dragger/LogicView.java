/*
 * Presents a zoomable flowchart editor with a side list of block prototypes, built in
 * initProperties from five icon resources, next to the drawing area held in model. findItemById
 * recreates blocks as copies of those prototypes. The constructor registers the view with the
 * project load manager, loadContent feeds serialized text into the model, and updateEndIcons swaps
 * the drawables of end nodes. Layout depends on AppState.currentScreen: the list is added only on
 * the Flowchart screen, where the model starts right of the 300-pixel list. Touch handling
 * remembers the most recently selected block in selectedItem2 until that block is removed.
 */
package com.quavovex.bisoftsuite.fragments.dragger;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.state.AppState;

import app.assembly.ProjectLoader;

import com.quavovex.bisoftsuite.fragments.appmode.SerializeBuffer;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.EndNode;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.EndType;
import com.google.android.gms.internal.mlkit_vision_common.ScreenSize;
import com.google.android.gms.internal.mlkit_vision_common.u3_2;

import app.board.ComponentBase;
import app.board.BoardItem;
import app.board.BoardListView;
import app.board.Draggable;
import app.board.PartListAdapter;
import app.board.ZoomableFlowChartView;

import app.playmode.ui.ClickListener;
import app.flow.DotAdapter;
import app.flow.FlowListener;
import app.flow.LogicBlock;
import app.flow.NodeType;

import app.graph.ui.StringHelpers;

import java.util.ArrayList;
import java.util.LinkedList;

public class LogicView extends ZoomableFlowChartView {
    /**
     * This is assigned once, when the class loads. Later changes to the ScreenSize fields don't alter
     * it. The possible results are 180, 210, 220 or 250.
     */
    public static final int thumbnailSize;

    // icon size in pixels, chosen from the device metrics
    static {
        int size;
        // Diagonals above 6 inches pick base 70 and the rest 60. The base is tripled, with 40 more
        // at 300 dpi and above, so a 6.5-inch screen at 320 dpi gets 70 × 3 + 40 = 250.
        if (ScreenSize.diagonalInches > 6.0) {
            size = 70;
        } else {
            size = 60;
        }
        if (ScreenSize.densityDpi < 300) {
            thumbnailSize = size * 3;
        } else {
            Log.d("testdd", "" + size);
            thumbnailSize = size * 3 + 40;
        }
    }

    /**
     * Set by the first onLayout pass; while it stays true, later layouts skip the invalidate call.
     */
    public boolean needsInvalidate;
    public FlowListener selectListener;
    public LogicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this instance with the shared load manager as soon as it is constructed.
        ProjectLoader.getLoadManager().setLogicView(this);
    }

    @Override
    public final boolean tryConnect(BoardItem item1, BoardItem item2) {
        // The method returns exactly the base view's result. The scan below only reads item2's
        // children and writes log lines, but both items must be ComponentBase and each child a
        // Draggable, or the casts throw.
        if (super.tryConnect(item1, item2)) {
            boolean x = AppState.connectFlag;
            int counter = 0;
            String type = "";
            Log.d("imgw", "" + ((ComponentBase) item1).drawable.getIntrinsicWidth());
            int i = 0;
            for (Object o : ((ComponentBase) item2).children) {
                if (((Draggable) o).getListener() != null) {
                    if (i == 0) {
                        // type is taken only from the child at index 0, and only when that child
                        // has a listener; otherwise it stays empty.
                        type = String.valueOf(((LogicBlock) ((Draggable) o).getListener().start.createItem()).type);
                    }
                    Log.d(StringHelpers.appendInt(i, "alex "), i + "  " + type);
                    // counter ends as the index of the last child that has a listener.
                    counter = i;
                }
                i++;
            }
            if (counter == 1) {
                if (type.equals("IF")) {
                    boolean x2 = AppState.connectFlag;
                }
            } else if (counter == 2) {
                if (type.equals("IF")) {
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void initProperties() {
        // The palette list must exist before addIcon runs, because addIcon appends to owner's
        // adapter.
        DotAdapter list = new DotAdapter(this, 1);
        owner = new BoardListView(this, list);
        owner.setDividerHeight(20);
        owner.getRootView().setMinimumWidth(300);

        // Each palette entry pairs a node type with a drawable resource and is appended in this
        // order.
        addIcon(NodeType.OUTPUT, 2131230878);
        addIcon(NodeType.WAIT, 2131232057);
        addIcon(NodeType.IF, 2131231145);
        addIcon(NodeType.LOOP, 2131231804);
        addIcon(NodeType.REPEAT, 2131231196);

        // On other screens the list is filled but never attached to this view.
        if (AppState.currentScreen.equals("Flowchart")) {
            addView(owner);
        }
    }

    public final void addIcon(NodeType type, int resId) {
        Resources resources = getResources();
        Bitmap img = BitmapFactory.decodeResource(resources, resId);
        // The height keeps the aspect ratio at width thumbnailSize in integer pixels: a 400 × 300
        // bitmap with thumbnailSize 210 becomes 210 × 157, since 63000 / 400 = 157.5 is truncated.
        int imgH = img.getHeight() * thumbnailSize / img.getWidth();
        Bitmap scaledImage = Bitmap.createScaledBitmap(img, thumbnailSize, imgH, true);
        Drawable drawable = new BitmapDrawable(resources, scaledImage);
        // The bounds are square regardless of that height, so the drawable is drawn thumbnailSize
        // pixels high.
        drawable.setBounds(0, 0, thumbnailSize, thumbnailSize);
        LogicBlock block = new LogicBlock(this, type, drawable);
        PartListAdapter adapter = owner.adapter;
        adapter.items.add(block);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final BoardItem getSelected() {
        // Throws ClassCastException if the selection is a BoardItem of another kind.
        return (LogicBlock) selectedItem;
    }

    @Override
    public final BoardItem findItemById(long id) {
        // Ids need at least two digits, and the first two form the type code. For example, id 4217
        // looks up the prototype whose code is "42" and returns a copy with flowId "4217", while
        // one-digit ids or unmatched codes give null.
        if (String.valueOf(id).length() > 1) {
            String typeCode = String.valueOf(id).substring(0, 2);

            for (BoardItem prototype : (ArrayList<BoardItem>) owner.getAdapter().items) {
                if (((LogicBlock) prototype).getTypeCode().equals(typeCode)) {
                    // Copying leaves the palette prototype untouched when the new item receives
                    // its id.
                    LogicBlock item = ((LogicBlock) prototype).copy();
                    item.flowId = String.valueOf(id);
                    return item;
                }
            }
        }

        return null;
    }

    @Override
    public final long getItemId(BoardItem item) {
        // Reverses findItemById by parsing the stored id string; a flowId that is not an unsigned
        // decimal number makes parseUnsignedLong throw NumberFormatException.
        return Long.parseUnsignedLong(((LogicBlock) item).flowId);
    }

    public void setUpdateListener(ClickListener listener) {
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    @Override
    public final int getListWidth2() {
        // Matches the 300-pixel list width used in onLayout.
        return 300;
    }

    public LogicBlock selectedItem2;

    @Override
    public final boolean onTouchDown(MotionEvent event) {
        // selectedItem2 keeps the last non-null selection, so it outlives a later touch that
        // clears selectedItem.
        boolean x = super.onTouchDown(event);
        if (selectedItem != null) {
            selectedItem2 = (LogicBlock) selectedItem;
        }
        return x;
    }

    @Override
    public final boolean onTouchMove(MotionEvent event) {
        boolean x = super.onTouchMove(event);
        if (selectedItem != null) {
            selectedItem2 = (LogicBlock) selectedItem;
        }
        return x;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (AppState.currentScreen.equals("Flowchart_Simulation")) {
            // On the simulation screen the model uses the full bounds. On Flowchart it starts 300
            // pixels right, beside the list, and on other screens its bounds are left as they
            // were.
            model.setBounds(l, t, r, b);
        } else {
            if (AppState.currentScreen.equals("Flowchart")) {
                model.setBounds(l + 300, t, r, b);
            }
        }

        double screenScale = ScreenSize.diagonalInches;

        if (screenScale > 5.0 && screenScale < 6.0) {
            // The bottom inset is 40 px when ScreenSize.diagonalInches is strictly between 5 and 6, and 30 px
            // otherwise.
            owner.layout(l + 10, t + 5, l + 310, b - 40);
        } else {
            owner.layout(l + 10, t + 5, l + 310, b - 30);
        }

        Log.w("x", "layout: f:" + (Rect) model.bounds + " l:" + u3_2.h(owner));
        // Only a layout pass that finds needsInvalidate false requests a redraw and then sets the
        // flag.
        if (!needsInvalidate) {
            invalidate();
            needsInvalidate = true;
        }
    }

    @Override
    public final void removeItem(BoardItem i) {
        super.removeItem(i);
        // Clears the remembered selection when that same block leaves the board, so selectedItem2
        // does not keep pointing at it.
        if (i == selectedItem2) {
            selectedItem2 = null;
        }
    }

    public final void updateEndIcons() {
        // Every model item is cast to LogicBlock, and only those whose flow is an EndNode are
        // changed.
        for (BoardItem item : (LinkedList<BoardItem>) model.items) {
            LogicBlock flowChartItem = ((LogicBlock) item);
            LogicComponent flow = flowChartItem.flow;
            if (flow instanceof EndNode) {
                EndNode endNode = (EndNode) flow;
                // Four end types share one icon and REPEAT gets another; any other end type keeps
                // its drawable.
                if (endNode.getEndType().equals(EndType.STOP) || endNode.getEndType().equals(EndType.LOOP) ||
                        endNode.getEndType().equals(EndType.DECISION) || endNode.getEndType().equals(EndType.FINISH)) {
                    Drawable stopDrawable = getContext().getDrawable(2131231196);
                    // The replacement takes the old drawable's width and height, so the block
                    // keeps its size on the board.
                    stopDrawable.setBounds(0, 0, flowChartItem.drawable.getBounds().width(), flowChartItem.drawable.getBounds().height());
                    flowChartItem.drawable = stopDrawable;
                } else if (endNode.getEndType().equals(EndType.REPEAT)) {
                    Drawable repeatDrawable = getContext().getDrawable(2131231583);
                    repeatDrawable.setBounds(0, 0, flowChartItem.drawable.getBounds().width(), flowChartItem.drawable.getBounds().height());
                    flowChartItem.drawable = repeatDrawable;
                }
            }
        }
    }

    public void setFlowChartData(LogicComponent mainNode) {
        // Refreshes end-node icons from the current model items, then requests a redraw.
        updateEndIcons();
        invalidate();
    }

    public void setSelectListner(FlowListener selectView) {
        this.selectListener = selectView;
    }

    public final void loadContent(String readStr) {

        // A fresh ActionAdapter tied to this view serves as the buffer. It is emptied before the
        // text is appended, so the model sees only readStr.
        SerializeBuffer stream = new app.board.ActionAdapter(LogicView.this);

        ((ArrayList) stream.objects).clear();
        StringBuilder builder = (StringBuilder) stream.text;
        builder.delete(0, builder.length());
        ((StringBuilder) stream.text).append(readStr);
        Log.d("content", "readStr: " + stream);
        // initWith rebuilds the model from the buffer, and the invalidate call that follows
        // redraws the result.
        model.initWith(stream);
        invalidate();
    }
}
