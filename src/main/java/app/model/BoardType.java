/*
 * Each constant carries a fixed name set in its constructor. toString returns that name instead of
 * the constant's identifier, so any string use of a value yields the advertised name.
 */
package app.model;

/**
 * The kinds of robot board and kit the app can connect to. The current one is kept in
 * core.AppContext.boardType. toString() gives the name the robot advertises (a kit without one
 * keeps its constant name); the scan compares it with the device name, and projects store it as
 * "quavovex_type".
 * The order is the one the ordinal switches expect (app.calnelix.ui.ClickHandler case 1,
 * app.graph.ui.BarGraphFragment2): ULTRA, HORNBILL and LOBOT 0, 3 and 12, TERN 1, ACE 5,
 * ROBOKI 7, KLAW and V1_ATR 8 and 16.
 */
public enum BoardType {
    QUAVOVEX_ULTRA("TOKI"),
    QUAVOVEX_TERN("QUAVOVEX TERN"),
    QUAVOVEX_SNIPE("QUAVOVEX_SNIPE"),
    QUAVOVEX_HORNBILL("TOKI+"),
    QUAVOVEX_TERN_PLUS("QUAVOVEX_TERN_PLUS"),
    QUAVOVEX_ACE("PLAYCOMPUTER"),
    QUAVOVEX_HUMANOID("ZING"),
    QUAVOVEX_ROBOKI("ROBOKI"),
    QUAVOVEX_KLAW("KLAW"),
    QUAVOVEX_ATR("QUAVOVEX_ATR"),
    QUAVOVEX_V1_PLAY_SHIELD("QUAVOVEX_V1_PLAY_SHIELD"),
    QUAVOVEX_PLAY_SHIELD("QUAVOVEX_PLAY_SHIELD"),
    LOBOT("MOKI"),
    QUAVOVEX_CRAWLEE("CRAWLEE"),
    QUAVOVEX_WIPI("QUAVOVEX_WIPI"),
    QUAVOVEX_ARM_SHIELD("QUAVOVEX_ARM_SHIELD"),
    QUAVOVEX_V1_ATR("ATR"),
    ROBO_SOUL("ROBO_SOUL");

    private final String deviceName;

    BoardType(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Because toString is overridden, valueOf still expects the constant identifier rather than
     * this name: valueOf("TOKI") throws IllegalArgumentException, while valueOf("QUAVOVEX_ULTRA")
     * works.
     */
    @Override
    public String toString() {
        return deviceName;
    }
}
