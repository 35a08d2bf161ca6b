package com.landetia.jx.core.time;

/**
 * JxDateTimeUtil.java
 * 
 * Helper functions used by the core time functions.
 * 
 */
public final class JxDateTimeUtil
{
    private JxDateTimeUtil()
    {
    }

    /**
     * Returns true when the character is whitespace.
     * @param ch character
     * @return true for whitespace
     */
    public static boolean isWhitespace( final char ch )
    {
        return Character.isWhitespace(ch);
    }

    /**
     * Returns true when the year is a leap year (Gregorian rule).
     * @param year year
     * @return true for a leap year
     */
    public static boolean isLeapYear( final int year )
    {
        return ( year%JxDateTimeConstants.LEAP_CYCLE == 0 && year%JxDateTimeConstants.YEARS_100 != 0 )
            || year%JxDateTimeConstants.YEARS_400 == 0;
    }

    /**
     * Returns the number of days in the year.
     * @param year year
     * @return 365 or 366
     */
    public static int daysInYear( final int year )
    {
        return isLeapYear(year) ? JxDateTimeConstants.BASE_DAYS_IN_YEAR+1 : JxDateTimeConstants.BASE_DAYS_IN_YEAR;
    }
}
