/*
 * Tests for the JxDateTimeBuilder factories: creation from milliseconds, a Date, the clock and
 * calendar parts, and parsing from text. Range checks and parse failures are expected to raise
 * IllegalArgumentException with a message. Several assertions use the same reference instant, so
 * the parsing tests depend on fromParts and fromMillis agreeing.
 */
package com.landetia.jx.core.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class JxDateTimeBuilderTest
{
    /**
     * Epoch milliseconds that the parsing tests expect for 2015-06-23T07:00:00Z.
     */
    private static final long JUN_23_2015_0700 = 1435042800000L;

    private static void assertRejected( final ThrowingRunnable call )
    {
        // Passes only when the call throws IllegalArgumentException and the exception carries a
        // non-null message.
        assertNotNull( assertThrows( IllegalArgumentException.class, call ).getMessage() );
    }

    @Test
    public void fromMillisDateAndNowReadBack()
    {
        assertEquals( JUN_23_2015_0700, JxDateTimeBuilder.fromMillis( JUN_23_2015_0700 ).getMillis() );
        assertEquals( new Date( JUN_23_2015_0700 ), JxDateTimeBuilder.fromDate( new Date( JUN_23_2015_0700 ) ).toDate() );
        // The clock is read before and after fromNow, so the result must fall between the two
        // readings.
        final long before = System.currentTimeMillis();
        final long now = JxDateTimeBuilder.fromNow().getMillis();
        assertTrue( now >= before && now <= System.currentTimeMillis() );
    }

    @Test
    public void fromPartsCountsLeapDay()
    {
        // These two expected values differ by 86400000 ms, which is exactly one day, so February
        // 29 2016 must count as a full day.
        assertEquals( 1456704000000L, JxDateTimeBuilder.fromParts( 2016, JxDateTimeMonth.FEB, 29, 0, 0, 0, 0 ).getMillis() );
        assertEquals( 1456790400000L, JxDateTimeBuilder.fromParts( 2016, JxDateTimeMonth.MAR, 1, 0, 0, 0, 0 ).getMillis() );
        // The last argument is added as plain milliseconds, giving the reference instant plus 5.
        assertEquals( JUN_23_2015_0700 + 5, JxDateTimeBuilder.fromParts( 2015, JxDateTimeMonth.JUN, 23, 7, 0, 0, 5 ).getMillis() );
    }

    @Test
    public void fromPartsChecksRanges()
    {
        // 2000 is a leap year because it divides by 400, and 2999 with the latest time of day is
        // accepted. The rejections below cover 2100, which divides by 100 but not 400, years 1969
        // and 3000, and each time field one past its maximum.
        JxDateTimeBuilder.fromParts( 2000, JxDateTimeMonth.FEB, 29, 0, 0, 0, 0 );
        JxDateTimeBuilder.fromParts( 2999, JxDateTimeMonth.DEC, 31, 23, 59, 59, 999 );
        assertRejected( () -> JxDateTimeBuilder.fromParts( 2015, JxDateTimeMonth.FEB, 29, 0, 0, 0, 0 ) );
        assertRejected( () -> JxDateTimeBuilder.fromParts( 2100, JxDateTimeMonth.FEB, 29, 0, 0, 0, 0 ) );
        assertRejected( () -> JxDateTimeBuilder.fromParts( 2015, JxDateTimeMonth.APR, 31, 0, 0, 0, 0 ) );
        assertRejected( () -> JxDateTimeBuilder.fromParts( 1969, JxDateTimeMonth.DEC, 31, 0, 0, 0, 0 ) );
        assertRejected( () -> JxDateTimeBuilder.fromParts( 3000, JxDateTimeMonth.JAN, 1, 0, 0, 0, 0 ) );
        assertRejected( () -> JxDateTimeBuilder.fromParts( 2015, JxDateTimeMonth.JAN, 1, 24, 0, 0, 0 ) );
        assertRejected( () -> JxDateTimeBuilder.fromParts( 2015, JxDateTimeMonth.JAN, 1, 0, 60, 0, 0 ) );
        assertRejected( () -> JxDateTimeBuilder.fromParts( 2015, JxDateTimeMonth.JAN, 1, 0, 0, 60, 0 ) );
        assertRejected( () -> JxDateTimeBuilder.fromParts( 2015, JxDateTimeMonth.JAN, 1, 0, 0, 0, 1000 ) );
    }

    @Test
    public void fromStringSkipsLeadingWhitespace()
    {
        // Whitespace before and after the text is accepted, and a one-digit fraction ".2" means
        // 200 ms.
        assertEquals( JUN_23_2015_0700 + 200, JxDateTimeBuilder.fromString( " 2015-06-23 07:00:00.2  " ).getMillis() );
    }

    @Test
    public void fromStringSeparatorsAreOptional()
    {
        // Dashes and colons are optional, T or a space can separate date and time, the trailing Z
        // is optional, and seconds may be left out.
        assertEquals( JUN_23_2015_0700, JxDateTimeBuilder.fromString( "20150623T070000Z" ).getMillis() );
        assertEquals( JUN_23_2015_0700, JxDateTimeBuilder.fromString( "2015-06-23T07:00:00Z" ).getMillis() );
        assertEquals( JUN_23_2015_0700, JxDateTimeBuilder.fromString( "2015-06-23 07:00" ).getMillis() );
    }

    @Test
    public void fromStringRoundsFraction()
    {
        // A four-digit fraction is rounded to milliseconds: .2345 is 234.5 ms and becomes 235.
        assertEquals( JUN_23_2015_0700 + 235, JxDateTimeBuilder.fromString( "2015-06-23T07:00:00.2345Z" ).getMillis() );
        // .9996 rounds up to 1000 ms, the same millisecond value that fromParts rejects.
        assertRejected( () -> JxDateTimeBuilder.fromString( "2015-06-23T07:00:00.9996Z" ) );
    }

    @Test
    public void fromStringRejectsBadFields()
    {
        // These cases cover a non-digit in the year, a month name, a missing day, a year alone,
        // month 13 and a non-digit in the minutes.
        assertRejected( () -> JxDateTimeBuilder.fromString( "20x5-06-23T07:00:00Z" ) );
        assertRejected( () -> JxDateTimeBuilder.fromString( "2015-Jun-23T07:00:00Z" ) );
        assertRejected( () -> JxDateTimeBuilder.fromString( "2015-06" ) );
        assertRejected( () -> JxDateTimeBuilder.fromString( "2015" ) );
        assertRejected( () -> JxDateTimeBuilder.fromString( "2015-13-01" ) );
        assertRejected( () -> JxDateTimeBuilder.fromString( "2015-06-23T07:x0:00Z" ) );
    }
}
