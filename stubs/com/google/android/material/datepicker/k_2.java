package com.google.android.material.datepicker;

// MaterialCalendar.CalendarSelector under its shrunk name: the calendar shows days or years.
public enum k_2 {
    DAY, YEAR
}
