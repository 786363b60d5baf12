package app.board;

import android.graphics.Point;

import com.quavovex.bisoftsuite.fragments.appmode.SerializeBuffer;

import java.util.ArrayList;

/**
 * This is a custom implementation of the SerializeBuffer class for the FlowChartView class.
 * It extends the SerializeBuffer class and overrides the readComponent() method to read a component from the buffer.
 */
public final class ActionAdapter extends SerializeBuffer {


    public ActionAdapter(FlowChartView flowChart) {
        super(flowChart);
    }


    /**
     * Reads one record of the form "(I<id>,<x>,<y>)", so "(I42,100,250)" moves item 42 to
     * (100,250). Text not starting with "(I" is left untouched. A missing comma makes substring
     * throw.
     */
    @Override
    public final ComponentBase readComponent() {
        // Check if the first two characters of the buffer contain the "(I" string
        if (2 <= ((StringBuilder) this.text).length()
                && "(I".equals(((StringBuilder) this.text).substring(0, 2))) {

            // Remove the "(I" characters from the buffer
            ((StringBuilder) this.text).delete(0, 2);

            // Get the index of the next comma in the buffer
            int indexOf = ((StringBuilder) this.text).indexOf(",");

            // Parse the item ID from the buffer
            long itemId = Long.parseLong(((StringBuilder) this.text).substring(0, indexOf));

            // Remove the item ID and comma from the buffer
            ((StringBuilder) this.text).delete(0, indexOf + 1);

            // Parse the x and y coordinates from the buffer
            int x = this.readIntUntil(",");
            int y = this.readIntUntil(")");

            // Find the BoardItem in the flow chart with the matching item ID
            BoardItem foundItem = ((FlowChartView) flowChart).findItemById(itemId);
            ArrayList resultList = (ArrayList) this.objects;
            // If the BoardItem is null, add null to the objects list and return null
            if (foundItem == null) {
                // The record is consumed even for an unknown id. objects gets one entry per record
                // read, in order.
                resultList.add(null);
                return null;
            } else {
                ComponentBase component = (ComponentBase) foundItem;
                component.setPosition(new Point(x, y));
                resultList.add(component);
                return component;
            }
        } else {
            // If the buffer does not contain a valid component string, return null
            return null;
        }
    }
}
