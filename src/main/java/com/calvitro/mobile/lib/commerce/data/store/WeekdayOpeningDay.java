/*
 * Holds, read-only, one weekday's name, its opening and closing Time, and a closed flag.
 */
package com.calvitro.mobile.lib.commerce.data.store;

import java.io.Serializable;

/**
 * Bean Hybris OCC WeekdayOpeningDay mapping: the opening hours of one weekday.
 */
public class WeekdayOpeningDay implements Serializable {

    private String weekDay;

    private Time openingTime;

    private Time closingTime;

    /**
     * Defaults to false. Read it before using the times, which nothing here requires to be set.
     */
    private boolean closed;

    public String getWeekDay() {
        return weekDay;
    }

    public Time getOpeningTime() {
        return openingTime;
    }

    public Time getClosingTime() {
        return closingTime;
    }

    public boolean isClosed() {
        return closed;
    }
}
