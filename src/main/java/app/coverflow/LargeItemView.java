/*
 * ItemView subtype that CoverFlowAdapter builds on screens above 300 dpi.
 */
package app.coverflow;

import android.content.Context;

public final class LargeItemView extends ItemView {
    public LargeItemView(Context context) {
        super(context);
    }
}
