/*
 * Immutable event; index lets a receiver ignore events meant for another record tab, and type is
 * passed through unchecked.
 */
package com.th.jiuyu.event;

/**
 * A bill type chosen for the record tab at index.
 */
public class ConsumptionTypeEvent {
    private int index;
    private int type;

    public ConsumptionTypeEvent(int index, int type) {
        this.index = index;
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }
}
