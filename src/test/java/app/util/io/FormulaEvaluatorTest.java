/*
 * Checks FormulaEvaluator's date differences. Each one counts whole units between two texts parsed
 * with the given pattern, and returns 0 when the pattern cannot parse them.
 */
package app.util.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormulaEvaluatorTest {
    @Test
    public void unitsBetweenTwoDatesAndZeroOnBadPattern() {
        // 2020 is a leap year, so 31 days of January plus 29 of February give 60. The hours case
        // gives 24 + 6 = 30.
        assertEquals(60, FormulaEvaluator.daysBetween("2020-01-01", "2020-03-01", "yyyy-MM-dd"));
        assertEquals(30, FormulaEvaluator.hoursBetween("2020-01-01 00", "2020-01-02 06", "yyyy-MM-dd HH"));
        // The result is 13, not 14, because 14 March 2021 falls one day before the fourteenth
        // monthly anniversary of 15 January 2020.
        assertEquals(13, FormulaEvaluator.monthsBetween("2020-01-15", "2021-03-14", "yyyy-MM-dd"));
        // The result is 19 because 2020-02-28 comes before 2020-02-29, the twentieth anniversary.
        assertEquals(19, FormulaEvaluator.yearsBetween("2000-02-29", "2020-02-28", "yyyy-MM-dd"));
        assertEquals(0, FormulaEvaluator.daysBetween("2020-01-01", "2020-03-01", "qq-MM"));
    }
}
