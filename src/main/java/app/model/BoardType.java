package app.model;

/**
 * The kinds of robot board and kit the app can connect to. The current one is kept in
 * core.AppContext.boardType; toString() gives the name that projects store as "quavovex_type".
 */
public enum BoardType {
    QUAVOVEX_ULTRA,
    QUAVOVEX_TERN,
    QUAVOVEX_TERN_PLUS,
    QUAVOVEX_SNIPE,
    QUAVOVEX_WIPI,
    QUAVOVEX_ACE,
    QUAVOVEX_HUMANOID,
    QUAVOVEX_CRAWLEE,
    QUAVOVEX_ROBOKI,
    QUAVOVEX_KLAW,
    QUAVOVEX_ATR,
    QUAVOVEX_V1_ATR,
    QUAVOVEX_HORNBILL,
    QUAVOVEX_PLAY_SHIELD,
    QUAVOVEX_V1_PLAY_SHIELD,
    QUAVOVEX_ARM_SHIELD,
    LOBOT,
    ROBO_SOUL
}
