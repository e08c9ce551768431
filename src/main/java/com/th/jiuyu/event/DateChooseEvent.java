/*
 * Immutable event; time is the chosen month as text, in whatever format the sender produced,
 * paired with the target tab index.
 */
package com.th.jiuyu.event;

/**
 * A month chosen for the record tab at index.
 */
public class DateChooseEvent {
    private int index;
    private String time;

    public DateChooseEvent(int index, String time) {
        this.index = index;
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public String getTime() {
        return time;
    }
}
