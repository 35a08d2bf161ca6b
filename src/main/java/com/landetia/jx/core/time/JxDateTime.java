package com.landetia.jx.core.time;

import java.io.Serializable;
import java.util.Date;

/**
 * JxDateTime.java
 * 
 * DateTime interface.
 *
 */
public interface JxDateTime extends Serializable, Comparable<JxDateTime>
{
    /**
     * Returns milliseconds since epoch
     * @return milliseconds
     */
    long getMillis();

    /**
     * Converts JxDateTime to string.
     * 
     * @return Time as iso-like string (yyyy-mm-ddThh:mm:ss.mmmZ - assumes UTC timezone)
     */
    @Override
    String toString();

    /**
     * Returns equivalent {@link java.util.Date} object.
     * @return Date
     */
    Date toDate();

    /**
     * Splits to Jx period (components).
     * 
     * @return Jx period
     */
    JxPeriod toPeriod();

    /**
     * Subtracts from Jx DateTime.
     * @param millis value to subtract
     * @return new Jx DateTime
     */
    JxDateTime minus(long millis);

    /**
     * Adds to Jx DateTime.
     * @param millis value to add
     * @return new Jx DateTime
     */
    JxDateTime plus(long millis);

    /**
     * Subtracts milliseconds from Jx DateTime.
     * @param millis value to subtract
     * @return new Jx DateTime
     */
    JxDateTime minusMillis(int millis);

    /**
     * Adds milliseconds to Jx DateTime.
     * @param millis value to add
     * @return new Jx DateTime
     */
    JxDateTime plusMillis(int millis);

    /**
     * Subtracts seconds from Jx DateTime.
     * @param seconds value to subtract
     * @return new Jx DateTime
     */
    JxDateTime minusSeconds(int seconds);

    /**
     * Adds seconds to Jx DateTime.
     * @param seconds value to add
     * @return new Jx DateTime
     */
    JxDateTime plusSeconds(int seconds);

    /**
     * Subtracts minutes from Jx DateTime.
     * @param minutes value to subtract
     * @return new Jx DateTime
     */
    JxDateTime minusMinutes(int minutes);

    /**
     * Adds minutes to Jx DateTime.
     * @param minutes value to add
     * @return new Jx DateTime
     */
    JxDateTime plusMinutes(int minutes);

    /**
     * Adds hours to Jx DateTime.
     * @param hours value to add
     * @return new Jx DateTime
     */
    JxDateTime plusHours(int hours);

    /**
     * Subtracts hours from Jx DateTime.
     * @param hours value to subtract
     * @return new Jx DateTime
     */
    JxDateTime minusHours(int hours);

    /**
     * Adds days to Jx DateTime.
     * @param days value to add
     * @return new Jx DateTime
     */
    JxDateTime plusDays(int days);

    /**
     * Subtracts days from Jx DateTime.
     * @param days value to subtract
     * @return new Jx DateTime
     */
    JxDateTime minusDays(int days);

    /**
     * Adds period to Jx DateTime.
     * @param period value to add
     * @return new Jx DateTime
     */
    JxDateTime plusPeriod(JxPeriod period);

    /**
     * Subtracts period from Jx DateTime.
     * @param period value to subtract
     * @return new Jx DateTime
     */
    JxDateTime minusPeriod(JxPeriod period);

    /**
     * Returns Jx DateTime with milliseconds removed.
     * 
     * Example: 2015-06-23T07:00:00.023 -> 2015-06-23T07:00:00
     *  
     * @return trimmed Jx DateTime
     */
    JxDateTime truncateToSecond();

    /**
     * Returns true if this JxDateTime is before other, otherwise false.
     * 
     * @param other other time
     * @return true when before
     */
    boolean isBefore(JxDateTime other);

    /**
     * Returns true if this JxDateTime is before or the same as other, otherwise false.
     * 
     * @param other other time
     * @return true when before or equal
     */
    boolean isBeforeOrEqual(JxDateTime other);

    /**
     * Returns true if this JxDateTime is after other, otherwise false.
     * 
     * @param other other time
     * @return true when after
     */
    boolean isAfter(JxDateTime other);

    /**
     * Returns true if this JxDateTime is after or the same as other, otherwise false.
     * 
     * @param other other time
     * @return true when after or equal
     */
    boolean isAfterOrEqual(JxDateTime other);

    /**
     * Returns true if this JxDateTime is the same as other, otherwise false.
     * 
     * @param other other time
     * @return true when equal
     */
    boolean isEqual(JxDateTime other);

    /**
     * Object equals.
     * @param obj JxDateTime to compare
     * @return true when the same
     */
    @Override
    boolean equals(Object obj);
    
    /**
     * Value-based hash code.
     * @return hash code
     */
    @Override
    int hashCode();
}
