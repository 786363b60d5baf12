/*
 * Holds one hexagonal block of the flow editor: its type code, label, icon, shape and paint, and
 * draws itself onto a Canvas. setType stores the code and derives the label through updateLabel;
 * loadIcon then picks a drawable from the type and label and may rewrite the label;
 * applyPaintColor picks the fill from the type, label and flags. buildHexPath builds a hexagon
 * centred on the origin, scaled to the given size. The shape, icon and textPaint fields are never
 * assigned here, so they must be set before draw runs on a non-blank block.
 */
package app.hexview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextPaint;

import com.quavovex.bisoftsuite.R;
import com.google.android.gms.internal.measurement.U3_2;

import app.state.AppState;
import app.bluetooth.receiver.UiHelper;

public final class FlowBlock {

    /**
     * Scaled once when the class loads; at factor 1.5 blockPadding is 10, blockPaddingLarge 82 and
     * blockPaddingMedium 70.
     */
    public static final int blockPadding = DisplayScale.scale(7);
    public static final int blockPaddingLarge = DisplayScale.scale(55);
    public static final int blockPaddingMedium = DisplayScale.scale(47);

    public final Context context;

    public boolean selected;

    public boolean highlighted;
    // Set while the block is the target of a long-press edit.
    public boolean editing;
    public boolean flagged = false;
    public boolean enabled = false;

    /**
     * The same codes select the branches in applyPaintColor, updateLabel and loadIcon.
     */
    public int type = 0;      // 0 = blank slot, 1 = start , 2 = tap , 3 = action , 4 = wait , 5 = decision , 6 = repeat , 7 = end , 8 = delete , 9 = insert

    /**
     * Only read when type is 7; any value other than 5 or 6 takes the default branches, for
     * example the "Stop" label.
     */
    public int endType = 0;  // 5= decision  6= repeat

    public double hexSize = 26;
    public String label = null;
    public Drawable icon;

    public ShapeDrawable shape;

    public Path hexPath;

    /**
     * Computed from the initial hexSize of 26, giving about 22.52, and recomputed by buildHexPath.
     */
    public double hexWidth = (Math.sqrt(3) * hexSize / 2);

    public U3_2 pathColors;

    public TextPaint textPaint;

    public FlowBlock(Context ctx) {
        context = ctx;
    }

    /**
     * Blank slots (type 0) draw nothing. Otherwise the shape is drawn first and the icon over it,
     * so the icon stays visible.
     */
    public final void draw(Canvas canvas) {

        if (type != 0) {

            shape.draw(canvas);
            icon.draw(canvas);

            if (label != null) {
                // The text baseline sits above the vertical centre by a 3.5th of the height:
                // bounds with top 0 and bottom 70 give 35 - 20 = 15.
                int textY = (int) ((shape.getBounds().top + shape.getBounds().bottom) / 2 -
                        (shape.getBounds().bottom - shape.getBounds().top) / 3.5);
                canvas.drawText(label, (shape.getBounds().left + shape.getBounds().right) / 2, textY, textPaint);
            }

        }
    }

    /**
     * Only changes the colour of shape's existing paint, so shape must already be assigned. Types
     * 3, 5 and 7 call label.equals, so label must be non-null; updateLabel sets a non-null label
     * for each of these types.
     */
    public final void applyPaintColor() {

        switch (type) {
            case 0:
                shape.getPaint().setColor(Color.WHITE);
                break;
            case 1:
                shape.getPaint().setColor(0xFF3FCEC0);
                break;
            case 2:
                // Selection is checked before the flag, so a selected tap block is drawn in the
                // selected colour whether or not it is flagged.
                if (selected) {
                    shape.getPaint().setColor(0xFFFBC02D);
                } else if (!flagged) {
                    // A zero alpha makes an unflagged tap block invisible.
                    shape.getPaint().setColor(0x00000000);
                } else {
                    shape.getPaint().setColor(0xFFF4D073);
                }
                break;
            case 3:

                // The labels tested here are the ones updateLabel derives from AppState.serverUrl.
                if (label.equals("Wait")) {
                    shape.getPaint().setColor(0xFF268DC5);
                } else if (label.equals("Hardware")) {
                    shape.getPaint().setColor(0xFF1976D2);
                } else if (label.equals("Variable")) {
                    shape.getPaint().setColor(0xFF1A237E);
                } else shape.getPaint().setColor(0xFF186997);
                break;
            case 4:
                shape.getPaint().setColor(0xFF268DC5);
                break;
            case 5:
                // loadIcon rewrites a "Sensor" label to "Decision", so calling it first sends this
                // block to the last branch.
                if (label.equals("Sensor")) {
                    shape.getPaint().setColor(0xFF8D8DF4);
                } else if (label.equals("Variable")) {
                    shape.getPaint().setColor(0xFF512DA8);
                } else {
                    shape.getPaint().setColor(0xFF8D8DF4);
                }
                break;
            case 6:
                shape.getPaint().setColor(0xFFFC9582);
                break;
            case 7:

                switch (endType) {
                    case 6:
                        if (label.equals("Loop")) {
                            shape.getPaint().setColor(0xFFFC9582);
                        } else {
                            shape.getPaint().setColor(0xFFF88094);
                        }
                        break;
                    case 5:
                        if (AppState.password.equals(context.getString(R.string.login_string))) {
                            shape.getPaint().setColor(0xFFF88094);
                        } else if (AppState.password.equals("Variable")) {
                            shape.getPaint().setColor(0xFFF88094);
                        } else {
                            shape.getPaint().setColor(0xFFF88094);
                        }
                        break;
                    default:
                        if (label.equals("Loop")) {
                            shape.getPaint().setColor(0xFF3FCEC0);
                        } else {
                            shape.getPaint().setColor(0xFFF88094);
                        }
                        break;
                }
                break;
            case 8:
                // An alpha of 0x80 draws the delete block as half-transparent white.
                shape.getPaint().setColor(0x80FFFFFF);
                break;
            case 9:
                shape.getPaint().setColor(0xFFF4D073);
                break;
        }

    }

    /**
     * Before setting the label, passes endType to UiHelper.logAppended. Any type outside 1 to 9,
     * including blank slots, ends with a null label.
     */
    public final void updateLabel() {

        UiHelper.logAppended(new StringBuilder().append(endType).append(" "), endType, "EndType");

        switch (type) {
            case 1:
                label = "Start";
                break;
            case 2:
                label = "Tap";
                break;
            case 3:

                // An action block's sub-label comes from the global AppState.serverUrl, not from
                // the block itself, so every action block labelled at the same moment gets the
                // same label.
                if (AppState.serverUrl.equals("Wait"))
                    label = "Wait";

                else if (AppState.serverUrl.equals("Hardware"))
                    label = "Hardware";

                else if (AppState.serverUrl.equals("Variable"))
                    label = "Variable";

                else {
                    label = "Action";
                }
                break;
            case 4:
                label = "Wait";
                break;
            case 5:

                // Decision blocks get their sub-label from AppState.userName in the same way.
                if (AppState.userName.equals("Sensor"))
                    label = "Sensor";

                else if (AppState.userName.equals("Variable"))
                    label = "Variable";

                else {
                    label = "Decision";
                }
                break;
            case 6:
                label = "Repeat";
                break;
            case 7:
                switch (endType) {
                    case 5:
                        label = "End Decision";
                        break;
                    case 6:
                        label = "End Repeat";
                        break;
                    default:
                        label = "Stop";
                        break;
                }
                break;
            case 8:
                label = "Delete";
                break;
            case 9:
                label = "Insert";
                break;
            default:
                label = null;
                break;
        }
    }

    /**
     * Builds a pointy-top hexagon around (0, 0), shrunk by blockPadding. For example, hexSize 40
     * at factor 1.0 gives a radius of 33 and a half-width of about 28.58. Because the path is in
     * local coordinates, the caller has to translate it to the block's position.
     */
    public final void buildHexPath(double hexSize) {

        this.hexSize = hexSize - blockPadding;
        this.hexWidth = (Math.sqrt(3) * this.hexSize / 2);

        hexPath = new Path();

        // The vertices run clockwise from the top point: upper right, lower right, bottom, lower
        // left, upper left.
        hexPath.moveTo(0, (float) -this.hexSize);
        hexPath.lineTo((float) this.hexWidth, -(float) this.hexSize / 2);
        hexPath.lineTo((float) this.hexWidth, (float) this.hexSize / 2);
        hexPath.lineTo(0, (float) this.hexSize);
        hexPath.lineTo(-(float) this.hexWidth, (float) this.hexSize / 2);
        hexPath.lineTo(-(float) this.hexWidth, -(float) this.hexSize / 2);
        hexPath.close();

    }

    /**
     * Must run after the label is set, because types 3, 5 and 7 call label.equals. Some branches
     * overwrite the label, so applyPaintColor should run after this method to see the final label.
     */
    public final void loadIcon() {

        switch (type) {
            case 0:
                icon = context.getResources().getDrawable(R.drawable.stop);
                break;

            case 1:
                icon = context.getResources().getDrawable(R.drawable.start);
                break;
            case 2:
                // For an unflagged tap block, the icon is a transparent ColorDrawable and the
                // label is empty; this matches the zero-alpha fill that applyPaintColor gives it.
                if (!flagged) {
                    icon = new ColorDrawable(0x00000000);
                    label = "";
                } else {
                    icon = context.getResources().getDrawable(R.drawable.straight_tap);
                    label = "Tap";
                }
                break;
            case 3:
                if (label.equals("Wait")) {
                    icon = context.getResources().getDrawable(R.drawable.repeat);
                } else if (label.equals("Action")) {
                    icon = context.getResources().getDrawable(R.drawable.next);
                } else if (label.equals("Variable")) {
                    icon = context.getResources().getDrawable(R.drawable.next);
                } else {
                    // Any other label, such as "Hardware", is replaced by "Action" here.
                    icon = context.getResources().getDrawable(R.drawable.next);
                    label = "Action";
                }
                break;
            case 4:
                icon = context.getResources().getDrawable(R.drawable.repeat);
                break;
            case 5:
                if (label.equals("Sensor")) {
                    icon = context.getResources().getDrawable(R.drawable.decision_point_active);
                    label = "Decision";
                } else if (label.equals("Variable")) {
                    icon = context.getResources().getDrawable(R.drawable.decision_two);
                } else {
                    icon = context.getResources().getDrawable(R.drawable.decision_point_active);
                    label = "Decision";
                }
                break;
            case 6:
                icon = context.getResources().getDrawable(R.drawable.ic_block_repeat);
                label = "Repeat";
                break;
            case 7:
                if (label.equals("Loop")) {
                    icon = context.getResources().getDrawable(R.drawable.ide);
                } else if (label.equals("End Decision")) {
                    icon = context.getResources().getDrawable(2131231201);
                } else if (label.equals("End Repeat")) {
                    icon = context.getResources().getDrawable(R.drawable.flag);
                } else {
                    icon = context.getResources().getDrawable(R.drawable.flag_check);
                }
                break;
            case 8:
                icon = context.getResources().getDrawable(R.drawable.ic_block_delete);
                break;
            case 9:
                icon = context.getResources().getDrawable(R.drawable.ic_block_insert);
                break;
        }

    }

    /**
     * Only the label is refreshed. To match the new type, call loadIcon and then applyPaintColor.
     */
    public final void setType(int newType) {
        type = newType;
        updateLabel();
    }
}
