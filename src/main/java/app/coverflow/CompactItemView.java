/*
 * Builds one cover-flow item as a vertical stack: a bordered container holding an image, then a
 * centred title label. Both child views are final public fields, so an adapter can refill them
 * when the item is reused.
 */
package app.coverflow;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;

/**
 * Same layout as ItemView, used by QuavovexSelCoverFlowAdapter.
 */
public class CompactItemView extends LinearLayout {
    public final TextView label;
    public final ImageView image;

    public CompactItemView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        label = new TextView(context);
        image = new ImageView(context);
        LayoutParams imageLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutParams layoutParams = new LayoutParams(250, ViewGroup.LayoutParams.MATCH_PARENT, 8.0f);
        label.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2.0f));
        image.setLayoutParams(imageLayoutParams);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setBackgroundResource(R.drawable.border);
        // Gravity value 17 centres the text horizontally and vertically.
        label.setGravity(17);
        // Replaces the CENTER_CROP set above, so images are shrunk to fit whole, keeping their
        // aspect ratio, rather than cropped.
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setAdjustViewBounds(true);
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setLayoutParams(layoutParams);
        linearLayout2.setBackgroundResource(R.drawable.custom_list_item);
        addView(linearLayout2);
        setPadding(10, 10, 10, 10);
        label.setTextColor(context.getResources().getColor(R.color.Base));
        // If this style defines a text colour, it replaces the R.color.Base colour set just above.
        label.setTextAppearance(context, R.style.TextAppearance_AppCompat_Title);
        linearLayout2.addView(image);
        addView(label);
    }
}
