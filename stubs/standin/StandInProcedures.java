// Stand-in for the absent catalog server: the stored procedures and server methods of its database.
package standin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The code of the H2 aliases seed.sql makes: CATALOG.PART_STOCK (a stored procedure) and
 * PART_STOCK (a server method).
 */
public class StandInProcedures
{
	/**
	 * The stock of the part with that number; null for no such part.
	 */
	public static Integer partStock(Connection c, String partNumber) throws SQLException
	{
		try (PreparedStatement ps = c.prepareStatement("SELECT PRT_STOCK FROM PARTS WHERE PRT_NUMBER = ?"))
		{
			ps.setString(1, partNumber);
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? (Integer) rs.getObject(1) : null;
			}
		}
	}
}
