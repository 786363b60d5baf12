/*
 * Runs one of several actions on a SensorPanelFragment, picked by the kind number fixed at
 * construction, and shares state with other tasks through static AppState fields. Kinds 0 to 3, 5
 * and 6 write an empty payload, kind 4 sends the stored sensor request, and kinds 7 to 9 adjust
 * panel controls. Any other kind rebuilds the board scene from the assembly string. Order between
 * tasks matters: once kind 4 has set sendStarted, a later kind 7 leaves the toggle layout hidden.
 */
package app.flow;

import android.view.View;
import android.content.Context;

import app.state.AppState;
import app.toast.ToastHelper;
import com.quavovex.bisoftsuite.data.Component;

public final class FragmentTask implements Runnable {

    /**
     * Fragment whose views and send methods every branch acts on.
     */
    public final SensorPanelFragment fragment;
    public final int kind;

    public FragmentTask(SensorPanelFragment host, int variant) {
        this.kind = variant;
        this.fragment = host;
    }

    @Override
    public final void run() {
        SensorPanelFragment f = this.fragment;
        switch (this.kind) {
            case 0:
                f.writeWithoutResponse(new byte[0]);
                break;
            case 1:
                f.writeWithoutResponse(new byte[0]);
                break;
            case 2:
                f.writeWithoutResponse(new byte[0]);
                break;
            case 3:
                f.writeWithoutResponse(new byte[0]);
                break;
            case 4:
                // Set before sending so that a kind 7 task run afterwards sees a send in progress.
                AppState.sendStarted = true;
                byte[] payload = AppState.sensorRequest;
                f.sendBytes(payload);
                break;
            case 5:
                f.writeWithoutResponse(new byte[0]);
                break;
            case 6:
                f.writeWithoutResponse(new byte[0]);
                break;
            case 7:
                // The toggle layout is shown only while no send has started.
                if (!AppState.sendStarted) {
                    f.toggleLayout.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            case 8:
                // An empty mapM1 triggers the warning toast, but the button and layout steps below
                // run in both cases.
                if (AppState.mapM1.isEmpty()) {
                    Context context = f.q();
                    String message = "No face data found. Please train a face.";
                    ToastHelper.show(context, message);
                }
                // The calibrate button is re-enabled at full opacity and the secondary layout is
                // hidden, whether or not the warning was shown.
                f.calibrateButton.setEnabled(true);
                f.calibrateButton.setAlpha(1f);
                f.secondaryRelative.setVisibility(View.GONE);
                break;
            case 9:
                // When keepToggles is true, the toggle states are left as they are.
                if (!AppState.keepToggles) {
                    f.resetAllToggles();
                    break;
                } else
                    break;
            default:
                // Nothing is rebuilt unless the assembly has a non-empty string.
                if (f.assembly.getAssemblyString() != null && !f.assembly.getAssemblyString().isEmpty()) {
                    boolean hasShield = false;
                    // Stops at the first component whose name is in the shield list.
                    for (Component c : f.componentList.getComponents()) {
                        if (c.getComponentName().equals("V1 PLAY SHIELD")
                                || c.getComponentName().equals("PLAY SHIELD")
                                || c.getComponentName().equals("")
                                || c.getComponentName().equals("ARM SHIELD")) {
                            hasShield = true;
                            break;
                        }
                    }
                    String assemblyString = f.assembly.getAssemblyString();
                    if (assemblyString != null)
                        f.quavovexView.resetScene(assemblyString);
                    // The board view's current board is its first part (the shield panel on shield boards).
                    PartView board = f.quavovexView.findFirstScene();
                    // The board type comes from the enum constant name of the first scene part's
                    // kind.
                    String boardName = board.kind.name();
                    boolean isV1PlayShield = boardName.equals("QUAVOVEX_V1_PLAY_SHIELD");
                    boolean isPlayShield = boardName.equals("QUAVOVEX_PLAY_SHIELD");
                    boolean isAtr = boardName.equals("QUAVOVEX_ATR");
                    boolean isArmShield = boardName.equals("QUAVOVEX_ARM_SHIELD");
                    // Parts are re-added only on shield boards that carry a shield component
                    if ((isV1PlayShield || isPlayShield || isAtr || isArmShield) && hasShield) {
                        // Only PartView items from the viewport are added to the board. For
                        // example, an "ARM SHIELD" component on a QUAVOVEX_ATR board passes the
                        // check above, while the same component on any other board kind adds
                        // nothing.
                        for (Object part : f.quavovexView.getViewport().getItems()) {
                            if (part instanceof PartView) {
                                board.addPart((PartView) part);
                            }
                        }
                        break;
                    }
                }
                break;
        }
    }
}
