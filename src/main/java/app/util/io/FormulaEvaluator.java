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
 * Each method parses formula, applies it to both terms and combines the two results. The four
 * methods differ only in the combining call.
 */
public class FormulaEvaluator {
    public static int evaluateOp1(String termA, String termB, String formula) {
        try {
            DateTimeFormatter expression = DateTimeFormat.forPattern(formula).withChronology(LenientChronology.getInstance(ISOChronology.getInstance()));
            return Days.daysBetween(expression.parseDateTime(termA), expression.parseDateTime(termB)).getDays();
        } catch (Exception e){
            // Any exception, including a bad formula, makes the method return 0, the same value a
            // real result could have.
            e.printStackTrace();
        }

        return 0;
    }

    public static int evaluateOp2(String termA, String termB, String formula) {
        try {
            DateTimeFormatter expression = DateTimeFormat.forPattern(formula).withChronology(LenientChronology.getInstance(ISOChronology.getInstance()));
            return Hours.hoursBetween(expression.parseDateTime(termA), expression.parseDateTime(termB)).getHours();
        } catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }
    public static int evaluateOp3(String termA, String termB, String formula) {
        try {
            DateTimeFormatter expression = DateTimeFormat.forPattern(formula).withChronology(LenientChronology.getInstance(ISOChronology.getInstance()));
            return Months.monthsBetween(expression.parseDateTime(termA), expression.parseDateTime(termB)).getMonths();
        } catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

    public static int evaluateOp4(String termA, String termB, String formula) {
        try {
            DateTimeFormatter expression = DateTimeFormat.forPattern(formula).withChronology(LenientChronology.getInstance(ISOChronology.getInstance()));
            return Years.yearsBetween(expression.parseDateTime(termA), expression.parseDateTime(termB)).getYears();
        } catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

}
