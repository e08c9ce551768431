/*
 * Immutable carrier for a single integer status set at construction.
 */
package com.th.jiuyu.event;

public class ReLoginEvent {

    private int status;
    public ReLoginEvent(int status){
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
