/*
 * Handles clicks on the accessories screen, with the action code fixed at construction choosing
 * one of six behaviours: building an intent for IconConnectActivity, going back or starting the
 * selection panel animation, showing a help dialog, proceeding to the sensor panel, refreshing the
 * component picker, and saving the project. Most branches read and write fields of the shared
 * AccessoriesFragment directly, and they read global state from AppState and the AppContext
 * singleton, whose boardType decides several paths. The proceed and save paths both build a
 * FlowProject with ProjectDataBuilder from the same sources: the fragment's lazily created
 * flowProject, the connection helper's connections, AppState's additional connections and
 * four-in-one sensors, the fragment's dual splitter flags and selected components, and the board
 * type.
 */
package com.quavovex.bisoftsuite.fragments;

import app.controls.ComponentRunnable;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import app.adapters.ZingModeAdapter;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.board.BoardItem;
import app.flow.PartView;
import app.flow.SensorPanelFragment;
import app.connection.MultiComponentHelper;
import app.toast.ToastHelper;
import app.model.BoardType;
import core.AppContext;
import app.state.AppState;
import app.bluetooth.receiver.UiHelper;

import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class FragmentActionClickListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick: 0 to 4 each have their own case, and every other value,
    * negative ones included, runs the save branch under default.
    */
   public final int action;
   public final AccessoriesFragment fragment;

   public FragmentActionClickListener(AccessoriesFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0: {
         // Builds an Intent for IconConnectActivity from fragment.q() and passes it to
         // fragment.e0; this case changes no other state.
         androidx.fragment.app.m_2 fragment = this.fragment;
         fragment.e0(new Intent(fragment.q(), IconConnectActivity.class));
         return;
      }
      case 1: {
         AccessoriesFragment fragment = this.fragment;
         // On a Tern board the panel is never animated: pending refreshTask callbacks are removed
         // from the handler before onBackPressed, so none of them fire after the back press.
         if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) {
            Handler handler = fragment.handler;
            if (handler != null) {
               handler.removeCallbacks(fragment.refreshTask);
            }

            fragment.Y().onBackPressed();
         } else if (fragment.selectionLayout.getVisibility() == 0) {
            // The two animations are loaded and given PanelAnimationListener codes 0 and 1 only
            // while panelInAnim is null; once they are loaded, further clicks with the panel
            // visible do nothing in this branch.
            if (fragment.panelInAnim == null) {
               fragment.panelInAnim = AnimationUtils.loadAnimation(fragment.q(), 2130772016);
               fragment.panelOutAnim = AnimationUtils.loadAnimation(fragment.q(), 2130772015);
               fragment.panelOutAnim.setAnimationListener(new PanelAnimationListener(fragment, 0));
               fragment.panelInAnim.setAnimationListener(new PanelAnimationListener(fragment, 1));
               fragment.selectionLayout.startAnimation(fragment.panelInAnim);
               // On an Ace board live updates stop, touch clicks are set up only when a firmware
               // version is known (non-empty), and setupIcons runs either way.
               if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                  fragment.stopLiveUpdates();
                  if (!AppState.firmwareVersion.isEmpty()) {
                     fragment.setupTouchClicks();
                  }

                  fragment.setupIcons();
               }
            }
         } else {
            // With the panel hidden on any non-Tern board, this follows the Tern path: cancel
            // refreshTask, then go back.
            Handler handler = fragment.handler;
            if (handler != null) {
               handler.removeCallbacks(fragment.refreshTask);
            }

            fragment.Y().onBackPressed();
         }

         return;
      }
      case 2: {
         AccessoriesFragment fragment = this.fragment;
         android.app.Activity context = fragment.Y();
         ToggleButton toggleButton = fragment.modeToggle;
         RelativeLayout rootLayout = fragment.topLayout;
         // The help dialog gets the mode toggle, the top layout and a ZingModeAdapter preset to
         // selection 0.
         ZingModeAdapter adapter = new ZingModeAdapter(5, false);
         adapter.selection = 0;
         com.google.android.gms.internal.mlkit_vision_common.HelpDialog.show(context, toggleButton, rootLayout, adapter);
         return;
      }
      case 3: {
         AccessoriesFragment fragment = this.fragment;
         FlowProject project;
         // Humanoid, Crawlee and Ace boards stop live updates before anything else in this case,
         // and other boards keep them running.
         if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            fragment.stopLiveUpdates();
         }

         if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            fragment.stopLiveUpdates();
         }

         // An open toast is dismissed on every board, before either outcome below.
         ToastHelper.dismiss();
         // Non-Tern boards with the selection panel hidden first play the assembly fade animation
         // instead of proceeding. Tern boards, or any board with the panel visible, go straight on
         // to the sensor panel.
         if ((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_TERN && fragment.selectionLayout.getVisibility() != 0) {
            // The fade starts only while fadeInAnim is null, so a second click does nothing once
            // it is loaded. proceedButton is disabled before the fade starts, and the listeners
            // get PanelAnimationListener codes 2 and 3.
            if (fragment.fadeInAnim == null) {
               fragment.proceedButton.setEnabled(false);
               fragment.fadeInAnim = AnimationUtils.loadAnimation(fragment.q(), 2130772012);
               fragment.fadeOutAnim = AnimationUtils.loadAnimation(fragment.q(), 2130772011);
               fragment.fadeOutAnim.setAnimationListener(new PanelAnimationListener(fragment, 2));
               fragment.fadeInAnim.setAnimationListener(new PanelAnimationListener(fragment, 3));
               fragment.assemblyLayout.startAnimation(fragment.fadeInAnim);
            }
         } else {
            fragment.aiScreen = fragment.aiScreen;
            // flowProject is created empty on first use so the getters in the builder chain below
            // are never called on null.
            if (fragment.flowProject == null) {
               fragment.flowProject = (new ProjectDataBuilder()).build();
            }

            // The project takes its logic flow and assembly string from flowProject, the live
            // connections from the connection helper, and the rest from the shared AppState and
            // fragment selections; no shield bounds are set on this path.
            project = (new ProjectDataBuilder()).setLogicFlowData(fragment.flowProject.getmLogicFlowData()).setAssemblyString(fragment.flowProject.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnections).setdual_splitter_data(fragment.dualSplitterFlags).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(fragment.selectedComponents).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();
            Bundle arguments;
            androidx.fragment.app.a_2 transaction;
            // Whether or not aiScreen already exists, the same three arguments reach it through
            // d0, and it goes through the same transaction l call with the same numeric id and a
            // null tag; a missing screen is first created as a SensorPanelFragment.
            if (fragment.aiScreen != null) {
               androidx.fragment.app.z_2 fragmentWindow = fragment.s();
               transaction = UiHelper.newFragmentTransaction(fragmentWindow, fragmentWindow);
               arguments = new Bundle();
               arguments.putSerializable("compsList", fragment.selectedComponents);
               arguments.putSerializable("assembly", project);
               arguments.putSerializable("additional_connections", AppState.additionalConnections);
               fragment.aiScreen.d0(arguments);
               transaction.l(2131362529, fragment.aiScreen, null);
               transaction.e(false);
            } else {
               fragment.aiScreen = new SensorPanelFragment();
               androidx.fragment.app.z_2 fragmentWindow = fragment.s();
               transaction = UiHelper.newFragmentTransaction(fragmentWindow, fragmentWindow);
               arguments = new Bundle();
               arguments.putSerializable("compsList", fragment.selectedComponents);
               arguments.putSerializable("assembly", project);
               arguments.putSerializable("additional_connections", AppState.additionalConnections);
               fragment.aiScreen.d0(arguments);
               transaction.l(2131362529, fragment.aiScreen, null);
               transaction.e(false);
            }
         }

         return;
      }
      case 4: {
         AccessoriesFragment fragment = this.fragment;
         // The position is read before the adapter is replaced, so the picker can return to the
         // same slot afterwards.
         int selectedPosition = fragment.coverFlow.getSelectedItemPosition();
         // Marks globally that components were removed and restyles the expansion row with white
         // text before the list is rebuilt.
         AppState.componentsRemoved = true;
         fragment.robokiExpansionLayout.setBackgroundResource(2131230885);
         fragment.robokiExpansionText.setTextColor(Color.parseColor("#ffffff"));
         // loadComponents must run first: it refills availableComponents, which the loop below
         // then trims by component name.
         fragment.loadComponents();
         Iterator components = fragment.selectedComponents.getComponents().iterator();

         // Components already on the robot are taken out of the picker.
         while(components.hasNext()) {
            Component component = (Component)components.next();
            fragment.availableComponents.removeComponent(component.getComponentName());
         }

         // A new adapter over the trimmed list replaces the old one, and cameraHelper is also
         // registered as the touch listener.
         ComponentAdapter adapter = new ComponentAdapter(fragment.l(), fragment.availableComponents, fragment.cameraHelper);
         fragment.coverFlow.setAdapter(adapter);
         fragment.coverFlow.setOnTouchListner(fragment.cameraHelper);
         int count = fragment.availableComponents.getCount();
         int position = selectedPosition;
         // The old position is clamped to the shorter list. For example, position 5 with 3
         // components left becomes 2; with 0 left it becomes -1 and no selection is made.
         if (selectedPosition >= count) {
            position = count - 1;
         }

         if (position >= 0) {
            fragment.coverFlow.setSelection(position, true);
         }

         return;
      }
      default: {
         AccessoriesFragment fragment = this.fragment;
         // On the save path, flowProject is created empty if absent so its getters can be called
         // below.
         if (fragment.flowProject == null) {
            fragment.flowProject = (new ProjectDataBuilder()).build();
         }

         // A new map replaces AppState.additionalConnections, so the dropped entries are gone for
         // every later reader too: {A=true, B=false} becomes {A=true}.
         HashMap activeConnections = new HashMap();
         Iterator entries = AppState.additionalConnections.entrySet().iterator();

         // Only enabled additional connections are saved.
         while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            if ((Boolean)entry.getValue()) {
               activeConnections.put(entry.getKey(), entry.getValue());
            }
         }

         AppState.additionalConnections = activeConnections;
         FlowProject savedProject;
         // Each of the four shield flags is handled the same way. When a flag is set, the
         // viewport's PartView items are scanned and the bounds of the last part of the matching
         // kind are stored in AppState; when it is clear, the stored bounds are reset to null. If
         // the flag is set but quavovexView is null or no part matches, the earlier bounds are
         // kept.
         if (AppState.playShieldUsed) {
            QuavovexView quavovexView = AppState.quavovexView;
            if (quavovexView != null) {
               Iterator items = ((LinkedList<BoardItem>) quavovexView.getViewport().items).iterator();

               while(items.hasNext()) {
                  BoardItem item = (BoardItem)items.next();
                  if (item instanceof PartView) {
                     PartView part = (PartView)item;
                     if (part.kind.equals(BoardType.QUAVOVEX_PLAY_SHIELD)) {
                        AppState.playShieldBounds = part.bounds;
                     }
                  }
               }
            }
         } else {
            AppState.playShieldBounds = null;
         }

         if (AppState.armShieldUsed) {
            QuavovexView quavovexView = AppState.quavovexView;
            if (quavovexView != null) {
               Iterator items = ((LinkedList<BoardItem>) quavovexView.getViewport().items).iterator();

               while(items.hasNext()) {
                  BoardItem item = (BoardItem)items.next();
                  if (item instanceof PartView) {
                     PartView part = (PartView)item;
                     if (part.kind.equals(BoardType.QUAVOVEX_ARM_SHIELD)) {
                        AppState.armShieldBounds = part.bounds;
                     }
                  }
               }
            }
         } else {
            AppState.armShieldBounds = null;
         }

         if (AppState.atrUsed) {
            QuavovexView quavovexView = AppState.quavovexView;
            if (quavovexView != null) {
               Iterator items = ((LinkedList<BoardItem>) quavovexView.getViewport().items).iterator();

               while(items.hasNext()) {
                  BoardItem item = (BoardItem)items.next();
                  if (item instanceof PartView) {
                     PartView part = (PartView)item;
                     if (part.kind.equals(BoardType.QUAVOVEX_ATR)) {
                        AppState.atrBounds = part.bounds;
                     }
                  }
               }
            }
         } else {
            AppState.atrBounds = null;
         }

         if (AppState.v1PlayShieldUsed) {
            QuavovexView quavovexView = AppState.quavovexView;
            if (quavovexView != null) {
               Iterator items = ((LinkedList<BoardItem>) quavovexView.getViewport().items).iterator();

               while(items.hasNext()) {
                  BoardItem item = (BoardItem)items.next();
                  if (item instanceof PartView) {
                     PartView part = (PartView)item;
                     if (part.kind.equals(BoardType.QUAVOVEX_V1_PLAY_SHIELD)) {
                        AppState.v1PlayShieldBounds = part.bounds;
                     }
                  }
               }
            }
         } else {
            AppState.v1PlayShieldBounds = null;
         }

         FlowProject project;
         ProjectDataBuilder builder;
         // Only one set of bounds reaches the project, chosen in the order play shield, arm
         // shield, ATR, V1 play shield. With both play shield and ATR bounds present, for example,
         // only the play shield bounds are saved; with none, the project carries no bounds.
         if (AppState.playShieldBounds != null) {
            builder = (new ProjectDataBuilder()).setLogicFlowData(fragment.flowProject.getmLogicFlowData()).setAssemblyString(fragment.flowProject.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnections).setdual_splitter_data(fragment.dualSplitterFlags).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(fragment.selectedComponents).setQuavovexType((BoardType) AppContext.getInstance().boardType);
            int left = AppState.playShieldBounds.left;
            int top = AppState.playShieldBounds.top;
            int right = AppState.playShieldBounds.right;
            project = builder.setPCShieldBounds(left, top, right, AppState.playShieldBounds.bottom).build();
         } else if (AppState.armShieldBounds != null) {
            builder = (new ProjectDataBuilder()).setLogicFlowData(fragment.flowProject.getmLogicFlowData()).setAssemblyString(fragment.flowProject.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnections).setdual_splitter_data(fragment.dualSplitterFlags).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(fragment.selectedComponents).setQuavovexType((BoardType) AppContext.getInstance().boardType);
            int left = AppState.armShieldBounds.left;
            int top = AppState.armShieldBounds.top;
            int right = AppState.armShieldBounds.right;
            project = builder.setArmShieldBounds(left, top, right, AppState.armShieldBounds.bottom).build();
         } else if (AppState.atrBounds != null) {
            builder = (new ProjectDataBuilder()).setLogicFlowData(fragment.flowProject.getmLogicFlowData()).setAssemblyString(fragment.flowProject.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnections).setdual_splitter_data(fragment.dualSplitterFlags).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(fragment.selectedComponents).setQuavovexType((BoardType) AppContext.getInstance().boardType);
            int left = AppState.atrBounds.left;
            int top = AppState.atrBounds.top;
            int right = AppState.atrBounds.right;
            project = builder.setAtrBounds(left, top, right, AppState.atrBounds.bottom).build();
         } else if (AppState.v1PlayShieldBounds != null) {
            builder = (new ProjectDataBuilder()).setLogicFlowData(fragment.flowProject.getmLogicFlowData()).setAssemblyString(fragment.flowProject.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnections).setdual_splitter_data(fragment.dualSplitterFlags).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(fragment.selectedComponents).setQuavovexType((BoardType) AppContext.getInstance().boardType);
            int left = AppState.v1PlayShieldBounds.left;
            int top = AppState.v1PlayShieldBounds.top;
            int right = AppState.v1PlayShieldBounds.right;
            project = builder.setV1ShieldBounds(left, top, right, AppState.v1PlayShieldBounds.bottom).build();
         } else {
            project = (new ProjectDataBuilder()).setLogicFlowData(fragment.flowProject.getmLogicFlowData()).setAssemblyString(fragment.flowProject.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnections).setdual_splitter_data(fragment.dualSplitterFlags).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(fragment.selectedComponents).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();
         }

         savedProject = project;
         // Without direct save (flagA3), the project goes to the save screen with a Type tag chosen by
         // device model.
         if (!AppState.flagA3) {
            Intent intent = new Intent(fragment.l(), LocalSaveActivity.class);
            intent.putExtra("Saved_obj", savedProject);
            // The Type tag depends on the board type and, for some boards, on the first firmware
            // character or the whole firmware number; board types not listed here get no Type
            // extra.
            if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
               intent.putExtra("Type", "Hex_roboki");
            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HORNBILL) {
               intent.putExtra("Type", "Hex_toki");
            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ULTRA) {
               intent.putExtra("Type", "Hex_toki_old");
            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.LOBOT) {
               intent.putExtra("Type", "Hex_moki");
            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) {
               intent.putExtra("Type", "Hex_tern");
            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
               intent.putExtra("Type", "Hex_atr");
            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW) {
               intent.putExtra("Type", "Hex_klaw");
            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
               // Humanoid: a first character from '0' to '3' picks a tag, an empty version falls
               // back to Hex_zing, and any other first character adds no Type.
               if (!AppState.firmwareVersion.isEmpty()) {
                  if (AppState.firmwareVersion.charAt(0) == '0') {
                     intent.putExtra("Type", "Hex_zing");
                  } else if (AppState.firmwareVersion.charAt(0) == '1') {
                     intent.putExtra("Type", "Hex_zing_v1");
                  } else if (AppState.firmwareVersion.charAt(0) == '2') {
                     intent.putExtra("Type", "Hex_zing_v2");
                  } else if (AppState.firmwareVersion.charAt(0) == '3') {
                     intent.putExtra("Type", "Hex_zing_v3");
                  }
               } else {
                  intent.putExtra("Type", "Hex_zing");
               }
            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
               // Crawlee: '0' gives Hex_crawlee and '1' to '3' give Hex_crawlee_v1; an empty
               // version or any other first character adds no Type.
               if (!AppState.firmwareVersion.isEmpty()) {
                  if (AppState.firmwareVersion.charAt(0) == '0') {
                     intent.putExtra("Type", "Hex_crawlee");
                  } else if (AppState.firmwareVersion.charAt(0) == '1' || AppState.firmwareVersion.charAt(0) == '2' || AppState.firmwareVersion.charAt(0) == '3') {
                     intent.putExtra("Type", "Hex_crawlee_v1");
                  }
               }
            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
               if (!AppState.firmwareVersion.isEmpty()) {
                  // Ace compares the whole version as an integer: "1001" gives Hex_v1, while
                  // "1000" or an empty version gives Hex.
                  if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                     intent.putExtra("Type", "Hex_v1");
                  } else {
                     intent.putExtra("Type", "Hex");
                  }
               } else {
                  intent.putExtra("Type", "Hex");
               }
            }

            // The built project goes in the Saved_obj extra, and the intent is passed to
            // fragment.e0.
            fragment.e0(intent);
         } else {
            // With flagA3 set, no save screen intent is built. Instead, a ComponentRunnable with
            // code 15, carrying the fragment and the project, is run through runOnUiThread.
            fragment.Y().runOnUiThread(new ComponentRunnable(15, fragment, savedProject));
         }

         return;
      }
      }
   }
}
