package app.dispatch2;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.ConstraintSet;
import app.entries.EntryDispatcher;

import com.google.android.gms.internal.mlkit_vision_face.V2_2;

/**
 * Runs one of several deferred actions chosen by kind. target, first and second are cast per case,
 * so a caller must pass the types its kind expects or a ClassCastException is thrown. Any kind
 * outside 0 to 8 falls to the default branch.
 */
public final class FaceUiRunnable implements java.lang.Runnable {

    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public FaceUiRunnable(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object first = this.first;
        Object second = this.second;
        Object target = this.target;
        switch (kind) {
            case 0:
                // The flag is read at run time, so exactly one of the two runnables runs.
                if (((DecisionComponent) target).released) {
                    ((java.lang.Runnable) first).run();
                } else {
                    ((java.lang.Runnable) second).run();
                }
                return;

            case 1:
                ((EntryDispatcher) target).dispatch((DispatchTarget) first, (java.util.Map.Entry) second);
                return;

            case 2:
                int noFlag = com.quavovex.bisoftsuite.main.landMode.programType.playMode.AtrJoystickActivity.NO_FLAG;
                com.quavovex.bisoftsuite.main.landMode.programType.playMode.AtrJoystickActivity atrJoystickActivity = (com.quavovex.bisoftsuite.main.landMode.programType.playMode.AtrJoystickActivity) target;
                // getClass() throws NullPointerException here when target is null, before any
                // layout work starts.
                atrJoystickActivity.getClass();
                ConstraintSet constraintSetBuilder = new ConstraintSet();
                ConstraintLayout constraintLayout = (ConstraintLayout) atrJoystickActivity.findViewById(2131361927);
                // Starts from the layout's current constraints so only the two views touched below
                // change.
                constraintSetBuilder.clone(constraintLayout);
                // The two views swap sides. Each one loses its constraint on one edge and is
                // pinned, with the shared margin, to the opposite edge. The branches mirror each
                // other, so two runs restore the first layout.
                if (atrJoystickActivity.active) {
                    constraintSetBuilder.clear(2131362758, 7);
                    constraintSetBuilder.connect(2131362758, 6, ConstraintSet.PARENT_ID, 6);
                    constraintSetBuilder.setMargin(2131362758, 6, (int) atrJoystickActivity.getResources().getDimension(2131165317));
                    constraintSetBuilder.clear(2131362759, 6);
                    constraintSetBuilder.connect(2131362759, 7, ConstraintSet.PARENT_ID, 7);
                    constraintSetBuilder.setMargin(2131362759, 7, (int) atrJoystickActivity.getResources().getDimension(2131165317));
                } else {
                    constraintSetBuilder.clear(2131362758, 6);
                    constraintSetBuilder.connect(2131362758, 7, ConstraintSet.PARENT_ID, 7);
                    constraintSetBuilder.setMargin(2131362758, 7, (int) atrJoystickActivity.getResources().getDimension(2131165317));
                    constraintSetBuilder.clear(2131362759, 7);
                    constraintSetBuilder.connect(2131362759, 6, ConstraintSet.PARENT_ID, 6);
                    constraintSetBuilder.setMargin(2131362759, 6, (int) atrJoystickActivity.getResources().getDimension(2131165317));
                }
                constraintSetBuilder.applyTo(constraintLayout);
                // Clears any stored constraint set so the next layout pass keeps the parameters
                // just applied.
                constraintLayout.setConstraintSet(null);
                constraintLayout.requestLayout();
                ((android.widget.FrameLayout) first).setTranslationX(0.0f);
                ((android.widget.FrameLayout) second).setTranslationX(0.0f);
                atrJoystickActivity.panelLayout.setEnabled(true);
                // The flag flips only after the layout is applied, so the branch above reads the
                // state from before this toggle.
                atrJoystickActivity.active ^= true;
                return;

            case 3:
                preview.CameraPreviewHolder cameraPreviewHolder = (preview.CameraPreviewHolder) target;
                app.preview.SurfaceViewController surfaceViewController = cameraPreviewHolder.controller;
                // reset runs before discardNext is read, so the flag is checked on the reset
                // controller.
                surfaceViewController.reset();
                boolean discard = surfaceViewController.discardNext;
                capture.SurfaceRequest camera2SessionConfiguration = (capture.SurfaceRequest) first;
                // A discarded session is cancelled and its completer completed with null. Anything
                // waiting on it is released without getting a surface.
                if (discard) {
                    surfaceViewController.discardNext = false;
                    camera2SessionConfiguration.cancel();
                    camera2SessionConfiguration.completer.set(null);
                } else {
                    surfaceViewController.session = camera2SessionConfiguration;
                    surfaceViewController.releaseSignal = (BoardPanel) second;
                    android.util.Size size = camera2SessionConfiguration.resolution;
                    surfaceViewController.targetSize = size;
                    // ready is cleared before tryAttach, so a surface attached earlier is not
                    // taken as matching the new size.
                    surfaceViewController.ready = false;
                    // When no matching surface is attached yet, fixing the holder size makes the
                    // view create one of the session size, and the attach happens later.
                    if (!surfaceViewController.tryAttach()) {
                        V2_2.a("SurfaceViewImpl", "Wait for new Surface creation.");
                        android.view.SurfaceView surfaceView = surfaceViewController.owner.surfaceView;
                        surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                    }
                }
                return;

            case 4:
                androidx.camera.camera2.internal.compat.m_2 compatCallback = (androidx.camera.camera2.internal.compat.m_2) target;
                androidx.camera.camera2.internal.compat.b.a(compatCallback.a, (android.hardware.camera2.CameraCaptureSession) first, (android.view.Surface) second);
                return;

            case 5:
                app.support.Holder holder = (app.support.Holder) target;
                androidx.lifecycle.u_2 liveData = (androidx.lifecycle.w_2) holder.primary;
                androidx.camera.core.impl.V_2 camera2CameraInfoImpl = (androidx.camera.core.impl.V_2) first;
                Object nextSource = second;
                // This call is skipped when there is no previous value. The call below always
                // runs.
                if (camera2CameraInfoImpl != null) {
                    liveData.i(camera2CameraInfoImpl);
                }
                liveData.f((androidx.camera.core.impl.V_2) nextSource);
                return;

            case 6:
                com.quavovex.bisoftsuite.fragments.PortSettingsFragment portSettingsFragment = (com.quavovex.bisoftsuite.fragments.PortSettingsFragment) target;
                portSettingsFragment.getClass();
                // 'L', 'W' command header
                byte[] bArr = new byte[5];
                // Frame layout is two header bytes, component code, port number minus one, then
                // the port value. For example, port number 3 goes out as 2. Values are cast to
                // byte, so 300 becomes 44.
                bArr[0] = 76;
                bArr[1] = 87;
                com.quavovex.bisoftsuite.data.Connection connection = (com.quavovex.bisoftsuite.data.Connection) first;
                bArr[2] = com.quavovex.bisoftsuite.fragments.PortSettingsFragment.getComponentCode(connection);
                bArr[3] = (byte) (com.quavovex.bisoftsuite.fragments.PortSettingsFragment.getPortNumber(connection) - 1);
                int portIndex = portSettingsFragment.componentMapper.getPortIndex(connection.getPortType());
                com.quavovex.bisoftsuite.data.OutputBlock outputBlock = (com.quavovex.bisoftsuite.data.OutputBlock) second;
                bArr[4] = (byte) outputBlock.getPortValue(portIndex);
                // Components that are none of the four motor types send only this frame, tagged 4,
                // after 300 ms.
                if (!com.quavovex.bisoftsuite.data.FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR")
                        && !com.quavovex.bisoftsuite.data.FlowUtils.hasComponentName(connection, "GEARED MOTOR")
                        && !com.quavovex.bisoftsuite.data.FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")
                        && !com.quavovex.bisoftsuite.data.FlowUtils.hasComponentName(connection, "DC MOTOR")) {
                    // A Handler built with no arguments posts to the current thread's Looper and
                    // throws if that thread has none.
                    android.os.Handler handler = new android.os.Handler();
                    com.quavovex.bisoftsuite.fragments.ByteArrayRunnable runnable = new com.quavovex.bisoftsuite.fragments.ByteArrayRunnable(portSettingsFragment, bArr, 4);
                    handler.postDelayed(runnable, 300L);
                    return;
                }
                // getPortValue is evaluated twice. A motor whose value is neither -1 nor 0 sends
                // only the primary frame, tagged 3.
                if (com.quavovex.bisoftsuite.data.FlowUtils.getPortValue(connection, portSettingsFragment.componentMapper, outputBlock) != -1
                        && com.quavovex.bisoftsuite.data.FlowUtils.getPortValue(connection, portSettingsFragment.componentMapper, outputBlock) != 0) {
                    android.os.Handler handler = new android.os.Handler();
                    com.quavovex.bisoftsuite.fragments.ByteArrayRunnable runnable = new com.quavovex.bisoftsuite.fragments.ByteArrayRunnable(portSettingsFragment, bArr, 3);
                    handler.postDelayed(runnable, 300L);
                } else {
                    // Otherwise the primary frame's value is zeroed. A second frame, keeping the
                    // unreduced port number, carries the value of the paired port: A1 to A2
                    // through M3 to M4, and PS_E1 to E2.
                    bArr[4] = 0;
                    byte[] bArr2 = new byte[5];
                    bArr2[0] = 76;
                    bArr2[1] = 87;
                    bArr2[2] = com.quavovex.bisoftsuite.fragments.PortSettingsFragment.getComponentCode(connection);
                    bArr2[3] = (byte) com.quavovex.bisoftsuite.fragments.PortSettingsFragment.getPortNumber(connection);
                    if (connection.getPortType() == com.quavovex.bisoftsuite.data.PortType.A1) {
                        bArr2[4] = (byte) outputBlock.getPortValue(portSettingsFragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.A2));
                    } else if (connection.getPortType() == com.quavovex.bisoftsuite.data.PortType.B1) {
                        bArr2[4] = (byte) outputBlock.getPortValue(portSettingsFragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.B2));
                    } else if (connection.getPortType() == com.quavovex.bisoftsuite.data.PortType.C1) {
                        bArr2[4] = (byte) outputBlock.getPortValue(portSettingsFragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.C2));
                    } else if (connection.getPortType() == com.quavovex.bisoftsuite.data.PortType.D1) {
                        bArr2[4] = (byte) outputBlock.getPortValue(portSettingsFragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.D2));
                    } else if (connection.getPortType() == com.quavovex.bisoftsuite.data.PortType.E1) {
                        bArr2[4] = (byte) outputBlock.getPortValue(portSettingsFragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.E2));
                    } else if (connection.getPortType() == com.quavovex.bisoftsuite.data.PortType.F1) {
                        bArr2[4] = (byte) outputBlock.getPortValue(portSettingsFragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.F2));
                    } else if (connection.getPortType() == com.quavovex.bisoftsuite.data.PortType.M1) {
                        bArr2[4] = (byte) outputBlock.getPortValue(portSettingsFragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.M2));
                    } else if (connection.getPortType() == com.quavovex.bisoftsuite.data.PortType.M3) {
                        bArr2[4] = (byte) outputBlock.getPortValue(portSettingsFragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.M4));
                    } else if (connection.getPortType() == com.quavovex.bisoftsuite.data.PortType.PS_E1) {
                        bArr2[4] = (byte) outputBlock.getPortValue(portSettingsFragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.E2));
                    } else if (connection.getPortType() == com.quavovex.bisoftsuite.data.PortType.ATR_M3) {
                        // ATR_M3 and ATR_M4 read fixed output indices instead of going through
                        // componentMapper.
                        bArr2[4] = (byte) outputBlock.getPortValue(15);
                    } else if (connection.getPortType() == com.quavovex.bisoftsuite.data.PortType.ATR_M4) {
                        bArr2[4] = (byte) outputBlock.getPortValue(17);
                    }
                    // Any other port type leaves byte 4 of the second frame at 0, the array
                    // default. The 300 ms and 500 ms delays send the zeroed frame first and the
                    // paired-port frame 200 ms later.
                    android.os.Handler handler = new android.os.Handler();
                    com.quavovex.bisoftsuite.fragments.ByteArrayRunnable runnable = new com.quavovex.bisoftsuite.fragments.ByteArrayRunnable(portSettingsFragment, bArr, 1);
                    handler.postDelayed(runnable, 300L);
                    handler = new android.os.Handler();
                    runnable = new com.quavovex.bisoftsuite.fragments.ByteArrayRunnable(portSettingsFragment, bArr2, 2);
                    handler.postDelayed(runnable, 500L);
                }
                return;

            case 7:
                com.quavovex.bisoftsuite.fragments.PortSeekBarListener3 portSeekBarListener3 = (com.quavovex.bisoftsuite.fragments.PortSeekBarListener3) target;
                // Builds the same frames as kind 6, but for a seek-bar listener and with a
                // different order and tags.
                portSeekBarListener3.getClass();
                // 'L', 'W' command header
                byte[] bArr3 = new byte[5];
                bArr3[0] = 76;
                bArr3[1] = 87;
                com.quavovex.bisoftsuite.fragments.PortSettingsFragment fragment = portSeekBarListener3.settings;
                fragment.getClass();
                com.quavovex.bisoftsuite.data.Connection connection2 = (com.quavovex.bisoftsuite.data.Connection) first;
                bArr3[2] = com.quavovex.bisoftsuite.fragments.PortSettingsFragment.getComponentCode(connection2);
                bArr3[3] = (byte) (com.quavovex.bisoftsuite.fragments.PortSettingsFragment.getPortNumber(connection2) - 1);
                int portIndex2 = fragment.componentMapper.getPortIndex(connection2.getPortType());
                com.quavovex.bisoftsuite.data.OutputBlock outputBlock2 = (com.quavovex.bisoftsuite.data.OutputBlock) second;
                bArr3[4] = (byte) outputBlock2.getPortValue(portIndex2);
                // Non-motor components send only the primary frame, tagged 4, after 300 ms.
                if (!com.quavovex.bisoftsuite.data.FlowUtils.hasComponentName(connection2, "MINI GEARED MOTOR")
                        && !com.quavovex.bisoftsuite.data.FlowUtils.hasComponentName(connection2, "GEARED MOTOR")
                        && !com.quavovex.bisoftsuite.data.FlowUtils.hasComponentName(connection2, "DYNAMEX MOTOR")
                        && !com.quavovex.bisoftsuite.data.FlowUtils.hasComponentName(connection2, "DC MOTOR")) {
                    android.os.Handler handler2 = new android.os.Handler();
                    com.quavovex.bisoftsuite.fragments.ByteSendTask byteSendTask = new com.quavovex.bisoftsuite.fragments.ByteSendTask(portSeekBarListener3, bArr3, 4);
                    handler2.postDelayed(byteSendTask, 300L);
                    return;
                }
                // The second frame keeps the unreduced port number. It is built before the value
                // check because both motor branches send it.
                byte[] bArr4 = new byte[5];
                bArr4[0] = 76;
                bArr4[1] = 87;
                bArr4[2] = com.quavovex.bisoftsuite.fragments.PortSettingsFragment.getComponentCode(connection2);
                bArr4[3] = (byte) com.quavovex.bisoftsuite.fragments.PortSettingsFragment.getPortNumber(connection2);
                // A motor value other than -1 and 0 first sends the second frame with value 0,
                // tagged 2. The primary frame follows 200 ms later, tagged 3.
                if (com.quavovex.bisoftsuite.data.FlowUtils.getPortValue(connection2, fragment.componentMapper, outputBlock2) != -1
                        && com.quavovex.bisoftsuite.data.FlowUtils.getPortValue(connection2, fragment.componentMapper, outputBlock2) != 0) {
                    bArr4[4] = 0;
                    android.os.Handler handler2 = new android.os.Handler();
                    com.quavovex.bisoftsuite.fragments.ByteSendTask byteSendTask = new com.quavovex.bisoftsuite.fragments.ByteSendTask(portSeekBarListener3, bArr4, 2);
                    handler2.postDelayed(byteSendTask, 300L);
                    handler2 = new android.os.Handler();
                    byteSendTask = new com.quavovex.bisoftsuite.fragments.ByteSendTask(portSeekBarListener3, bArr3, 3);
                    handler2.postDelayed(byteSendTask, 500L);
                    return;
                }
                // Otherwise the primary frame is zeroed and the second frame carries the paired
                // port's value. E1 and PS_E1 both read E2, and an unmatched type leaves 0.
                bArr3[4] = 0;
                if (connection2.getPortType() == com.quavovex.bisoftsuite.data.PortType.A1) {
                    bArr4[4] = (byte) outputBlock2.getPortValue(fragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.A2));
                } else if (connection2.getPortType() == com.quavovex.bisoftsuite.data.PortType.B1) {
                    bArr4[4] = (byte) outputBlock2.getPortValue(fragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.B2));
                } else if (connection2.getPortType() == com.quavovex.bisoftsuite.data.PortType.C1) {
                    bArr4[4] = (byte) outputBlock2.getPortValue(fragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.C2));
                } else if (connection2.getPortType() == com.quavovex.bisoftsuite.data.PortType.D1) {
                    bArr4[4] = (byte) outputBlock2.getPortValue(fragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.D2));
                } else if (connection2.getPortType() == com.quavovex.bisoftsuite.data.PortType.E1 || connection2.getPortType() == com.quavovex.bisoftsuite.data.PortType.PS_E1) {
                    bArr4[4] = (byte) outputBlock2.getPortValue(fragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.E2));
                } else if (connection2.getPortType() == com.quavovex.bisoftsuite.data.PortType.F1) {
                    bArr4[4] = (byte) outputBlock2.getPortValue(fragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.F2));
                } else if (connection2.getPortType() == com.quavovex.bisoftsuite.data.PortType.M1) {
                    bArr4[4] = (byte) outputBlock2.getPortValue(fragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.M2));
                } else if (connection2.getPortType() == com.quavovex.bisoftsuite.data.PortType.M3) {
                    bArr4[4] = (byte) outputBlock2.getPortValue(fragment.componentMapper.getPortIndex(com.quavovex.bisoftsuite.data.PortType.M4));
                }  else if (connection2.getPortType() == com.quavovex.bisoftsuite.data.PortType.ATR_M3) {
                    // ATR_M3 and ATR_M4 read fixed output indices instead of going through
                    // componentMapper.
                    bArr4[4] = (byte) outputBlock2.getPortValue(15);
                } else if (connection2.getPortType() == com.quavovex.bisoftsuite.data.PortType.ATR_M4) {
                    bArr4[4] = (byte) outputBlock2.getPortValue(17);
                }
                android.os.Handler handler2 = new android.os.Handler();
                // The zeroed primary frame goes at 300 ms, tagged 0. The paired-port frame follows
                // at 500 ms, tagged 1, on the same handler.
                com.quavovex.bisoftsuite.fragments.ByteSendTask byteSendTask = new com.quavovex.bisoftsuite.fragments.ByteSendTask(portSeekBarListener3, bArr3, 0);
                handler2.postDelayed(byteSendTask, 300L);
                handler2.postDelayed(new com.quavovex.bisoftsuite.fragments.ByteSendTask(portSeekBarListener3, bArr4, 1), 500L);
                return;

            case 8:
                org.apache.xmlbeans.impl.store.r_2 store = (org.apache.xmlbeans.impl.store.r_2) target;
                store.d((String) first, (org.apache.xmlbeans.C0_2) second);
                return;

            default:
                // The callback is added to the set and its executor stored under it, so both
                // collections change together. Adding a callback already present leaves the set
                // unchanged but replaces its executor.
                app.camera.CaptureController componentType = (app.camera.CaptureController) target;
                app.cache.ViewModelCache callbackSet = componentType.callbackRegistry;
                java.util.HashSet callbacks = (java.util.HashSet) callbackSet.callbacks;
                androidx.camera.core.impl.j_2 captureCallback = (androidx.camera.core.impl.j_2) second;
                callbacks.add(captureCallback);
                ((android.util.ArrayMap) callbackSet.callbackExecutors).put(captureCallback, (java.util.concurrent.Executor) first);
        }
    }
}
