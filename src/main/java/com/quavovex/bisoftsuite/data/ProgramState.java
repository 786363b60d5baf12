/*
 * Serializable program state that holds grid dimensions, an ended flag, a TreeList tree, a list of
 * removed connections, and a map from start-element labels to booleans. The constructor seeds that
 * map with a fixed set of labels, each mapped to false. getStartElements and getBinaryTree hand
 * back the stored objects themselves, so changes made through them alter this state.
 */
package com.quavovex.bisoftsuite.data;

import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicLabels;
import com.quavovex.bisoftsuite.utility.TreeList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class ProgramState implements Serializable {

    /**
     * Fixed stream version id; changing it makes previously saved states unreadable.
     */
    private static final long serialVersionUID = -7983340343478805253L;
    
    /**
     * Both sizes stay 0 until their setters are called.
     */
    private int mGridSizeTopDown, mGridSizeLeftRight;

    /**
     * Starts false and only changes through setEnded.
     */
    private boolean mIsEnded = false;

    private HashMap<String, Boolean> startElements = new HashMap<>();
    
	/**
	 * Replaced wholesale by setBinaryTree, which stores whatever reference it is given, including
	 * null.
	 */
	private TreeList mBinaryTree;
	private ArrayList<Connection> removedPorts;
	
	/**
	 * Builds empty containers and a fresh tree, then registers every start label as not yet
	 * active.
	 */
	public ProgramState() {
		startElements = new HashMap<>();
		removedPorts = new ArrayList<>();
		
		mBinaryTree = new TreeList();
		
		// Lookups use String equality, so keys must match exactly in case and spacing. For
		// example, "BT Speech" and "BT SPEECH" would be two separate entries.
		startElements.put("BI COUNTER 1", false);
		startElements.put("BI COUNTER 2", false);
		startElements.put("BI COUNTER 3", false);
		startElements.put("BI DATA 1", false);
		startElements.put("BI DATA 2", false);
		startElements.put("BI DATA 3", false);
		
		startElements.put("BI FLAG 1", false);
		startElements.put("BI FLAG 2", false);
		startElements.put("BI FLAG 3", false);
		
		startElements.put("MP3 (BT)", false);
		startElements.put("IOT (BT)", false);
		startElements.put("BT REMOTE", false);
		startElements.put("BT Speech", false);
		startElements.put("BT Slider", false);
		startElements.put("BT TX", false);
		startElements.put("BT RX", false);
		startElements.put("USB TX", false);
		startElements.put("USB RX", false);

		startElements.put("ATTENTION", false);
		startElements.put("FORWARD", false);
		startElements.put("BACKWARD", false);
		startElements.put("LEFT", false);
		startElements.put("RIGHT", false);
		// Some keys come from LogicLabels constants. If a constant equals one of the literal keys,
		// the later put overwrites the earlier one and the map has one entry fewer.
		startElements.put(LogicLabels.WAVE_LABEL, false);
		startElements.put(LogicLabels.BOW_LABEL, false);
		startElements.put("WINGS", false);
		startElements.put(LogicLabels.SQUAT_LABEL, false);
		startElements.put(LogicLabels.GREETING_LABEL, false);

		startElements.put(LogicLabels.BOX_FORWARD_LABEL, false);
		startElements.put("BOX SQUAT", false);
		startElements.put("BOX LEFT", false);
		startElements.put("BOX RIGHT", false);

		startElements.put(LogicLabels.WAKE_UP_FRONT_LABEL, false);
		startElements.put(LogicLabels.WAKE_UP_BACK_LABEL, false);

		startElements.put(LogicLabels.LEFT_KICK_LABEL, false);
		startElements.put(LogicLabels.RIGHT_KICK_LABEL, false);
		
		startElements.put(LogicLabels.DANCE_LABEL, false);

		startElements.put("SLIDE TO LEFT", false);
		startElements.put("SLIDE TO RIGHT", false);
		
		startElements.put("SALUTE", false);

		// Sixteen servo entries, Servo1 through Servo16, numbered from 1 with no Servo0.
		startElements.put("Servo1", false);
		startElements.put("Servo2", false);
		startElements.put("Servo3", false);
		startElements.put("Servo4", false);
		startElements.put("Servo5", false);
		startElements.put("Servo6", false);
		startElements.put("Servo7", false);
		startElements.put("Servo8", false);
		
		startElements.put("Servo9", false);
		startElements.put("Servo10", false);
		startElements.put("Servo11", false);
		startElements.put("Servo12", false);
		startElements.put("Servo13", false);
		startElements.put("Servo14", false);
		startElements.put("Servo15", false);
		startElements.put("Servo16", false);

		startElements.put("BREAK DANCE", false);
		startElements.put("GANGAM STYLE", false);
		
		startElements.put("LEFT CURVED HOOK", false);
		startElements.put("RIGHT CURVED HOOK", false);
		startElements.put("HOOK LEFT", false);
		startElements.put("HOOK RIGHT", false);
		
		startElements.put("MOURN", false);
		startElements.put("PUSH UP", false);
		startElements.put("SIT UP", false);

		// The -LOW, -MID and -HIGH suffixes make keys that are distinct from the plain names, such
		// as FORWARD.
		startElements.put("ATTENTION-LOW", false);
		startElements.put("FORWARD-LOW", false);
		startElements.put("BACKWARD-LOW", false);
		startElements.put("LEFT-LOW", false);
		startElements.put("RIGHT-LOW", false);

		startElements.put("SLIDE-LEFT", false);
		startElements.put("SLIDE-RIGHT", false);

		startElements.put("FIGHTING", false);
		startElements.put("KICKING", false);
		startElements.put("WAVING", false);

		startElements.put("FORWARD-MID", false);
		startElements.put("BACKWARD-MID", false);
		startElements.put("LEFT-MID", false);
		startElements.put("RIGHT-MID", false);
		startElements.put("ATTENTION-MID", false);

		startElements.put("FORWARD-HIGH", false);
		startElements.put("BACKWARD-HIGH", false);
		startElements.put("LEFT-HIGH", false);
		startElements.put("RIGHT-HIGH", false);
		startElements.put("ATTENTION-HIGH", false);

		
		
	}
	
	/**
	 * Returns the live tree, not a copy.
	 */
	public TreeList getBinaryTree(){
		return mBinaryTree;
	}

	public int getGridSizeLeftRight() {
		return mGridSizeLeftRight;
	}

	public int getGridSizeTopDown() {
		return mGridSizeTopDown;
	}
	
	/**
	 * Returns the map itself, so a put by a caller changes this state and what gets serialized
	 * with it.
	 */
	public HashMap<String,Boolean> getStartElements() {
		return this.startElements;
	}

	public boolean isEnded() {
		return mIsEnded;
	}
	
	public void setBinaryTree(TreeList tree){
		mBinaryTree = tree;
	}

	public void setEnded(boolean ended) {
		mIsEnded = ended;
	}

	public void setGridSizeLeftRight(int gridSizeLeftRight) {
		mGridSizeLeftRight = gridSizeLeftRight;
	}

	public void setGridSizeTopDown(int gridSizeTopDown) {
		mGridSizeTopDown = gridSizeTopDown;
	}


}
