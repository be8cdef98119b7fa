/*
 * Runs one client session from start to finish. It connects with a config entry and user
 * credentials, prints the class tree under PARTS, and queries RESISTORS through its default form
 * with a criterion on one property, printing each row. It then edits the first row and closes the
 * connection in a finally block, so the connection is released even when a step throws.
 */
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDDriver;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDManager;

/**
 * What an application does with the API: get the driver, connect, browse the class tree, search a
 * class through its form, edit an item and disconnect. It runs against the stand-in server in stubs/.
 */
public class CatalogExample
{
	public static void main(String[] args) throws Exception
	{
		// Loading the implementation class by name runs its static initialisation before
		// XDManager.getDriver is called.
		Class.forName("com.i2.explore.jaguar.xdapiimp.XDDriverImp");
		XDDriver driver = XDManager.getDriver();
		XDConfigEntry config = new XDConfigEntry("STANDIN", "iiop://localhost:2809", "iiop://localhost:2809");
		config.setJ2EEServer("STANDIN");
		XDConnection conn = driver.connectToDB(config, "alice", "secret", false, false);
		try
		{
			print(conn.getXDClassByDBName("PARTS"), "");
			XDClass resistors = conn.getXDClassByDBName("RESISTORS");
			XDForm form = resistors.getDefaultXDForm();
			XDFormProperty resistance = form.getXDFormPropertyByDBName("RES_RESISTANCE");
			resistance.setStringValue(">= 4.7");
			XDItemSet items = form.getXDItemSet();
			items.executeQuery();
			XDFormProperty number = form.getXDFormPropertyByDBName("PRT_NUMBER");
			System.out.println("Resistors of 4.7 kOhm or more:");
			for (int row = 0; row < items.getNumberOfRows(); row++)
				System.out.println("  " + items.getStringValue(row, number) + "  " + items.getStringValue(row, resistance, true));
			XDFormProperty pack = form.getXDFormPropertyByDBName("RES_PACKAGE");
			// An edit takes three steps on the same row: set the new value, mark the row MODIFY,
			// then call executeEdit, whose result is printed.
			items.setStringValue(0, pack, "1206");
			items.setEditOperation(0, XDEditOperationENC.MODIFY);
			System.out.println("Edited " + items.getStringValue(0, number) + ": " + items.executeEdit(0));
		}
		finally
		{
			conn.close();
		}
	}

	/**
	 * Prints one line per class, depth first, indenting two spaces per level; a null children
	 * array ends the branch just as an empty one does.
	 */
	private static void print(XDClass cls, String indent) throws Exception
	{
		System.out.println(indent + cls.getLabel() + " (" + cls.getDBName() + ")");
		XDClass[] children = cls.getChildren();
		for (int i = 0; children != null && i < children.length; i++)
			print(children[i], indent + "  ");
	}
}
