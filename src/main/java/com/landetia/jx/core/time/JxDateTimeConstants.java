/*
 * Holds the unit sizes, the accepted calendar ranges and the text field widths shared by the
 * date-time parser, the formatter and the arithmetic. The millisecond sizes are built from one
 * another so that each is exact.
 */
package com.landetia.jx.core.time;

/**
 * JxDateTimeConstants.java
 * 
 * Time constants used by the core time functions. 
 * 
 */
public final class JxDateTimeConstants
{
    private JxDateTimeConstants()
    {
    }

    public static final int SECONDS_IN_MINUTE = 60;
    public static final int MINUTES_IN_HOUR   = 60;
    public static final int HOURS_IN_DAY      = 24;
    public static final int BASE_DAYS_IN_YEAR = 365;
    
    /**
     * The millisecond constants are long, so products like int count * MILLIS_IN_DAY are done in
     * long arithmetic.
     */
    public static final long MILLIS_IN_SECOND = 1000L;
    public static final long MILLIS_IN_MINUTE = MILLIS_IN_SECOND*SECONDS_IN_MINUTE;
    public static final long MILLIS_IN_HOUR   = MILLIS_IN_MINUTE*MINUTES_IN_HOUR;
    public static final long MILLIS_IN_DAY    = MILLIS_IN_HOUR*HOURS_IN_DAY;
    /**
     * A plain 365-day year of 31,536,000,000 ms; leap days are added separately by callers.
     */
    public static final long MILLIS_IN_YEAR   = MILLIS_IN_DAY*BASE_DAYS_IN_YEAR;
    
    /**
     * REF_YEAR is the epoch year that counting starts from, and MAX_YEAR is the last year
     * partsToMillis accepts.
     */
    public static final int REF_YEAR = 1970;
    public static final int MAX_YEAR = 2999;
    
    public static final int MIN_DAY  = 1;
    public static final int MAX_DAY  = 31;
    
    public static final int MIN_HOUR = 0;
    public static final int MAX_HOUR = 23;
    
    public static final int MIN_MINUTE = 0;
    public static final int MAX_MINUTE = 59;
    
    public static final int MIN_SEC    = 0;
    public static final int MAX_SEC    = 59;

    public static final int MIN_MS     = 0;
    public static final int MAX_MS     = 999;

    /**
     * Digit widths of the year, the two-digit fields and the millisecond part, used both to parse
     * and to zero-pad text.
     */
    public static final int YEAR_STRLEN   = 4;
    public static final int PART_STRLEN   = 2;
    public static final int MILLIS_STRLEN = 3;
    
    public static final int LEAP_CYCLE  = 4;
    public static final int YEARS_100   = LEAP_CYCLE*25;
    public static final int YEARS_400   = LEAP_CYCLE*100;
    
    public static final int BASE_DAYS_IN_MONTH = 30;
}
