/*
 * Editor kinds; enum constants serialize by name, so renaming breaks saved data.
 */
package com.quavovex.bisoftsuite.data;

import java.io.Serializable;

public enum EditorType implements Serializable {
	HEXAGON, CODE, FLOWCHART, BLOCKLY, Python
}
