package com.landetia.jx.core.time;

/**
 * JxDateTimeMonth.java
 * 
 * Months of the year, declared in calendar order.
 * 
 */
public enum JxDateTimeMonth
{
    JAN(31), FEB(28), MAR(31), APR(30), MAY(31), JUN(30),
    JUL(31), AUG(31), SEP(30), OCT(31), NOV(30), DEC(31);

    private final int baseDays;

    JxDateTimeMonth( final int baseDays )
    {
        this.baseDays = baseDays;
    }

    /**
     * Returns the month number (base-1).
     * @return 1 to 12
     */
    public int num()
    {
        return ordinal()+1;
    }

    /**
     * Returns the month with the given number (base-1).
     * @param num 1 to 12
     * @return month
     * @throws IllegalArgumentException when num is not 1 to 12
     */
    public static JxDateTimeMonth fromNum( final int num )
    {
        if( num < JAN.num() || num > DEC.num() ) {
            throw new IllegalArgumentException( "Invalid month "+num+" - must be " +
                                                "between " + JAN.num() +
                                                " and " + DEC.num() );
        }
        return values()[num-1];
    }

    /**
     * Returns the following month, DEC wraps to JAN.
     * @return next month
     */
    public JxDateTimeMonth next()
    {
        return values()[num()%DEC.num()];
    }

    /**
     * Returns the length of the month in the given year.
     * @param year year
     * @return days in month
     */
    public int days( final int year )
    {
        return ( this == FEB && JxDateTimeUtil.isLeapYear(year) ) ? baseDays+1 : baseDays;
    }
}
