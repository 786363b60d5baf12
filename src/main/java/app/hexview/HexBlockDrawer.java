/*
 * Draws a hex block made of several groups of ShapeDrawables. Each group is drawn only when its
 * show flag is set. Sizes are scaled through DisplayScale when the class loads. The arrays and
 * shapes are not created in this class, so each group must be assigned, long enough for the
 * indices drawHexes reads, before its flag is enabled.
 */
package app.hexview;

import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;

public final class HexBlockDrawer {

    public static final int gridMarginSmall = DisplayScale.scale(24);
    public static final int gridMarginLarge = DisplayScale.scale(40);
    public static final float strokeRadius = DisplayScale.scale(35);
    /**
     * At factor 1.5 this is 56.2875; hexSideLengthAlt holds the same value.
     */
    public static final double hexSideLength = DisplayScale.getScaleFactor() * 37.525;
    public static final int tinySpacing = DisplayScale.scale(8);
    public static final int minimalSpacing = DisplayScale.scale(4);
    public static final int offsetNegativeLarge = DisplayScale.scale(-57);
    public static final int offsetLarge = DisplayScale.scale(76);
    public static final int offsetNegativeSmall = DisplayScale.scale(-16);
    public static final int insetMedium = DisplayScale.scale(28);
    public static final int insetSmall = DisplayScale.scale(27);
    public static final int insetLarge = DisplayScale.scale(45);
    public static final double hexSideLengthAlt = DisplayScale.getScaleFactor() * 37.525;

    public int repeatCount = 0;

    public int fillColor;

    public ShapeDrawable leftOutlines[];
    public ShapeDrawable rightOutlines[];

    public ShapeDrawable fillShape;
    public ShapeDrawable outlineShape;

    public ShapeDrawable upperFills[] = null;
    public ShapeDrawable upperOutlines[] = null;

    public ShapeDrawable lowerRightFills[];
    public ShapeDrawable lowerLeftFills[];

    public ShapeDrawable topRightFills[];
    public ShapeDrawable topLeftFills[];

    public ShapeDrawable bottomFills[] = null;
    public ShapeDrawable bottomOutlines[] = null;

    public boolean showMainFills = false;
    public boolean showSideOutlines = false;
    public boolean showTopFills = false;
    public boolean showTopOutlines = false;
    public boolean showBottomFills = false;
    public boolean showBottomOutlines = false;

    public HexBlockDrawer() {
        // reading this constant makes sure FlowBlock's scaled sizes are initialized
        int padding = FlowBlock.blockPadding;
        // The same colour FlowBlock gives to start blocks.
        fillColor = 0xFF3FCEC0;
    }

    /**
     * Groups are drawn in a fixed order, so later groups paint over earlier ones.
     */
    public final void drawHexes(Canvas canvas) {


        if (showMainFills) {
            // The outline is drawn before the fill, so the fill covers the inner part of the
            // outline.
            outlineShape.draw(canvas);
            fillShape.draw(canvas);
            if (repeatCount > 0) {
                // Reads repeatCount * 3 entries: repeatCount 2 uses indices 0 to 5, so
                // upperOutlines and upperFills need a length of at least 6.
                for (int i = 0; i < repeatCount * 3; i++) {
                    upperOutlines[i].draw(canvas);
                    upperFills[i].draw(canvas);
                }
            }
        }


        if (showSideOutlines) {
            // Side outlines always use three entries from each array, whatever repeatCount is.
            for (int i = 0; i < 3; i++) {
                leftOutlines[i].draw(canvas);
                rightOutlines[i].draw(canvas);
            }
        }

        if (showTopFills) {
            if (repeatCount > 0) {
                // Uses the same repeatCount * 3 bound, so topRightFills and lowerRightFills need
                // that many entries.
                for (int i = 0; i < repeatCount * 3; i++) {
                    topRightFills[i].draw(canvas);
                    lowerRightFills[i].draw(canvas);
                }
            }
        }


        if (showTopOutlines) {
            // The top and bottom groups use only their first entry.
            topLeftFills[0].draw(canvas);
            lowerLeftFills[0].draw(canvas);
        }

        if (showBottomFills) {
            bottomFills[0].draw(canvas);
            bottomOutlines[0].draw(canvas);
        }
    }

}
