package app.board;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.camera.core.impl.BoardModel;

import app.graph.ui.StringHelpers;

import com.quavovex.bisoftsuite.fragments.appmode.SerializeBuffer;

import java.util.LinkedList;

/**
 * This is a custom implementation of the board model class BoardModel for the FlowChartView class.
 * It extends BoardModel and overrides the draw() and initWith() methods to support zooming and panning.
 */
public final class ZoomCanvas extends BoardModel {


    /**
     * Screen point = canvas point * scale + offset; adjustPoint applies the inverse. With scale 2
     * and offset (100,50), canvas (10,20) maps to screen (120,90). Both directions truncate to
     * int.
     */
    public float scale;
    public Point size;
    public float minScale;
    public float maxScale;
    public Point offset;
    public Point pivotPoint;

    public ZoomCanvas(FlowChartView owner) {
        super(owner);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Draw the background of the canvas
        canvas.drawRect((Rect) bounds, (Paint) paint);

        // Save the current canvas state
        canvas.save();

        // Clip the canvas to the bounds of the background
        canvas.clipRect((Rect) bounds);

        // Translate and scale the canvas based on the current offset and scale values
        canvas.translate(offset.x, offset.y);
        canvas.scale(scale, scale);

        // Draw the connections between BoardItems
        for (ConnectionDrawer connection : (LinkedList<ConnectionDrawer>) connections) {
            // Connections are drawn before items, so items cover the lines.
            connection.drawConnection(canvas);
        }

        // Draw the BoardItems
        for (BoardItem item : (LinkedList<BoardItem>) items) {
            item.draw(canvas);
        }

        // Restore the canvas state to its previous state
        canvas.restore();

        // Save the current canvas state again
        canvas.save();

        // Draw the selected BoardItem on top of the canvas
        BoardItem selectedItem = ((FlowChartView) owner).getSelected();
        // The selected item is drawn again outside the clip, so it shows above all others and also
        // beyond bounds.
        if (selectedItem != null) {

            // Save the canvas state again
            canvas.save();

            // Translate and scale the canvas again
            canvas.translate(offset.x, offset.y);
            canvas.scale(scale, scale);

            // Draw the selected BoardItem
            selectedItem.draw(canvas);

            // Restore the canvas state again
            canvas.restore();
        }
    }


    @Override
    public final Point adjustPoint(Point point) {
        // Calculate the adjusted x and y coordinates based on the current offset and scale
        int adjustedX = (int) ((point.x - offset.x) / scale);
        int adjustedY = (int) ((point.y - offset.y) / scale);

        // Return a new point with the adjusted x and y coordinates
        return new Point(adjustedX, adjustedY);
    }

    @Override
    public final void initWith(SerializeBuffer buffer) {
        // Remove all existing items from the canvas
        while (!((LinkedList) items).isEmpty()) {
            BoardItem item = (BoardItem) ((LinkedList) items).get(0);
            removeItem(item);
        }

        // Read the canvas metadata from the buffer
        String header = ((StringBuilder) buffer.text).substring(0, 2);
        ((StringBuilder) buffer.text).delete(0, 2);
        if (!"(S".equals(header)) {
            throw new IllegalArgumentException("Cannot read from " + buffer);
        } else {
            // Read the canvas scale, offset, and size from the buffer
            int commaIndex = ((StringBuilder) buffer.text).indexOf(",");
            float scaleFactor = Float.parseFloat(((StringBuilder) buffer.text).substring(0, commaIndex));
            ((StringBuilder) buffer.text).delete(0, commaIndex + 1);

            float scale = (float) scaleFactor;
            // The scale is clamped against the current minScale here; setSize then recomputes
            // minScale and clamps it again.
            setScale(scale);
            int offsetX = buffer.readIntUntil(",");
            int offsetY = buffer.readIntUntil(",");
            int width = buffer.readIntUntil(",");
            int height = buffer.readIntUntil(")");
            int[] sizeAxis = {width, height};
            // The size is set first, so the offset is clamped against the saved size.
            setSize(sizeAxis[0], sizeAxis[1]);
            clampOffset(offsetX, offsetY);

            // Read the canvas BoardItems from the buffer
            while ('I' == buffer.peekChar()) {
                ComponentBase component = buffer.readComponent();
                addItem(component);
            }

            // Read the connections between BoardItems from the buffer
            while ('C' == buffer.peekChar()) {
                // Connections are read after all items, since they refer to items read above.
                ConnectionDrawer connection = buffer.readConnection();
                addConnection(connection);
            }
        }
    }


    @Override
    public final Point clampPoint(Point point) {
        return new Point((int) (point.x * scale + offset.x), (int) (point.y * scale + offset.y));
    }


    @Override
    public final void exportStream(SerializeBuffer buffer) {
        // Get the scale, offset, and size of the ZoomCanvas
        float scale = this.scale;
        Point offset = this.offset;
        int offsetX = offset.x;
        int offsetY = offset.y;
        Point allocatedSize = size;
        int allocatedWidth = allocatedSize.x;
        int allocatedHeight = allocatedSize.y;

        // Serialize the metadata and append it to the buffer
        String metaText = StringHelpers.appendIntAndString(
                new StringBuilder()
                        .append("(S")
                        .append(scale)
                        .append(",")
                        .append(offsetX)
                        .append(",")
                        .append(offsetY)
                        .append(",")
                        .append(allocatedWidth)
                        .append(","), allocatedHeight, ")");
        ((StringBuilder) buffer.text).append(metaText);

        // Call the superclass method to export the ZoomCanvas items
        super.exportStream(buffer);
    }


    /**
     * minScale only ever grows. Bounds of 1080x1920 on a 10000x10000 size give 0.054 and 0.096, so
     * a minScale of 0.3 stays 0.3.
     */
    public final void setSize(int width, int height) {

        size.set(width, height);
        minScale = Math.max(
                Math.max(minScale, ((Rect) bounds).width() / 2.0f / (float) width),
                ((Rect) bounds).height() / 2.0f / (float) height
        );

        setScale(scale);
    }

    /**
     * x is kept within [right - size.x*scale, left + size.x*scale]. Bounds 0..1080 with size 10000
     * at scale 1 give [-8920, 10000]. Because minScale keeps size*scale at least half the bounds,
     * this range is never empty.
     */
    public final void clampOffset(float x, float y) {

        Rect viewBounds = (Rect) bounds;
        float maxOffsetX = size.x * scale;
        float maxOffsetY = size.y * scale;
        float clampedOffsetX = x;
        float clampedOffsetY = y;
        float minOffsetX = viewBounds.right - maxOffsetX;
        float minOffsetY = viewBounds.bottom - maxOffsetY;
        float maxOffsetXWithScale = viewBounds.left + maxOffsetX;
        float maxOffsetYWithScale = viewBounds.top + maxOffsetY;

        // Clamp x offset
        if (minOffsetX > clampedOffsetX) {
            clampedOffsetX = minOffsetX;
        } else if (maxOffsetXWithScale < clampedOffsetX) {
            clampedOffsetX = maxOffsetXWithScale;
        }

        // Clamp y offset
        if (minOffsetY > clampedOffsetY) {
            clampedOffsetY = minOffsetY;
        } else if (maxOffsetYWithScale < clampedOffsetY) {
            clampedOffsetY = maxOffsetYWithScale;
        }

        // Update the view offset
        offset.set((int) clampedOffsetX, (int) clampedOffsetY);
    }


    /**
     * The scale is clamped to [minScale, maxScale]. With a pivot, the offset is recomputed so the
     * pivot keeps its screen position. Pivot (100,100) at scale 1 and offset 0 sits at screen
     * (100,100); at scale 2 the offset becomes (-100,-100).
     */
    public final void setScale(float scaleFactor) {
        // Calculate new scale factor based on the minimum and maximum allowed scale factors
        float minScale = this.minScale;
        float maxScale = this.maxScale;
        float actualScale = minScale > scaleFactor ? minScale : (maxScale < scaleFactor ? maxScale : scaleFactor);

        // If there is no pivot point, simply update the current scale factor
        Point pivot = this.pivotPoint;
        if (pivot == null) {
            this.scale = actualScale;
        } else {
            // Calculate the new offset that keeps the pivot point at the same screen location with the new scale
            Point clampedPoint = clampPoint(pivot);
            // The scale must change only after clampPoint has read the old one.
            this.scale = actualScale;
            float pivotPointX = actualScale * pivot.x;
            float pivotPointY = actualScale * pivot.y;
            float pivotX = clampedPoint.x - pivotPointX;
            float pivotY = clampedPoint.y - pivotPointY;
            clampOffset(pivotX, pivotY);
        }
    }

}
