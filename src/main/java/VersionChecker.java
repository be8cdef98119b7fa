/*
 * Prints a fixed version string and build timestamp to standard output when run.
 */
import com.i2.explore.xdapi.XDVersion;

public class VersionChecker implements XDVersion
{
	public static void main(String[] args) 
	{
		System.out.println("\n\tVersion:  9.1.9.1.RCC");
		System.out.println("\n\t  Date :  Wed, Mar 15, 2006 11:30:10 AM");
		
	}
}
