/*
 * Converts epoch milliseconds, a java.util.Date, separate date and time components, or an ISO-like
 * text into JxDateTimeImpl values, handed out only as JxDateTime. fromString moves a cursor
 * through the text, reading fixed-width numeric fields and skipping optional separators. It passes
 * what it read to fromParts, which uses partsToMillis to range-check each component and turn it
 * into milliseconds counted from 1970-01-01T00:00:00.000, treated as UTC. A bad field or an
 * out-of-range value raises IllegalArgumentException. Only static methods are offered; the private
 * constructor blocks instances.
 */
package com.landetia.jx.core.time;

import java.util.Date;

/**
 * JxDateTimeBuilder.java
 * 
 * DateTime builder and converter functions that convert other
 * data types to JxDateTime instances.
 * <p>
 * Return created JxDateTime instances as {@link JxDateTime}
 * interfaces instead of {@link JxDateTimeImpl} classes.
 * 
 * 
 */
public final class JxDateTimeBuilder
{
    private JxDateTimeBuilder()
    {
    }
    
    /**
     * Creates JxDateTime from milliseconds since epoch.
     * 
     * @param millis milliseconds since epoch
     * @return JxDateTime interface
     */
    public static JxDateTime fromMillis( final long millis )
    {
        return new JxDateTimeImpl(millis);
    }
    
    /**
     * Returns a new JxDateTime corresponding to current system time.
     * 
     * @return JxDateTime
     */
    public static JxDateTime fromNow()
    {
        // The current time is taken as System.currentTimeMillis(), so the result matches the JVM
        // clock at the moment of the call.
        return fromMillis(System.currentTimeMillis());
    }
   
    /**
     * Creates JxDateTime from {@link java.util.Date}.
     * 
     * @param date {@link java.util.Date}
     * @return JxDateTime JxDateTime interface
     */
    public static JxDateTime fromDate(final Date date )
    {
        // Only the millisecond value of the Date is kept, and a null date throws
        // NullPointerException.
        return new JxDateTimeImpl( date.getTime() );
    }
    
    /**
     * Creates JxDateTime from components using JxDateTimeMonth index.
     * 
     * @param year year
     * @param month month
     * @param day day
     * @param hour hour
     * @param minute minutes
     * @param second seconds
     * @param millisInSecond milliseconds
     * 
     * @return JxDateTime
     */
    public static JxDateTime fromParts( final int year
                                      , final JxDateTimeMonth month 
                                      , final int day
                                      , final int hour
                                      , final int minute
                                      , final int second
                                      , final int millisInSecond )
    {
        // Every range check is done in partsToMillis, so invalid components throw
        // IllegalArgumentException before any instance is built.
        return fromMillis( partsToMillis( year
                                        , month
                                        , day
                                        , hour
                                        , minute
                                        , second
                                        , millisInSecond ));        
    }
    
    /**
     * Creates a new JxDateTime from string (iso-like).
     * <p>
     * Accepted formats: yyyy-mm-ddThh:mm:ss.mmmZ or alternatively without dashes, colons, and 'T'/'Z';
     * leading whitespace is ignored.
     * 
     * <pre>
     * String str  = " 2015-06-23 07:00:00.2  ";
     * // ts == The 23rd of June 2015 - 7:00:00.200
     * JxDateTime ts = JxDateTimeBuilder.fromString( str );
     * </pre>
     * 
     * @param isoString date time in ISO-like format
     * @return JxDateTime
     * @throws IllegalArgumentException on invalid or unknown format
     */
    public static JxDateTime fromString( final String isoString ) throws IllegalArgumentException
    {
        // pos is the read cursor into isoString, and each field below advances it past the
        // characters it consumes. A field the text never reaches stays 0. Trace of " 2015-06-23
        // 07:00:00.2  ": the space is skipped, then 2015, 06 and 23 are read, ' ' is taken as the
        // separator, then 07, 00 and 00, and ".2  " gives 200 ms.
        int pos = 0;
        int year = 0;
        int month = 0;
        int day = 0;
        int hour = 0;
        int minute = 0;
        int second = 0;
        int millisInSecond = 0;

        // A null string throws NullPointerException.
        while( pos < isoString.length() && JxDateTimeUtil.isWhitespace(isoString.charAt(pos))) {
            // Whitespace here means whatever JxDateTimeUtil.isWhitespace accepts, and only leading
            // characters are skipped this way.
            pos++;
        }

        // The four year digits are required: a shorter rest of the string is an invalid year.
        String part;
        try {
            part = isoString.substring(pos, pos+JxDateTimeConstants.YEAR_STRLEN);
            year = Integer.parseInt(part);
        }
        catch( NumberFormatException | StringIndexOutOfBoundsException nfe ) {
            throw new IllegalArgumentException(
                "Invalid year in '"+isoString+"' - must be " +            
                "in form yyyy-mm-ddThh:mm:ssZ"+ 
                ", dashes, colons, 'T', and 'Z' are optional" );
        }

        // The separators '-', ':' and 'T' are each consumed only when present, which is why the
        // compact form "20150623T070000" parses the same as the dashed form.
        pos += JxDateTimeConstants.YEAR_STRLEN;
        if( isoString.length() > pos && isoString.charAt(pos) == '-' ) {
            pos++;
        }

        // The month is read only when at least two characters remain, so the substring of length
        // PART_STRLEN can't run past the end. Two characters that aren't digits, such as "x1",
        // raise IllegalArgumentException.
        if( isoString.length() > pos+1 ) {
            part = isoString.substring(pos, pos+JxDateTimeConstants.PART_STRLEN);                
            try {
                month = Integer.parseInt(part);
                pos += JxDateTimeConstants.PART_STRLEN;
            }
            catch( NumberFormatException nfe ) {
                throw new IllegalArgumentException(
                    "Invalid month (" + part + ") in '"+isoString+"' "+
                    "expected: yyyy-mm-ddThh:mm:ssZ" +
                    " w/dashes, colons, 'T', and 'Z' optional" );
            } 
        }

        if( isoString.length() > pos && isoString.charAt(pos) == '-' ) {
            pos++;
        }

        // The day follows the same rule: exactly two digits, read only when two characters remain.
        if( isoString.length() > pos+1 ) {
            part = isoString.substring( pos, pos+JxDateTimeConstants.PART_STRLEN );
            try {
                day = Integer.parseInt(part);
                pos += JxDateTimeConstants.PART_STRLEN;
            }
            catch( NumberFormatException nfe ) {
                throw new IllegalArgumentException(
                    "Invalid day (" + part + ") in '"+isoString+"' "+
                    "expected: yyyy-mm-ddThh:mm:ssZ"+
                    " w/dashes, colons, 'T', and 'Z' optional" );
            }

        }

        // The date and time may be split by a space, 't' or 'T'. With none of these, the hour
        // digits must follow the day at once.
        if( isoString.length() > pos && 
           (isoString.charAt(pos) == ' ' ||
            isoString.charAt(pos) == 't' || 
            isoString.charAt(pos) == 'T' )) {
            pos++;
        }

        // Hour, minute and second are each read as two digits. Ranges aren't checked here;
        // partsToMillis does that.
        if( isoString.length() > pos+1 ) {
            part = isoString.substring( pos, pos+JxDateTimeConstants.PART_STRLEN );
            try {
                hour = Integer.parseInt(part);
                pos += JxDateTimeConstants.PART_STRLEN;
            }
            catch( NumberFormatException nfe ) {
                throw new IllegalArgumentException(
                    "Invalid hour (" + part + ") in '"+isoString+"' "+
                    "expected: yyyy-mm-ddThh:mm:ssZ"+
                    " w/dashes, colons, 'T', and 'Z' optional" );
            }    
        }

        // Colons between time fields are optional and at most one is skipped at each place.
        if( isoString.length() > pos && isoString.charAt(pos) == ':' ) {
            pos++;
        }

        if( isoString.length() > pos+1 ) {
            part = isoString.substring( pos, pos+JxDateTimeConstants.PART_STRLEN );
            try {
                minute = Integer.parseInt(part);
                pos += JxDateTimeConstants.PART_STRLEN;
            }
            catch( NumberFormatException nfe ) {
                throw new IllegalArgumentException(
                    "Invalid minute (" + part + ") in '"+isoString+"' "+
                    "expected: yyyy-mm-ddThh:mm:ssZ"+
                    " w/dashes, colons, 'T', and 'Z' optional" );
            }
        }

        if( isoString.length() > pos && 
            isoString.charAt(pos) == ':' ) {
            pos++;
        }

        // The seconds field is the last fixed-width field; anything past it is looked at only when
        // it begins with '.'.
        if( isoString.length() > pos+1 ) {
            part = isoString.substring( pos, pos+JxDateTimeConstants.PART_STRLEN );
            try {
                second = Integer.parseInt(part);
                pos += JxDateTimeConstants.PART_STRLEN;
            }
            catch( NumberFormatException nfe ) {
                throw new IllegalArgumentException(
                    "Invalid second (" + part + ") in '"+isoString+"' "+
                    "expected: yyyy-mm-ddThh:mm:ssZ"+
                    " w/dashes, colons, 'T', and 'Z' optional" );
            }

        }

        if( isoString.length() > pos && 
            isoString.charAt(pos) == '.' ) {
            pos++;
            // The fraction is rebuilt as a decimal "0.<digits>" so a fraction of any length can be
            // parsed. The capacity covers the "0." prefix plus every character left.
            StringBuilder sb = new StringBuilder( 2+isoString.length()-pos);
            sb.append( "0." );
            char ch;
            // Every character up to a 'Z' or the end of the text is collected, including trailing
            // spaces. Double.parseDouble trims surrounding whitespace, so "0.2  " still parses.
            while( isoString.length() > pos && (ch=isoString.charAt(pos)) != 'Z' ) {
                sb.append( ch );
                pos++;
            }

            // A bare '.' with nothing after it leaves only "0." in the buffer, and millisInSecond
            // stays 0.
            if( sb.length() > 2 ) {
                try {
                    part = sb.toString();
                    // The fraction is scaled to milliseconds and rounded half up: "0.2" gives
                    // 200.5, truncated to 200, and "0.0456" gives 46.1, truncated to 46. "0.9996"
                    // rounds to 1000, which partsToMillis rejects as out of range.
                    millisInSecond = (int)(JxDateTimeConstants.MILLIS_IN_SECOND*Double.parseDouble(part)+0.5);
                }
                catch( NumberFormatException nfe ) {
                    throw new IllegalArgumentException(
                        "Invalid millis (" + part + ") in '"+isoString+"' "+
                        "expected: yyyy-mm-ddThh:mm:ss.mmmZ"+
                        " w/dashes, colons, 'T', and 'Z' optional" );
                }
            }
        }

        // JxDateTimeMonth.fromNum maps the parsed month number to the enum that partsToMillis
        // needs.
        return fromParts(   year, 
                            JxDateTimeMonth.fromNum(month),
                            day, 
                            hour, 
                            minute, 
                            second, 
                            millisInSecond );
    }

    /**
     * Turns calendar components into milliseconds since 1970-01-01T00:00:00.000. It adds whole
     * years first, then the months before the given month, then days, hours, minutes, seconds and
     * milliseconds. Each component is checked against its range and throws
     * IllegalArgumentException if it falls outside. For example, 1970-01-02T01:00:00.000 gives 1
     * day plus 1 hour, which is 86,400,000 + 3,600,000 = 90,000,000.
     */
    static long partsToMillis( final int year
                             , final JxDateTimeMonth month 
                             , final int day
                             , final int hour
                             , final int minute
                             , final int second
                             , final int millisInSecond )
    {
        long ts = 0;
        
        // The year must lie in REF_YEAR..MAX_YEAR (1970..2999), so no date before the epoch can be
        // built.
        if ( year < JxDateTimeConstants.REF_YEAR 
          || year > JxDateTimeConstants.MAX_YEAR ) {
            throw new IllegalArgumentException( "Invalid year "+year+" - must be " + 
                                                "between " + JxDateTimeConstants.REF_YEAR + 
                                                " and " + JxDateTimeConstants.MAX_YEAR );
        }

        // Adds each full year from 1970 up to the given year, with one extra day for each year
        // JxDateTimeUtil.isLeapYear reports. For 1973 this sums 1970, 1971, 1972 (leap) and 1973
        // is not included, giving 1,096 days.
        for( int y=JxDateTimeConstants.REF_YEAR; y<year; y++ ) {
            ts += JxDateTimeConstants.MILLIS_IN_YEAR;
            if( JxDateTimeUtil.isLeapYear(y) ) {
                ts += JxDateTimeConstants.MILLIS_IN_DAY;
            }
        }

        // Months are visited in enum declaration order, and the loop stops at the target month.
        // For MAR it adds the length of JAN plus FEB in the given year.
        for( final JxDateTimeMonth itMonth : JxDateTimeMonth.values() ) {
            if( itMonth.compareTo(month) >= 0 ) {
                break;
            }

            ts += JxDateTimeConstants.MILLIS_IN_DAY*itMonth.days(year);
        }

        // The day limit depends on both month and year, so 29 is accepted for February only in a
        // leap year.
        final int maxDay = month.days(year);
        if ( day < JxDateTimeConstants.MIN_DAY 
          || day > maxDay ) {
            throw new IllegalArgumentException( "Invalid day "+day+" - must be " + 
                                                "between " + JxDateTimeConstants.MIN_DAY + 
                                                " and " + maxDay );
        }

        // The day is 1-based, so day 1 adds no whole days.
        ts += JxDateTimeConstants.MILLIS_IN_DAY*(day-1)
             +JxDateTimeConstants.MILLIS_IN_HOUR*hour;
            
        if ( hour < JxDateTimeConstants.MIN_HOUR 
          || hour > JxDateTimeConstants.MAX_HOUR ) {
            throw new IllegalArgumentException( "Invalid hour "+hour+" - must be " + 
                                                "between " + JxDateTimeConstants.MIN_HOUR + 
                                                " and " + JxDateTimeConstants.MAX_HOUR );
        }
        
        // A value is added before its check, but an out-of-range value throws, so a partial sum is
        // never returned.
        ts += JxDateTimeConstants.MILLIS_IN_MINUTE*minute;
        if ( minute < JxDateTimeConstants.MIN_MINUTE 
          || minute > JxDateTimeConstants.MAX_MINUTE ) {
            throw new IllegalArgumentException( "Invalid minute "+minute+" - must be " + 
                                                "between " + JxDateTimeConstants.MIN_MINUTE + 
                                                " and " + JxDateTimeConstants.MAX_MINUTE );
        }
        
        ts += JxDateTimeConstants.MILLIS_IN_SECOND*second;        
        if( second < JxDateTimeConstants.MIN_SEC 
         || second > JxDateTimeConstants.MAX_SEC ) {
            throw new IllegalArgumentException( "Invalid second "+second+" - must be " + 
                                                "between " + JxDateTimeConstants.MIN_SEC + 
                                                " and " + JxDateTimeConstants.MAX_SEC );
        }
            
        // millisInSecond must be 0..999. fromString can produce 1000 through rounding, and that is
        // rejected here.
        ts += millisInSecond;        
        if( millisInSecond < JxDateTimeConstants.MIN_MS 
         || millisInSecond > JxDateTimeConstants.MAX_MS ) {
            throw new IllegalArgumentException( "Invalid millisInSecond "+millisInSecond+" - must be " + 
                                                "between " + JxDateTimeConstants.MIN_MS + 
                                                " and " + JxDateTimeConstants.MAX_MS );
        }
       
        return ts; 
    }

}
