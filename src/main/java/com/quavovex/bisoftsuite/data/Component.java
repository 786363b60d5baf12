/*
 * Holds one selectable component's display state: its name, index, color, image resource ID and
 * name, close-button visibility, connection type and input flag. Comparison and the shared index
 * comparator order components by index. The Android context is used only to turn an image ID into
 * its resource entry name. It is transient, so it is not serialized and is null after
 * deserialization.
 */
package com.quavovex.bisoftsuite.data;

import android.content.Context;
import android.view.View;

import comparator.ComponentComparator;

import java.io.Serializable;
import java.util.Comparator;

public final class Component implements Comparable<Component>, Serializable {

    private static final long serialVersionUID = -3453237052311664140L;
    /**
     * Static, so every instance shares one comparator, built once with the argument 3 to
     * ComponentComparator.
     */
    public static Comparator<Component> indexComparator = new ComponentComparator(3);
    private int mColor;
    // resource ID
    private int mComponentImageID;
    // resource name
    private String mComponentImageName;
    private String mComponentName;
    private int mIndex;
    /**
     * Holds an android.view.View visibility constant; both constructors start it at
     * View.INVISIBLE.
     */
    private int mCloseButtonVisibility;
    private ConnectionType mConnectionType;
    private boolean mIsInputType;
    /**
     * Serialization drops this field, so a deserialized component cannot resolve image names until
     * it is given a context again.
     */
    private transient Context context;

    public Component(int index, Context context) {
        mIndex = index;
        // New components get a placeholder name from the index, so index 4 gives "Untitled_4".
        // Image ID -1 and an empty image name mean no image has been set yet.
        mComponentName = "Untitled_" + Integer.toString(mIndex);
        mComponentImageID = -1;
        mComponentImageName = "";
        this.context = context;
        mCloseButtonVisibility = View.INVISIBLE;
    }

    @Override
    public int compareTo(Component component) {
        // Orders by index, lowest first: index 2 against index 5 gives -3, so 2 sorts first.
        return getIndex() - component.getIndex();
    }

    /**
     * Leaves context null, so setComponentImageID on a component built this way updates only the
     * ID.
     */
    public Component(int index, String name) {
        mIndex = index;
        mComponentName = "Untitled_" + Integer.toString(mIndex);
        mComponentImageID = -1;
        mComponentImageName = "";
        mCloseButtonVisibility = View.INVISIBLE;
    }

    public int getCloseButtonVisibility() {
        return mCloseButtonVisibility;
    }

    public int getComponentColor() {
        return mColor;
    }

    public int getComponentImageID() {
        return mComponentImageID;
    }

    public String getComponentImageName() {
        return mComponentImageName;
    }

    public String getComponentName() {
        return mComponentName;
    }

    public ConnectionType getConnectionType() {
        return mConnectionType;
    }

    public int getIndex() {
        return mIndex;
    }

    public boolean isInputType() {
        return mIsInputType;
    }

    public void setAsInputType(boolean isInputType) {
        mIsInputType = isInputType;
    }

    public void setCloseButtonVisibility(int visibility) {
        mCloseButtonVisibility = visibility;
    }

    public void setComponentColor(int color) {
        mColor = color;
    }

    public void setComponentImageID(int resourceID) {
        mComponentImageID = resourceID;
        // Without a context only the ID changes, and the image name keeps its previous value.
        if (context != null) {
            mComponentImageName = context.getResources().getResourceEntryName(resourceID);
        }
    }

    public void setComponentName(String name) {
        mComponentName = name;
    }

    public void setConnectionType(ConnectionType connectionType) {
        mConnectionType = connectionType;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

}
