/*
 * Draws and edits a flow program laid out on a hexagonal grid of cells. Two parallel arrays hold
 * the per-cell state: FlowBlock entries carry each cell's block type, label and icon, and
 * HexBlockDrawer entries carry the connector arrows between cells. refreshDrawables walks the
 * program's block list and places each block at the cell on top of an insertion-point stack, while
 * a second stack records which kind of branch is open so that end blocks can be styled. refresh
 * then turns those flags into positioned ShapeDrawables, and onDraw paints them under the current
 * zoom and pan. The list* methods place or clear the pop-up choice and edit buttons around a cell.
 */
package com.quavovex.bisoftsuite.fragments.components.HexGrid;

import scaling.HexScaleListener;

import app.model.BoardType;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.data.BoardHexFrame;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.EndNode;
import com.quavovex.bisoftsuite.data.EndType;
import com.quavovex.bisoftsuite.data.ProgramState;
import com.quavovex.bisoftsuite.utility.Direction;
import com.quavovex.bisoftsuite.utility.Stack2;
import com.google.android.gms.internal.measurement.U3_2;

import core.AppContext;


import androidx.core.view.GestureDetectorCompat;

import app.state.AppState;

import app.hexview.DisplayScale;
import app.hexview.FlowBlock;
import app.hexview.GridPoint;
import app.hexview.HexBlockDrawer;
import app.hexview.HexTouchListener;
import app.hexview.HexTouchListener2;
import app.hexview.InvalidateTask;
import app.hexview.SelectListener;
import app.hexview.StateListener;

/**
 * Both grid arrays are sized to the capacity GRID_SIZE_MAX_*, but only the first
 * mGridSizeLeftRight by mGridSizeTopDown cells are reset, laid out and drawn.
 */
public class HexView extends View {
    /**
     * Indexed [column][row]; the int type of each cell selects what it shows, with the values
     * placed by refreshDrawables and the list* methods (1 start, 2 add point, 3 to 7 blocks, 8 and
     * 9 edit buttons, 0 empty).
     */
    public FlowBlock[][] mButtons;
    /**
     * Same indices as mButtons; each entry's show* flags and repeatCount say which connector
     * arrows refresh must build for that cell.
     */
    public HexBlockDrawer[][] mArrows;
    /**
     * Holds GridPoint insertion points; the top entry is where the next block is placed, and each
     * open branch adds one entry above the main line's.
     */
    public Stack2 pointerHexButtonsStack;
    /**
     * Its binary tree is iterated in order by refreshDrawables and refreshLabels, and it stores
     * the visible grid size so that a loaded program restores it.
     */
    public ProgramState mLogicFlowData;
    private final int GRID_SIZE_INCRIMENT_LEFT_RIGHT = 3;
    private final int GRID_SIZE_INCRIMENT_TOP_DOWN = 2;
    private final int GRID_SIZE_MIN_LEFT_RIGHT = 15;
    private final int GRID_SIZE_MIN_TOP_DOWN = 10;
    /**
     * Capacity depends on the shared AppState.gridGrowth when the view is constructed: with
     * gridGrowth 0 this is 15 columns, and with gridGrowth 10 it is 15 + 30 = 45.
     */
    public int GRID_SIZE_MAX_LEFT_RIGHT = GRID_SIZE_MIN_LEFT_RIGHT + (AppState.gridGrowth * GRID_SIZE_INCRIMENT_LEFT_RIGHT);
    /**
     * Rows grow by 2 per unit of gridGrowth, so gridGrowth 10 gives 10 + 20 = 30 rows.
     */
    public int GRID_SIZE_MAX_TOP_DOWN = GRID_SIZE_MIN_TOP_DOWN + (AppState.gridGrowth * GRID_SIZE_INCRIMENT_TOP_DOWN);
    private final int GRID_SIZE_CHECK_LEFT_RIGHT = 6;
    private final int GRID_SIZE_CHECK_TOP_DOWN = 6;
    private final int BACKGROUND_COLOR = 0x66ffffff;
    private final float MARGIN = 8f;
    private final int Y_OFFSET = -125;
    private final int X_OFFSET = -45;
    private final float MINIMUM_ZOOM = 0.3F;
    private final float MAXIMUM_ZOOM = 1.F;
    /**
     * The integer division gives 400 / 5 = 80, and 80 * .8125 = 65, so the outer radius of a cell
     * is DisplayScale.scale(65).
     */
    private final double RADIUS = DisplayScale.scale((int) ((400 / 5) * .8125));
    /**
     * Half the width of a hexagon with corners at the top and bottom; with RADIUS 65 this is about
     * 56.3.
     */
    private final double HEX_RADIUS = Math.sqrt(3) * RADIUS / 2;
    /**
     * START_BUTTON_X and START_BUTTON_Y match the initial mTranslateX and mTranslateY, and
     * adjustZoomAndPosition pans back to them.
     */
    private final float START_BUTTON_X = -10f;
    private final float START_BUTTON_Y = 90f;
    /**
     * The start block sits at cell (1, 1), and prepareDrawables puts the first insertion point one
     * column to its right, at (2, 1).
     */
    private final int START_X = 1;
    private final int START_Y = 1;
    public int mGridSizeLeftRight = GRID_SIZE_MIN_LEFT_RIGHT;
    public int mGridSizeTopDown = GRID_SIZE_MIN_TOP_DOWN;
    /**
     * A value of exactly 1 means not zoomed; both isZoomedOut and onDraw compare against 1
     * exactly.
     */
    public float mScaleFactor = 1.F;
    public float mTranslateX = -10f;
    public float mTranslateY = 90f;
    /**
     * Java runs field initialisers in textual order, so RADIUS and HEX_RADIUS must stay declared
     * above this line or the path would be built from zeros.
     */
    private final Path mPath =  getBackgroundHexPath();
    public Block mInEditComponent;
    public boolean mIsEditMode = false;
    public boolean mWasInsertMode = false;
    public SelectListener mSelectListener;
    private HexTouchListener2 mTouchListener;
    public ScaleGestureDetector mScaleGestureDetector;
    public GestureDetectorCompat mGestureDetectorCompat;
    public StateListener mUpdateListener;
    /**
     * Stack of Integer track kinds: 0 for the main line, and 5 or 6 while inside the branch row of
     * a decision or a loop; end blocks peek at it to pick their endType.
     */
    public Stack2 currntTrackType;
    public boolean mIsEdited = false;
    private final Context mContext;
    /**
     * The reference is final but the point is changed in place by updateFarPoint.
     */
    public final GridPoint mFarPoint = new GridPoint(0, 0);
    /**
     * Background hexagons, created only by refresh at the visible grid size, so they must be
     * rebuilt whenever the grid size changes.
     */
    private ShapeDrawable[][] mCell;

    /**
     * Index into AppState.pendingItems and historyItems used by the tutorial branch of
     * listComponentsUp; it starts at 1 and nothing in this class changes it.
     */
    public int arrayCount = 1;
    public boolean long_press_addition = false;
    /**
     * All three constructors store the context and then run setUp, so every path gets the same
     * grid and listeners.
     */
    public HexView(final Context context) {
        super(context);
        mContext = context;
        setUp();
    }
    public HexView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setUp();
    }
    public HexView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setUp();
    }
    /**
     * initDrawables must run before prepareDrawables, because prepareDrawables writes into the
     * arrays created there and may grow them using the ProgramState set there.
     */
    private void setUp() {
        initDrawables();
        prepareDrawables();
        // The listeners receive this view and change its fields, such as the scale, the pan and
        // the touch state.
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new HexScaleListener(HexView.this, 1));
        mGestureDetectorCompat = new GestureDetectorCompat(mContext, new HexTouchListener(HexView.this));
        mTouchListener = new HexTouchListener2(HexView.this);
        setOnTouchListener(mTouchListener);
        setFocusable(true);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        invalidate();
    }
    /**
     * Fills the whole capacity, not only the visible part, with fresh cells whose hexagon path is
     * built from RADIUS, and replaces the program with a new one holding only the start frame.
     */
    public void initDrawables() {
        mLogicFlowData = new ProgramState();
        mButtons = new FlowBlock[GRID_SIZE_MAX_LEFT_RIGHT][GRID_SIZE_MAX_TOP_DOWN];
        mArrows = new HexBlockDrawer[GRID_SIZE_MAX_LEFT_RIGHT][GRID_SIZE_MAX_TOP_DOWN];
        for (int i = 0; i < GRID_SIZE_MAX_LEFT_RIGHT; i++) {
            {
                for (int j = 0; j < GRID_SIZE_MAX_TOP_DOWN; j++) {
                    {
                        mButtons[i][j] = new FlowBlock(mContext);
                        mButtons[i][j].buildHexPath(RADIUS);
                        mButtons[i][j].setType(0);
                        mArrows[i][j] = new HexBlockDrawer();
                    }
                }
            }
        }
        // The start frame becomes the first element of the tree; refreshDrawables skips it through
        // its START case, because prepareDrawables already draws the start cell.
        mLogicFlowData.getBinaryTree().add(new BoardHexFrame(START_X, START_Y), Direction.RIGHT);
        mLogicFlowData.setGridSizeLeftRight(mGridSizeLeftRight);
        mLogicFlowData.setGridSizeTopDown(mGridSizeTopDown);
    }
    /**
     * Capacity is grown first when the visible grid is within two cells of it. For example, a
     * visible width of 15 with a capacity of 15 gives 17 >= 15, so it grows. The visible cells are
     * then cleared, and the start cell and the first add point are marked.
     */
    public final void prepareDrawables() {
        if (((mGridSizeLeftRight + 2) >= GRID_SIZE_MAX_LEFT_RIGHT) || ((mGridSizeTopDown + 2) >= GRID_SIZE_MAX_TOP_DOWN))
            updateGridSizeGrowFactor();
        // Only the visible part is cleared; cells beyond it keep whatever state they had.
        for (int i = 0; i < mGridSizeLeftRight; i++) {
            {
                for (int j = 0; j < mGridSizeTopDown; j++) {
                    {
                        mButtons[i][j].setType(0);
                        mButtons[i][j].flagged = false;
                        mArrows[i][j].showMainFills = false;
                        mArrows[i][j].repeatCount = 0;
                        mArrows[i][j].showTopOutlines = false;
                        mArrows[i][j].showBottomFills = false;
                        mArrows[i][j].showTopFills = false;
                        mArrows[i][j].showSideOutlines = false;
                    }
                }
            }
        }
        // Start block with the first insertion point to its right
        mButtons[START_X][START_Y].setType(1);
        // Type 2 is the add point; flagged marks the cell where the next block will go.
        mButtons[START_X + 1][START_Y].setType(2);
        mButtons[START_X + 1][START_Y].flagged = true;
        mArrows[START_X][START_Y].showMainFills = true;
        mArrows[START_X][START_Y].fillColor = 0xff3fcec0;
        // Fresh stacks replace any set through setStackData, so setStackData only has an effect
        // after this call. The single entry (2, 1) is the main line's insertion point, and track
        // kind 0 marks the main line.
        pointerHexButtonsStack = new Stack2();
        pointerHexButtonsStack.push(new GridPoint(START_X + 1, START_Y));
        currntTrackType = new Stack2();
        currntTrackType.push(0);
    }

    public boolean isZoomedOut() {
        // Any scale other than exactly 1 counts as zoomed out, including scales above 1.
        return mScaleFactor != 1.F;
    }

    public ProgramState getLogicFlowData() {
        return mLogicFlowData;
    }

    /**
     * The grid size is copied before prepareDrawables so that growth is checked against the loaded
     * size. Blocks are placed next, and shapes are built last, because refresh reads the types and
     * arrow flags that refreshDrawables sets.
     */
    public void setLogicFlowData(final ProgramState mLogicFlowData) {
        this.mLogicFlowData = mLogicFlowData;
        this.mGridSizeLeftRight = mLogicFlowData.getGridSizeLeftRight();
        this.mGridSizeTopDown = mLogicFlowData.getGridSizeTopDown();
        prepareDrawables();
        refreshDrawables();
        // refresh reads only the grid size and the cell state, not its four size arguments.
        refresh(this.getWidth(), this.getHeight(), this.getWidth(), this.getHeight());
        invalidate();
    }

    /**
     * Copies labels to the cells at each block's stored x and y, which are correct only after
     * refreshDrawables has stored the shifted positions.
     */
    public void refreshLabels() {
        // The double cast lets the tree be iterated as Blocks; an element that is not a Block
        // would throw ClassCastException here.
        for (final Block l : (Iterable<Block>) (Iterable) mLogicFlowData.getBinaryTree())
            mButtons[l.getX()][l.getY()].label = l.getLabel();
        invalidate();
    }
    /**
     * Each block takes the insertion point on top of the stack and is shifted right past earlier
     * branch rows. A non-end block leaves an add point just to its right and moves the top entry
     * there. A decision or loop also pushes a branch insertion point two rows down and records its
     * kind. An end block pops the current row. Starting from (2, 1): OUTPUT goes to (2, 1) with
     * the add point at (3, 1); DECISION goes to (3, 1) and pushes (3, 3); an END at (3, 3) pops
     * back to (4, 1).
     */
    public final void refreshDrawables() {
        for (final Block l : (Iterable<Block>) (Iterable) mLogicFlowData.getBinaryTree()) {
            l.show();
            GridPoint point = (GridPoint) pointerHexButtonsStack.peek();
            boolean oneKid = false;
            boolean twoKids = false;
            boolean isEnd = false;
            int extraSpaces = 0;
            int flowBlockLeft = 0;
            switch (l.getType()) {
                case START:
                    continue;
                case WAIT:
                    flowBlockLeft = 4;
                    break;
                case OUTPUT:
                    flowBlockLeft = 3;
                    break;
                case DECISION:
                    flowBlockLeft = 5;
                    oneKid = true;
                    break;
                case LOOP:
                    flowBlockLeft = 6;
                    twoKids = true;
                    break;
                case END:
                    flowBlockLeft = 7;
                    isEnd = true;
                    break;
            }

            // The block first takes the unshifted point, because getBranchSpacesForLastBranch
            // measures from that position.
            l.setXY(point.getX(), point.getY());
            // Only decisions and loops are shifted; clamping keeps the shift at zero or more.
            if (oneKid || twoKids) extraSpaces = Math.max(getBranchSpacesForLastBranch(l.getX(), l.getY()), 0);

            if (!isEnd) {
                mButtons[l.getX() + extraSpaces + 1][l.getY()].setType(2);
                mArrows[l.getX() + extraSpaces][l.getY()].showMainFills = true;
                if (extraSpaces>0) {
                    // Puts the shift on the cell to the left of the block; when that cell's main
                    // arrow is shown, refresh builds repeatCount * 3 extra arrow segments there to
                    // span the gap.
                    mArrows[l.getX() - 1][l.getY()].repeatCount = extraSpaces;
                }
                // The main line's entry is replaced rather than added, so the depth of the stack
                // changes only at branches and ends.
                pointerHexButtonsStack.pop();
                pointerHexButtonsStack.push(new GridPoint(l.getX() + extraSpaces + 1, l.getY()));
            } else {
                // Kind 5 or 6 means this end closes a branch row; any other kind, such as 0 on the
                // main line, ends the whole program.
                Integer endType = (Integer) currntTrackType.peek();
                if (!(endType == 5 || endType == 6))
                    mLogicFlowData.setEnded(true);
                // Popping the row's entry makes the row that opened the branch current again.
                pointerHexButtonsStack.pop();
                mButtons[l.getX()][l.getY()].endType = endType;
                mButtons[l.getX()][l.getY()].loadIcon();
                mButtons[l.getX()][l.getY()].applyPaintColor();
                // An END block must be an EndNode, or this cast throws. For a REPEAT end at column
                // 5, the cell above gets repeatCount 4, so refresh builds 12 left-pointing arrow
                // segments plus the up and down pieces of the loop-back arrow.
                if ( ((EndNode) l).getEndType().equals(EndType.REPEAT)) {
                    mArrows[l.getX()][l.getY()-1].repeatCount = l.getX()-1;
                    mArrows[l.getX()][l.getY()-1].showTopFills = true;
                    mArrows[l.getX()][l.getY()-1].showTopOutlines = true;
                    mArrows[l.getX()][l.getY()-1].showBottomFills = true;
                    mArrows[l.getX()][l.getY()].fillColor = 0xff3fcec0;
                }
                // Pairs with the push made when the branch opened, so the next end sees the kind
                // of the enclosing row.
                currntTrackType.pop();
            }

            if (oneKid || twoKids) {
                // Pushed after the main line's entry was moved, so the following blocks fill the
                // branch row until an END pops it.
                pointerHexButtonsStack.push(new GridPoint(l.getX() + extraSpaces, l.getY() + 2));
                mButtons[l.getX() + extraSpaces][l.getY() + 2].setType(2);
                mArrows[l.getX() + extraSpaces][l.getY()].showSideOutlines = true;
                // Marks a loop; refresh uses this flag to pick the colour of the downward arrows.
                if (twoKids) mArrows[l.getX() + extraSpaces][l.getY()].showBottomOutlines = true;
                currntTrackType.push((oneKid) ? 5 : 6);
            }
            // The unshifted cell is cleared before the shifted one is set; when the shift is 0
            // they are the same cell, and the second write wins, which keeps an END's type 7.
            mButtons[l.getX()][l.getY()].setType(0);
            mButtons[l.getX() + extraSpaces][l.getY()].setType(flowBlockLeft);
            mButtons[l.getX() + extraSpaces][l.getY()].label = l.getLabel();
            // Stores the shifted position so that refreshLabels and later lookups find the block
            // where it is drawn.
            l.setXY(l.getX() + extraSpaces, l.getY());

            // The null check covers a peek that yields nothing, as after the last row has been
            // popped.
            final GridPoint p = (GridPoint) pointerHexButtonsStack.peek();
            if (p != null) mButtons[p.getX()][p.getY()].flagged = true;
            // The far point is taken from the unshifted insertion point.
            updateFarPoint(point);
        }
    }

    // Cells a new branch must be shifted right so it clears the longest branch opened to its left
    public final int getBranchSpacesForLastBranch(int x, int y) {
        // Scans left from the cell before the block, stopping before column 1 (the start column),
        // and counts the plain cells until it meets the nearest decision or loop cell (type 5 or
        // 6).
        int column = x - 1;
        int plainCells = 0;
        int flowLength = 0;
        while (column > 1) {
            int type = mButtons[column][y].type;
            if (type == 5 || type == 6) {
                // The branch row of that decision or loop lies two rows below it.
                flowLength = Math.max(getFlowLength(0, column, y + 2), 0);
                break;
            }
            plainCells++;
            column--;
        }
        // For example, a branch row three cells long with one plain cell between the old branch
        // and the new block gives a shift of 3 - 1 = 2, so the new branch row starts past the end
        // of the old one.
        return Math.max(flowLength - plainCells, 0);
    }

    // Length of the branch row starting at column, including nested branches, up to its add or end button
    private int getFlowLength(int length, int column, int y) {
        // Precondition: every scanned row ends in a type 2 or type 7 cell inside the array, since
        // the loop stops only on those types.
        int current = column - 1;
        int longest = 1;
        int type;
        do {
            current++;
            type = mButtons[current][y].type;
            if (type == 5 || type == 6) {
                // A nested call starts from the count so far, so its result is measured from the
                // start of the outer row. Example: cells 3, 4 and 5 hold types 3, 5 and 2; at
                // column 4 the count is 1, and a nested row of two cells plus an add point gives 1
                // + 3 = 4, which beats the outer row's 3.
                longest = Math.max(getFlowLength(length, current, y + 2), longest);
            }
            length++;
        } while (type != 2 && type != 7);
        // The count includes the terminating add or end cell; the minimum result is 1.
        return Math.max(length, longest);
    }

    /**
     * Resets only the pan, not the zoom. The touch listener's last position is reset too, so the
     * next drag continues from the start position instead of jumping back.
     */
    public void adjustZoomAndPosition() {
        mTranslateX = START_BUTTON_X;
        mTranslateY = START_BUTTON_Y;
        mTouchListener.lastX = START_BUTTON_X;
        mTouchListener.lastY = START_BUTTON_Y;
        invalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        try {
            canvas.save();
            // Scaling about the view's centre and then translating by mTranslate divided by the
            // scale keeps a pan distance equal on screen at any zoom; for example, at scale 0.5 a
            // translate of 20 in canvas units moves the grid 10 pixels.
            canvas.scale(mScaleFactor, mScaleFactor, this.getWidth() / 2, this.getHeight() / 2);
            canvas.translate(mTranslateX / mScaleFactor, mTranslateY / mScaleFactor);
            canvas.drawColor(BACKGROUND_COLOR);
            for (int i = 0; i < mGridSizeLeftRight; i++) {
                for (int j = 0; j < mGridSizeTopDown; j++) {
                    // When zoomed, background hexagons are drawn only for cells that hold
                    // something, which leaves empty cells unpainted.
                    if ((mScaleFactor == 1.F) || (mButtons[i][j].type != 0))
                        mCell[i][j].draw(canvas);
                    mButtons[i][j].draw(canvas);
                }
            }
            // Arrows are drawn in a second pass so that they lie over every cell, including the
            // neighbouring cell they point into.
            for (int i = 0; i < mGridSizeLeftRight; i++) {
                for (int j = 0; j < mGridSizeTopDown; j++) {
                    mArrows[i][j].drawHexes(canvas);
                }
            }
            // Edit buttons are drawn again on top of the arrows
            for (int i = 0; i < mGridSizeLeftRight; i++) {
                for (int j = 0; j < mGridSizeTopDown; j++) {

                    // AppState.edit* is set by listEditsUp, so these are the cells that hold the
                    // edit buttons.
                    if (((i == AppState.editLeftX) && (j == AppState.editLeftY)) || ((i == AppState.editRightX) && (j == AppState.editRightY))) {
                        mButtons[i][j].draw(canvas);
                    }
                }
            }
            canvas.restore();
        }catch (NullPointerException nullPointerException){
            nullPointerException.printStackTrace();
        }
    }

    @Override
    public void onSizeChanged(final int width, final int height, final int oldw, final int oldh) {
        // Layout depends on the view being laid out, so shapes are rebuilt on every size change.
        refresh(width, height, oldw, oldh);
        invalidate();
    }

    /**
     * Rebuilds every visible cell's background, block shape, icon bounds, text paint, touch data
     * and arrow drawables from the current types and arrow flags; it must run after any change to
     * them before onDraw shows it.
     */
    public void refresh(final int width, final int height, final int oldw, final int oldh) {

        mCell = new ShapeDrawable[mGridSizeLeftRight][mGridSizeTopDown];
        for (int i = 0; i < mGridSizeLeftRight; i++) {
            for (int j = 0; j < mGridSizeTopDown; j++) {
                final double x;
                final double y;

                // Odd rows are shifted right by half a cell width. With X_OFFSET -45, cell (0, 0)
                // is centred at 2 * HEX_RADIUS - 45 and cell (0, 1) at 3 * HEX_RADIUS - 45.
                x = ((2 * HEX_RADIUS * i) + (((j % 2) * HEX_RADIUS) + HEX_RADIUS) + HEX_RADIUS + X_OFFSET);
                // Rows are 1.5 * RADIUS apart, so hexagons in neighbouring rows interlock.
                y = (1.5 * RADIUS * j) + RADIUS + Y_OFFSET;
                mCell[i][j] = new ShapeDrawable(new PathShape(mPath, (int) HEX_RADIUS * 2, (int) RADIUS * 2));

                mCell[i][j].setBounds((int) (x - HEX_RADIUS), (int) (y + MARGIN), (int) (x + HEX_RADIUS - MARGIN), (int) ((RADIUS * 2) + (y + MARGIN) - MARGIN * 1.1547));
                mCell[i][j].getPaint().setStyle(Paint.Style.FILL);
                mCell[i][j].getPaint().setAntiAlias(true);
                mCell[i][j].getPaint().setPathEffect(new CornerPathEffect(10.0f));

                // This fill is kept unless the cell is neither highlighted nor enabled, in which
                // case it is replaced by the light grey below.
                int color = 0xffffff00;
                if(!mButtons[i][j].highlighted){
                    if (!mButtons[i][j].enabled) {
                        color = Color.parseColor("#f2f2f2");
                    }
                }
                mCell[i][j].getPaint().setColor(color);

                final FlowBlock button = mButtons[i][j];
                final double buttonX = x - (FlowBlock.blockPadding - 1);
                final double buttonTop = y + MARGIN;
                final int top = (int) buttonTop;
                // Block shapes, icon bounds and text paints are recreated on each refresh, so any
                // changes made to them elsewhere last only until the next refresh.
                button.shape = new ShapeDrawable(new PathShape(button.hexPath, (int) button.hexWidth * 2, (int) button.hexSize * 2));
                button.shape.setBounds((int) (buttonX - button.hexWidth), top, (int) (button.hexWidth + buttonX - MARGIN), (int) (button.hexSize * 2.0 + buttonTop - MARGIN * 1.1547));
                button.shape.getPaint().setStyle(Paint.Style.FILL);
                button.shape.getPaint().setAntiAlias(true);
                button.applyPaintColor();
                button.loadIcon();
                final int iconLeft = (int) (buttonX - button.hexWidth);
                button.icon.setBounds(iconLeft - FlowBlock.blockPaddingLarge - 8, top - FlowBlock.blockPaddingMedium - 8, iconLeft + FlowBlock.blockPaddingLarge + 8, top + FlowBlock.blockPaddingMedium + 8);
                button.textPaint = new TextPaint();
                button.textPaint.setColor(0xffffffff);
                button.textPaint.setTextSize(DisplayScale.scale(14));
                button.textPaint.setFakeBoldText(true);
                button.textPaint.setTextAlign(Paint.Align.CENTER);
                button.textPaint.setAntiAlias(true);

                // isTouched reads its six corner coordinates from this object, so hit testing
                // works only after refresh has run for the cell.
                mButtons[i][j].pathColors = new U3_2((x - HEX_RADIUS), (y + MARGIN), RADIUS);

                if (mArrows[i][j].showMainFills) {
                    // A right-pointing arrow whose tip is 16 units right of its origin; each piece
                    // is drawn twice, as a fill and as a white stroke shifted 2 pixels.
                    final Path path = new Path();
                    path.moveTo(DisplayScale.scale(-20), DisplayScale.scale(5));
                    path.lineTo(DisplayScale.scale(0), DisplayScale.scale(5));
                    path.lineTo(DisplayScale.scale(0), DisplayScale.scale(14));
                    path.lineTo(DisplayScale.scale(16), DisplayScale.scale(0));
                    path.lineTo(DisplayScale.scale(0), DisplayScale.scale(-14));
                    path.lineTo(DisplayScale.scale(0), DisplayScale.scale(-5));
                    path.lineTo(DisplayScale.scale(-20), DisplayScale.scale(-5));
                    path.close();
                    mArrows[i][j].fillShape = new ShapeDrawable(new PathShape(path, HexBlockDrawer.gridMarginLarge, HexBlockDrawer.gridMarginSmall));
                    mArrows[i][j].fillShape.setBounds((int) x + HexBlockDrawer.tinySpacing, (int) y + HexBlockDrawer.minimalSpacing, (int) x + HexBlockDrawer.tinySpacing + HexBlockDrawer.gridMarginLarge, (int) y + HexBlockDrawer.minimalSpacing + HexBlockDrawer.gridMarginSmall);
                    mArrows[i][j].fillShape.getPaint().setStyle(Paint.Style.FILL);
                    mArrows[i][j].fillShape.getPaint().setColor(0xff039486);
                    mArrows[i][j].fillShape.getPaint().setAntiAlias(true);
                    mArrows[i][j].fillShape.getPaint().setPathEffect(new CornerPathEffect(1F));

                    mArrows[i][j].outlineShape = new ShapeDrawable(new PathShape(path, HexBlockDrawer.gridMarginLarge, HexBlockDrawer.gridMarginSmall));
                    mArrows[i][j].outlineShape.setBounds((int) x + HexBlockDrawer.tinySpacing + 2, (int) y + HexBlockDrawer.minimalSpacing, (int) x + HexBlockDrawer.tinySpacing + HexBlockDrawer.gridMarginLarge, (int) y + HexBlockDrawer.minimalSpacing + HexBlockDrawer.gridMarginSmall);
                    mArrows[i][j].outlineShape.getPaint().setStyle(Paint.Style.STROKE);
                    mArrows[i][j].outlineShape.getPaint().setStrokeWidth(2F);
                    mArrows[i][j].outlineShape.getPaint().setColor(0xffffffff);
                    mArrows[i][j].outlineShape.getPaint().setAntiAlias(true);
                    mArrows[i][j].outlineShape.getPaint().setPathEffect(new CornerPathEffect(1F));

                    if (mArrows[i][j].repeatCount > 0) {
                        Log.e("offset_val", mArrows[i][j].repeatCount + " ");
                        mArrows[i][j].upperFills = new ShapeDrawable[mArrows[i][j].repeatCount * 3];
                        mArrows[i][j].upperOutlines = new ShapeDrawable[mArrows[i][j].repeatCount * 3];
                        // For a shift of 2 this builds 6 copies at 1 to 6 steps of hexSideLength
                        // to the right, starting one step past the main arrow.
                        for (int k = 0; k < (mArrows[i][j].repeatCount * 3); k++) {
                            double dx = (k + 1) * HexBlockDrawer.hexSideLength;
                            mArrows[i][j].upperFills[k] = new ShapeDrawable(new PathShape(path, HexBlockDrawer.gridMarginLarge, HexBlockDrawer.gridMarginSmall));
                            mArrows[i][j].upperFills[k].setBounds((int) (x + HexBlockDrawer.tinySpacing + dx), (int) (y + HexBlockDrawer.minimalSpacing), (int) (x + HexBlockDrawer.tinySpacing + HexBlockDrawer.gridMarginLarge + dx), (int) (y + HexBlockDrawer.minimalSpacing + HexBlockDrawer.gridMarginSmall));
                            mArrows[i][j].upperFills[k].getPaint().setStyle(Paint.Style.FILL);
                            mArrows[i][j].upperFills[k].getPaint().setColor(0xff039486);
                            mArrows[i][j].upperFills[k].getPaint().setAntiAlias(true);
                            mArrows[i][j].upperFills[k].getPaint().setPathEffect(new CornerPathEffect(1F));

                            mArrows[i][j].upperOutlines[k] = new ShapeDrawable(new PathShape(path, HexBlockDrawer.gridMarginLarge, HexBlockDrawer.gridMarginSmall));
                            mArrows[i][j].upperOutlines[k].setBounds((int) (x + HexBlockDrawer.tinySpacing + dx + 2), (int) (y + HexBlockDrawer.minimalSpacing), (int) (x + HexBlockDrawer.tinySpacing + HexBlockDrawer.gridMarginLarge + dx), (int) (y + HexBlockDrawer.minimalSpacing + HexBlockDrawer.gridMarginSmall));
                            mArrows[i][j].upperOutlines[k].getPaint().setStyle(Paint.Style.STROKE);
                            mArrows[i][j].upperOutlines[k].getPaint().setStrokeWidth(2F);
                            mArrows[i][j].upperOutlines[k].getPaint().setColor(0xffffffff);
                            mArrows[i][j].upperOutlines[k].getPaint().setAntiAlias(true);
                            mArrows[i][j].upperOutlines[k].getPaint().setPathEffect(new CornerPathEffect(1F));
                        }
                    }
                }
                if (mArrows[i][j].showSideOutlines) {
                    // A downward arrow, used for the connector from a decision or loop down to its
                    // branch row.
                    final Path path = new Path();
                    path.moveTo(DisplayScale.scale(5), DisplayScale.scale(-20));
                    path.lineTo(DisplayScale.scale(5), DisplayScale.scale(0));
                    path.lineTo(DisplayScale.scale(14), DisplayScale.scale(0));
                    path.lineTo(DisplayScale.scale(0), DisplayScale.scale(16));
                    path.lineTo(DisplayScale.scale(-14), DisplayScale.scale(0));
                    path.lineTo(DisplayScale.scale(-5), DisplayScale.scale(0));
                    path.lineTo(DisplayScale.scale(-5), DisplayScale.scale(-20));
                    path.close();
                    mArrows[i][j].rightOutlines = new ShapeDrawable[3];
                    mArrows[i][j].leftOutlines = new ShapeDrawable[3];
                    // Three copies stacked strokeRadius apart reach down to the branch row two
                    // rows below.
                    for (int k = 0; k < 3; k++) {
                        double dy = (k) * HexBlockDrawer.strokeRadius;
                        mArrows[i][j].rightOutlines[k] = new ShapeDrawable(new PathShape(path, HexBlockDrawer.gridMarginLarge, HexBlockDrawer.gridMarginSmall));
                        mArrows[i][j].rightOutlines[k].setBounds((int) (x + HexBlockDrawer.offsetNegativeLarge), (int) (y + HexBlockDrawer.offsetLarge + dy), (int) (x + HexBlockDrawer.offsetNegativeLarge + HexBlockDrawer.gridMarginLarge), (int) (y + HexBlockDrawer.offsetLarge + HexBlockDrawer.gridMarginSmall + dy));
                        mArrows[i][j].rightOutlines[k].getPaint().setStyle(Paint.Style.FILL);
                        // A loop (showBottomOutlines set) gets one colour and a decision the
                        // other.
                        if (mArrows[i][j].showBottomOutlines) {
                            mArrows[i][j].rightOutlines[k].getPaint().setColor(0xfffc9582);
                        } else {
                            mArrows[i][j].rightOutlines[k].getPaint().setColor(0xff8d8df4);
                        }
                        mArrows[i][j].rightOutlines[k].getPaint().setAntiAlias(true);
                        mArrows[i][j].rightOutlines[k].getPaint().setPathEffect(new CornerPathEffect(1F));

                        mArrows[i][j].leftOutlines[k] = new ShapeDrawable(new PathShape(path, HexBlockDrawer.gridMarginLarge, HexBlockDrawer.gridMarginSmall));
                        mArrows[i][j].leftOutlines[k].setBounds((int) (x + HexBlockDrawer.offsetNegativeLarge), (int) (y + HexBlockDrawer.offsetLarge + dy + 2), (int) (x + HexBlockDrawer.offsetNegativeLarge + HexBlockDrawer.gridMarginLarge), (int) (y + HexBlockDrawer.offsetLarge + HexBlockDrawer.gridMarginSmall + dy));
                        mArrows[i][j].leftOutlines[k].getPaint().setStyle(Paint.Style.STROKE);
                        mArrows[i][j].leftOutlines[k].getPaint().setStrokeWidth(2F);
                        mArrows[i][j].leftOutlines[k].getPaint().setColor(0xffffffff);
                        mArrows[i][j].leftOutlines[k].getPaint().setAntiAlias(true);
                        mArrows[i][j].leftOutlines[k].getPaint().setPathEffect(new CornerPathEffect(1F));
                    }
                }
                if (mArrows[i][j].showTopFills) {
                    // A left-pointing arrow for the loop-back line of a REPEAT end.
                    final Path path = new Path();
                    path.moveTo(DisplayScale.scale(20), DisplayScale.scale(5));
                    path.lineTo(DisplayScale.scale(0), DisplayScale.scale(5));
                    path.lineTo(DisplayScale.scale(0), DisplayScale.scale(14));
                    path.lineTo(DisplayScale.scale(-16), DisplayScale.scale(0));
                    path.lineTo(DisplayScale.scale(0), DisplayScale.scale(-14));
                    path.lineTo(DisplayScale.scale(0), DisplayScale.scale(-5));
                    path.lineTo(DisplayScale.scale(20), DisplayScale.scale(-5));
                    path.close();
                    mArrows[i][j].lowerRightFills = new ShapeDrawable[mArrows[i][j].repeatCount * 3];
                    mArrows[i][j].topRightFills = new ShapeDrawable[mArrows[i][j].repeatCount * 3];
                    // Copies run left from the cell in steps of hexSideLengthAlt; with repeatCount
                    // 4 there are 12, at 0 to 11 steps.
                    for (int k = 0; k < (mArrows[i][j].repeatCount * 3); k++) {
                        double dx = k * HexBlockDrawer.hexSideLengthAlt;
                        mArrows[i][j].lowerRightFills[k] = new ShapeDrawable(new PathShape(path, HexBlockDrawer.gridMarginLarge, HexBlockDrawer.gridMarginSmall));
                        mArrows[i][j].lowerRightFills[k].setBounds((int) (x + HexBlockDrawer.offsetNegativeSmall - dx), (int) (y + HexBlockDrawer.minimalSpacing - 4), (int) (x + HexBlockDrawer.offsetNegativeSmall + HexBlockDrawer.insetLarge - dx), (int) (HexBlockDrawer.gridMarginSmall + (y + HexBlockDrawer.minimalSpacing) - 4));
                        mArrows[i][j].lowerRightFills[k].getPaint().setStyle(Paint.Style.FILL);
                        mArrows[i][j].lowerRightFills[k].getPaint().setColor(mArrows[i][j].fillColor);
                        mArrows[i][j].lowerRightFills[k].getPaint().setAntiAlias(true);
                        mArrows[i][j].lowerRightFills[k].getPaint().setPathEffect(new CornerPathEffect(1F));

                        mArrows[i][j].topRightFills[k] = new ShapeDrawable(new PathShape(path, HexBlockDrawer.insetLarge, HexBlockDrawer.gridMarginSmall));
                        mArrows[i][j].topRightFills[k].setBounds((int) (x + HexBlockDrawer.offsetNegativeSmall - dx), (int) (y + HexBlockDrawer.minimalSpacing + 2 - 4), (int) (x + HexBlockDrawer.offsetNegativeSmall + HexBlockDrawer.insetLarge - dx), (int) (HexBlockDrawer.gridMarginSmall + (y + HexBlockDrawer.minimalSpacing) - 4));
                        mArrows[i][j].topRightFills[k].getPaint().setStyle(Paint.Style.STROKE);
                        mArrows[i][j].topRightFills[k].getPaint().setStrokeWidth(2F);
                        mArrows[i][j].topRightFills[k].getPaint().setColor(0xffffffff);
                        mArrows[i][j].topRightFills[k].getPaint().setAntiAlias(true);
                        mArrows[i][j].topRightFills[k].getPaint().setPathEffect(new CornerPathEffect(1F));
                    }
                }
                // The upward piece of the loop-back arrow is built only when repeatCount is
                // positive.
                if (mArrows[i][j].showTopOutlines && (mArrows[i][j].repeatCount > 0)) {
                    final Path path = new Path();
                    path.moveTo(DisplayScale.scale(-9), DisplayScale.scale(20));
                    path.lineTo(DisplayScale.scale(-9), DisplayScale.scale(0));
                    path.lineTo(DisplayScale.scale(-24), DisplayScale.scale(0));
                    path.lineTo(DisplayScale.scale(0), DisplayScale.scale(-20));
                    path.lineTo(DisplayScale.scale(24), DisplayScale.scale(0));
                    path.lineTo(DisplayScale.scale(9), DisplayScale.scale(0));
                    path.lineTo(DisplayScale.scale(9), DisplayScale.scale(20));
                    path.close();
                    mArrows[i][j].lowerLeftFills = new ShapeDrawable[1];
                    mArrows[i][j].topLeftFills = new ShapeDrawable[1];
                    mArrows[i][j].lowerLeftFills[0] = new ShapeDrawable(new PathShape(path, HexBlockDrawer.gridMarginLarge, HexBlockDrawer.gridMarginSmall));
                    mArrows[i][j].lowerLeftFills[0].setBounds((int) (x), (int) (y + HexBlockDrawer.insetMedium), (int) (HexBlockDrawer.offsetNegativeSmall + x + HexBlockDrawer.gridMarginLarge), (int) (HexBlockDrawer.gridMarginSmall + (y + HexBlockDrawer.insetMedium)));
                    mArrows[i][j].lowerLeftFills[0].getPaint().setStyle(Paint.Style.FILL);
                    mArrows[i][j].lowerLeftFills[0].getPaint().setColor(mArrows[i][j].fillColor);
                    mArrows[i][j].lowerLeftFills[0].getPaint().setAntiAlias(true);
                    mArrows[i][j].lowerLeftFills[0].getPaint().setPathEffect(new CornerPathEffect(1F));

                    mArrows[i][j].topLeftFills[0] = new ShapeDrawable(new PathShape(path, HexBlockDrawer.gridMarginLarge, HexBlockDrawer.gridMarginSmall));
                    mArrows[i][j].topLeftFills[0].setBounds((int) (x), (int) (y + HexBlockDrawer.insetMedium + 2), (int) (HexBlockDrawer.offsetNegativeSmall + x + HexBlockDrawer.gridMarginLarge), (int) (HexBlockDrawer.gridMarginSmall + (y + HexBlockDrawer.insetMedium)));
                    mArrows[i][j].topLeftFills[0].getPaint().setStyle(Paint.Style.STROKE);
                    mArrows[i][j].topLeftFills[0].getPaint().setStrokeWidth(2F);
                    mArrows[i][j].topLeftFills[0].getPaint().setColor(0xffffffff);
                    mArrows[i][j].topLeftFills[0].getPaint().setAntiAlias(true);
                    mArrows[i][j].topLeftFills[0].getPaint().setPathEffect(new CornerPathEffect(1F));
                }
                // The downward piece is placed repeatCount * 3 steps to the left, one step past
                // the last left-pointing copy; with repeatCount 4 that is 12 steps.
                if (mArrows[i][j].showBottomFills && (mArrows[i][j].repeatCount > 0)) {
                    final Path path = new Path();
                    path.moveTo(DisplayScale.scale(-5), DisplayScale.scale(-20));
                    path.lineTo(DisplayScale.scale(-5), DisplayScale.scale(0));
                    path.lineTo(DisplayScale.scale(-14), DisplayScale.scale(0));
                    path.lineTo(DisplayScale.scale(0), DisplayScale.scale(20));
                    path.lineTo(DisplayScale.scale(14), DisplayScale.scale(0));
                    path.lineTo(DisplayScale.scale(5), DisplayScale.scale(0));
                    path.lineTo(DisplayScale.scale(5), DisplayScale.scale(-20));
                    path.close();
                    mArrows[i][j].bottomOutlines = new ShapeDrawable[1];
                    mArrows[i][j].bottomFills = new ShapeDrawable[1];
                    Log.d("offset", mArrows[i][j].repeatCount + " ");
                    double offset = (mArrows[i][j].repeatCount * 3 * HexBlockDrawer.hexSideLengthAlt);
                    mArrows[i][j].bottomOutlines[0] = new ShapeDrawable(new PathShape(path, HexBlockDrawer.gridMarginLarge, HexBlockDrawer.gridMarginSmall));
                    mArrows[i][j].bottomOutlines[0].setBounds((int) (x - offset), (int) (y + HexBlockDrawer.insetSmall), (int) (x + HexBlockDrawer.gridMarginLarge - offset), (int) (y + HexBlockDrawer.gridMarginSmall + HexBlockDrawer.insetSmall));
                    mArrows[i][j].bottomOutlines[0].getPaint().setStyle(Paint.Style.FILL);
                    mArrows[i][j].bottomOutlines[0].getPaint().setColor(mArrows[i][j].fillColor);
                    mArrows[i][j].bottomOutlines[0].getPaint().setAntiAlias(true);
                    mArrows[i][j].bottomOutlines[0].getPaint().setPathEffect(new CornerPathEffect(1F));

                    mArrows[i][j].bottomFills[0] = new ShapeDrawable(new PathShape(path, HexBlockDrawer.gridMarginLarge, HexBlockDrawer.gridMarginSmall));
                    mArrows[i][j].bottomFills[0].setBounds((int) (x - offset), (int) (y + HexBlockDrawer.insetSmall + 2), (int) (x + HexBlockDrawer.gridMarginLarge - offset), (int) (y + HexBlockDrawer.gridMarginSmall + HexBlockDrawer.insetSmall));
                    mArrows[i][j].bottomFills[0].getPaint().setStyle(Paint.Style.STROKE);
                    mArrows[i][j].bottomFills[0].getPaint().setStrokeWidth(2F);
                    mArrows[i][j].bottomFills[0].getPaint().setColor(0xffffffff);
                    mArrows[i][j].bottomFills[0].getPaint().setAntiAlias(true);
                    mArrows[i][j].bottomFills[0].getPaint().setPathEffect(new CornerPathEffect(1F));
                }
            }
        }
    }
    /**
     * Reallocates both arrays at the current capacity, moves each existing cell object to the same
     * indices when they fall inside the old bounds, and fills new cells elsewhere. The bounds
     * check looks only at buttons, so arrows must be at least as large, as they are when both were
     * created together.
     */
    private void appendBtn(final FlowBlock[][] buttons, final HexBlockDrawer[][] arrows) {
        mButtons = new FlowBlock[GRID_SIZE_MAX_LEFT_RIGHT][GRID_SIZE_MAX_TOP_DOWN];
        mArrows = new HexBlockDrawer[GRID_SIZE_MAX_LEFT_RIGHT][GRID_SIZE_MAX_TOP_DOWN];
        for (int i = 0; i < GRID_SIZE_MAX_LEFT_RIGHT; i++) {
            {
                for (int j = 0; j < GRID_SIZE_MAX_TOP_DOWN; j++) {
                    {
                        mButtons[i][j] = new FlowBlock(mContext);
                        mButtons[i][j].buildHexPath(RADIUS);
                        mButtons[i][j].setType(0);
                        mArrows[i][j] = new HexBlockDrawer();
                        if ((buttons != null) && (i < buttons.length) && (j < buttons[i].length)) {
                            mButtons[i][j] = buttons[i][j];
                            mArrows[i][j] = arrows[i][j];
                        }
                    }
                }
            }
        }
    }
    public final void updateFarPoint(final GridPoint g) {
        // Both coordinates are replaced when either one grows, so the x value can shrink: a far
        // point of (5, 3) given (4, 5) becomes (4, 5).
        if ((g.getX() > mFarPoint.getX()) || (g.getY() > mFarPoint.getY())) {
            mFarPoint.setX(g.getX());
            mFarPoint.setY(g.getY());
        }
    }

    /**
     * A hexagon centred at the origin with corners at the top and bottom at plus or minus RADIUS
     * and flat sides at plus or minus HEX_RADIUS; it is the path shared by every background cell.
     */
    private Path getBackgroundHexPath() {
        final Path p = new Path();
        p.moveTo(0, (float) -RADIUS);
        p.lineTo((float) HEX_RADIUS, (float) -RADIUS / 2f);
        p.lineTo((float) HEX_RADIUS, (float) RADIUS / 2f);
        p.lineTo(0, (float) RADIUS);
        p.lineTo((float) -HEX_RADIUS, (float) RADIUS / 2f);
        p.lineTo((float) -HEX_RADIUS, (float) -RADIUS / 2f);
        p.close();
        return p;
    }

    public final void updateGridSizeGrowFactor(){
        // Each step adds 10 to the shared AppState.gridGrowth. With a width of 15 and gridGrowth
        // 0, 17 >= 15 raises gridGrowth to 10 and the capacity to 45 columns.
        while (mGridSizeLeftRight + 2 >= GRID_SIZE_MAX_LEFT_RIGHT)
            GRID_SIZE_MAX_LEFT_RIGHT = GRID_SIZE_MIN_LEFT_RIGHT + ((AppState.gridGrowth += 10) * GRID_SIZE_INCRIMENT_LEFT_RIGHT);
        // This loop reads the gridGrowth already raised above: with 10 rows and a capacity of 10,
        // gridGrowth goes from 10 to 20, giving 10 + 40 = 50 rows.
        while (mGridSizeTopDown + 2 >= GRID_SIZE_MAX_TOP_DOWN)
            GRID_SIZE_MAX_TOP_DOWN = GRID_SIZE_MIN_TOP_DOWN + ((AppState.gridGrowth += 10) * GRID_SIZE_INCRIMENT_TOP_DOWN);
        // Existing cells are carried into the larger arrays, and the unchanged visible size is
        // written back to the program.
        appendBtn(mButtons, mArrows);
        mLogicFlowData.setGridSizeLeftRight(mGridSizeLeftRight);
        mLogicFlowData.setGridSizeTopDown(mGridSizeTopDown);
    }
    /**
     * Offers block choices on the neighbours of cell (m, n): row n - 1 uses columns m - ((n - 1) %
     * 2) and m + (n % 2), and row n + 1 uses the same columns. For n = 1 these are columns m and m
     * + 1; for n = 2 they are m - 1 and m. The flag b also offers an end block at (m + 1, n). n
     * must be at least 1.
     */
    public final void listComponentsUp(int m, int n, boolean b) {
        AppState.serverUrl = "";
        AppState.userName = "";
        BoardType boardType = (BoardType) AppContext.getAppContext().boardType;
        // The ROBO_SOUL board offers a fixed set of types (4, 3 and 6) and no decision choice.
        if (boardType == BoardType.ROBO_SOUL) {
            mButtons[m + (n % 2)][n - 1].setType(4);
            if (b) {
                mButtons[m + 1][n].setType(7);
            }
            mButtons[m + (n % 2)][n + 1].setType(3);
            mButtons[m - ((n - 1) % 2)][n + 1].setType(6);
        }else {
            if (AppState.token.equals("Program") || AppState.token.equals("Local")) {
                mButtons[m - ((n - 1) % 2)][n - 1].setType(6);
                mButtons[m + (n % 2)][n - 1].setType(5);
                if (b) {
                    // The end choice copies the open branch kind, so its icon and colour match the
                    // branch it would close.
                    Integer endBlock = (Integer) currntTrackType.peek();
                    if (endBlock.intValue() == 5) {
                        mButtons[m + 1][n].endType = 5;
                        mButtons[m + 1][n].loadIcon();
                        mButtons[m + 1][n].applyPaintColor();
                    } else if (endBlock.intValue() == 6) {
                        mButtons[m + 1][n].endType = 6;
                        mButtons[m + 1][n].loadIcon();
                        mButtons[m + 1][n].applyPaintColor();
                    }
                    mButtons[m + 1][n].setType(7);
                }
                mButtons[m - ((n - 1) % 2)][n + 1].setType(4);
                mButtons[m + (n % 2)][n + 1].setType(3);
            } else if (AppState.token.equals("Tutorial")) {
                // In the tutorial only the choice named by pendingItems at arrayCount is offered,
                // and the matching historyItems text is shown when that index exists.
                if (AppState.pendingItems.get(arrayCount).equals("Sensor")) {
                    mButtons[m + (n % 2)][n - 1].setType(5);
                    if (arrayCount < AppState.historyItems.size()) {
                        AppState.tutorialTextView.setText((CharSequence) AppState.historyItems.get(arrayCount));
                    }
                } else if (AppState.pendingItems.get(arrayCount).equals("Hardware") || AppState.pendingItems.get(arrayCount).equals("Wait") || AppState.pendingItems.get(arrayCount).equals("Variable")) {

                    if (arrayCount < AppState.historyItems.size()) {
                        AppState.tutorialTextView.setText((CharSequence) AppState.historyItems.get(arrayCount));
                    }
                    mButtons[m + (n % 2)][n + 1].setType(3);

                } else if (AppState.pendingItems.get(arrayCount).equals("Repeat")) {
                    if (arrayCount < AppState.historyItems.size()) {
                        AppState.tutorialTextView.setText((CharSequence) AppState.historyItems.get(arrayCount));
                    }
                    mButtons[m - ((n - 1) % 2)][n + 1].setType(6);
                } else if (AppState.pendingItems.get(arrayCount).equals("Loop") || AppState.pendingItems.get(arrayCount).equals("End") || AppState.pendingItems.get(arrayCount).equals("EndIf") || AppState.pendingItems.get(arrayCount).equals("End Loop")) {
                    if (arrayCount < AppState.historyItems.size()) {
                        AppState.tutorialTextView.setText((CharSequence) AppState.historyItems.get(arrayCount));
                    }
                    if (b) {
                        mButtons[m + 1][n].setType(7);
                    }
                }
            }
        }
    }
    public final void listComponentsClean(int m, int n, boolean b) {
        // Clears the same neighbour cells that listComponentsUp fills. The right neighbour is
        // cleared only when (m, n) itself is an add point.
        mButtons[m - ((n - 1) % 2)][n - 1].setType(0);
        mButtons[m + (n % 2)][n - 1].setType(0);
        if (mButtons[m][n].type == 2) {
            mButtons[m + 1][n].setType(0);
        }
        mButtons[m + (n % 2)][n + 1].setType(0);
        mButtons[m - ((n - 1) % 2)][n + 1].setType(0);
    }
    /**
     * Places edit buttons above (m, n): type 8 at the upper-left only when b is set, and type 9 at
     * the upper-right always; their positions go into AppState so that onDraw draws them on top.
     */
    public final void listEditsUp(int m, int n, boolean b) {
        if (b) {
            AppState.editLeftX = m - ((n - 1) % 2);
            AppState.editLeftY = n - 1;
            mButtons[m - ((n - 1) % 2)][n - 1].setType(8);
        }
        AppState.editRightX = m + (n % 2);
        AppState.editRightY = n - 1;
        mButtons[m + (n % 2)][n - 1].setType(9);
    }
    public final void listEditsClean(int m, int n) {
        mButtons[m - ((n - 1) % 2)][n - 1].setType(0);
        mButtons[m + (n % 2)][n - 1].setType(0);
    }

    /**
     * prepareDrawables replaces this stack, so a stack set here survives only until the next
     * prepareDrawables.
     */
    public void setStackData(Stack2 buttonStack) {
        pointerHexButtonsStack = buttonStack;
    }

    public void setSelectListner(SelectListener selector) {
        mSelectListener = selector;
    }

    public void setUpdateListener(StateListener stateListener) {
        mUpdateListener = stateListener;
    }

    public Stack2 getPointerHexButtonsStack() {
        return pointerHexButtonsStack;
    }

    // Crossing test of the touch point against the six corners of the cell's hexagon
    public boolean isTouched(int i, int j, float xPosition, float yPosition) {
        final U3_2 c = mButtons[i][j].pathColors;
        final GridPoint p = new GridPoint((int) xPosition, (int) yPosition);
        int nvert = 6;
        int i2, j2;
        boolean in = false;
        for (i2 = 0, j2 = nvert - 1; i2 < nvert; j2 = i2++) {
            final int[] ys = (int[]) c.y;
            if (( (ys[i2] < p.getY()) && (ys[j2] >= p.getY()) ) ||
                    ( (ys[j2] < p.getY() ) && (ys[i2] >= p.getY() ) ) ) {
                final int[] xs = (int[]) c.B;
                final double t = (double) (p.getY() - ys[i2]) / (ys[j2] - ys[i2]);
                if ((xs[j2] - xs[i2]) * t + xs[i2] < p.getX()) in = !in;
            }
        }
        return in;
    }

    public void simulation_add_yellow_border(int m, int n, int color){
        // The colour is set immediately, and the redraw is posted to the UI thread; the context
        // must be a MidLevelMainActivity, or the cast throws ClassCastException.
        add_yellow_border(m, n, color);
        ((MidLevelMainActivity) mContext).runOnUiThread(new InvalidateTask(this,1));
    }

    /**
     * refresh rebuilds the cell backgrounds while the flag is set, so this cell gets the
     * highlighted fill and keeps it after the flag is cleared, until the next refresh. The values
     * m and n passed as width and height are not read by refresh.
     */
    public void simulation(int m, int n){
        mButtons[m][n].highlighted = true;
        refresh(m, n, this.getWidth(), this.getHeight());

        mButtons[m][n].highlighted = false;
        ((MidLevelMainActivity) mContext).runOnUiThread(new InvalidateTask(this,0));

    }

    /**
     * Changes only this cell's background paint; the colour lasts until refresh recreates the
     * backgrounds.
     */
    public void add_yellow_border(int i, int j, int color){
        mCell[i][j].getPaint().setColor(color);
    }
}
