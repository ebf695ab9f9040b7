/*
 * Calendar day cell data: day number, weekday, whether it is today or in the shown month, and a
 * record flag.
 */
package com.vallevan.gyyk.newFunction.bean;

import java.io.Serializable;

public class DateEntity extends BaseDateEntity implements Serializable {
    private static final long serialVersionUID = -6053739977785155088L;
    public int date;
    public int weekDay;
    public boolean isNowDate;
    public boolean isSelfMonthDate;
    /**
     * Starts false and stays so until a caller marks the day as having a record.
     */
    public boolean hasRecord = false;

    public DateEntity(int year, int month, int date) {
        super(year, month, date);
    }
}
