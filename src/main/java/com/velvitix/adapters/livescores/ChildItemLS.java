/*
 * Wraps one Tournament for a tournament row. getTypeItem always reports TYPE_CHILD, and the
 * adapter reads the tournament back through getTourObject to bind its name, icon and click.
 */
package com.velvitix.adapters.livescores;

import com.velvitix.data.objectclasses.Tournament;

/**
 * Tournament row. Every caller passes 0 as the state.
 */
public class ChildItemLS extends Item {
    private Tournament tourObject;
    private int state;

    public ChildItemLS(Tournament tourObject, int state) {
        this.tourObject = tourObject;
        this.state = state;
    }

    public Tournament getTourObject() {
        return tourObject;
    }

    @Override
    public int getTypeItem() {
        return TYPE_CHILD;
    }
}
