/*
 * Runs one step of sending the built actions to the board, chosen by the index given at
 * construction: index 0 scrolls the fragment's scroll view, 1 re-enables the fourth image, and any
 * other index sends data. The send step reads the AppState component map at the fragment's sCount
 * key and writes packets through the fragment's sendPacket and sendCommand. Firmware starting with
 * '0' gets one packet per component, with sCount advancing and sendDelayed queuing the next step
 * until every key has been sent. Other firmware alternates between one packet holding all
 * components and a short two-byte packet.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.os.Handler;
import android.util.Log;

import com.quavovex.bisoftsuite.R;
import app.controls.ComponentRunnable;
import app.util.ByteArrayConverter;
import app.state.AppState;
import app.graph.ui.StringHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class ActionSendTask implements Runnable {
    public final int index;
    public final CreateActionFragment fragment;

    public ActionSendTask(CreateActionFragment createActionFragment, int i) {
        this.index = i;
        this.fragment = createActionFragment;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                this.fragment.nestedScrollView.fullScroll(130);
                return;
            case 1:
                this.fragment.fourthImage.setEnabled(true);
                return;
            default:
                Log.d("exec", "run: ");
                HashMap map = AppState.actionComponentMap;
                CreateActionFragment createActionFragment = this.fragment;
                // A missing entry at sCount ends the step with nothing sent and sCount left
                // unchanged.
                OutputAction outputAction = (OutputAction) map.get(createActionFragment.sCount);
                if (outputAction != null) {
                    // Uses a fresh list on each run, so bytes from an earlier packet never carry
                    // over.
                    createActionFragment.commandBytes = new ArrayList<>();
                    if (outputAction.getmOutputList().size() != 0) {
                        // Sends one action at a time, then moves on to the next one
                        if (AppState.firmwareVersion.charAt(0) == '0') {
                            createActionFragment.commandBytes.add((byte) 65);
                            createActionFragment.commandBytes.add((byte) 71);
                            createActionFragment.commandBytes.add((byte) 0);
                            createActionFragment.commandBytes.add((byte) 100);
                            // The component bytes follow a four-byte header and come before a
                            // three-byte trailer, so list positions 4 and 5 are the first two
                            // component bytes.
                            createActionFragment.commandBytes.addAll(((BaseComponent) AppState.actionComponentMap.get(Integer.valueOf(createActionFragment.sCount))).getHexBytes());
                            createActionFragment.commandBytes.add((byte) 88);
                            createActionFragment.commandBytes.add((byte) 89);
                            createActionFragment.commandBytes.add((byte) 90);
                            // The port value plus 100 overwrites positions 4 and 5, high byte
                            // first; for example, a port value of 400 gives 500, so byte 4 becomes
                            // 1 and byte 5 becomes 0xF4.
                            int portValue = ((OutputAction) AppState.actionComponentMap.get(createActionFragment.sCount)).getPortValue(0) + 100;
                            createActionFragment.commandBytes.set(4, (byte) ((portValue >> 8) & 255));
                            createActionFragment.commandBytes.set(5, (byte) (portValue & 255));
                            ArrayList<Byte> arrayList = createActionFragment.commandBytes;
                            byte[] a = ByteArrayConverter.toPrimitive((Byte[]) arrayList.toArray(new Byte[arrayList.size()]));
                            byte byteValue = createActionFragment.commandBytes.get(4).byteValue();
                            StringHelpers.logDebug("onClick: ", byteValue, "time_lsb");
                            byte byteValue2 = createActionFragment.commandBytes.get(5).byteValue();
                            StringHelpers.logDebug("onClick: ", byteValue2, "time_msb");
                            // Rebuilds the number from the two bytes, masking with 255 so a
                            // negative signed byte does not sign-extend; 1 and 0xF4 give 500
                            // again, which is stored as the fragment's duration.
                            int i2 = ((byteValue & 255) << 8) | (byteValue2 & 255);
                            StringHelpers.logDebug("onClick: ", i2, "time_value");
                            createActionFragment.duration = i2;
                            createActionFragment.sendPacket(a);
                            ((OutputAction) AppState.actionComponentMap.get(createActionFragment.sCount)).reset_output_list();
                            // sCount advances only after the packet is sent and the output list is
                            // reset. Reaching the map size assumes keys run from 0 to size minus
                            // 1; at that point a KindRunnable of kind 18 runs on the UI thread
                            // instead of another delayed send.
                            int i3 = createActionFragment.sCount + 1;
                            createActionFragment.sCount = i3;
                            if (i3 == AppState.actionComponentMap.size()) {
                                createActionFragment.activity.runOnUiThread(new androidx.activity.KindRunnable(this, 18));
                                return;
                            } else {
                                createActionFragment.sendDelayed();
                                return;
                            }
                        } else if (!AppState.uploadSent) {
                            // Uploads all actions in a single packet
                            AppState.uploadSent = true;
                            createActionFragment.fourthImage.setImageResource(R.drawable.icon_uploading);
                            createActionFragment.thirdImage.setEnabled(false);
                            createActionFragment.commandBytes.add((byte) 71);
                            createActionFragment.commandBytes.add((byte) 82);
                            createActionFragment.commandBytes.add((byte) 0);
                            System.out.println("ccccc" + AppState.actionList.size());
                            // The action count goes in as two bytes, high byte first: 300 actions
                            // give 1 and 44. It counts actionList, while the loop below walks
                            // actionComponentMap.
                            createActionFragment.commandBytes.add(Byte.valueOf((byte) ((AppState.actionList.size() >> 8) & 255)));
                            createActionFragment.commandBytes.add(Byte.valueOf((byte) (AppState.actionList.size() & 255)));
                            // Keys are read as Integer values 0 to size minus 1, so the map must
                            // hold consecutive keys from 0; otherwise get returns null and the
                            // getHexBytes call throws.
                            for (int i1 = 0; i1 < AppState.actionComponentMap.size(); i1++) {
                                createActionFragment.commandBytes.addAll(((BaseComponent) AppState.actionComponentMap.get(Integer.valueOf(i1))).getHexBytes());
                            }
                            createActionFragment.commandBytes.add((byte) 69);
                            createActionFragment.commandBytes.add((byte) 82);
                            ArrayList<Byte> arrayList2 = createActionFragment.commandBytes;
                            byte[] a2 = ByteArrayConverter.toPrimitive((Byte[]) arrayList2.toArray(new Byte[arrayList2.size()]));
                            Log.d("crtactbyt2", "" + Arrays.toString(a2));
                            createActionFragment.sendCommand(a2);
                            // Every component's output list is cleared after the upload packet has
                            // been built and sent.
                            for (int i = 0; i < AppState.actionComponentMap.size(); i++) {
                                ((OutputAction) AppState.actionComponentMap.get(i)).reset_output_list();
                            }
                            return;
                        } else {
                            AppState.uploadSent = false;
                            createActionFragment.commandBytes.add((byte) 82);
                            createActionFragment.commandBytes.add((byte) 97);
                            ArrayList<Byte> arrayList3 = createActionFragment.commandBytes;
                            byte[] a3 = ByteArrayConverter.toPrimitive((Byte[]) arrayList3.toArray(new Byte[arrayList3.size()]));
                            Log.d("crtactbyt2", "" + Arrays.toString(a3));
                            // The two-byte packet goes to a ComponentRunnable of kind 19, posted
                            // 200 ms later on a Handler bound to the current thread's looper.
                            new Handler().postDelayed(new ComponentRunnable(19, this, a3), 200L);
                            return;
                        }
                    }
                    // Reached only when the entry at sCount exists but its output list is empty.
                    CreateActionFragment.CompleteAction(createActionFragment);
                    return;
                }
                return;
        }
    }
}
