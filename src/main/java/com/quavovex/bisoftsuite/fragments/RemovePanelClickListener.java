/*
 * Removes one RGB panel from a logic flow screen and restores the controls of the panel before it.
 * Views are looked up in the fragment's contentLayout by the tag index − 1. The RGB port to drop
 * is derived from index through LogicFlowFragment.rgbPortForIndex, and the OutputNode's panel
 * count drops by one.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.Button;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

public final class RemovePanelClickListener implements View.OnClickListener {

   public final LogicFlowFragment panelFragment;
   public final int index;
   public final OutputNode flow;
   public final Button button;

   public RemovePanelClickListener(LogicFlowFragment panelFragment, int i, OutputNode flow, Button b) {
      this.panelFragment = panelFragment;
      this.index = i;
      this.flow = flow;
      this.button = b;
   }

   @Override
   public void onClick(View view) {
      // findViewWithTag is given the boxed Integer index − 1, so the previous panel's view must
      // carry that exact tag.
      Button convertImg = ((Button) panelFragment.contentLayout.findViewWithTag(index - 1).findViewById(R.id.convert_img_flow));
      Button convertTxt = ((Button) panelFragment.contentLayout.findViewWithTag(index - 1).findViewById(R.id.convert_txt_flow));

      // Show the convert buttons of the previous panel again; the text one not on the first panel
      if (convertImg != null) {
         convertImg.setVisibility(View.VISIBLE);
      }
      if (convertTxt != null && index - 1 != 0) {
         convertTxt.setVisibility(View.VISIBLE);
      }
      flow.removePortRgb(LogicFlowFragment.rgbPortForIndex(index));
      flow.setTotal_rgb_panels(flow.getTotal_rgb_panels() - 1);
      // The button passed in at construction is made visible again once the panel count has
      // dropped.
      this.button.setVisibility(View.VISIBLE);

      //Remove panel
      int childCount = panelFragment.contentLayout.getChildCount();
      // Both branches remove the last child. The first uses childCount − index + index − 1, which
      // equals childCount − 1; for example, 5 children and index 2 remove position 4. In the
      // second, childCount == index + 1 makes index the last position.
      if (childCount != index + 1) {
         panelFragment.contentLayout.removeViewAt(childCount - index + index - 1);
      } else {
         panelFragment.contentLayout.removeViewAt(index);
      }
   }
}
