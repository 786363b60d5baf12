/*
 * The constructor picks a LayerDrawable by BoardType and, for several types, by
 * AppState.firmwareVersion. It lets the view update its component layers, then swaps a drawable
 * onto each layer whose entry in AppState.additionalConnections is true. The finished drawable is
 * sized to its intrinsic size and shared as the view's mLayers and this part's drawable and
 * bounds. addLink later appends ComponentPlacement children, which getChildren returns.
 */
package app.flow;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.util.Log;

import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;

import app.model.BoardType;
import app.board.BoardItem;
import app.board.ComponentBase;
import app.state.AppState;

import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * A board part whose picture is a layer drawable chosen by board type. Components that are active
 * in AppState.additionalConnections are swapped onto their layers.
 */
public abstract class PartView extends ComponentBase implements QuavovexComponent {
    /**
     * Supplies resources and receives mLayers (and mBoardLayers in the default branch); when null,
     * the constructor builds no drawable.
     */
    public final QuavovexView view;
    /**
     * Read in this class only by the constructor, to choose the drawable.
     */
    public BoardType kind;

    /**
     * A non-numeric firmwareVersion makes the Integer.parseInt calls throw NumberFormatException
     * for the types that parse it.
     */
    public PartView(QuavovexView view, BoardType kind) {
        this.view = view;
        this.kind = kind;

        new Handler();
        // With a null view none of this runs, so this constructor sets neither drawable nor
        // bounds.
        if (view != null) {
            LayerDrawable layerDrawable;
            if(this.kind.equals(BoardType.QUAVOVEX_PLAY_SHIELD)) {
                layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131230867);
            } else if(this.kind.equals(BoardType.QUAVOVEX_ARM_SHIELD)) {
                layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131231475);
                // These entries are forced false before the layer loop below, so on this board the
                // four LEDs are never swapped in.
                if (AppState.clearArmShieldLeds) {
                    AppState.additionalConnections.put("SMILE LED1", false);
                    AppState.additionalConnections.put("SMILE LED2", false);
                    AppState.additionalConnections.put("SMILE LED3", false);
                    AppState.additionalConnections.put("SMILE LED4", false);
                }
            } else if (this.kind.equals(BoardType.QUAVOVEX_ATR)) {
                // Versions above 1000 and an empty version share one drawable: "1001" picks it and
                // "1000" picks the other.
                if (!AppState.firmwareVersion.isEmpty()) {
                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                        layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131230877);
                    } else {
                        layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131230865);
                    }
                } else {
                    layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131230877);
                }
                // Same LED reset as the arm shield branch, with the same effect on the loop below.
                if (AppState.clearAtrLeds) {
                    AppState.additionalConnections.put("SMILE LED1", false);
                    AppState.additionalConnections.put("SMILE LED2", false);
                    AppState.additionalConnections.put("SMILE LED3", false);
                    AppState.additionalConnections.put("SMILE LED4", false);
                }
            } else if(this.kind.equals(BoardType.QUAVOVEX_V1_PLAY_SHIELD)) {
                layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131231482);
            } else if(this.kind.equals(BoardType.QUAVOVEX_HUMANOID)) {
                if (!AppState.firmwareVersion.isEmpty()) {
                    // Only the first character is checked: "0.9" picks one drawable, while "1.2"
                    // or an empty version picks the other.
                    if (AppState.firmwareVersion.charAt(0) == '0') {
                        layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131232136);
                    } else {
                        layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131232137);
                    }
                } else {
                    layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131232137);
                }
            } else if (this.kind.equals(BoardType.QUAVOVEX_ROBOKI)) {
                layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131231817);
            } else if (this.kind.equals(BoardType.QUAVOVEX_KLAW)) {
                layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131231524);
            } else if (this.kind.equals(BoardType.QUAVOVEX_CRAWLEE)) {
                if (!AppState.firmwareVersion.isEmpty()) {
                    // A leading '3' picks the alternate drawable; any other first character and an
                    // empty version share the default.
                    if (AppState.firmwareVersion.charAt(0) == '3') {
                        layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131231118);
                    } else {
                        layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131231117);
                    }
                } else {
                    layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131231117);
                }
            } else if (this.kind.equals(BoardType.QUAVOVEX_HORNBILL)) {
                layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131231963);
            } else if (this.kind.equals(BoardType.QUAVOVEX_ULTRA)) {
                layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131231966);
            } else if (this.kind.equals(BoardType.QUAVOVEX_V1_ATR)) {
                layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131230932);
            } else if (this.kind.equals(BoardType.LOBOT)) {
                layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131231621);
            } else if (this.kind.equals(BoardType.QUAVOVEX_TERN)) {
                layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131231928);
            } else {
                // Only this branch also stores the drawable in view.mBoardLayers. An empty
                // version picks the drawable used up to 1000.
                if (!AppState.firmwareVersion.isEmpty()) {
                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                        layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131232043);
                        view.mBoardLayers = layerDrawable;
                    } else {
                        layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131230866);
                        view.mBoardLayers = layerDrawable;
                    }
                } else {
                    layerDrawable = (LayerDrawable) view.getResources().getDrawable(2131230866);
                    view.mBoardLayers = layerDrawable;
                }
            }

            // drawable status draw
            view.updateComponentLayers(layerDrawable, this.kind, false);
            // Only entries whose value is true are applied.
            for (Map.Entry entry : AppState.additionalConnections.entrySet()) {
                if ((Boolean) entry.getValue()) {
                    // layer id and the drawable set on it for an active component
                    int id;
                    int placeholder;
                    // Pads 1 to 3 are reached with or without a space in the name, and pad 0 has
                    // separate cases for each spelling. Pad 2 on firmware above 1000 gets its own
                    // layer; otherwise it shares pad 3's layer. The four SMILE LEDs share one
                    // drawable on separate layers.
                    switch ((String) entry.getKey()) {
                        case "LEFT EYE":
                            id = 2131361872;
                            placeholder = 2131231206;
                            break;
                        case "SMILE LED1":
                            id = 2131361876;
                            placeholder = 2131231912;
                            break;
                        case "SMILE LED2":
                            id = 2131361878;
                            placeholder = 2131231912;
                            break;
                        case "SMILE LED3":
                            id = 2131361877;
                            placeholder = 2131231912;
                            break;
                        case "SMILE LED4":
                            id = 2131361875;
                            placeholder = 2131231912;
                            break;
                        case "TOUCH PAD0":
                            id = 2131361881;
                            placeholder = 2131231984;
                            Log.d("tppp", "set_components_images: ");
                            break;
                        case "TOUCH PAD 0":
                            id = 2131361881;
                            placeholder = 2131231984;
                            break;
                        case "TOUCH PAD1":
                        case "TOUCH PAD 1":
                            id = 2131361879;
                            placeholder = 2131231984;
                            break;
                        case "TOUCH PAD2":
                        case "TOUCH PAD 2":
                            if (!AppState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                id = 2131361895;
                            } else {
                                id = 2131361880;
                            }
                            placeholder = 2131231984;
                            break;
                        case "TOUCH PAD3":
                        case "TOUCH PAD 3":
                            id = 2131361880;
                            placeholder = 2131231984;
                            break;
                        case "4-in-1 SENSOR":
                            id = 2131361864;
                            placeholder = 2131231223;
                            // Above 1000 the sensor keeps its layer but gets a different drawable,
                            // whereas the right eye below changes both.
                            if (!AppState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                placeholder = 2131231476;
                            }
                            break;
                        case "RIGHT EYE":
                            id = 2131361873;
                            placeholder = 2131231206;
                            if (!AppState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                id = 2131361894;
                                placeholder = 2131231478;
                            }
                            break;
                        case "MICROPHONE":
                            id = 2131361874;
                            placeholder = 2131231604;
                            break;
                        case "BEEPER":
                            id = 2131361871;
                            placeholder = 2131231045;
                            break;
                        // Unknown names get 0 for both values, which the check below uses to skip
                        // them.
                        default:
                            id = 0;
                            placeholder = 0;
                            break;
                    }
                    if (id != 0 && placeholder != 0) {
                        // The old drawable is fetched before replacement so that it can be mutated
                        // and invalidated afterwards.
                        Drawable dr = layerDrawable.findDrawableByLayerId(id);
                        layerDrawable.setDrawableByLayerId(id, view.getResources().getDrawable(placeholder));
                        if (dr != null)
                            layerDrawable.invalidateDrawable(dr.mutate());
                    }
                }
            }

            // Places the drawable at the origin at its intrinsic size, and setBounds receives
            // that same rect.
            layerDrawable.setBounds(0, 0, layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight());
            // The view and this part hold the same LayerDrawable, so layer changes made through
            // either show in both.
            view.mLayers = layerDrawable;
            this.drawable = layerDrawable;
            setBounds(layerDrawable.getBounds());
        }
    }

    /**
     * Each call appends a new ComponentPlacement for this part and port; calling twice with the
     * same port adds two entries.
     */
    public final void addLink(PortType port, double xOffset, double yOffset) {
        ComponentPlacement wire = new ComponentPlacement(this, port, xOffset, yOffset);
        children.add(wire);
    }

    @Override
    public final LinkedList getChildren() {
        return children;
    }

    @Override
    public final QuavovexView getView() {
        return view;
    }

    @Override
    public final BoardItem copy() {
        return this;
    }
}
