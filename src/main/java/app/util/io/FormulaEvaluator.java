/*
 * Counts the whole days, hours, months or years between two date strings read with a caller-given
 * Joda-Time pattern, and returns a plain int. Each call builds its own formatter on a lenient ISO
 * chronology. An out-of-range field, such as day 32 of January, rolls into February instead of
 * failing. The count is negative when end comes before start.
 */
package app.util.io;

import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Months;
import org.joda.time.Years;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.LenientChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Each method parses both dates with the pattern and counts the whole units between them. The
 * four methods differ only in the unit.
 */
public class FormulaEvaluator {
    public static int daysBetween(String start, String end, String pattern) {
        try {
            DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern).withChronology(LenientChronology.getInstance(ISOChronology.getInstance()));
            // Example with pattern yyyy-MM-dd: 2020-01-01 to 2020-01-03 gives 2, and the same
            // dates swapped give -2.
            return Days.daysBetween(formatter.parseDateTime(start), formatter.parseDateTime(end)).getDays();
        } catch (Exception e){
            // Any exception, including a bad pattern, makes the method return 0, the same value a
            // real result could have.
            e.printStackTrace();
        }

        return 0;
    }

    public static int hoursBetween(String start, String end, String pattern) {
        try {
            DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern).withChronology(LenientChronology.getInstance(ISOChronology.getInstance()));
            // A pattern without time fields parses both dates at midnight, so 2020-01-01 to
            // 2020-01-02 gives 24.
            return Hours.hoursBetween(formatter.parseDateTime(start), formatter.parseDateTime(end)).getHours();
        } catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }
    public static int monthsBetween(String start, String end, String pattern) {
        try {
            DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern).withChronology(LenientChronology.getInstance(ISOChronology.getInstance()));
            // Only complete months count: 2020-01-15 to 2020-03-14 gives 1.
            return Months.monthsBetween(formatter.parseDateTime(start), formatter.parseDateTime(end)).getMonths();
        } catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

    public static int yearsBetween(String start, String end, String pattern) {
        try {
            DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern).withChronology(LenientChronology.getInstance(ISOChronology.getInstance()));
            // 2019-06-01 to 2020-05-31 gives 0, one day short of a full year.
            return Years.yearsBetween(formatter.parseDateTime(start), formatter.parseDateTime(end)).getYears();
        } catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

}
