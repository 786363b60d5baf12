/*
 * Exposes a Chip to accessibility services as at most two virtual views: id 0 for the chip body
 * and id 1 for its close icon. Touch lookup, the visible-view list, node population and click
 * handling all key on these two ids. The close icon's touch bounds and click listener are read
 * through reflection from private Chip members. Id 1 is listed only when the icon exists, is
 * visible and has a click listener.
 */
package chip.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import java.util.List;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
   /**
    * Zero-size rect given as parent bounds to any node other than the close icon.
    */
   public static final Rect EMPTY_BOUNDS = new Rect();
   public final Chip chip;

   /**
    * The host passed to the base helper is the view whose virtual tree is served, while every
    * query and click goes to the chip field.
    */
   public ChipAccessibilityHelper(Chip chip, Chip host) {
      super(host);
      this.chip = chip;
   }

   // Id 1 where the close icon is touched, else the chip body (0).
   @Override
   protected final int getVirtualViewAt(float x, float y) {
      // The point is truncated to int before the containment test, and without a close icon the
      // bounds are never fetched, so the answer is always 0.
      return this.chip.getCloseIcon() != null && closeIconBounds().contains((int) x, (int) y) ? 1 : 0;
   }

   @Override
   protected final void getVisibleVirtualViews(List<Integer> virtualViewIds) {
      // The body node is always reported, and it is reported first.
      virtualViewIds.add(0);
      boolean closeIconShown;
      // The labeled block sets closeIconShown to true only when the chip has a close icon, has a
      // chip drawable, and that drawable reports the close icon as visible; every other path falls
      // through to false.
      check: {
         Rect emptyBounds = EMPTY_BOUNDS;
         Chip current = this.chip;
         if (current.getCloseIcon() != null) {
            ChipDrawable drawable = (ChipDrawable) current.getChipDrawable();
            if (drawable != null) {
               boolean visible;
               if (drawable.isCloseIconVisible()) {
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

      // A visible icon with no click listener is left out, so the icon is exposed only when
      // clicking it can do something.
      if (closeIconShown) {
         if (closeIconListener() != null) {
            virtualViewIds.add(1);
         }
      }
   }

   @Override
   protected final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat nodeInfo) {
      // Fields are set on the unwrapped framework node, and the action is added through the compat
      // wrapper.
      AccessibilityNodeInfo info = nodeInfo.unwrap();
      // Only id 1 gets real content. Any other id gets an empty description and empty bounds.
      if (virtualViewId == 1) {
         // An explicit close-icon description wins. Otherwise the chip text (empty or null becomes
         // "") is formatted into a string resource and trimmed.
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

         Rect bounds = closeIconBounds();
         info.setBoundsInParent(bounds);
         // Adding ACTION_CLICK lets onPerformActionForVirtualView receive clicks for id 1, and the
         // node's enabled state mirrors the chip.
         nodeInfo.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
         Chip enabledSource = this.chip;
         boolean enabled = enabledSource.isEnabled();
         info.setEnabled(enabled);
      } else {
         // The base helper rejects a node that has no text or description, or no parent bounds, so
         // other ids still get an empty description and empty bounds.
         info.setContentDescription("");
         info.setBoundsInParent(EMPTY_BOUNDS);
      }
   }

   // A click on the body clicks the chip, one on id 1 its close icon.
   @Override
   protected final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
      // Only ACTION_CLICK is handled; any other action or id returns false.
      if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
         if (virtualViewId == 0) {
            return this.chip.performClick();
         }
         if (virtualViewId == 1) {
            return this.chip.performCloseIconClick();
         }
      }
      return false;
   }

   // The close icon's click listener and touch bounds are not public in material 1.2.1.
   private Object closeIconListener() {
      // Any reflective failure is rethrown as an unchecked IllegalStateException inside the
      // accessibility callback.
      try {
         java.lang.reflect.Field field = Chip.class.getDeclaredField("onCloseIconClickListener");
         field.setAccessible(true);
         return field.get(this.chip);
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }

   private Rect closeIconBounds() {
      try {
         // The private method is looked up and invoked on each call, and the Rect it returns is
         // used as-is.
         java.lang.reflect.Method method = Chip.class.getDeclaredMethod("getCloseIconTouchBoundsInt");
         method.setAccessible(true);
         return (Rect) method.invoke(this.chip);
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }
}
