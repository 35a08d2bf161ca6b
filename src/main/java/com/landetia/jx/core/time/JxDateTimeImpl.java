/*
 * An immutable date-time stored as one long of milliseconds since 1970-01-01T00:00:00.000 UTC.
 * Comparison, equality and plain arithmetic act on that number alone. split breaks it into
 * calendar fields, and toString and incrementPeriod build on that. Month and year arithmetic goes
 * through JxDateTimeBuilder.fromParts, so results outside 1970..2999 throw
 * IllegalArgumentException.
 */
package com.landetia.jx.core.time;

import java.util.Date;

/**
 * JxDateTimeImpl.java
 * 
 * DateTime implementation. This class is not
 * accessible to user applications, use the
 * creator methods in {@link JxDateTimeBuilder}.
 *  
 * 
 * 
 */
final class JxDateTimeImpl implements JxDateTime
{
    private static final long serialVersionUID = 1L;
    /**
     * The only state, fixed at construction; every operation returns a new instance.
     */
    private final long millis;

    JxDateTimeImpl( final long millis )
    {
        this.millis = millis;
    }

    @Override
    public long getMillis()
    {
        return millis;
    }

    /**
     * Breaks epoch milliseconds into calendar fields by repeated division and remainder, then
     * walks years and months to place the remaining day count. Trace for 90,061,001 ms: ms 1, sec
     * 1, min 1, hour 1, 1 whole day, so the result is year 1970, month 1, day 2, 01:01:01.001.
     */
    static JxPeriod split( final JxDateTime dt )
    {
        long ts = dt.getMillis();
        int millisInSecond = (int)(ts%JxDateTimeConstants.MILLIS_IN_SECOND);

        ts /= JxDateTimeConstants.MILLIS_IN_SECOND;
        int sec = (int)(ts % JxDateTimeConstants.SECONDS_IN_MINUTE);
        
        ts /= JxDateTimeConstants.SECONDS_IN_MINUTE;
        int min = (int)(ts % JxDateTimeConstants.MINUTES_IN_HOUR);

        ts /= JxDateTimeConstants.MINUTES_IN_HOUR;
        int hour = (int)(ts % JxDateTimeConstants.HOURS_IN_DAY);

        int days = (int)(ts / JxDateTimeConstants.HOURS_IN_DAY);

        // daysInterval starts at 0, so the first pass subtracts nothing. Each later pass removes
        // the length of the year just passed and loads the next year's length, stopping once the
        // remaining days fall inside the current year.
        int year = JxDateTimeConstants.REF_YEAR-1;
        int daysInterval = 0;
        do {
            year++;
            days -= daysInterval;
            daysInterval = JxDateTimeUtil.daysInYear(year);
        }
        while (days >= daysInterval );

        // Starting from DEC means the first next() call supplies the first month to test. The loop
        // then uses the same subtract-previous-length method as the year loop.
        JxDateTimeMonth month = JxDateTimeMonth.DEC;
        daysInterval = 0;
        do {
            month = month.next();
            days -= daysInterval;
            daysInterval = month.days( year );
        }
        while (days >= daysInterval );
                
        // The remaining day count is 0-based within the month, while periods use 1-based days.
        days++;
        
        return new JxPeriodImpl((short)year, 
                                (byte)month.num(), 
                                (short)days, 
                                (byte)hour, 
                                (byte)min, 
                                (byte)sec, 
                                (short)millisInSecond );                
    }
    
        
    @Override
    public JxPeriod toPeriod()
    {        
        return split( this );
    }

    @Override
    public String toString()
    {
        // The capacity 24 is the full length of "yyyy-mm-ddThh:mm:ss.mmmZ".
        StringBuilder sb = new StringBuilder( 24 );
        final JxPeriod split = split( this );
        String text = String.valueOf( split.getYears() );
        // The year is zero-padded to four digits, and each later field to two.
        for( int i=JxDateTimeConstants.YEAR_STRLEN-text.length(); i>0; --i ) {
            sb.append('0');
        }

        sb.append( text ).append('-');
        text = String.valueOf( split.getMonths() );
        if( text.length() < JxDateTimeConstants.PART_STRLEN ) {
            sb.append('0');
        }

        sb.append( text ).append('-');
        text = String.valueOf( split.getDays() );
        if( text.length() < JxDateTimeConstants.PART_STRLEN ) {
            sb.append('0');
        }

        sb.append( text ).append('T');
        text = String.valueOf( split.getHours() );
        if( text.length() < JxDateTimeConstants.PART_STRLEN ) {
            sb.append('0');
        }

        sb.append( text ).append(':');
        text = String.valueOf( split.getMinutes() );
        if( text.length() < JxDateTimeConstants.PART_STRLEN ) {
            sb.append('0');
        }

        sb.append( text ).append(':');
        text = String.valueOf( split.getSeconds() );
        if( text.length() < JxDateTimeConstants.PART_STRLEN ) {
            sb.append('0');
        }

        sb.append( text );
        // The fraction appears only when nonzero and is padded to three digits, so 5 ms prints as
        // ".005". A whole-second time such as 1970-01-02T01:00:00Z has no '.' part.
        if( split.getMilliseconds() > 0 ) {
            sb.append('.');
            text = String.valueOf( split.getMilliseconds() );
            for( int i=JxDateTimeConstants.MILLIS_STRLEN-text.length(); i>0; --i ) {
                sb.append('0');
            }
            sb.append( text );
        }
        sb.append('Z');
        return sb.toString();
    }

    @Override
    public Date toDate()
    {
        return new Date( this.millis );
    }

    @Override
    public int compareTo( final JxDateTime other )
    {
    	// Only -1, 0 or 1 is returned; isBefore and isAfter test for exactly those values.
    	if (millis == other.getMillis()) {
    		return 0;
    	}
    	else if (millis < other.getMillis()) {
    		return -1;
    	}
        else {
        	return 1;
        }
    }

    @Override
    public boolean isBefore( final JxDateTime other )
    {
        return ( compareTo(other) == -1 );
    }
    
    @Override
    public boolean isAfter( final JxDateTime other )
    {
        return ( compareTo(other) == 1 );
    }
    
    @Override
    public boolean isEqual( final JxDateTime other )
    {
    	return ( compareTo(other) == 0 );
    }
    
    @Override
    public boolean isBeforeOrEqual( final JxDateTime other )
    {
    	// Defined as "not after", which covers both before and equal.
    	return isAfter( other ) == false;
    }

    @Override
    public boolean isAfterOrEqual( final JxDateTime other )
    {
    	return isBefore( other ) == false;
    }
    
    @Override
    public boolean equals( final Object other )
    {      
        if( other == this ) {
            return true;
        }
        else if( !(other instanceof JxDateTime) ) {
            return false;
        }
        
        final JxDateTime dtOther = (JxDateTime)other;
        // Any JxDateTime with the same millisecond value counts as equal, whatever its class.
        return getMillis() == dtOther.getMillis();
    }
    
    @Override
    public int hashCode() 
    {
        int hash = 7;
        // Folds the 64-bit value into an int the way Long.hashCode does, so equal millis give
        // equal hashes.
        hash = 53 * hash + (int) (this.millis ^ (this.millis >>> 32));
        return hash;
    }

    @Override
    public JxDateTime minus( final long millis )
    {
        return new JxDateTimeImpl((this.millis-millis));
    }

    @Override
    public JxDateTime plus( final long millis )
    {
        return new JxDateTimeImpl((this.millis+millis));
    }
    
    @Override
    public JxDateTime minusMillis( final int millis )
    {
        return new JxDateTimeImpl((this.millis-millis));
    }

    @Override
    public JxDateTime plusMillis( final int millis )
    {
        return new JxDateTimeImpl((this.millis+millis));
    }
    
    @Override
    public JxDateTime minusSeconds( final int seconds )
    {
        // The int count is promoted to long by the long constant, so the product itself doesn't
        // overflow int.
        return new JxDateTimeImpl((this.millis-seconds*JxDateTimeConstants.MILLIS_IN_SECOND));
    }

    @Override
    public JxDateTime plusSeconds( final int seconds )
    {
        return new JxDateTimeImpl((this.millis+seconds*JxDateTimeConstants.MILLIS_IN_SECOND));
    }

    @Override
    public JxDateTime minusMinutes( final int minutes )
    {
        return new JxDateTimeImpl((this.millis-minutes*JxDateTimeConstants.MILLIS_IN_MINUTE));
    }

    @Override
    public JxDateTime plusMinutes( final int minutes )
    {
        return new JxDateTimeImpl((this.millis+minutes*JxDateTimeConstants.MILLIS_IN_MINUTE));
    }

    @Override
    public JxDateTime minusHours( final int hours )
    {
        return new JxDateTimeImpl((this.millis-hours*JxDateTimeConstants.MILLIS_IN_HOUR));
    }

    @Override
    public JxDateTime plusHours( final int hours )
    {
        return new JxDateTimeImpl((this.millis+hours*JxDateTimeConstants.MILLIS_IN_HOUR));
    }

    @Override
    public JxDateTime plusDays( final int days )
    {
        return new JxDateTimeImpl((this.millis+days*JxDateTimeConstants.MILLIS_IN_DAY));
    }

    @Override
    public JxDateTime minusDays( final int days )
    {
        return new JxDateTimeImpl((this.millis-days*JxDateTimeConstants.MILLIS_IN_DAY));
    }

    @Override
    public JxDateTime truncateToSecond()
    {
        // Removes the remainder below one second: 1,500 becomes 1,000.
        return new JxDateTimeImpl(getMillis()-getMillis()%JxDateTimeConstants.MILLIS_IN_SECOND);
    }

    @Override
    public JxDateTime plusPeriod( final JxPeriod period )
    {
        return incrementPeriod(period, true);
    }
    
    @Override
    public JxDateTime minusPeriod( final JxPeriod period )
    {
        return incrementPeriod(period, false);
    }
    
    /**
     * Applies a period in three stages: years as a change of the calendar field, then months one
     * step at a time, then days through milliseconds as fixed lengths. posNeg sets the direction
     * for every stage.
     */
    private JxDateTime incrementPeriod( final JxPeriod period
                                      , final boolean isPositive )
    {
        final int posNeg = (isPositive) ? +1 : -1;
        JxDateTime refTime = this;
        JxPeriod refPeriod = refTime.toPeriod();
        // The original day of month is kept so that each month step can return to it after being
        // clamped. For example, Jan 31 plus 2 months gives Feb 28 or 29, then Mar 31.
        final int startDay = refPeriod.getDays();
        int modYears  = period.getYears();        
        int modMonths = period.getMonths();
        
        // Only the year field changes here; Feb 29 becomes Feb 28 in a year that has no Feb 29.
        if( modYears > 0 ) {
            // The day is clamped to the new year's month length, so 2016-02-29 plus 1 year gives
            // 2017-02-28.
            final int newYear = refPeriod.getYears() + posNeg*modYears;
            final JxDateTimeMonth month = JxDateTimeMonth.fromNum( refPeriod.getMonths() );
            refTime = JxDateTimeBuilder.fromParts( newYear
                                                 , month
                                                 , Math.min( startDay, month.days( newYear ) )
                                                 , refPeriod.getHours()
                                                 , refPeriod.getMinutes()
                                                 , refPeriod.getSeconds()
                                                 , refPeriod.getMilliseconds() ); 
            refPeriod = refTime.toPeriod();
        }
        
        // months are stepped one at a time so the year rolls over correctly; the starting day is
        // kept, or the last day of a shorter month is taken
        while( modMonths > 0 ) {
            // A step past December goes to January of the next year, and a step before January
            // goes to December of the previous year.
            int newMonth = refPeriod.getMonths()+posNeg;
            int newYear  = refPeriod.getYears();
            if( newMonth > 12 ) {
                newMonth = 1;
                newYear++;
            }
            else if( newMonth < 1 ) {
                newMonth = 12;
                newYear--;
            }
           
            refTime = JxDateTimeBuilder.fromParts( newYear
                                                 , JxDateTimeMonth.fromNum( newMonth )
                                                 , Math.min( startDay, JxDateTimeMonth.fromNum( newMonth ).days( newYear ) )
                                                 , refPeriod.getHours()
                                                 , refPeriod.getMinutes()
                                                 , refPeriod.getSeconds()
                                                 , refPeriod.getMilliseconds() ); 
    
            refPeriod = refTime.toPeriod();
            modMonths--;
        }
        
        // Days and smaller units are added as exact millisecond counts, so a day is always
        // 86,400,000 ms here.
        long newMillis = refTime.getMillis();
        newMillis += posNeg*period.getDays()*JxDateTimeConstants.MILLIS_IN_DAY;
        newMillis += posNeg*period.getHours()*JxDateTimeConstants.MILLIS_IN_HOUR;
        newMillis += posNeg*period.getMinutes()*JxDateTimeConstants.MILLIS_IN_MINUTE;
        newMillis += posNeg*period.getSeconds()*JxDateTimeConstants.MILLIS_IN_SECOND;
        newMillis += posNeg*period.getMilliseconds();
        
        return new JxDateTimeImpl( newMillis ); 
    }

}
