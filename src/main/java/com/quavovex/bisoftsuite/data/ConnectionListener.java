/*
 * Callback that receives the Connection an implementer is told has changed.
 */
package com.quavovex.bisoftsuite.data;

public interface ConnectionListener {
	void onConnectionChanged(Connection connection);
}
