/*
 * Holds display labels that differ by board: each constant takes its first text when the app's
 * board type is the humanoid one, and its second text otherwise.
 */
package com.quavovex.bisoftsuite.fragments.components.LogicFlow;
import core.AppContext;

import app.model.BoardType;

public abstract class LogicLabels {
  /**
   * All constants are computed once, when the class is first loaded, from AppContext's board type
   * at that moment. A later board change leaves them as they are, and FlowData's start-element
   * keys follow whatever they hold.
   */
  public static final String WAVE_LABEL = (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID ? "WAVE" : "SLIDE LEFT";
  public static final String BOW_LABEL = (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID ? "BOW" : "SLIDE RIGHT";
  public static final String SQUAT_LABEL = (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID ? "SQUAT" : "ATTACK";
  public static final String GREETING_LABEL = (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID ? "WAKE UP BACK 2" : "GREETING";
  public static final String BOX_FORWARD_LABEL = (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID ? "BOX FORWARD" : "TURN AROUND";
  public static final String WAKE_UP_FRONT_LABEL = (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID ? "WAKE UP FRONT" : "DEFENCE";
  public static final String WAKE_UP_BACK_LABEL = (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID ? "WAKE UP BACK" : "FIGHT";
  public static final String LEFT_KICK_LABEL = (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID ? "LEFT KICK" : "BOOTING";
  public static final String RIGHT_KICK_LABEL = (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID ? "RIGHT KICK" : "DANCE";
  public static final String DANCE_LABEL = (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID ? "DANCE" : "";

}
