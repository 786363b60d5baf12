/*
 * Writes the given string into the static AppState.payloadText, replacing whatever value was
 * stored there before.
 */
package aimodule;

import app.state.AppState;

/**
 * Holds the token AIModule makes from the signed-in user's details for the AI module session; the
 * module's send chain (ModuleSendTask) sends it as AppState.payloadText.
 */
public final class ComponentType {

    public static void setToken(String value) {
        AppState.payloadText = value;
    }
}
