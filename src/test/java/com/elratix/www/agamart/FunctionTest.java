/*
 * Checks Function.DateAdd and DateDiff on fixed dates; tanggal takes a one-based month and
 * subtracts one because GregorianCalendar counts months from zero.
 */
package com.elratix.www.agamart;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class FunctionTest {
    private final Function function = new Function();

    private static Calendar tanggal(int tahun, int bulan, int hari) {
        return new GregorianCalendar(tahun, bulan - 1, hari);
    }

    @Test
    public void dateAddShiftsByDayMonthAndYear() {
        Calendar awal = tanggal(2024, 1, 31);
        assertEquals(tanggal(2024, 2, 10).getTime(), function.DateAdd("d", awal.getTime(), 10));
        // 31 January plus one month gives 29 February, the last day of February in leap year 2024.
        assertEquals(tanggal(2024, 2, 29).getTime(), function.DateAdd("m", awal.getTime(), 1));
        assertEquals(tanggal(2021, 1, 31).getTime(), function.DateAdd("y", awal.getTime(), -3));
        // An unknown unit returns the date unchanged.
        assertEquals(awal.getTime(), function.DateAdd("x", awal.getTime(), 5));
    }

    @Test
    public void dateDiffCountsMonthsAndDays() {
        assertEquals(12, function.DateDiff("m", tanggal(2024, 1, 15), tanggal(2024, 12, 20)));
        // From the 15th to the 10th the final partial month is not counted, giving 11 rather than
        // 12.
        assertEquals(11, function.DateDiff("m", tanggal(2024, 1, 15), tanggal(2024, 12, 10)));
        assertEquals(366, function.DateDiff("d", tanggal(2024, 1, 1), tanggal(2025, 1, 1)));
        assertEquals(0, function.DateDiff("y", tanggal(2024, 1, 1), tanggal(2025, 1, 1)));
    }
}
