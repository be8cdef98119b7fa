package standin;

import static org.junit.Assert.assertEquals;

import com.i2.explore.jaguar.common.dbdata.CascadeSearchTrimmer;
import com.i2.explore.jaguar.common.dbdata.ColumnInfo;
import com.i2.explore.jaguar.common.dbdata.EditData;
import com.i2.explore.jaguar.common.dbdata.EditOptions;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.FormOptions;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.QueryOptions;
import com.i2.explore.jaguar.common.dbdata.QueryResult;
import com.i2.explore.jaguar.common.ejbintf.AppConnection;
import com.i2.explore.jaguar.common.ejbintf.AppServiceManager;
import com.i2.explore.jaguar.common.ejbintf.EditService;
import com.i2.explore.jaguar.common.ejbintf.QueryService;
import com.i2.explore.jaguar.common.ejbproxy.EJBAppDriver;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDServerUrl;

import java.util.Enumeration;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Queries from a form's fetch tree and edits of its rows through the project's proxies against
 * the stand-in.
 */
public class QueryEditTest
{
	@BeforeClass
	public static void registerDriver()
	{
		new EJBAppDriver();
	}

	private static AppConnection connect(String user, String pwd) throws XDException
	{
		return AppServiceManager.getAppConnection("ejb", "STANDIN", new XDServerUrl("iiop://localhost:2809"), "STANDIN", user, pwd,
				false, false, 0);
	}

	/**
	 * The resistors form with search values on its search fields, trimmed as the client trims it.
	 */
	private static LinkField search(QueryService qs, String... aliasValue) throws XDException
	{
		LinkField tree = qs.getQueryFieldTree("RESISTORS", "alice", "DEFAULT", new FormOptions());
		for (int i = 0; i < aliasValue.length; i += 2)
			find(tree, aliasValue[i]).addProperty("VALUE", aliasValue[i + 1]);
		return new CascadeSearchTrimmer().getTrimmedField(tree, false, false, true, false, null);
	}

	private static Field find(LinkField link, String alias)
	{
		for (Enumeration e = link.getChildren(); e.hasMoreElements(); )
		{
			Field f = (Field) e.nextElement();
			Field found = (f.getFieldType() == 2 && alias.equals(f.getProperty("COLUMN_ALIAS"))) ? f
					: f.isLink() ? find((LinkField) f, alias) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void aQueryReturnsOnlyTheMatchingRows() throws Exception
	{
		AppConnection alice = connect("alice", "secret");
		QueryService qs = alice.getQueryService();
		LinkField tree = search(qs, "PRT_MFR_ID_MFR_NAME", "Yag*", "RES_TOLERANCE", "<=1");
		QueryResult qr = qs.executeQuery("STANDIN", tree, 0, 2, new QueryOptions(), -1);
		assertEquals(2, qr.rowsize());
		assertEquals("RES-0006", qr.getValue("PRT_NUMBER", 0));
		assertEquals("47000", qr.getValue("RES_RESISTANCE", 1));
		assertEquals("RES-0004", qs.fetchPage("STANDIN", "alice", 2, 2, new QueryOptions(), tree).getValue("PRT_NUMBER", 0));
		assertEquals(3, qs.getCount("STANDIN", tree, new QueryOptions()));
		alice.logout();
	}

	@Test
	public void anInsertIsFoundByALaterQuery() throws Exception
	{
		AppConnection alice = connect("alice", "secret");
		EditData data = new EditData(columns(), 1, EditData.OP_INSERT, false);
		data.setClassId(0, "1001");
		data.setValue(0, "PRT_NUMBER", "RES-0100");
		data.setValue(0, "RES_RESISTANCE", "330");
		data.setValue(0, "MFR_NAME", "Vishay");
		EditService es = alice.getEditService();
		data = es.executeEdit(data, new EditOptions());
		assertEquals(EditData.STATUS_INSERTED, data.getStatus(0));
		alice.logout();

		AppConnection again = connect("alice", "secret");
		QueryService qs = again.getQueryService();
		QueryResult qr = qs.executeQuery("STANDIN", search(qs, "PRT_NUMBER", "RES-01*", "PRT_MFR_ID_MFR_NAME", "Vishay"), 0, -1,
				new QueryOptions(), -1);
		assertEquals(1, qr.rowsize());
		assertEquals(data.getObjectId(0), qr.getValue("OBJ_ID", 0));
		assertEquals("330", qr.getValue("RES_RESISTANCE", 0));
		assertEquals("ACTIVE", qs.executeSql("STANDIN", "SELECT PRT_STATUS FROM PARTS WHERE PRT_NUMBER = 'RES-0100'", 0, -1)
				.getResult(0, 0));
		data.setOperation(0, EditData.OP_DELETE);
		assertEquals(EditData.STATUS_DELETED, again.getEditService().executeEdit(data, new EditOptions()).getStatus(0));
		again.logout();
	}

	@Test
	public void anEditWithoutTheGroupsRightFails() throws Exception
	{
		AppConnection carol = connect("carol", "viewer1");
		EditData data = new EditData(columns(), 1, EditData.OP_INSERT, false);
		data.setClassId(0, "1001");
		data.setValue(0, "PRT_NUMBER", "RES-0101");
		data = carol.getEditService().executeEdit(data, new EditOptions());
		assertEquals(EditData.STATUS_FAILED, data.getStatus(0));
		assertEquals(0, carol.getQueryService().executeSql("STANDIN", "SELECT * FROM PARTS WHERE PRT_NUMBER = 'RES-0101'", 0, -1)
				.rowsize());
		carol.logout();
	}

	private static Vector columns()
	{
		Vector cols = new Vector();
		for (String path : new String[] {"RESISTORS.PRT_NUMBER", "RESISTORS.RES_RESISTANCE", "RESISTORS.PRT_MFR_ID.MFR_NAME"})
		{
			ColumnInfo col = new ColumnInfo(path.substring(path.lastIndexOf('.') + 1));
			col.setDBNamePath(path);
			cols.addElement(col);
		}
		return cols;
	}
}
