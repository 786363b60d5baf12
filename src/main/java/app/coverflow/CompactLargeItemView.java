/*
 * CompactItemView subtype that QuavovexSelCoverFlowAdapter builds on screens above 300 dpi.
 */
package app.coverflow;

import android.content.Context;

public final class CompactLargeItemView extends CompactItemView {
    public CompactLargeItemView(Context context) {
        super(context);
    }
}
