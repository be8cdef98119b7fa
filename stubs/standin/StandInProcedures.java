// Stand-in for the absent catalog server: the stored procedures and server methods of its database.
package standin;

import com.i2.explore.xdapi.XDException;

import java.sql.Connection;

/**
 * The code of the H2 aliases seed.sql makes: CATALOG.PART_STOCK (a stored procedure) and
 * PART_STOCK (a server method).
 */
public class StandInProcedures
{
	/**
	 * The stock of the part with that number; null for no such part.
	 */
	public static Integer partStock(Connection c, String partNumber) throws XDException
	{
		return (Integer) StandInServer.value(c, "SELECT PRT_STOCK FROM PARTS WHERE PRT_NUMBER = ?", partNumber);
	}
}
