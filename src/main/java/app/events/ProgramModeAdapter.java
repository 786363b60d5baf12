/*
 * Adapter that lists program modes as NumberedRecord rows and dims the modes the connected board
 * does not support. The constructor reads the board type from the AppContext singleton once and
 * builds visibilityMap from mode number to enabled flag. onBindViewHolder looks each record up by
 * its number, sets the title, icon and alpha, and attaches a ButtonClickListener2 carrying that
 * alpha and the record. showDesktopOnlyMessage shows a centred two-line message through
 * ToastHelper.
 */
package app.events;
import core.AppContext;

import app.bluetooth.receiver.UiHelper;
import app.model.BoardType;
import app.ui.listeners.DeviceCatalog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;
import android.view.ViewGroup;

import com.quavovex.bisoftsuite.model.NumberedRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import recycler.AdapterBase;
import recycler.ViewHolderBase;
import app.toast.ToastHelper;

public final class ProgramModeAdapter extends AdapterBase {

   public final Context context;
   public final List items;
   public final String preferenceKey = "ProgramMode";
   /**
    * Filled only in the constructor, so a board change after the adapter is created is not
    * reflected.
    */
   public final HashMap visibilityMap;

   public ProgramModeAdapter(Context context, ArrayList numberedRecordList) {
      this.context = context;
      this.items = numberedRecordList;
      List devices = DeviceCatalog.MAIN_DEVICES;
      HashMap map = new HashMap();
      int key;
      // Which program modes are enabled for the connected board
      switch((BoardType) AppContext.getInstance().boardType){
         // Boards other than the four named cases enable only mode 0, Ace and Humanoid enable
         // modes 0 to 2, and Crawlee and Roboki enable modes 0 and 2.
         default:
            key = 0;
            map.put(key, Boolean.TRUE);
            key = 1;
            map.put(key, Boolean.FALSE);
            key = 2;
            map.put(key, Boolean.FALSE);
            key = 3;
            map.put(key, Boolean.FALSE);
            key = 4;
            map.put(key, Boolean.FALSE);
            break;
         case QUAVOVEX_ACE:
         case QUAVOVEX_HUMANOID:
            key = 0;
            map.put(key, Boolean.TRUE);
            key = 1;
            map.put(key, Boolean.TRUE);
            key = 2;
            map.put(key, Boolean.TRUE);
            key = 3;
            map.put(key, Boolean.FALSE);
            key = 4;
            map.put(key, Boolean.FALSE);
            break;
         case QUAVOVEX_CRAWLEE:
         case QUAVOVEX_ROBOKI:
            map.put(0, Boolean.TRUE);
            map.put(1, Boolean.FALSE);
            map.put(2, Boolean.TRUE);
            map.put(3, Boolean.FALSE);
            map.put(4, Boolean.FALSE);
      }

      this.visibilityMap = map;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(ViewHolderBase viewHolder, int position) {

      BoardPanel holder = (BoardPanel) viewHolder;
      NumberedRecord record = (NumberedRecord) items.get(position);
      // Numbers missing from the map count as enabled, so a record numbered 7 binds at full alpha
      // on every board.
      boolean visible = Boolean.TRUE.equals(visibilityMap.getOrDefault(record.number, Boolean.TRUE));
      String num = record.text;
      holder.titleView.setText(num);
      // record.level is used as a drawable resource id.
      Drawable drawable = context.getDrawable(record.level);
      holder.iconView.setImageDrawable(drawable);

      // Modes not available on the current board are dimmed
      float alpha;
      if(visible){
         alpha = 1f;
      }else{
         alpha = 0.5f;
      }
      holder.itemView.setAlpha(alpha);

      // The listener gets the alpha rather than the flag, so 1 marks an enabled row and 0.5 a
      // dimmed one.
      holder.itemView.setOnClickListener(new ButtonClickListener2(this, alpha, record));
   }

   @Override
   public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflates one row layout per holder without attaching it to parent.
      BoardPanel panel = new BoardPanel(UiHelper.inflateView(parent, 2131558783, parent, false));
      return panel;
   }

   public final void showDesktopOnlyMessage() {
      Context context = this.context;
      // The newline splits the message into two lines.
      String sp = "This feature is only available in \n desktop cloud version";
      SpannableString spannableString = new SpannableString(sp);
      int end = sp.length();
      Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
      AlignmentSpan.Standard spanStyle = new AlignmentSpan.Standard(alignment);
      // The span runs from 0 to the full length, so both lines are centred.
      spannableString.setSpan(spanStyle, 0, end, 18);
      ToastHelper.getInstance();
      ToastHelper.showMessage(context, spannableString);
   }
}
