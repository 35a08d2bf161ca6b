package com.landetia.jx.core.time;

import java.io.Serializable;

/**
 * JxPeriod.java
 * 
 * Period interface definition. JxPeriod contains
 * DateTime split to individual components.
 * 
 * 
 */
public interface JxPeriod extends Serializable, Comparable<JxPeriod>
{
    /**
     * Returns years.
     * @return years
     */
    int getYears();
    
    /**
     * Returns months (base-1) within year.
     * @return months
    */
    int getMonths();
    
    /**
     * Returns days within month.
     * @return days
     */
    int getDays();
    
    /**
     * Returns hours within day.
     * @return hours
     */
    int getHours();
    
    /**
     * Returns minutes within hour.
     * @return minutes
     */
    int getMinutes();
    
    /**
     * Returns seconds.
     * @return seconds
     */
    int getSeconds();  
    
    /**
     * Returns milliseconds within second.
     * @return milliseconds
     */
    int getMilliseconds();
    
    /**
     * Returns period as string, contents depend on period
     * implementation.
     * 
     * @return String
     */
    @Override
    public String toString();
    
    /**
     * Object equality.
     * @param other JxPeriod to compare
     * @return true when equal
     */
    @Override
    public boolean equals(Object other);
    
    /**
     * Value-based hash code.
     * @return hash code
     */
    @Override
    public int hashCode();
}
