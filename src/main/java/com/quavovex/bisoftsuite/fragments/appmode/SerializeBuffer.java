/*
 * Turns board items and their connections into text and back, using one shared StringBuilder and
 * one objects list. When writing, writeItem appends each item's record and adds the item to
 * objects, so that itemIndex and anchorIndex can number the ends of a connection. When reading,
 * records are consumed from the front one at a time, and peekChar tells the caller whether
 * readComponent or readConnection comes next. Every item record must come before any connection
 * record that names it, because readConnection finds items by their position in objects.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.graphics.Point;

import app.board.BoardItem;
import app.board.ComponentBase;
import app.board.ConnectionDrawer;
import app.board.Draggable;
import app.board.FlowChartView;

import java.util.ArrayList;

/**
 * Text form of a board: a "(S..)" header written by the board model, then one "(I<id>,<x>,<y>)"
 * record per item and one "(C<item>,<anchor>,<item>,<anchor>)" record per connection. Items are
 * named by the board's item id; connections by the index of their items in objects and by the
 * index of the anchor among the item's children (-1 for the item itself).
 */
public class SerializeBuffer {
    /**
     * Writes append at the end and reads delete what they parse from the front, so after a full
     * read it is empty.
     */
    public final StringBuilder text = new StringBuilder();
    // Items in the order written or read; connection records refer to them by index.
    public final ArrayList<Object> objects = new ArrayList<>();
    public final FlowChartView flowChart;

    public SerializeBuffer(FlowChartView flowChart) {
        this.flowChart = flowChart;
    }

    /**
     * The inverse of anchor: -1 stands for the item itself, and any other value is a position in
     * the item's children list.
     */
    public static int anchorIndex(BoardItem item, Draggable anchor) {
        if (anchor == item) {
            return -1;
        }
        return ((ComponentBase) item).children.indexOf(anchor);
    }

    public final int itemIndex(BoardItem item) {
        return this.objects.indexOf(item);
    }

    /**
     * The item goes into objects before its record is appended, so its index matches record order;
     * an item with id 42 at left 10, top 20 writes (I42,10,20).
     */
    public final void writeItem(BoardItem item) {
        this.objects.add(item);
        ComponentBase component = (ComponentBase) item;
        this.text.append("(I").append(this.flowChart.getItemId(item)).append(",")
                .append(component.bounds.left).append(",").append(component.bounds.top).append(")");
    }

    // The letter of the next record, or 0 when the text holds none.
    public final char peekChar() {
        // Index 1 skips the opening parenthesis, so (I... gives 'I' and (C... gives 'C'.
        return this.text.length() >= 2 ? this.text.charAt(1) : 0;
    }

    // Reads the int before the next sep and drops it with the sep.
    public final int readIntUntil(String sep) {
        // If sep is absent, indexOf returns -1 and substring throws; a non-numeric prefix makes
        // parseInt throw NumberFormatException.
        int index = this.text.indexOf(sep);
        int value = Integer.parseInt(this.text.substring(0, index));
        this.text.delete(0, index + 1);
        return value;
    }

    /**
     * Reads one item record. The board's item of that id is copied and put at the position read;
     * an unknown id gives null. The record is consumed either way.
     */
    public ComponentBase readComponent() {
        // A record of another kind leaves text untouched, so the caller can try another reader on
        // it.
        if (this.text.length() < 2 || !"(I".equals(this.text.substring(0, 2))) {
            return null;
        }
        this.text.delete(0, 2);
        int index = this.text.indexOf(",");
        long id = Long.parseLong(this.text.substring(0, index));
        this.text.delete(0, index + 1);
        int x = readIntUntil(",");
        int y = readIntUntil(")");
        BoardItem found = this.flowChart.findItemById(id);
        if (found == null) {
            // The null entry keeps later indexes aligned: for items a, unknown, b, objects is [a,
            // null, b], and a connection naming index 2 still finds b.
            this.objects.add(null);
            return null;
        }
        // Only the copy is moved, so the board's own item stays where it was.
        ComponentBase component = (ComponentBase) found.copy();
        component.setPosition(new Point(x, y));
        this.objects.add(component);
        return component;
    }

    // Reads one connection record and joins the two anchors it names.
    public final ConnectionDrawer readConnection() {
        if (this.text.length() < 2 || !"(C".equals(this.text.substring(0, 2))) {
            return null;
        }
        this.text.delete(0, 2);
        int item1 = readIntUntil(",");
        int anchor1 = readIntUntil(",");
        int item2 = readIntUntil(",");
        int anchor2 = readIntUntil(")");
        // A connection that touches a skipped item is dropped, but its record has already been
        // consumed.
        if (this.objects.get(item1) == null || this.objects.get(item2) == null) {
            return null;
        }
        Draggable start = anchor((BoardItem) this.objects.get(item1), anchor1);
        Draggable end = anchor((BoardItem) this.objects.get(item2), anchor2);
        return new ConnectionDrawer(start, end);
    }

    private static Draggable anchor(BoardItem item, int index) {
        if (index == -1) {
            return (Draggable) item;
        }
        return ((ComponentBase) item).children.get(index);
    }

    @Override
    public String toString() {
        return this.text.toString();
    }
}
