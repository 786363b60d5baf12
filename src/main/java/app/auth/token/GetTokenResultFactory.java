package app.auth.token;

import tasks.AppModeState;

import java.util.HashMap;
import java.util.Map;

import logging.LogWrapper;

/** Builds token results from the claims of a token. */
public abstract class GetTokenResultFactory {

    public static final LogWrapper logger = new LogWrapper("GetTokenResultFactory",
            new String[0]);

    /**
     * Parses the claims of the given token and wraps them in a result object.
     *
     * @param token the token to parse
     * @return the result holding the parsed claims
     */
    public static app.async.TaskDispatcher createFromToken(String token) {
        Map map;
        // Only a parse failure of the token is caught; any other exception propagates to the caller.
        try {
            // Decode the token.
            map = AppModeState.parseClaims(token);
        } catch (IllegalArgumentException ex) {
            // Log the error and fall back to empty claims.
            Object[] obj = new Object[0];
            logger.logError(ex, "Error parsing token claims", obj);
            // A token that fails to parse yields an empty claims map. Callers cannot tell it from
            // a token with no claims.
            map = new HashMap();
        }

        // Wrap the claims.
        app.async.TaskDispatcher dispatcher = new app.async.TaskDispatcher(18);
        dispatcher.target = map;
        return dispatcher;
    }
}
