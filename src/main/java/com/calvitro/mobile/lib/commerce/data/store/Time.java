package com.calvitro.mobile.lib.commerce.data.store;

import java.io.Serializable;

/**
 * Bean Hybris OCC Time mapping: a time of day with the text the server formatted for it.
 */
public class Time implements Serializable {

    private Integer hour;

    private Integer minute;

    private String formattedHour;

    public Integer getHour() {
        return hour;
    }

    public Integer getMinute() {
        return minute;
    }

    public String getFormattedHour() {
        return formattedHour;
    }
}
