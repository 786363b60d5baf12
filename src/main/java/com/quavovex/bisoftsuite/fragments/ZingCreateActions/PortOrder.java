/*
 * Orders PortOutput entries by ascending port number through one shared enum instance.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import java.util.Comparator;

public enum PortOrder implements Comparator<PortOutput> {

    Instance;

    @Override
    public int compare(PortOutput lhs, PortOutput rhs) {
        return lhs.mPort - rhs.mPort;
    }
}
