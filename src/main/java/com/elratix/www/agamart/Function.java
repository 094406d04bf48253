/*
 * Adds days, months or years to a date, or counts days or months between two calendars, with the
 * unit chosen by a one-letter code; any other code adds nothing or returns 0.
 */
package com.elratix.www.agamart;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class Function {
    public Date DateAdd(String Tipe, Date Tanggal, int Hari) {
        Calendar Kalender = Calendar.getInstance();
        Kalender.setTime(Tanggal);
        if ("d".equals(Tipe)) {
            Kalender.add(Calendar.DATE, Hari);
        } else if ("m".equals(Tipe)) {
            Kalender.add(Calendar.MONTH, Hari);
        } else if ("y".equals(Tipe)) {
            Kalender.add(Calendar.YEAR, Hari);
        }
        return Kalender.getTime();
    }

    public int DateDiff(String Tipe, Calendar FirstDate, Calendar LastDate) {
        int DaysDiff;
        if ("m".equals(Tipe)) {
            // Adds one month when LastDate's day is after FirstDate's, none otherwise, and
            // subtracts one when FirstDate's day exceeds LastDate's day plus its month length: Jan
            // 15 to Mar 20 gives 2+1=3, to Mar 10 gives 2, and Jan 31 to Feb 1 in a non-leap year
            // gives 1-1=0.
            if (LastDate.get(Calendar.DAY_OF_MONTH) - (FirstDate.get(Calendar.DAY_OF_MONTH) + 1) < 0) {
                int MTempDays = LastDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (LastDate.get(Calendar.DAY_OF_MONTH) + MTempDays - FirstDate.get(Calendar.DAY_OF_MONTH) <= 0) {
                    DaysDiff = -1;
                } else {
                    DaysDiff = 0;
                }
            } else {
                DaysDiff = 1;
            }
            return (LastDate.get(Calendar.YEAR) - FirstDate.get(Calendar.YEAR)) * 12 + (LastDate.get(Calendar.MONTH) - FirstDate.get(Calendar.MONTH)) + DaysDiff;
        } else if (!"d".equals(Tipe)) {
            return 0;
        } else {
            return Days.daysBetween(new DateTime(FirstDate), new DateTime(LastDate)).getDays();
        }
    }
}
