/*
 * An interface with three methods; applyTo receives the View to act on.
 */
package insets;

import android.view.View;

public interface Wire {
   void reset();

   void applyTo(View view);

   void finish();
}
