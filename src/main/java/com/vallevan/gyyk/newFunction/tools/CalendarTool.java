package com.vallevan.gyyk.newFunction.tools;

import com.vallevan.gyyk.newFunction.bean.DateEntity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Builds the date grid of the current month for the appointment-date picker (DateDialog): six
 * Sunday-first weeks, so the rows start with the last days of the previous month and end with
 * the first days of the next one.
 */
public class CalendarTool {

    /**
     * Six rows always fit: a 31-day month starting on Saturday needs 6 + 31 = 37 cells, more than
     * five rows hold.
     */
    private static final int CELLS = 6 * 7;

    /**
     * One DateEntity per cell: year, month (1-12) and day of the cell's own month, and
     * isSelfMonthDate (in the current month).
     */
    public ArrayList<DateEntity> initDateList() {
        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);

        Calendar cursor = Calendar.getInstance();
        // Drops the time of day, so each step adds exactly one calendar day from midnight.
        cursor.clear();
        // Example: a 1st on Wednesday (DAY_OF_WEEK 4) starts the grid 3 days earlier; a 1st on
        // Sunday starts at itself.
        cursor.set(todayYear, todayMonth, 1);
        // Step back to the Sunday that opens the first row.
        cursor.add(Calendar.DAY_OF_MONTH, -(cursor.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));

        ArrayList<DateEntity> list = new ArrayList<>(CELLS);
        for (int i = 0; i < CELLS; i++) {
            int year = cursor.get(Calendar.YEAR);
            int month = cursor.get(Calendar.MONTH);
            int day = cursor.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is 0-11, the entity takes 1-12.
            DateEntity entity = new DateEntity(year, month + 1, day);
            entity.isSelfMonthDate = year == todayYear && month == todayMonth;
            list.add(entity);
            cursor.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
