/*
 * Holds a schedule's name, code and weekday entries. It has getters only, so its values come from
 * whatever populates the fields directly.
 */
package com.calvitro.mobile.lib.commerce.data.store;

import java.io.Serializable;
import java.util.List;

/**
 * Bean Hybris OCC OpeningSchedule mapping
 */
public class OpeningSchedule implements Serializable {

    private String name;

    private String code;

    /**
     * Null until populated.
     */
    private List<WeekdayOpeningDay> weekDayOpeningList;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<WeekdayOpeningDay> getWeekDayOpeningList() {
        return weekDayOpeningList;
    }
}
