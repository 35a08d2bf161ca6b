/*
 * Tests for JxDateTime values built through JxDateTimeBuilder. They cover text output, splitting
 * into period fields, period ordering and equality, shifts by fixed amounts and by calendar
 * periods, truncation, and comparison. Expected values are built by parsing text with the at
 * helper, so these tests also depend on fromString.
 */
package com.landetia.jx.core.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JxDateTimeImplTest
{
    private static JxDateTime at( final String text )
    {
        return JxDateTimeBuilder.fromString( text );
    }

    /**
     * Minutes, seconds and milliseconds are always zero here, and each argument is narrowed to the
     * field type JxPeriodImpl takes.
     */
    private static JxPeriod period( final int years, final int months, final int days, final int hours )
    {
        return new JxPeriodImpl( (short)years, (byte)months, (short)days, (byte)hours, (byte)0, (byte)0, (short)0 );
    }

    @Test
    public void toStringPadsFractionAndDropsZeroFraction()
    {
        // Milliseconds are zero-padded to three digits (5 becomes .005), and a zero fraction is
        // left out entirely.
        assertEquals( "2016-02-29T23:59:59.005Z", JxDateTimeBuilder.fromMillis( 1456790399005L ).toString() );
        assertEquals( "1970-01-01T00:00:00Z", JxDateTimeBuilder.fromMillis( 0 ).toString() );
    }

    @Test
    public void toPeriodSplitsLastDayOfLeapYear()
    {
        // The instant is 2016-12-31T13:14:15.007Z, the last day of a leap year. toPeriod yields
        // calendar fields (year 2016, month 12, day 31), not a duration since the epoch.
        final JxPeriod parts = JxDateTimeBuilder.fromMillis( 1483190055007L ).toPeriod();
        assertEquals( new JxPeriodImpl( (short)2016, (byte)12, (short)31, (byte)13, (byte)14, (byte)15, (short)7 ), parts );
        assertEquals( 2016, parts.getYears() );
        assertEquals( 12, parts.getMonths() );
        assertEquals( 31, parts.getDays() );
        assertEquals( 7, parts.getMilliseconds() );
    }

    @Test
    public void periodsOrderFieldByFieldAndEqualByValue()
    {
        // Ordering is field by field, so a larger earlier field wins over any later fields.
        assertTrue( period( 1, 0, 0, 0 ).compareTo( period( 0, 11, 30, 23 ) ) > 0 );
        assertTrue( period( 0, 1, 0, 0 ).compareTo( period( 0, 0, 30, 23 ) ) > 0 );
        assertTrue( period( 0, 0, 0, 1 ).compareTo( period( 0, 0, 0, 2 ) ) < 0 );
        assertEquals( period( 1, 2, 3, 4 ), period( 1, 2, 3, 4 ) );
        assertEquals( period( 1, 2, 3, 4 ).hashCode(), period( 1, 2, 3, 4 ).hashCode() );
        // The same numbers in different fields make an unequal period.
        assertNotEquals( period( 1, 2, 3, 4 ), period( 1, 2, 4, 3 ) );
    }

    @Test
    public void shiftsByFixedAmounts()
    {
        final JxDateTime t = at( "2015-12-31T23:00:00Z" );
        // 3600001 ms is one hour plus one millisecond, which carries the time over the year
        // boundary.
        assertEquals( at( "2016-01-01T00:00:00.001Z" ), t.plus( 3600001L ) );
        assertEquals( at( "2015-12-31T22:59:59.999Z" ), t.minusMillis( 1 ) );
        assertEquals( at( "2015-12-31T23:00:01Z" ), t.plusSeconds( 1 ) );
        assertEquals( at( "2015-12-31T22:59:00Z" ), t.minusMinutes( 1 ) );
        assertEquals( at( "2016-01-01T01:00:00Z" ), t.plusHours( 2 ) );
        // Day shifts are fixed 24-hour steps, so 30 days back from December 31 lands on December 1
        // at the same hour.
        assertEquals( at( "2015-12-01T23:00:00Z" ), t.minusDays( 30 ) );
        assertEquals( at( "2085-12-15T23:00:00Z" ), t.plusDays( 25552 ) );
    }

    @Test
    public void shiftsByPeriodAlongTheCalendar()
    {
        final JxDateTime nov15 = at( "2016-11-15T10:00:00Z" );
        final JxDateTime feb15 = at( "2017-02-15T10:00:00Z" );
        // A month shift keeps the day of month and time of day, and minusPeriod undoes plusPeriod
        // here.
        assertEquals( feb15, nov15.plusPeriod( period( 0, 3, 0, 0 ) ) );
        assertEquals( nov15, feb15.minusPeriod( period( 0, 3, 0, 0 ) ) );
        // Years, months, days and hours all apply: 2016-11-15 10:00 plus 2 years, 1 month, 1 day
        // and 2 hours gives 2018-12-16 12:00.
        assertEquals( at( "2018-12-16T12:00:00Z" ), nov15.plusPeriod( period( 2, 1, 1, 2 ) ) );
        assertEquals( at( "2014-11-14T10:00:00Z" ), nov15.minusPeriod( period( 2, 0, 1, 0 ) ) );
        // A day past the end of the target month is clamped to its last day: January 31 plus one
        // month becomes February 28 in 2015. Adding two months in one step gives March 31, not a
        // date carried over from February 28.
        assertEquals( at( "2015-02-28" ), at( "2015-01-31" ).plusPeriod( period( 0, 1, 0, 0 ) ) );
        assertEquals( at( "2015-03-31" ), at( "2015-01-31" ).plusPeriod( period( 0, 2, 0, 0 ) ) );
        // Clamping follows leap years: March 31 2016 minus one month gives February 29, and
        // February 29 plus one year gives February 28 2017.
        assertEquals( at( "2016-02-29" ), at( "2016-03-31" ).minusPeriod( period( 0, 1, 0, 0 ) ) );
        assertEquals( at( "2017-02-28" ), at( "2016-02-29" ).plusPeriod( period( 1, 0, 0, 0 ) ) );
    }

    @Test
    public void truncatesToSecond()
    {
        // Only the 23 ms below the second are dropped.
        assertEquals( at( "2015-06-23T07:00:00Z" ), at( "2015-06-23T07:00:00.023Z" ).truncateToSecond() );
    }

    @Test
    public void comparesByInstant()
    {
        final JxDateTime early = at( "2015-06-23T07:00:00Z" );
        final JxDateTime same = JxDateTimeBuilder.fromMillis( early.getMillis() );
        final JxDateTime late = early.plusMillis( 1 );
        // compareTo is expected to return exactly -1 or 1, not just any negative or positive
        // number.
        assertEquals( -1, early.compareTo( late ) );
        assertEquals( 1, late.compareTo( early ) );
        assertTrue( early.isBefore( late ) && early.isBeforeOrEqual( same ) && !late.isBeforeOrEqual( early ) );
        assertTrue( late.isAfter( early ) && late.isAfterOrEqual( early ) && !early.isAfterOrEqual( late ) );
        // A value rebuilt from the same milliseconds must be equal, have the same hash and satisfy
        // isEqual.
        assertTrue( early.isEqual( same ) && early.equals( same ) && early.hashCode() == same.hashCode() );
        assertFalse( early.isEqual( late ) || early.equals( late ) || early.isAfter( same ) || early.isBefore( same ) );
    }
}
