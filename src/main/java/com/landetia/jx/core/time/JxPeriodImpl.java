/*
 * Immutable period value holding seven fields in narrow integer types, which the getters widen to
 * int. Ordering compares the fields one after another from years down to milliseconds, with no
 * normalisation between units. Equality is defined as compareTo returning zero, so it holds
 * against any JxPeriod whose getters return the same seven values. hashCode folds the same seven
 * fields, so equal JxPeriodImpl values hash alike.
 */
package com.landetia.jx.core.time;

/**
 * JxPeriodImpl.java
 * 
 * Period implementation holding a DateTime split to
 * individual components.
 * 
 */
public final class JxPeriodImpl implements JxPeriod
{
    private static final long serialVersionUID = 1L;
    /**
     * Years and days are shorts and months, hours, minutes and seconds are bytes, so each value
     * must fit its type; the cast happens at the caller.
     */
    private final short years;
    private final byte months;
    private final short days;
    private final byte hours;
    private final byte minutes;
    private final byte seconds;
    private final short milliseconds;

    /**
     * Stores each value as given, with no range check, so out-of-calendar values such as 40 days
     * are kept unchanged.
     */
    public JxPeriodImpl( final short years
                       , final byte months
                       , final short days
                       , final byte hours
                       , final byte minutes
                       , final byte seconds
                       , final short milliseconds )
    {
        this.years = years;
        this.months = months;
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.milliseconds = milliseconds;
    }

    @Override
    public int getYears()
    {
        return years;
    }

    @Override
    public int getMonths()
    {
        return months;
    }

    @Override
    public int getDays()
    {
        return days;
    }

    @Override
    public int getHours()
    {
        return hours;
    }

    @Override
    public int getMinutes()
    {
        return minutes;
    }

    @Override
    public int getSeconds()
    {
        return seconds;
    }

    @Override
    public int getMilliseconds()
    {
        return milliseconds;
    }

    @Override
    public int compareTo( final JxPeriod other )
    {
        // The first differing field decides the order, so 1 year orders after 0 years, 11 months,
        // 30 days and 23 hours, even though the latter is nearly as long.
        int result = Integer.compare(getYears(), other.getYears());
        if( result == 0 ) {
            result = Integer.compare(getMonths(), other.getMonths());
        }
        if( result == 0 ) {
            result = Integer.compare(getDays(), other.getDays());
        }
        if( result == 0 ) {
            result = Integer.compare(getHours(), other.getHours());
        }
        if( result == 0 ) {
            result = Integer.compare(getMinutes(), other.getMinutes());
        }
        if( result == 0 ) {
            result = Integer.compare(getSeconds(), other.getSeconds());
        }
        if( result == 0 ) {
            result = Integer.compare(getMilliseconds(), other.getMilliseconds());
        }
        return result;
    }

    @Override
    public boolean equals( final Object other )
    {
        // The identity check returns early, and any object that is not a JxPeriod, including null,
        // is unequal.
        if( other == this ) {
            return true;
        }
        else if( !(other instanceof JxPeriod) ) {
            return false;
        }

        // This goes through the other object's getters, so another JxPeriod implementation with
        // the same field values counts as equal.
        return compareTo( (JxPeriod)other ) == 0;
    }

    @Override
    public int hashCode()
    {
        // Uses the usual multiply-and-add over all seven fields in declaration order, so swapping
        // two values, such as days 3 and hours 4, usually changes the hash.
        int hash = 7;
        hash = 53 * hash + this.years;
        hash = 53 * hash + this.months;
        hash = 53 * hash + this.days;
        hash = 53 * hash + this.hours;
        hash = 53 * hash + this.minutes;
        hash = 53 * hash + this.seconds;
        hash = 53 * hash + this.milliseconds;
        return hash;
    }

    @Override
    public String toString()
    {
        // Prints every field by name, including zero fields.
        return "JxPeriod[years=" + years + ", months=" + months + ", days=" + days
             + ", hours=" + hours + ", minutes=" + minutes + ", seconds=" + seconds
             + ", milliseconds=" + milliseconds + "]";
    }
}
