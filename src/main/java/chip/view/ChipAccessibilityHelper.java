package chip.view;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.VirtualViewHelper;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import nodeinfo.NodeAction;
import nodeinfo.NodeInfo;

/**
 * Virtual accessibility nodes for the chip. Id 0 is always listed; id 1 is listed only while the
 * close icon is shown.
 */
public final class ChipAccessibilityHelper extends VirtualViewHelper {
   public final Chip chip;

   public ChipAccessibilityHelper(Chip chip, Chip host) {
      super(host);
      this.chip = chip;
   }

   @Override
   public final void addVisibleVirtualViews(ArrayList virtualViewIds) {
      virtualViewIds.add(0);
      boolean closeIconShown;
      check: {
         Rect emptyBounds = Chip.k1;
         Chip current = this.chip;
         if (current.c()) {
            ChipBackgroundDrawable drawable = current.C;
            if (drawable != null) {
               boolean visible;
               if (drawable.closeIconVisible) {
                  visible = true;
               } else {
                  visible = false;
               }

               if (visible) {
                  closeIconShown = true;
                  break check;
               }
            }
         }

         closeIconShown = false;
      }

      if (closeIconShown) {
         if (this.chip.F != null) {
            virtualViewIds.add(1);
         }
      }
   }

   @Override
   public final void populateVirtualViewNode(int virtualViewId, NodeInfo nodeInfo) {
      AccessibilityNodeInfo info = nodeInfo.info;
      // Only id 1 gets real content. Any other id gets an empty description and the k1 bounds.
      if (virtualViewId == 1) {
         CharSequence closeIconDescription = this.chip.getCloseIconContentDescription();
         if (closeIconDescription != null) {
            info.setContentDescription(closeIconDescription);
         } else {
            CharSequence text = this.chip.getText();
            String label;
            if (!TextUtils.isEmpty(text)) {
               label = text.toString();
            } else {
               label = "";
            }

            Chip owner = this.chip;
            label = owner.getContext().getString(2131952120, new Object[]{label}).trim();
            info.setContentDescription(label);
         }

         Rect bounds = Chip.a(this.chip);
         info.setBoundsInParent(bounds);
         // Offers a click action, and the node's enabled state follows the chip's.
         nodeInfo.addAction(NodeAction.CLICK);
         Chip enabledSource = this.chip;
         boolean enabled = enabledSource.isEnabled();
         info.setEnabled(enabled);
      } else {
         info.setContentDescription("");
         info.setBoundsInParent(Chip.k1);
      }
   }
}
