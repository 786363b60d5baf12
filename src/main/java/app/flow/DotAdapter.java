/*
 * Builds the row and cell views for a part list, choosing one of two layouts by the viewType fixed
 * at construction. getView reads the item at the requested position from the inherited items list.
 * It reuses the view it is given or inflates a new one, then resets padding and the image so a
 * recycled view shows nothing from its former position.
 */
package app.flow;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.TouchListener;
import com.google.android.gms.internal.mlkit_vision_common.ScreenSize;

import app.board.BoardItem;
import app.board.ComponentBase;
import app.board.FlowChartView;
import app.board.PartListAdapter;

public final class DotAdapter extends PartListAdapter {
  // 0 selects the dots list rows, any other value the product image cells
  public final int viewType;

  /**
   * The flow chart view goes to the base adapter; the int only sets viewType, which never changes
   * afterwards.
   */
  public DotAdapter(FlowChartView flowChartView, int i) {
    super(flowChartView);
    this.viewType = i;
  }

  @Override
  public final View getView(int i, View view, ViewGroup viewGroup) {
    switch (this.viewType) {
      case 0:
        Log.d("onView", "Called");
        Context context = viewGroup.getContext();
        // For viewType 0 every item must be a ComponentBase, or this cast throws.
        ComponentBase connectionEntry = (ComponentBase) items.get(i);
        if (view == null) {
          view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.dots_list, viewGroup, false);
        }
        // Only the first row gets top padding of 10, and only the last gets bottom padding of 150.
        // With a single item, position 0 takes the first branch, so that lone row gets no bottom
        // padding.
        if (i == 0) {
          view.setPadding(0, 10, 0, 0);
        } else if (i == items.size() - 1) {
          view.setPadding(0, 0, 0, 150);
        } else {
          // Middle rows are set back to zero because a recycled view may still carry the first or
          // last row's padding.
          view.setPadding(0, 0, 0, 0);
        }
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.mainLinear);
        ImageView imageView = (ImageView) view.findViewById(R.id.product_logo);
        imageView.setImageDrawable(connectionEntry.drawable);
        imageView.setOnTouchListener(new TouchListener(28));
        return view;
      default:
        Context context2 = viewGroup.getContext();
        if (view == null) {
          view = ((LayoutInflater) context2.getSystemService("layout_inflater")).inflate(R.layout.product_image_layout, viewGroup, false);
        }
        ImageView imageView2 = (ImageView) view.findViewById(R.id.dotImage);
        // Padding grows in steps with ScreenSize.diagonalInches: below 5 gives (15,5), between 5 and 6 gives (25,30),
        // between 6 and 7 gives (35,30), above 7 gives (40,5).
        if (ScreenSize.diagonalInches < 5.0d) {
          imageView2.setPadding(15, 5, 0, 0);
        } else {
          double d = ScreenSize.diagonalInches;
          // A diagonal of exactly 5.0, 6.0 or 7.0 passes none of these strict comparisons, so such
          // a cell keeps whatever padding it already had.
          if (d > 5.0d && d < 6.0d) {
            imageView2.setPadding(25, 30, 0, 0);
          } else {
            double d2 = ScreenSize.diagonalInches;
            if (d2 > 6.0d && d2 < 7.0d) {
              imageView2.setPadding(35, 30, 0, 0);
            } else if (ScreenSize.diagonalInches > 7.0d) {
              imageView2.setPadding(40, 5, 0, 0);
            }
          }
        }
        // The cell at position 5 is hidden and gets no drawable. Every other position is made
        // visible again, because a recycled view may have been hidden earlier.
        if (i == 5) {
          imageView2.setVisibility(View.GONE);
        } else {
          imageView2.setVisibility(View.VISIBLE);
          imageView2.setImageDrawable(((ComponentBase) (BoardItem) items.get(i)).drawable);
          imageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        return view;
    }
  }
}
