package app.model;

/**
 * The kinds of robot board and kit the app can connect to. The current one is kept in
 * core.AppContext.boardType; toString() gives the name that projects store as "quavovex_type".
 * The order is that of the board menu (QuavovexView.SCENE_NAMES).
 */
public enum BoardType {
    QUAVOVEX_ULTRA,
    QUAVOVEX_TERN,
    QUAVOVEX_SNIPE,
    QUAVOVEX_WIPI,
    QUAVOVEX_TERN_PLUS,
    QUAVOVEX_ACE,
    QUAVOVEX_HUMANOID,
    QUAVOVEX_PLAY_SHIELD,
    QUAVOVEX_ARM_SHIELD,
    QUAVOVEX_ATR,
    QUAVOVEX_V1_PLAY_SHIELD,
    QUAVOVEX_ROBOKI,
    QUAVOVEX_KLAW,
    QUAVOVEX_CRAWLEE,
    QUAVOVEX_HORNBILL,
    QUAVOVEX_V1_ATR,
    LOBOT,
    ROBO_SOUL
}
