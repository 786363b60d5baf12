/*
 * Wraps a mutable list of components with lookups by name and position, unique adding, removal by
 * name and sorting. Name-based methods compare getComponentName with String.equals and act on the
 * first match. getComponents and setComponents hand over the same list reference, so changes made
 * outside show up here.
 */
package com.quavovex.bisoftsuite.data;

import android.view.View;

import comparator.ComponentComparator;
import app.graph.ui.StringHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ComponentList
        implements Serializable, Iterable<Component> {

    private static final long serialVersionUID = -5315171094568228840L;
    private List<Component> mComponents;

    public ComponentList() {
        mComponents = new ArrayList<>();
    }

    public void add(Component component) {
        mComponents.add(component);
    }

    /**
     * An out-of-range position inserts at the front instead. With three components, both add(3, c)
     * and add(5, c) put c at index 0.
     */
    public void add(int at, Component component) {
        if (at >= mComponents.size()) {
            at = 0;
        }
        mComponents.add(at, component);
    }

    /**
     * Uses Component.equals, which Component does not override, so only the same instance counts
     * as a duplicate. Two different components with the same name are both kept.
     */
    public void addUnique(Component component) {
        for (Component comp : mComponents) {
            if (comp.equals(component)) {
                return;
            }
        }
        mComponents.add(component);
    }

    /**
     * Matches by name, unlike addUnique, so a different instance with an equal name counts as
     * contained.
     */
    public boolean containsComponent(Component component) {
        for (Component comp : mComponents) {
            if (comp.getComponentName().equals(component.getComponentName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when no component has that name.
     */
    public Component get(String componentName) {
        for (Component component : mComponents) {
            if (component.getComponentName().equals(componentName)) {
                return component;
            }
        }
        return null;
    }

    /**
     * The argument is a list position, not a component's index field. An out-of-range position
     * throws IndexOutOfBoundsException.
     */
    public Component getComponentById(int index) {
        return mComponents.get(index);
    }

    public int[] getComponentImageIdList() {
        int[] res = new int[mComponents.size()];
        for (Component component : mComponents) {
            res[mComponents.indexOf(component)] = component.getComponentImageID();
        }
        return res;
    }

    public String[] getComponentTextList() {
        String[] res = new String[mComponents.size()];
        for (Component component : mComponents) {
            res[mComponents.indexOf(component)] = component.getComponentName();
            StringHelpers.logDebug("getComponentTextList: ", res.length, "coverflow");
        }
        return res;
    }

    public List<Component> getComponents() {
        return mComponents;
    }

    public int getCount() {
        return mComponents.size();
    }

    public boolean isEmpty() {
        return mComponents.isEmpty();
    }

    @Override
    public Iterator<Component> iterator() {
        return mComponents.iterator();
    }

    /**
     * Hides the close button before removing. The break ends the loop right after removal, because
     * continuing a for-each over a list that was just modified can throw
     * ConcurrentModificationException.
     */
    public void removeComponent(String componentName) {
        for (Component component : mComponents) {
            if (component.getComponentName().equals(componentName)) {
                component.setCloseButtonVisibility(View.INVISIBLE);
                mComponents.remove(component);
                break;
            }
        }
    }

    /**
     * Adopts the given list itself, so later changes made through either reference affect both.
     */
    public void setComponents(List<Component> components) {
        mComponents = components;
    }

    public void sortComponents() {
        // Sorts in place with a new ComponentComparator built with argument 4, unlike the static
        // comparator in Component, which uses 3.
        Collections.sort(mComponents, new ComponentComparator(4));
    }
}
