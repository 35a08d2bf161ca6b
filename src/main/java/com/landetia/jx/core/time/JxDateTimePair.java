package com.landetia.jx.core.time;

import java.io.Serializable;
import java.util.Objects;

/**
 * A simple DateTime pair class.
 * <p>
 * Specifies an inclusive timespan between two DateTime objects.
 * 
 * 
 */
public class JxDateTimePair implements Serializable
{
    /**
     * Either end may be null; equals and hashCode handle null values.
     */
    private JxDateTime first;
    private JxDateTime last;
    private static final long serialVersionUID = 1L;
    
    public JxDateTimePair()
    {
        
    }

    public JxDateTimePair( final JxDateTime first, final JxDateTime last )
    {
        this.first = first;
        this.last = last;
    }

    /**
     * Sets first (time).
     * 
     * @param first first DateTime
     */
    public void setFirst( final JxDateTime first )
    {
        this.first = first;
    }
    
    /**
     * Returns first DateTime.
     * 
     * @return first
     */
    public JxDateTime getFirst()
    {
        return this.first;
    }
    
    /**
     * Sets last (time) of DateTime pair.
     * 
     * @param last last DateTime
     */
    public void setLast( final JxDateTime last )
    {
        this.last = last;
    }
    
    /**
     * Returns last (time) of DateTime pair.
     * 
     * @return last 
     */
    public JxDateTime getLast()
    {
        return this.last;
    }
    
    @Override public boolean equals( final Object other )
    {      
        if( other == this ) {
            return true;
        }
        else if( !(other instanceof JxDateTimePair) ) {
            return false;
        }
        
        final JxDateTimePair dtpOther = (JxDateTimePair)other;      
        // Equality is based on the JxDateTime values, not on identity, so pairs built from
        // distinct but equal instances are equal.
        return Objects.equals(this.first, dtpOther.first) && Objects.equals(this.last, dtpOther.last);    
    }
    
    @Override public int hashCode() 
    {
        // Uses the same 7/53 mixing as JxDateTimeImpl, and a null end adds 0.
        int hash = 7;
        hash = 53 * hash + (this.first != null ? this.first.hashCode() : 0);
        hash = 53 * hash + (this.last != null ? this.last.hashCode() : 0);
        return hash;
    }   
}
