/*
 * Tests that JxDateTimePair compares and hashes by the values of its two ends, treating a null end
 * as a value. It also checks that changing an end with a setter changes equality.
 */
package com.landetia.jx.core.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class JxDateTimePairTest
{
    @Test
    public void pairsAreEqualByValueWithNullEnds()
    {
        // Only the first end is set, so this pair must equal one built with a null last end.
        final JxDateTimePair pair = new JxDateTimePair();
        pair.setFirst( JxDateTimeBuilder.fromMillis( 1000L ) );
        final JxDateTimePair other = new JxDateTimePair( JxDateTimeBuilder.fromMillis( 1000L ), null );
        assertEquals( pair, other );
        assertEquals( pair.hashCode(), other.hashCode() );

        pair.setLast( JxDateTimeBuilder.fromMillis( 2000L ) );
        assertEquals( JxDateTimeBuilder.fromMillis( 2000L ), pair.getLast() );
        // After only one pair gets a last end they differ, and setting the same last end on the
        // other makes them equal again.
        assertNotEquals( pair, other );
        other.setLast( JxDateTimeBuilder.fromMillis( 2000L ) );
        assertEquals( pair, other );
        assertEquals( pair.hashCode(), other.hashCode() );
    }
}
