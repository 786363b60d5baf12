package app.serialization.types;

import app.bluetooth.receiver.UiHelper;

import com.fasterxml.jackson.databind.util.h_2;

/**
 * Loading this class runs the static block once. INITIAL_VALUE is always 0.
 */
public abstract class MarkerTypeRegistrar
{
    public final static int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        // Any failure while touching the marker class is ignored.
        try {
            UiHelper.throwIfNotNull(h_2.h(ClassTypeMarker.class, false));
        } catch (final Throwable t) {
        }
    }
}
