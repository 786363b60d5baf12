/*
 * Turns taps and long presses on a hex-grid flow editor into changes to the view's logic-flow
 * tree, and into settings dialogs for single components. Both gesture callbacks map screen
 * coordinates into grid space and pass them to handleTouch. That method reads the touch as a pick
 * from one of three menus: the menu around the open slot on top of the view's pointer stack, the
 * insert menu, or the edit menu. A long press chooses the component that the next handleTouch call
 * edits. A single tap that places nothing selects the tapped component and fills a
 * PortSettingsFragment dialog for its type. All shared state lives in public fields of the HexView
 * and of this listener.
 */
package app.hexview;

import core.AppContext;
import core.PortMapper;
import app.model.BoardType;
import app.playmode.ui.SeekBarHandler;
import app.state.AppState;
import androidx.core.content.res.ResourcesCompat;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.EndNode;
import com.quavovex.bisoftsuite.data.EndType;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.LoopBlock;
import com.quavovex.bisoftsuite.data.NodeType;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.WaitBlock;
import com.quavovex.bisoftsuite.fragments.ActionClickListener;
import com.quavovex.bisoftsuite.fragments.DismissCallbackListener;
import com.quavovex.bisoftsuite.fragments.IoToggleListener;
import com.quavovex.bisoftsuite.fragments.ListRevealTask;
import com.quavovex.bisoftsuite.fragments.LoopToggleListener;
import com.quavovex.bisoftsuite.fragments.PopupOpenListener;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.fragments.ScrollFocusClearListener2;
import com.quavovex.bisoftsuite.fragments.StartElement;
import com.quavovex.bisoftsuite.fragments.WaitSeekBarListener;
import com.quavovex.bisoftsuite.fragments.components.HexGrid.HexView;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicLabels;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;
import com.quavovex.bisoftsuite.utility.Direction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;

/**
 * Keeps only the cursor and selection cells between gestures. Everything else it reads or changes
 * is a public field of the HexView, from the button and arrow arrays to the stacks that track open
 * slots and track types.
 */
public final class HexTouchListener
        implements GestureDetector.OnGestureListener {
    /**
     * View whose grid, tree, menus and flags every callback reads and changes; it is fixed at
     * construction.
     */
    public final HexView hexView;

    /**
     * Grid cell of the component last hit by a single tap. onSingleTapUp clears that button's
     * highlight before it searches again, and highlights the new cell afterwards.
     */
    public int selectedX;
    public int selectedY;
    /**
     * Grid cell of the component chosen by the last long press. The edit and insert menus are
     * hit-tested around this cell, so it has to match the component stored in mInEditComponent.
     */
    public int cursorX;
    public int cursorY;

    /**
     * Set once an end arrow has been placed. While the tree's branch flag is clear, it makes each
     * later element go in Direction.TOP instead of RIGHT. Nothing in this listener sets it back to
     * false.
     */
    public boolean ended;

    public HexTouchListener(final HexView hexView) {
        this.hexView = hexView;
        ended = false;
        selectedX = 0;
        selectedY = 0;
        cursorX = 1;
        cursorY = 1;
    }

    /**
     * Does nothing with the down event; the work is done in onSingleTapUp and onLongPress.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * Widens the editable grid when a point nears its right or bottom edge, and keeps the view's
     * counts and the stored flow data's counts equal. If either count is within two of its
     * maximum, the view's grow factor is updated first. A point closer than six columns to the
     * right edge adds three columns. A point closer than six rows to the bottom adds two rows.
     * Each growth happens only while that count is below its maximum. Example: 20 columns and x =
     * 15 gives 20 - 15 = 5, so the width becomes 23.
     */
    public final void growGridAround(GridPoint point) {
        if (hexView.mGridSizeLeftRight + 2 >= hexView.GRID_SIZE_MAX_LEFT_RIGHT || hexView.mGridSizeTopDown + 2 >= hexView.GRID_SIZE_MAX_TOP_DOWN) {
            hexView.updateGridSizeGrowFactor();
        }
        if (hexView.mGridSizeLeftRight - point.getX() < 6 && hexView.mGridSizeLeftRight < hexView.GRID_SIZE_MAX_LEFT_RIGHT) {
            hexView.mGridSizeLeftRight += 3;
            // The flow data keeps its own size, so it is raised by the same three columns as the
            // view; the rows below follow the same pattern with two.
            hexView.mLogicFlowData.setGridSizeLeftRight(hexView.mLogicFlowData.getGridSizeLeftRight() + 3);
        }
        if (hexView.mGridSizeTopDown - point.getY() < 6 && hexView.mGridSizeTopDown < hexView.GRID_SIZE_MAX_TOP_DOWN) {
            hexView.mGridSizeTopDown += 2;
            hexView.mLogicFlowData.setGridSizeTopDown(hexView.mLogicFlowData.getGridSizeTopDown() + 2);
        }
    }

    /**
     * Applies one touch, given in grid-space pixels, to whichever menu is open, and reports
     * whether an element was placed at the open slot. Edit mode is checked first, then insert
     * mode, then building at the open slot. Each path closes its menu before it tests the touch,
     * so a touch that misses every option just dismisses the menu. Only the build path returns
     * true, and only when it places something. That lets onSingleTapUp go on to hit-test
     * components after any other outcome.
     */
    public final boolean handleTouch(float x, float y) {
        // Columns by which a new loop or decision is moved right so its branch clears the space
        // reported by the view. It stays 0 for every other element.
        int spaces_to_move_for_branch = 0;
        boolean updated = false;
        // is it in edit mode? -> edit sub elements i.e. arrows up
        if (hexView.mIsEditMode) {
            // The edit menu is closed and edit mode left before the touch is tested, so every
            // outcome, including a miss, ends edit mode.
            hexView.listEditsClean(cursorX, cursorY);
            hexView.mIsEditMode = false;
            // Options sit on the hexes above the cursor, in an offset-row layout. The upper-left
            // neighbour is (cursorX - ((cursorY - 1) % 2), cursorY - 1) and the upper-right is
            // (cursorX + cursorY % 2, cursorY - 1). For cursor (4,3) these are (4,2) and (5,2);
            // for cursor (4,2) they are (3,1) and (4,1).
            if (hexView.isTouched(cursorX - ((cursorY - 1) % 2), cursorY - 1, x, y)) {
                hexView.mButtons[cursorX][cursorY].editing = false;
                // Deleting an element labelled Stop or Loop clears the flow's ended state, so
                // another end can be placed.
                if (hexView.mInEditComponent.getLabel().equals("Stop") || hexView.mInEditComponent.getLabel().equals("Loop")) {
                    hexView.mLogicFlowData.setEnded(false);
                }
                // Removes the component picked by the last long press. mIsEdited makes
                // onSingleTapUp rebuild the drawables afterwards.
                hexView.mLogicFlowData.getBinaryTree().delete(hexView.mInEditComponent);
                hexView.mIsEdited = true;
            } else if (hexView.isTouched(cursorX + (cursorY % 2), cursorY - 1, x, y)) {
                // Upper-right opens the component list at the cursor and arms insert mode. The
                // next touch then picks what to insert before the edited component.
                hexView.listComponentsUp(cursorX, cursorY,false);
                hexView.mWasInsertMode = true;
            } else {
                // A miss only ends editing; the component stays in the tree.
                hexView.mButtons[cursorX][cursorY].editing = false;
            }
            // is it in insert mode?
        } else if (hexView.mWasInsertMode) {
            // Insert mode uses the four diagonal neighbours of the cursor, with the same
            // row-parity offsets as the edit menu: decision upper-right, output lower-right, loop
            // upper-left, wait lower-left. The menu is closed and insert mode turned off before
            // the test, so a miss returns false with nothing inserted.
            hexView.listComponentsClean(cursorX, cursorY, true);
            hexView.mButtons[cursorX][cursorY].editing = false;
            hexView.mWasInsertMode = false;
            Block i_component = null;
            boolean elem_decision = false;
            boolean elem_repeat = false;
            if (hexView.isTouched(cursorX + (cursorY % 2), cursorY - 1, x, y)) {
                i_component = new DecisionNode(cursorX, cursorY);
                elem_decision = true;
            } else if (hexView.isTouched(cursorX + (cursorY % 2), cursorY + 1, x, y)) {
                i_component = new OutputBlock(cursorX, cursorY);
            } else if (hexView.isTouched(cursorX - ((cursorY - 1) % 2), cursorY - 1, x, y)) {
                i_component = new LoopBlock(cursorX, cursorY);
                elem_repeat = true;
            } else if (hexView.isTouched(cursorX - ((cursorY - 1) % 2), cursorY + 1, x, y)) {
                i_component = new WaitBlock(cursorX, cursorY);
            } else {
                return false;
            }
            // During a long press nothing is inserted and mIsEdited is cleared again, so a long
            // press while this menu is open only closes it.
            if (!hexView.long_press_addition)
                hexView.mLogicFlowData.getBinaryTree().addBefore(hexView.mInEditComponent, i_component);
            hexView.mIsEdited = true;
            if (hexView.long_press_addition)
                hexView.mIsEdited = false;
            // The flag is consumed here; onLongPress also clears it after this call returns.
            hexView.long_press_addition = false;
            //constraint box grow
            growGridAround(hexView.mFarPoint);
            // A new decision or loop gets its closing end element. It is created two rows below
            // the cursor, given the matching subtype, and appended under the new component with
            // Direction.DOWN. This is skipped on a long press, because then nothing was inserted.
            if ((elem_decision || elem_repeat) && hexView.mIsEdited) {
                EndNode last;
                int x_p = cursorX;
                int y_p = cursorY + 2;
                last = new EndNode(x_p, y_p);
                last.setSubtype(elem_decision ? EndType.DECISION : EndType.LOOP);
                hexView.mLogicFlowData.getBinaryTree().append(i_component, last, Direction.DOWN);
            }
        } else {
            // Build mode: the top of pointerHexButtonsStack is the open slot where the next
            // element goes. When peek yields null, nothing happens and false is returned.
            Integer current_track_type;
            // 3 = output, 4 = wait, 5 = decision, 6 = loop, 7 = end
            int nextTrackType = 0;
            boolean addLastBranch = false;
            Direction direction;
            Block i_component = null;
            boolean addNextBranch = false;
            boolean is_Ended_Arrow = false;
            GridPoint currentPoint = (GridPoint) hexView.pointerHexButtonsStack.peek();
            if (currentPoint != null) {
                // The first touch on the open slot only selects it and shows its menu, in the else
                // branch. A second touch, while the slot is selected, picks an option from that
                // menu.
                if (hexView.mButtons[currentPoint.getX()][currentPoint.getY()].selected) {     // It is selected
                    // The menu is closed and the slot deselected before the hit test, so a miss
                    // returns false with the menu already gone.
                    hexView.listComponentsClean(currentPoint.getX(), currentPoint.getY(), true);
                    hexView.mButtons[currentPoint.getX()][currentPoint.getY()].selected = false;
                    hexView.mButtons[currentPoint.getX()][currentPoint.getY()].applyPaintColor();
                    // ROBO_SOUL boards offer four options: end to the right, wait upper-right,
                    // output lower-right and loop lower-left, with no decision. Other boards offer
                    // five: loop moves to upper-left, wait to lower-left, and decision takes
                    // upper-right. Only these other boards count each successful pick in
                    // arrayCount.
                    if ((BoardType) AppContext.getInstance().boardType == BoardType.ROBO_SOUL) {
                        if (hexView.isTouched(currentPoint.getX() + 1, currentPoint.getY(), x, y) == true) {
                            nextTrackType = 7;
                            is_Ended_Arrow = true;
                        } else if (hexView.isTouched(currentPoint.getX() + (currentPoint.getY() % 2), currentPoint.getY() - 1, x, y) == true) {
                            nextTrackType = 4;
                        } else if (hexView.isTouched(currentPoint.getX() + (currentPoint.getY() % 2), currentPoint.getY() + 1, x, y) == true) {
                            nextTrackType = 3;
                        } else if (hexView.isTouched(currentPoint.getX() - ((currentPoint.getY() - 1) % 2), currentPoint.getY() + 1, x, y) == true) {
                            nextTrackType = 6;
                            addNextBranch = true;
                        } else {
                            return false;
                        }
                    }
                    else {
                        if (hexView.isTouched(currentPoint.getX() - ((currentPoint.getY() - 1) % 2), currentPoint.getY() - 1, x, y) == true) {
                            nextTrackType = 6;
                            addNextBranch = true;
                            hexView.arrayCount++;
                        } else if (hexView.isTouched(currentPoint.getX() + 1, currentPoint.getY(), x, y) == true) {
                            nextTrackType = 7;
                            is_Ended_Arrow = true;
                            hexView.arrayCount++;
                        } else if (hexView.isTouched(currentPoint.getX() + (currentPoint.getY() % 2), currentPoint.getY() + 1, x, y) == true) {
                            nextTrackType = 3;
                            hexView.arrayCount++;
                        } else if (hexView.isTouched(currentPoint.getX() + (currentPoint.getY() % 2), currentPoint.getY() - 1, x, y) == true) {
                            nextTrackType = 5;
                            addLastBranch = true;
                            hexView.arrayCount++;
                        } else if (hexView.isTouched(currentPoint.getX() - ((currentPoint.getY() - 1) % 2), currentPoint.getY() + 1, x, y) == true) {
                            nextTrackType = 4;
                            hexView.arrayCount++;
                        } else {
                            return false;
                        }
                    }
                    //constraint box grow
                    growGridAround(currentPoint);

                    if (addLastBranch || addNextBranch) {
                        // Only loops and decisions open a branch. The count from
                        // getBranchSpacesForLastBranch is clamped at 0, so a negative value never
                        // moves the element left.
                        spaces_to_move_for_branch = Math.max(hexView.getBranchSpacesForLastBranch(currentPoint.getX(), currentPoint.getY()), 0);      // when No Spaces = 0 between Branches
                    }

                    // Direction is read before this touch can set the branch flag, so it says how
                    // this element hangs from the previous one. It is DOWN as the first element of
                    // a just-opened branch, TOP once an end has been placed, and otherwise RIGHT
                    // along the track. Example: after a decision is added the flag is set, so the
                    // next element goes DOWN.
                    direction = hexView.mLogicFlowData.getBinaryTree().getisBranchFlag() ? Direction.DOWN : ended ? Direction.TOP : Direction.RIGHT;
                    Log.d("Custom flag", "isLastABranch changed to false");
                    if (!is_Ended_Arrow) {
                        switch (nextTrackType) {
                            case 3:
                                i_component = new OutputBlock(currentPoint.getX() + spaces_to_move_for_branch, currentPoint.getY());
                                break;
                            case 4:
                                i_component = new WaitBlock(currentPoint.getX() + spaces_to_move_for_branch, currentPoint.getY());
                                break;
                            case 5:
                                i_component = new DecisionNode(currentPoint.getX() + spaces_to_move_for_branch, currentPoint.getY());
                                break;
                            case 6:
                                i_component = new LoopBlock(currentPoint.getX() + spaces_to_move_for_branch, currentPoint.getY());
                                break;
                            default:
                        }
                        // The cell right of the new element becomes the next open slot (type 2),
                        // and the arrow at the element's own cell shows its main fill.
                        hexView.mButtons[currentPoint.getX() + spaces_to_move_for_branch + 1][currentPoint.getY()].setType(2);
                        hexView.mArrows[currentPoint.getX() + spaces_to_move_for_branch][currentPoint.getY()].showMainFills = true;
                        // for a right branch next to the spaces of a left branch
                        if (spaces_to_move_for_branch > 0)
                            hexView.mArrows[currentPoint.getX() - 1][currentPoint.getY()].repeatCount = spaces_to_move_for_branch;
                        {
                            // The filled slot is replaced on the stack by the cell just right of
                            // the new element. Example: a shift of 2 from (3,4) gives the new slot
                            // (6,4). When shifted, the arrow left of the old slot gets repeatCount
                            // equal to the shift.
                            hexView.pointerHexButtonsStack.pop();
                        }
                        hexView.pointerHexButtonsStack.push(new GridPoint(currentPoint.getX() + spaces_to_move_for_branch + 1, currentPoint.getY()));
                    } else {
                        // An end arrow places the end element in the open slot itself. Its kind
                        // comes from the innermost open track on currntTrackType: 5 closes a
                        // decision, 6 closes a loop, and any other value stops the main flow and
                        // marks the flow data as ended.
                        EndNode last;
                        int x_p = currentPoint.getX();
                        int y_p = currentPoint.getY();
                        last = new EndNode(x_p, y_p);
                        i_component = last;

                        current_track_type = (Integer) hexView.currntTrackType.peek();
                        switch (current_track_type.intValue()) {
                            case 5:
                                last.setSubtype(EndType.DECISION);
                                break;
                            case 6:
                                last.setSubtype(EndType.LOOP);
                                break;
                            default:
                                last.setSubtype(EndType.STOP);
                                hexView.mLogicFlowData.setEnded(true);
                        }

                        // Popping the slot exposes the slot pushed before it, such as the
                        // main-track slot waiting to the right of a branch, so building resumes
                        // there.
                        hexView.pointerHexButtonsStack.pop();

                        // The button records which track it closed, so its label and icon show the
                        // matching kind of end.
                        hexView.mButtons[currentPoint.getX()][currentPoint.getY()].endType = current_track_type;
                        hexView.mButtons[currentPoint.getX()][currentPoint.getY()].updateLabel();
                        hexView.mButtons[currentPoint.getX()][currentPoint.getY()].loadIcon();

                        // The closed track's type is popped so that the next end closes the
                        // enclosing track. ended is set after direction was read, so it affects
                        // only later touches.
                        hexView.currntTrackType.pop();
                        ended = true;
                        hexView.mLogicFlowData.getBinaryTree().setIsEnd(true);
                    }

                    // Opening a branch pushes its first slot, two rows below the element, after
                    // the right-hand slot was already pushed. The branch is therefore on top and
                    // filled first, and its end pops back to the right-hand slot. Example: a
                    // decision at (3,4) with no shift pushes (4,4), then (3,6). The track type
                    // goes onto currntTrackType, and only loops get bottom outlines on their
                    // arrow.
                    if (addNextBranch || addLastBranch) {
                        Integer t;
                        if (addNextBranch)
                            t = 6;
                        else
                            t = 5;
                        hexView.pointerHexButtonsStack.push(new GridPoint(currentPoint.getX() + spaces_to_move_for_branch, currentPoint.getY() + 2));
                        hexView.mButtons[currentPoint.getX() + spaces_to_move_for_branch][currentPoint.getY() + 2].setType(2);
                        hexView.mArrows[currentPoint.getX() + spaces_to_move_for_branch][currentPoint.getY()].showSideOutlines = true;
                        if (addNextBranch)
                            hexView.mArrows[currentPoint.getX() + spaces_to_move_for_branch][currentPoint.getY()].showBottomOutlines = true;
                        hexView.currntTrackType.push(t);
                        // The tree's branch flag makes the next pick add its element DOWN into the
                        // branch.
                        hexView.mLogicFlowData.getBinaryTree().setisBranchFlag(true);
                        Log.d("CUSTOM FLAG", "isLastABranch changed to true");
                    }
                    // The tree insertion uses the direction captured before this touch changed the
                    // branch flag. The shifted button takes the element's label.
                    if (i_component != null) {
                        hexView.mLogicFlowData.getBinaryTree().add(i_component, direction);
                        hexView.mButtons[currentPoint.getX() + spaces_to_move_for_branch][currentPoint.getY()].label = i_component.getLabel();
                    }
                    {
                        // With no shift, both calls hit the same button and the second one wins,
                        // so the slot ends up as the chosen type (7 for an end). When shifted, the
                        // old slot is reset to type 0 and the shifted cell takes the type.
                        hexView.mButtons[currentPoint.getX()][currentPoint.getY()].setType(0);
                        hexView.mButtons[currentPoint.getX() + spaces_to_move_for_branch][currentPoint.getY()].setType(nextTrackType);
                    }
                    updated = true;
                } else { // is was not selected
                    // Unselected slot: touching it, except during a long press, selects it and
                    // raises its component menu. Any other touch falls through and returns false.
                    if (hexView.isTouched(currentPoint.getX(), currentPoint.getY(), x, y) == true && (hexView.long_press_addition) == false) {
                        hexView.mButtons[currentPoint.getX()][currentPoint.getY()].selected = true;
                        hexView.mButtons[currentPoint.getX()][currentPoint.getY()].applyPaintColor();
                        hexView.listComponentsUp(currentPoint.getX(), currentPoint.getY(), true);

                        // The end option sits to the right in both menu layouts. That button is
                        // given the innermost track type, or 0 when currntTrackType is empty, so
                        // it shows which kind of end it would place.
                        current_track_type = (Integer) hexView.currntTrackType.peek();
                        hexView.mButtons[currentPoint.getX() + 1][currentPoint.getY()].endType = current_track_type != null ? current_track_type : 0;
                        hexView.mButtons[currentPoint.getX() + 1][currentPoint.getY()].updateLabel();
                        hexView.mButtons[currentPoint.getX() + 1][currentPoint.getY()].loadIcon();

                    }
                }

                // Whatever slot is now on top of the stack is flagged, whether or not this touch
                // changed the stack.
                GridPoint topPoint = (GridPoint) hexView.pointerHexButtonsStack.peek();
                if (topPoint != null) {
                    hexView.mButtons[topPoint.getX()][topPoint.getY()].flagged = true;
                }
                // The far point is updated from the slot that was current when the touch began,
                // not from any slot pushed by it.
                hexView.updateFarPoint(currentPoint);
            }
        }

        return updated;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    /**
     * Opens the edit menu on a component. The touch is mapped to grid space the same way as in
     * onSingleTapUp: x = (e.getX() - mTranslateX) * mScaleFactor. With translation 100 and scale
     * 2, a touch at 250 maps to 300.
     */
    @Override
    public final void onLongPress(MotionEvent e) {
        float xMove = e.getX() * hexView.mScaleFactor - hexView.mTranslateX * hexView.mScaleFactor;
        float yMove = e.getY() * hexView.mScaleFactor - hexView.mTranslateY * hexView.mScaleFactor;
        // While this flag is set, handleTouch closes an open insert menu without inserting, and
        // does not open the slot menu; the flag is cleared as soon as the call returns.
        hexView.long_press_addition = true;
        handleTouch(xMove, yMove);
        hexView.long_press_addition = false;
        // Editing is cleared at the old cursor before the search may move the cursor elsewhere.
        hexView.mButtons[cursorX][cursorY].editing = false;
        hexView.listEditsClean(cursorX, cursorY);
        // The first non-START component under the touch becomes the cursor, so START is never
        // picked for editing here. After a miss, edit mode stays off, because handleTouch has
        // already left it.
        for (Object item : hexView.mLogicFlowData.getBinaryTree()) {
            Block component = (Block) item;
            if (!component.getType().equals(NodeType.START)) {
                if (hexView.isTouched(component.getX(), component.getY(), xMove, yMove)) {
                    cursorX = component.getX();
                    cursorY = component.getY();
                    // The delete and insert-before actions in handleTouch act on this object.
                    hexView.mInEditComponent = component.getComponent();
                    hexView.mButtons[cursorX][cursorY].highlighted = false;
                    hexView.mButtons[cursorX][cursorY].editing = true;
                    // Closing arrows of a decision or loop (endType 5 or 6) whose button is type 7
                    // are passed false to listEditsUp. Every other component is passed true.
                    if ((hexView.mButtons[cursorX][cursorY].endType == 5 || hexView.mButtons[cursorX][cursorY].endType == 6))    //specificLoop Arrows
                    {
                        if (hexView.mButtons[cursorX][cursorY].type == 7) {   //Type=7(Last arrow)
                            hexView.listEditsUp(cursorX, cursorY, false);
                        } else {
                            hexView.listEditsUp(cursorX, cursorY, true);      //SPECIFIC ONLY FOR ARROWS (HEAD/TAIL fixed)
                        }
                    } else
                        hexView.listEditsUp(cursorX, cursorY, true);
                    // Arms edit mode so that the next tap is handled by the edit branch of
                    // handleTouch.
                    hexView.mIsEditMode = true;
                    break;
                }
            }
        }
        // Redraws on every long press, hit or miss. Drawables are not rebuilt here, even if
        // handleTouch set mIsEdited; that rebuild waits for the next single tap.
        hexView.refresh(hexView.getWidth(), hexView.getHeight(), hexView.getWidth(), hexView.getHeight());
        hexView.invalidate();
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    /**
     * A single tap goes to handleTouch first. Only when that places nothing does the tap select a
     * component and, if a select listener is set, open the settings dialog for that component's
     * type. Drawables are rebuilt when an edit was flagged, the view is always refreshed, and the
     * tap is always reported as handled.
     */
    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        float xMove = e.getX() * hexView.mScaleFactor - hexView.mTranslateX * hexView.mScaleFactor;
        float yMove = e.getY() * hexView.mScaleFactor - hexView.mTranslateY * hexView.mScaleFactor;

        if (!handleTouch(xMove, yMove)) {
            // The old highlight is removed before the search, so a tap on empty space leaves
            // nothing highlighted.
            hexView.mButtons[selectedX][selectedY].highlighted = false;
            for (Object item : hexView.mLogicFlowData.getBinaryTree()) {
                Block component = (Block) item;
                if (!hexView.isTouched(component.getX(), component.getY(), xMove, yMove)) {
                    continue;
                }
                selectedX = component.getX();
                selectedY = component.getY();
                // The select listener is cast to PortSettingsFragment, and the dialog state is
                // written straight into that fragment's fields.
                if (hexView.mSelectListener != null) {
                    // open the settings dialog for the tapped component
                    PortSettingsFragment fragment = (PortSettingsFragment) hexView.mSelectListener;
                    // This is set before the open-dialog check. A tap while a dialog is showing
                    // therefore still switches the fragment's dataSource and the highlight, but
                    // opens no new dialog.
                    fragment.dataSource = component.getComponent();
                    Dialog openDialog = fragment.progressDialog;
                    // A dialog reference that is no longer showing is dropped, so only a dialog
                    // still on screen blocks a new one.
                    if (openDialog != null && !openDialog.isShowing()) {
                        fragment.progressDialog = null;
                    }
                    if (fragment.progressDialog == null) {
                        switch (fragment.dataSource.getType()) {
                            case OUTPUT: {
                                fragment.isDecisionDialog = false;
                                if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID
                                        || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                                    ArrayList<String> actions = new ArrayList<>();
                                    actions.add("ATTENTION");
                                    actions.add("FORWARD");
                                    actions.add("BACKWARD");
                                    actions.add("LEFT");
                                    actions.add("RIGHT");
                                    actions.add(LogicLabels.WAVE_LABEL);
                                    actions.add(LogicLabels.BOW_LABEL);
                                    actions.add("WINGS");
                                    actions.add(LogicLabels.SQUAT_LABEL);
                                    actions.add(LogicLabels.GREETING_LABEL);
                                    actions.add(LogicLabels.BOX_FORWARD_LABEL);
                                    actions.add("BOX SQUAT");
                                    actions.add("BOX LEFT");
                                    actions.add("BOX RIGHT");
                                    actions.add("BREAK DANCE");
                                    actions.add("GANGAM STYLE");
                                    actions.add("LEFT CURVED HOOK");
                                    actions.add("RIGHT CURVED HOOK");
                                    actions.add("HOOK LEFT");
                                    actions.add("HOOK RIGHT");
                                    actions.add("MOURN");
                                    actions.add("PUSH UP");
                                    actions.add("SIT UP");
                                    actions.add(LogicLabels.WAKE_UP_FRONT_LABEL);
                                    actions.add(LogicLabels.WAKE_UP_BACK_LABEL);
                                    actions.add(LogicLabels.LEFT_KICK_LABEL);
                                    actions.add(LogicLabels.RIGHT_KICK_LABEL);
                                    actions.add(LogicLabels.DANCE_LABEL);
                                    actions.add("SLIDE TO LEFT");
                                    actions.add("SLIDE TO RIGHT");
                                    actions.add("SALUTE");
                                }
                                // Output dialog: rows left in the previous dialog's list container
                                // are removed before the container field is replaced.
                                ViewGroup oldContainer = fragment.logicLayout;
                                if (oldContainer != null) {
                                    oldContainer.removeAllViews();
                                }
                                // Each dialog in this switch is built the same way. It is
                                // translucent, has no title and is full-screen; after filling, it
                                // is centred, has the blur-behind flag cleared, is sized to match
                                // its parent, and is then shown.
                                fragment.progressDialog = new Dialog(fragment.l(), android.R.style.Theme_Translucent_NoTitleBar);
                                fragment.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                fragment.progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                Window window = fragment.progressDialog.getWindow();
                                WindowManager.LayoutParams attributes = window.getAttributes();
                                // Both reveal flags are reset before the two reveal tasks at the
                                // end of this case are scheduled.
                                AppState.componentsRevealed = AppState.connectionsRevealed = Boolean.FALSE;
                                fragment.progressDialog.setContentView(2131558431);
                                fragment.logicLayout = (LinearLayout) fragment.progressDialog.findViewById(2131362314);
                                fragment.scrollArea = (ScrollView) fragment.progressDialog.findViewById(2131363206);
                                fragment.scrollArea.setOnScrollChangeListener(new ScrollFocusClearListener2(fragment));
                                fragment.logicLayout.removeAllViews();
                                ((ImageView) fragment.progressDialog.findViewById(2131362404)).setOnClickListener(new ActionClickListener(fragment, 12));
                                TextView emptyText = (TextView) fragment.progressDialog.findViewById(2131363682);
                                TextView hintText = (TextView) fragment.progressDialog.findViewById(2131362896);
                                ArrayList<Connection> connections = PortMapper.getConnections();
                                // BT REMOTE, BT RX and USB RX are taken out of the used list, one
                                // occurrence each, so they alone do not count as content for the
                                // empty-state text.
                                ArrayList<String> usedComponents = fragment.collectStartElements();
                                usedComponents.remove("BT REMOTE");
                                usedComponents.remove("BT RX");
                                usedComponents.remove("USB RX");
                                // The empty-state text shows when Bluetooth is connected, ports
                                // are not configured and there is at most one connection.
                                // Otherwise it is hidden when there is any connection or any
                                // remaining used component, and left as the layout sets it when
                                // neither holds.
                                if (AppState.bluetoothConnected && !AppState.portsConfigured && (connections.size() == 1 || connections.isEmpty())) {
                                    emptyText.setVisibility(View.VISIBLE);
                                } else if (!connections.isEmpty() || !usedComponents.isEmpty()) {
                                    emptyText.setVisibility(View.GONE);
                                }
                                hintText.setVisibility(View.GONE);
                                attributes.gravity = Gravity.CENTER;
                                attributes.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                                window.setAttributes(attributes);
                                fragment.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                fragment.progressDialog.show();
                                // Connections are expanded into one row per addressable part. Each
                                // copy is inserted at indexOf(connection) + count, so copies
                                // follow their original in count order. Example: an OLED at index
                                // 2 gets count 1 at index 3 and count 2 at index 4.
                                ArrayList<Connection> expandedConnections = PortMapper.getConnections();
                                for (Connection connection : (ArrayList<Connection>) PortMapper.getConnections()) {
                                    if (FlowUtils.hasComponentName(connection, "RGB")) {
                                        // RGB: the original row is numbered 0, and each extra
                                        // panel gets a copy; rgb_bool is true on every row except
                                        // the last panel's. Example: 3 panels give counts 0, 1, 2
                                        // with flags true, true, false. One panel keeps only the
                                        // original, flagged false.
                                        connection.setCount(0);
                                        int rgbPanels = ((OutputBlock) fragment.dataSource).getTotal_rgb_panels();
                                        if (connection.getCount() == 0 && rgbPanels > 1) {
                                            connection.setRgb_bool(true);
                                        } else if (connection.getCount() == 0 && rgbPanels <= 1) {
                                            connection.setRgb_bool(false);
                                        }
                                        for (int panel = 1; panel < rgbPanels; panel++) {
                                            Connection copy = new Connection(connection.getPortType(), connection.getComponent(), 0,
                                                    connection.getConnectionId());
                                            copy.setCount(panel);
                                            if (rgbPanels == 0) {
                                                copy.setRgb_bool(false);
                                            } else {
                                                copy.setRgb_bool(panel != rgbPanels - 1);
                                            }
                                            expandedConnections.add(expandedConnections.indexOf(connection) + panel, copy);
                                        }
                                    }
                                    BoardType boardType = (BoardType) AppContext.getInstance().boardType;
                                    // Parsed for every connection on QUAVOVEX_ACE, so a firmware
                                    // version that is not numeric throws NumberFormatException
                                    // there.
                                    int firmwareVersion = boardType == BoardType.QUAVOVEX_ACE ? Integer.parseInt(AppState.firmwareVersion) : 0;
                                    // On ACE boards with firmware above 1000, the right eye gets
                                    // copies numbered 1 to 11, giving 12 rows in all.
                                    if (FlowUtils.hasComponentName(connection, "RIGHT EYE") && 1000 < firmwareVersion
                                            && (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                                        for (int count = 1; count < 12; count++) {
                                            Connection copy = new Connection(connection.getPortType(), connection.getComponent(), 0,
                                                    connection.getConnectionId());
                                            copy.setCount(count);
                                            expandedConnections.add(expandedConnections.indexOf(connection) + count, copy);
                                        }
                                    }
                                    // On ROBOKI boards the right eye keeps a single row, numbered
                                    // 1.
                                    if (FlowUtils.hasComponentName(connection, "RIGHT EYE") && (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                                        connection.setCount(1);
                                    }
                                    // Crawlee and humanoid boards number both eyes as one
                                    // sequence. The left eye keeps count 0 and gains copies 1 and
                                    // 2. The right eye is renumbered 3 and gains copies 4 and 5,
                                    // giving six rows in all.
                                    if (FlowUtils.hasComponentName(connection, "LEFT EYE") && ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE
                                            || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID)) {
                                        for (int count = 1; count < 3; count++) {
                                            Connection copy = new Connection(connection.getPortType(), connection.getComponent(), 0,
                                                    connection.getConnectionId());
                                            copy.setCount(count);
                                            expandedConnections.add(expandedConnections.indexOf(connection) + count, copy);
                                        }
                                    }
                                    if (FlowUtils.hasComponentName(connection, "RIGHT EYE") && ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE
                                            || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID)) {
                                        for (int count = 1; count < 3; count++) {
                                            Connection copy = new Connection(connection.getPortType(), connection.getComponent(), 0,
                                                    connection.getConnectionId());
                                            connection.setCount(3);
                                            int position = expandedConnections.indexOf(connection);
                                            copy.setCount(count + 3);
                                            expandedConnections.add(position + count, copy);
                                        }
                                    }
                                    // The 16-servo board gets 16 copies on humanoid and 18 on
                                    // crawlee, numbered from 1, plus the original row. On other
                                    // boards it keeps one row.
                                    if (FlowUtils.hasComponentName(connection, "ZING 16 SERVO")) {
                                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                                            for (int count = 1; count <= 16; count++) {
                                                Connection copy = new Connection(connection.getPortType(), connection.getComponent(), 0,
                                                        connection.getConnectionId());
                                                copy.setCount(count);
                                                expandedConnections.add(expandedConnections.indexOf(connection) + count, copy);
                                            }
                                        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                                            for (int count = 1; count <= 18; count++) {
                                                Connection copy = new Connection(connection.getPortType(), connection.getComponent(), 0,
                                                        connection.getConnectionId());
                                                copy.setCount(count);
                                                expandedConnections.add(expandedConnections.indexOf(connection) + count, copy);
                                            }
                                        }
                                    }
                                    // The robotic arm gets copies numbered 1 to 5, giving six
                                    // rows; the OLED below gets copies 1 and 2, giving three rows.
                                    if (FlowUtils.hasComponentName(connection, "SERVO MOTOR ROBOTIC ARM")) {
                                        for (int count = 1; count <= 5; count++) {
                                            Connection copy = new Connection(connection.getPortType(), connection.getComponent(), 0,
                                                    connection.getConnectionId());
                                            copy.setCount(count);
                                            expandedConnections.add(expandedConnections.indexOf(connection) + count, copy);
                                        }
                                    }
                                    if (FlowUtils.hasComponentName(connection, "OLED")) {
                                        for (int count = 1; count < 3; count++) {
                                            Connection copy = new Connection(connection.getPortType(), connection.getComponent(), 0,
                                                    connection.getConnectionId());
                                            copy.setCount(count);
                                            expandedConnections.add(expandedConnections.indexOf(connection) + count, copy);
                                        }
                                    }
                                }
                                // Rows are revealed by two timers. The components task starts at
                                // once and repeats every revealIntervalMs, which is 20 ms. The
                                // connections task starts after 30 ms per start element and
                                // repeats every 50 ms. Example: 4 start elements delay the
                                // connections task by 120 ms.
                                ArrayList<String> revealComponents = fragment.collectStartElements();
                                fragment.selectedMode = 0;
                                fragment.pollTimer = new Timer();
                                fragment.refreshTimer = new Timer();
                                fragment.revealIntervalMs = 20;
                                ListRevealTask componentTask = new ListRevealTask(fragment, revealComponents, 0);
                                fragment.pollTimer.schedule(componentTask, 0L, fragment.revealIntervalMs);
                                fragment.selectedSpeed = 0;
                                ListRevealTask connectionTask = new ListRevealTask(fragment, expandedConnections, 1);
                                fragment.refreshTimer.schedule(connectionTask, 30L * fragment.collectStartElements().size(), 50L);
                                break;
                            }
                            case DECISION: {
                                // Decision dialog: the input list is the sorted sensor list, plus
                                // entries taken from the start elements in use.
                                fragment.isDecisionDialog = true;
                                fragment.progressDialog = new Dialog(fragment.l(), android.R.style.Theme_Translucent_NoTitleBar);
                                fragment.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                fragment.progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                fragment.progressDialog.setContentView(2131558551);
                                Window window = fragment.progressDialog.getWindow();
                                WindowManager.LayoutParams attributes = window.getAttributes();
                                fragment.logicLayout = (LinearLayout) fragment.progressDialog.findViewById(2131362367);
                                ArrayList<String> sensors = fragment.buildSortedLogList();
                                int blueIndex = sensors.indexOf("PC -> COLOUR SENSOR (BLUE)");
                                int greenIndex = sensors.indexOf("PC -> COLOUR SENSOR (GREEN)");
                                int redIndex = sensors.indexOf("PC -> COLOUR SENSOR (RED)");
                                // swap the blue and red colour sensor entries
                                if (blueIndex != -1 && greenIndex != -1 && redIndex != -1) {
                                    // The swap happens only when the green entry is present as
                                    // well, though green's position never changes.
                                    String blue = sensors.get(blueIndex);
                                    sensors.set(blueIndex, sensors.get(redIndex));
                                    sensors.set(redIndex, blue);
                                }
                                // Each start element in use adds its inputs. BT RX adds five
                                // channels, BT RX1 to BT RX5. BI COUNTER n and BI FLAG n add
                                // COUNTER n and FLAG n. BI DATA n, USB RX and BT REMOTE add
                                // themselves. An element listed twice adds its entries twice.
                                for (String name : (ArrayList<String>) fragment.collectStartElements()) {
                                    if (name.equals("BT RX")) {
                                        sensors.add("BT RX1");
                                        sensors.add("BT RX2");
                                        sensors.add("BT RX3");
                                        sensors.add("BT RX4");
                                        sensors.add("BT RX5");
                                    }
                                    if (name.equals("USB RX")) {
                                        sensors.add("USB RX");
                                    }
                                    if (name.equals("BT REMOTE")) {
                                        sensors.add("BT REMOTE");
                                    }
                                    if (name.equals("BI COUNTER 1")) {
                                        sensors.add("COUNTER 1");
                                    }
                                    if (name.equals("BI COUNTER 2")) {
                                        sensors.add("COUNTER 2");
                                    }
                                    if (name.equals("BI COUNTER 3")) {
                                        sensors.add("COUNTER 3");
                                    }
                                    if (name.equals("BI FLAG 1")) {
                                        sensors.add("FLAG 1");
                                    }
                                    if (name.equals("BI FLAG 2")) {
                                        sensors.add("FLAG 2");
                                    }
                                    if (name.equals("BI FLAG 3")) {
                                        sensors.add("FLAG 3");
                                    }
                                    if (name.equals("BI DATA 1")) {
                                        sensors.add("BI DATA 1");
                                    }
                                    if (name.equals("BI DATA 2")) {
                                        sensors.add("BI DATA 2");
                                    }
                                    if (name.equals("BI DATA 3")) {
                                        sensors.add("BI DATA 3");
                                    }
                                }
                                DecisionNode decision = (DecisionNode) fragment.dataSource;
                                // A port of -1 means no input has been chosen, so the dialog opens
                                // on the Sensor category with nothing preselected. Otherwise the
                                // port's input name is preselected. The category is Sensor when
                                // that name is in the list just built, and Variable otherwise.
                                if (decision.getPort() != -1) {
                                    String portName = fragment.componentMapper.getPortName(decision.getPort(), PortDirection.INPUT);
                                    if (sensors.contains(portName)) {
                                        AppState.inputCategory = "Sensor";
                                        AppState.selectedInputCategory = "Sensor";
                                        fragment.showDecisionOptions(fragment.progressDialog, sensors, portName);
                                    } else {
                                        AppState.inputCategory = "Variable";
                                        AppState.selectedInputCategory = "Variable";
                                        fragment.showDecisionOptions(fragment.progressDialog, sensors, portName);
                                    }
                                } else {
                                    AppState.inputCategory = "Sensor";
                                    AppState.selectedInputCategory = "Sensor";
                                    fragment.showDecisionOptions(fragment.progressDialog, sensors, "");
                                }
                                ((ImageView) fragment.progressDialog.findViewById(2131362406)).setOnClickListener(new ActionClickListener(fragment, 8));
                                LinearLayout variableRow = (LinearLayout) fragment.progressDialog.findViewById(2131363038);
                                // TERN boards hide the variable row.
                                if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) {
                                    variableRow.setVisibility(View.GONE);
                                }
                                // Of the dialogs in this switch, only the decision dialog
                                // registers a dismiss callback.
                                fragment.progressDialog.setOnDismissListener(new DismissCallbackListener(fragment));
                                attributes.gravity = Gravity.CENTER;
                                attributes.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                                window.setAttributes(attributes);
                                fragment.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                fragment.progressDialog.show();
                                break;
                            }
                            case WAIT: {
                                fragment.isDecisionDialog = false;
                                fragment.progressDialog = new Dialog(fragment.l(), android.R.style.Theme_Translucent_NoTitleBar);
                                fragment.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                fragment.progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                fragment.progressDialog.setContentView(2131558568);
                                SeekBar msBar = (SeekBar) fragment.progressDialog.findViewById(2131363756);
                                TextView msText = (TextView) fragment.progressDialog.findViewById(2131363760);
                                SeekBar secBar = (SeekBar) fragment.progressDialog.findViewById(2131363758);
                                TextView secText = (TextView) fragment.progressDialog.findViewById(2131363762);
                                SeekBar minBar = (SeekBar) fragment.progressDialog.findViewById(2131363757);
                                TextView minText = (TextView) fragment.progressDialog.findViewById(2131363761);
                                SeekBar hourBar = (SeekBar) fragment.progressDialog.findViewById(2131363755);
                                TextView hourText = (TextView) fragment.progressDialog.findViewById(2131363759);
                                TextView summaryText = (TextView) fragment.progressDialog.findViewById(2131363574);
                                ImageView closeButton = (ImageView) fragment.progressDialog.findViewById(2131362408);
                                WaitBlock wait = (WaitBlock) fragment.dataSource;
                                // The stored wait time is split into parts. Going by which bar
                                // each part feeds, [0] is seconds, [1] minutes, [2] hours and [3]
                                // milliseconds. The summary reads hours : minutes : seconds :
                                // milliseconds, so parts {5, 2, 1, 250} show 1 : 2 : 5 : 250.
                                long waitmillis = wait.getWaitmillis();
                                int[] parts = PortMapper.splitWaitTime(waitmillis);
                                msBar.setProgress(parts[3]);
                                secBar.setProgress(parts[0]);
                                minBar.setProgress(parts[1]);
                                hourBar.setProgress(parts[2]);
                                msText.setText(String.valueOf(parts[3]));
                                secText.setText(String.valueOf(parts[0]));
                                minText.setText(String.valueOf(parts[1]));
                                hourText.setText(String.valueOf(parts[2]));
                                summaryText.setText(parts[2] + " : " + parts[1] + " : " + parts[0] + " : " + parts[3]);
                                // Tapping a number opens a popup tied to its bar. The minute and
                                // hour popups pass the same mode, 3.
                                msText.setOnClickListener(new PopupOpenListener(fragment, msText, msBar, 1));
                                secText.setOnClickListener(new PopupOpenListener(fragment, secText, secBar, 2));
                                minText.setOnClickListener(new PopupOpenListener(fragment, minText, minBar, 3));
                                hourText.setOnClickListener(new PopupOpenListener(fragment, hourText, hourBar, 3));
                                // Each bar's listener gets its own bar, the other three bars, its
                                // own text, the shared summary and an index: 0 for milliseconds, 1
                                // for seconds, 2 for minutes, 3 for hours.
                                msBar.setOnSeekBarChangeListener(new WaitSeekBarListener(fragment, msBar, hourBar, minBar, secBar, msText,
                                        summaryText, 0));
                                secBar.setOnSeekBarChangeListener(new WaitSeekBarListener(fragment, secBar, hourBar, minBar, msBar,
                                        secText, summaryText, 1));
                                minBar.setOnSeekBarChangeListener(new WaitSeekBarListener(fragment, minBar, hourBar, secBar, msBar, minText,
                                        summaryText, 2));
                                hourBar.setOnSeekBarChangeListener(new WaitSeekBarListener(fragment, hourBar, minBar, secBar, msBar, hourText, summaryText,
                                        3));
                                closeButton.setOnClickListener(new ActionClickListener(fragment, 10));
                                Window window = fragment.progressDialog.getWindow();
                                WindowManager.LayoutParams attributes = window.getAttributes();
                                attributes.gravity = Gravity.CENTER;
                                attributes.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                                window.setAttributes(attributes);
                                fragment.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                fragment.progressDialog.show();
                                break;
                            }
                            case LOOP: {
                                fragment.isDecisionDialog = false;
                                fragment.progressDialog = new Dialog(fragment.l(), android.R.style.Theme_Translucent_NoTitleBar);
                                fragment.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                fragment.progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                fragment.progressDialog.setContentView(2131558566);
                                Window window = fragment.progressDialog.getWindow();
                                WindowManager.LayoutParams attributes = window.getAttributes();
                                ImageView closeButton = (ImageView) fragment.progressDialog.findViewById(2131362407);
                                SeekBar loopBar = (SeekBar) fragment.progressDialog.findViewById(2131362903);
                                TextView loopText = (TextView) fragment.progressDialog.findViewById(2131362904);
                                ((LinearLayout) fragment.progressDialog.findViewById(2131363625))
                                        .setOnClickListener(new PopupOpenListener(fragment, loopText, loopBar, 0));
                                // The bar and text start from the loop's stored count; tapping the
                                // row opens a popup for that same bar and text.
                                LoopBlock loop = (LoopBlock) fragment.dataSource;
                                loopBar.setProgress(loop.getLooptimes());
                                loopText.setText("" + loop.getLooptimes());
                                loopBar.setOnSeekBarChangeListener(new SeekBarHandler(fragment, loopText, 2));
                                closeButton.setOnClickListener(new ActionClickListener(fragment, 9));
                                attributes.gravity = Gravity.CENTER;
                                attributes.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                                window.setAttributes(attributes);
                                fragment.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                fragment.progressDialog.show();
                                break;
                            }
                            // The start dialog reuses the output dialog's layout. Its header is
                            // made invisible, the empty text is removed and the scroll area gets
                            // fixed pixel margins. It is filled with one toggle per visible start
                            // element.
                            case START: {
                                fragment.isDecisionDialog = false;
                                fragment.progressDialog = new Dialog(fragment.l(), android.R.style.Theme_Translucent_NoTitleBar);
                                fragment.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                fragment.progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                fragment.progressDialog.setContentView(2131558431);
                                Window window = fragment.progressDialog.getWindow();
                                WindowManager.LayoutParams attributes = window.getAttributes();
                                fragment.logicLayout = (LinearLayout) fragment.progressDialog.findViewById(2131362314);
                                ImageView closeButton = (ImageView) fragment.progressDialog.findViewById(2131362404);
                                RelativeLayout header = (RelativeLayout) fragment.progressDialog.findViewById(2131361922);
                                TextView emptyText = (TextView) fragment.progressDialog.findViewById(2131363682);
                                ScrollView scrollView = (ScrollView) fragment.progressDialog.findViewById(2131363206);
                                ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                                layoutParams.setMargins(60, 44, 60, 60);
                                scrollView.setLayoutParams(layoutParams);
                                emptyText.setVisibility(View.GONE);
                                header.setVisibility(View.INVISIBLE);
                                fragment.logicLayout.removeAllViews();
                                ViewGroup container = fragment.logicLayout;
                                View content = FlowUtils.inflateView(fragment, 2131558878, null);
                                LinearLayout contentRow = (LinearLayout) content.findViewById(2131363512);
                                GridLayout toggleGrid = (GridLayout) content.findViewById(2131362554);
                                toggleGrid.removeAllViews();
                                contentRow.setVisibility(View.GONE);
                                Context context = content.getContext();
                                HashMap<String, Boolean> startElements = fragment.hexView.getLogicFlowData()
                                        .getStartElements();
                                boolean isTern;
                                if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) {
                                    isTern = true;
                                } else {
                                    isTern = false;
                                }
                                boolean showBluetooth = !isTern;
                                // Each entry holds a display label, its key in the start-element
                                // map, and whether it is shown. The third counter, flag and data
                                // entries appear only on TERN, while Bluetooth TX and RX appear
                                // everywhere except TERN. Example: TERN shows 10 of the 12
                                // entries, other boards show 9.
                                StartElement[] elements = {
                                        new StartElement("COUNTER 1", "BI COUNTER 1", true),
                                        new StartElement("COUNTER 2", "BI COUNTER 2", true),
                                        new StartElement("COUNTER 3", "BI COUNTER 3", isTern),
                                        new StartElement("FLAG 1", "BI FLAG 1", true),
                                        new StartElement("FLAG 2", "BI FLAG 2", true),
                                        new StartElement("FLAG 3", "BI FLAG 3", isTern),
                                        new StartElement("BI DATA 1", "BI DATA 1", true),
                                        new StartElement("BI DATA 2", "BI DATA 2", true),
                                        new StartElement("BI DATA 3", "BI DATA 3", isTern),
                                        new StartElement("BT TX", "BT TX", showBluetooth),
                                        new StartElement("BT RX", "BT RX", showBluetooth),
                                        new StartElement("BT REMOTE", "BT REMOTE", true)
                                };
                                for (StartElement element : Arrays.asList(elements)) {
                                    if (!element.visible) {
                                        continue;
                                    }
                                    ToggleButton button = new ToggleButton(context);
                                    String label = element.label;
                                    button.setText(label);
                                    button.setTextOn(label);
                                    button.setTextOff(label);
                                    // getDimension already returns pixels, hence COMPLEX_UNIT_PX.
                                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(2131165207));
                                    button.setBackgroundResource(2131231038);
                                    button.setTypeface(ResourcesCompat.getFont(context, 2131296268));
                                    button.setTextColor(context.getColorStateList(2131099925));
                                    String key = element.key;
                                    // A key missing from the map shows as unchecked.
                                    button.setChecked(startElements.getOrDefault(key, Boolean.FALSE).booleanValue());
                                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                                    // Size and margin are pixel dimensions, truncated to int by
                                    // the cast.
                                    int width = (int) context.getResources().getDimension(2131165879);
                                    int height = (int) context.getResources().getDimension(2131165463);
                                    int margin = (int) context.getResources().getDimension(2131165672);
                                    params.width = width;
                                    params.height = height;
                                    params.setMargins(margin, margin, margin, margin);
                                    button.setLayoutParams(params);
                                    // Each toggle's listener is bound to the output port found for
                                    // its key, with mode 1.
                                    button.setOnCheckedChangeListener(new IoToggleListener(fragment,
                                            fragment.componentMapper.findPort(key, PortDirection.OUTPUT), 1));
                                    toggleGrid.addView(button);
                                }
                                container.addView(content);
                                closeButton.setOnClickListener(new ActionClickListener(fragment, 11));
                                attributes.gravity = Gravity.CENTER;
                                attributes.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                                window.setAttributes(attributes);
                                fragment.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                fragment.progressDialog.show();
                                break;
                            }
                            // End dialog: Stop starts checked for STOP ends, and Repeat for every
                            // other end type.
                            case END: {
                                fragment.isDecisionDialog = false;
                                fragment.progressDialog = new Dialog(fragment.l(), android.R.style.Theme_Translucent_NoTitleBar);
                                fragment.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                fragment.progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                fragment.progressDialog.setContentView(2131558567);
                                Window window = fragment.progressDialog.getWindow();
                                WindowManager.LayoutParams attributes = window.getAttributes();
                                ImageView closeButton = (ImageView) fragment.progressDialog.findViewById(2131362405);
                                ToggleButton repeatButton = (ToggleButton) fragment.progressDialog.findViewById(2131362207);
                                ToggleButton stopButton = (ToggleButton) fragment.progressDialog.findViewById(2131362206);
                                TextView endText = (TextView) fragment.progressDialog.findViewById(2131363567);
                                LinearLayout optionsRow = (LinearLayout) fragment.progressDialog.findViewById(2131362798);
                                EndNode endNode = (EndNode) fragment.dataSource;
                                if (endNode.getEndType() == EndType.STOP) {
                                    stopButton.setChecked(true);
                                    repeatButton.setChecked(false);
                                } else {
                                    stopButton.setChecked(false);
                                    repeatButton.setChecked(true);
                                }
                                endText.setText(endNode.getEndType().toString());
                                EndNode selectedEnd = (EndNode) fragment.dataSource;
                                // The label is compared with two string resources. A match with
                                // the first sets the subtype to DECISION, and a match with the
                                // second sets it to LOOP; in both cases the options row is hidden
                                // and Stop is forced on and disabled. Otherwise the label reads
                                // Stop, the options row shows, and the enabled state of Repeat
                                // (for REPEAT ends) or of Stop is inverted.
                                if (endText.getText().toString().equals(fragment.q().getString(2131951792))) {
                                    optionsRow.setVisibility(View.GONE);
                                    stopButton.setChecked(true);
                                    stopButton.setEnabled(false);
                                    selectedEnd.setSubtype(EndType.DECISION);
                                    endText.setText(fragment.q().getString(2131951792));
                                } else if (endText.getText().toString().equals(fragment.q().getString(2131951793))) {
                                    optionsRow.setVisibility(View.GONE);
                                    stopButton.setChecked(true);
                                    stopButton.setEnabled(false);
                                    selectedEnd.setSubtype(EndType.LOOP);
                                    endText.setText(fragment.q().getString(2131951793));
                                } else if (selectedEnd.getEndType().equals(EndType.REPEAT)) {
                                    endText.setText("Stop");
                                    optionsRow.setVisibility(View.VISIBLE);
                                    repeatButton.setEnabled(!repeatButton.isEnabled());
                                } else {
                                    endText.setText("Stop");
                                    optionsRow.setVisibility(View.VISIBLE);
                                    stopButton.setEnabled(!stopButton.isEnabled());
                                }
                                // Each toggle's listener also holds the other button, with mode 0
                                // for Repeat and 1 for Stop.
                                repeatButton.setOnCheckedChangeListener(new LoopToggleListener(fragment, repeatButton, stopButton, 0));
                                stopButton.setOnCheckedChangeListener(new LoopToggleListener(fragment, stopButton, repeatButton, 1));
                                closeButton.setOnClickListener(new ActionClickListener(fragment, 7));
                                attributes.gravity = Gravity.CENTER;
                                attributes.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                                window.setAttributes(attributes);
                                fragment.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                fragment.progressDialog.show();
                                // The selected input category is cleared once the end dialog is
                                // shown.
                                AppState.selectedInputCategory = "";
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                hexView.mButtons[selectedX][selectedY].highlighted = true;
                break;
            }
        }

        // Drawables are rebuilt only after handleTouch flagged a tree edit. The flag is then reset
        // so the next tap does not rebuild again.
        if (hexView.mIsEdited) {
            hexView.prepareDrawables();
            hexView.refreshDrawables();
            hexView.mIsEdited = false;
        }

        // Refreshes and redraws after every tap, whether or not anything changed.
        hexView.refresh(hexView.getWidth(), hexView.getHeight(), hexView.getWidth(), hexView.getHeight());
        hexView.invalidate();

        return true;
    }
}
