/*
 * Serializable holder that ties a port type to a component, with a colour, an id string, a counter
 * and a flag. It has no logic of its own, only getters and setters over these fields.
 */
package com.quavovex.bisoftsuite.data;

import java.io.Serializable;

public final class Connection implements Serializable {

	/**
	 * Fixed stream version id; changing it makes previously serialized connections fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -4629597875435085854L;

	private PortType mPortType;
	private Component mComponent;
	private String mConnectionId;
    private int mColor;

    /**
     * Public even though it has accessors, so callers can write it directly and bypass setCount.
     */
    public int count = 0;
    
    public boolean rgb_bool = false;

    /**
     * Leaves all references null and the numbers zero until the setters are called.
     */
    public Connection() {}

	/**
	 * The colour comes before the id here, unlike the field order.
	 */
	public Connection(PortType portType, Component component, int color, String connectionId) {
		mPortType = portType;
		mComponent = component;
		mConnectionId = connectionId;
        mColor = color;
	}

    public int getColor() {
        return mColor;
    }

    public Component getComponent() {
		return mComponent;
	}

	public String getConnectionId() {
		return mConnectionId;
	}

    public int getCount() {
        return count;
    }

	public PortType getPortType() {
		return mPortType;
	}

    public boolean getRgb_bool() {
        return rgb_bool;
    }

    public void setColor(int mColor) {
        this.mColor = mColor;
    }

    public void setComponent(Component mComponent) {
        this.mComponent = mComponent;
    }

    public void setConnectionId(String mConnectionId) {
        this.mConnectionId = mConnectionId;
    }

    public void setCount(int count) {
        this.count = count;
    }

	public void setPortType(PortType portType) {
		mPortType = portType;
	}

    public void setRgb_bool(boolean rgb_bool) {
        this.rgb_bool = rgb_bool;
    }
    
    
}
