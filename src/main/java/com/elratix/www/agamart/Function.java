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
            Kalender.add(5, Hari);
        } else if ("m".equals(Tipe)) {
            Kalender.add(2, Hari);
        } else if ("y".equals(Tipe)) {
            Kalender.add(1, Hari);
        }
        return Kalender.getTime();
    }

    public int DateDiff(String Tipe, Calendar FirstDate, Calendar LastDate) {
        int DaysDiff;
        if ("m".equals(Tipe)) {
            if (LastDate.get(5) - (FirstDate.get(5) + 1) < 0) {
                int MTempDays = LastDate.getActualMaximum(5);
                if (LastDate.get(5) + MTempDays - FirstDate.get(5) <= 0) {
                    DaysDiff = -1;
                } else {
                    DaysDiff = 0;
                }
            } else {
                DaysDiff = 1;
            }
            return ((((LastDate.get(1) - FirstDate.get(1)) * 12) + (LastDate.get(2) - FirstDate.get(2))) + DaysDiff) - 0;
        } else if (!"d".equals(Tipe)) {
            return 0;
        } else {
            return Days.daysBetween(new DateTime(FirstDate), new DateTime(LastDate)).getDays() - 0;
        }
    }
}
