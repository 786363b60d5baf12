/*
 * Routes clicks from several screens through one listener whose constructor fixes the mode. The
 * five-argument constructor lets the caller pick any mode. The four-argument one fixes mode 1,
 * with the keypad anchored on a separate view. The two-argument one fixes mode 2 for a view and a
 * handler name. In mode 2, owner and extra start empty and are filled on the first click with the
 * resolved context and method, so later clicks reuse them.
 */
package com.quavovex.bisoftsuite.fragments;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.fragments.Data.AnalogAndDigitalSelect;
import com.quavovex.bisoftsuite.fragments.Data.DelaySelect;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

import app.popup.KeypadPopup;

/**
 * One click listener whose behaviour depends on mode: 0 and 1 show a KeypadPopup, 2 calls a
 * handler method by name, and any other value copies toggle states and may open
 * AnalogAndDigitalSelect. The fields are untyped and cast per mode, so constructor arguments must
 * match the mode.
 */
public final class OnClickDispatcher implements View.OnClickListener{

    public final int mode;
    /**
     * owner and extra are not final because mode 2 overwrites them with the resolved context and
     * Method on its first click.
     */
    public Object owner;
    public final Object target;
    public final Object label;
    public Object extra;

    public OnClickDispatcher(
            int mode,
            Serializable target,
            Object owner,
            Object label,
            Object extra
            ){

        this.mode = mode;
        this.owner = owner;
        this.target = target;
        this.label = label;
        this.extra = extra;
    }

    public OnClickDispatcher(
            LogicFlowFragment owner,
            TextView label,
            SeekBar extra,
            TextView target){

        this.mode = 1;
        this.owner = owner;
        this.label = label;
        this.extra = extra;
        this.target = target;
    }

    /**
     * owner and extra stay null here, which is what makes the first click resolve the handler.
     */
    public OnClickDispatcher(View target, String label) {
        this.mode = 2;
        this.target = target;
        this.label = label;
    }


    @Override
    public final void onClick(View view) {

        switch (this.mode) {
           case 0:
           // Mode 0 opens the keypad only when the node reports the port at the fragment's
           // pendingValue as enabled; otherwise the click does nothing.
           if (((OutputNode) this.target).getcomp_enable_status_bool(((LogicFlowFragment) this.owner).pendingValue)) {
                Context context = (Context) ((LogicFlowFragment) this.owner).q();
                // The maximum is read at each click, so a later setMax on the bar, such as
                // IntensityModeListener's, reaches the keypad.
                int max = ((SeekBar) this.extra).getMax();
                TextView textView = (TextView) this.label;
                SeekBar seekBar = (SeekBar) this.extra;
                PopupWindow progressPopUp = new KeypadPopup(context, textView, max, seekBar, "", "");
                // The popup goes 300 px left of the clicked view's left edge and 20 px below its
                // bottom; for example, a view with left 400 and bottom 120 gives (100, 140).
                int dx = view.getLeft() - 300;
                int dy = view.getBottom() + 20;
                progressPopUp.showAtLocation((TextView) this.label, 0, dx, dy);
            }
            return;
           case 1:
                int max = ((SeekBar) this.extra).getMax();
                PopupWindow progressPopUp = new KeypadPopup(
                        (Context) ((LogicFlowFragment) this.owner).q(),
                        (TextView) this.label, max, (SeekBar) this.extra, "", "");
                int dx = view.getLeft() - 300;
                int dy = view.getBottom() + 20;
                // Unlike mode 0, this anchors on target rather than label and opens without an
                // enable check.
                progressPopUp.showAtLocation((TextView) this.target, 0, dx, dy);
           return;
       case 2:
            // Resolve the android:onClick handler once by walking up the context chain
            if (this.extra == null) {
                // The walk starts at the target view's own context.
                Context context = ((View) this.target).getContext();
                while (true) {
                    // Reaching null means the whole chain was searched; the message adds the
                    // view's resource entry name unless the id is -1, which is View.NO_ID.
                    if (context == null) {
                        int id = ((View) this.target).getId();
                        String IdText = id == -1 ? "" : " with id '" + ((View) this.target).getContext().getResources().getResourceEntryName(id) + "'";
                        throw new IllegalStateException("Could not find method " + this.label + "(View) in a parent or ancestor Context for android:onClick attribute defined on view " + ((View) this.target).getClass() + IdText);
                    }

                    try {
                        // Restricted contexts are skipped; getMethod finds only a public method,
                        // declared or inherited, that takes exactly one View.
                        if (!context.isRestricted()) {
                            Method method = context.getClass().getMethod((String) this.label, View.class);
                            if (method != null) {
                                this.extra = method;
                                this.owner = context;
                                break;
                            }
                        }
                    } catch (NoSuchMethodException ignored) {
                    }

                    // Only a ContextWrapper exposes a base context, so any other context ends the
                    // search.
                    if (context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                    } else {
                        context = null;
                    }
                }
            }
            // The cached method runs on the owner context and receives the clicked view, not the
            // target view.
            try {
                ((Method) this.extra).invoke((Context) this.owner, view);
                return;
            } catch (IllegalAccessException e) {
                // Both reflection failures are rethrown as IllegalStateException, with the cause
                // kept.
                throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Could not execute method for android:onClick", e);
            }
            default:
                // Keys 0 to 13 receive each toggle's checked state, so toggleButtons must hold at least
                // 14 entries.
                for (int i = 0; i < 14; i++) {
                    ((HashMap)this.target).put(i, ((DelaySelect)this.owner).toggleButtons[i].isChecked());
                    Log.d("devtag32", "onCreate: " + ((HashMap) this.target).get(i));
                }
                // A label equal to "lineGraph" sends the toggle map to AnalogAndDigitalSelect with
                // a lineGraph extra and finishes the current activity.
                if (Objects.equals((String)this.label, "lineGraph")) {
                    Intent intent = new Intent(((DelaySelect)this.owner), AnalogAndDigitalSelect.class);
                    intent.putExtra("toggleStates", (HashMap)this.target);
                    intent.putExtra("lineGraph", "lineGraph");
                    ((DelaySelect)this.owner).startActivity(intent);
                    ((DelaySelect)this.owner).finish();
                }else if(Objects.equals((String)extra, "barGraph")){
                    // When extra equals "barGraph", the same map goes out with a barGraph extra
                    // instead.
                    Intent intent = new Intent(((DelaySelect)this.owner), AnalogAndDigitalSelect.class);
                    intent.putExtra("toggleStates", (HashMap)this.target);
                    intent.putExtra("barGraph", "barGraph");
                    ((DelaySelect)this.owner).startActivity(intent);
                    ((DelaySelect)this.owner).finish();
                }
                // If neither test matches, the map is still filled but no activity starts.
                return;
        }

    }

}
