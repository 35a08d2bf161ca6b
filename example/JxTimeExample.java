/*
 * Parses each command-line argument into a JxDateTime, then prints the parsed value, its calendar
 * fields, the value shifted by one month and one day, and the value truncated to the second.
 * Parsing runs first for every argument so that the printing pass can compare each time with the
 * next argument's time.
 */
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.jx.core.time.JxPeriod;
import com.landetia.jx.core.time.JxPeriodImpl;

/**
 * Parses each argument as an ISO-like time and prints what the library makes of it.
 */
public class JxTimeExample
{
    public static void main( final String[] args )
    {
        // The arguments map in order to years, months, days, hours, minutes, seconds and
        // milliseconds, so this period is one month and one day.
        final JxPeriod monthAndDay = new JxPeriodImpl( (short)0, (byte)1, (short)1, (byte)0, (byte)0, (byte)0, (short)0 );
        // These two arrays run in parallel: a failed parse leaves times[i] null and stores the
        // exception message in errors[i].
        final JxDateTime[] times = new JxDateTime[args.length];
        final String[] errors = new String[args.length];
        for( int i=0; i<args.length; i++ ) {
            try {
                times[i] = JxDateTimeBuilder.fromString( args[i] );
            }
            catch( IllegalArgumentException iae ) {
                errors[i] = iae.getMessage();
            }
        }

        for( int i=0; i<args.length; i++ ) {
            // A null entry means the parse threw, so only the stored message is printed for that
            // argument.
            if( times[i] == null ) {
                System.out.println( "'" + args[i] + "': " + errors[i] );
                continue;
            }
            System.out.println( "'" + args[i] + "' -> " + times[i] );
            System.out.println( "  parts:              " + times[i].toPeriod() );
            System.out.println( "  plus 1 month 1 day: " + times[i].plusPeriod( monthAndDay ) );
            System.out.println( "  to the second:      " + times[i].truncateToSecond() );
            // The comparison is skipped on the last argument and when the next argument failed to
            // parse.
            if( i+1 < args.length && times[i+1] != null ) {
                System.out.println( "  before " + times[i+1] + ": " + times[i].isBefore( times[i+1] ) );
            }
        }
    }
}
