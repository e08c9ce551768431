/*
 * Immutable filter value set once in the constructor; the three ints are passed through unchecked,
 * so a swapped age range or other odd values are left for the receiver to handle.
 */
package com.th.jiuyu.event;

/**
 * The nearby-people filter chosen in the condition dialog. A gender of 0 or less means any.
 */
public class ConditionChooseEvent {
    private int ageMin;
    private int ageMax;
    private int gender;

    public ConditionChooseEvent(int ageMin, int ageMax, int gender) {
        this.ageMin = ageMin;
        this.ageMax = ageMax;
        this.gender = gender;
    }

    public int getAgeMin() {
        return ageMin;
    }

    public int getAgeMax() {
        return ageMax;
    }

    public int getGender() {
        return gender;
    }
}
