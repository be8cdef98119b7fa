/*
 * Runs catalog edits through three routes and checks each one against the tables with plain SQL:
 * an item set's per-row edit operations, a queue of EditData rows sent to the connection, and
 * statements. The value helper reads one cell by SQL. The resistor helper hands back an item set
 * that either holds an existing part loaded by query or a new, unsaved row. Other tests call
 * stored procedures, server methods and derived-value evaluation, and compare their results with
 * stored columns. Each test opens its own connection and closes it at the end.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.i2.explore.jaguar.common.dbdata.ColumnInfo;
import com.i2.explore.jaguar.common.dbdata.EditData;
import com.i2.explore.xdapi.XDBaseConnection;
import com.i2.explore.xdapi.XDCallableStatement;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDDataTypeENC;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDStatement;
import com.i2.explore.xdapi.XDStatementItemSet;
import com.i2.explore.xdapi.XDStoredProcedureParam;
import com.i2.explore.xdapi.XDStoredProcedureParamTypeENC;

import java.math.BigDecimal;
import java.util.Vector;

import org.junit.Test;

/**
 * Edits of catalog items, SQL statements, stored procedures, server methods and derived values, as
 * an application runs them against the stand-in.
 */
public class EditJobsTest
{
	/**
	 * The first value of the query's first row, null for no row.
	 */
	private static String value(XDBaseConnection conn, String sql) throws XDException
	{
		XDStatement st = conn.createXDStatement();
		st.setSQL(sql);
		XDStatementItemSet rows = st.getXDStatementItemSet();
		// executeQuery returns the row count, so zero rows give null instead of reading a row that
		// isn't there; otherwise row 0, column 0 is read.
		return (rows.executeQuery() == 0) ? null : rows.getStringValue(0, 0);
	}

	/**
	 * The resistors form's items holding the part of that number, or a new row for it.
	 */
	private static XDItemSet resistor(XDBaseConnection conn, String number, boolean stored) throws XDException
	{
		XDForm form = conn.getXDClassByDBName("RESISTORS").getDefaultXDForm();
		XDItemSet items = form.getXDItemSet();
		// For a stored part the number is set as a query filter and must match exactly one row.
		// Otherwise nothing is queried: a row is appended and given the number, and callers then
		// edit it as row 0.
		if (stored)
		{
			form.getXDFormPropertyByDBName("PRT_NUMBER").setStringValue(number);
			assertEquals(1, items.executeQuery());
		}
		else
			items.setStringValue(items.insertRowAtEnd(), form.getXDFormPropertyByDBName("PRT_NUMBER"), number);
		return items;
	}

	@Test
	public void anItemIsInsertedModifiedMovedAndDeleted() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		XDItemSet items = resistor(alice, "RES-0200", false);
		XDForm form = items.getXDForm();
		items.setStringValue(0, form.getXDFormPropertyByDBName("RES_RESISTANCE"), "2.2");
		items.setEditOperation(0, XDEditOperationENC.INSERT);
		// INSERT writes the new row. Its object ID, read just after, is what the SQL checks below
		// look up.
		assertTrue(items.executeEdit(0));
		assertEquals(XDEditStatusENC.INSERTED, items.getEditStatus(0));
		String id = items.getXDItem(0).getObjectID();
		// The resistance set as 2.2 on the form reads back from the column as 2200, so the form
		// value is converted before it is stored.
		assertEquals("2200", value(alice, "SELECT RES_RESISTANCE FROM RESISTORS WHERE OBJ_ID = " + id));

		items.setStringValue(0, form.getXDFormPropertyByDBName("RES_PACKAGE"), "0805");
		items.setEditOperation(0, XDEditOperationENC.MODIFY);
		assertTrue(items.executeEdit(0));
		assertEquals(XDEditStatusENC.MODIFIED, items.getEditStatus(0));
		assertEquals("0805", value(alice, "SELECT RES_PACKAGE FROM RESISTORS WHERE OBJ_ID = " + id));

		// MOVE takes the target class from setTargetXDClass. Afterwards S_ROT_CLASS must give the
		// object class 1002 and the RESISTORS row must be gone, while the PARTS row stays for the
		// delete below.
		items.setTargetXDClass(0, alice.getXDClassByDBName("CAPACITORS"));
		items.setEditOperation(0, XDEditOperationENC.MOVE);
		assertTrue(items.executeEdit(0));
		assertEquals(XDEditStatusENC.MOVED, items.getEditStatus(0));
		assertEquals("1002", value(alice, "SELECT CLASS_ID FROM S_ROT_CLASS WHERE OBJ_ID = " + id));
		assertNull(value(alice, "SELECT OBJ_ID FROM RESISTORS WHERE OBJ_ID = " + id));

		items.setEditOperation(0, XDEditOperationENC.DELETE);
		assertTrue(items.executeEdit(0));
		assertEquals(XDEditStatusENC.DELETED, items.getEditStatus(0));
		// After DELETE the object is gone from PARTS as well.
		assertNull(value(alice, "SELECT OBJ_ID FROM PARTS WHERE OBJ_ID = " + id));
		alice.close();
	}

	// carol (Guests) may only read parts
	@Test
	public void anEditTheGroupsMayNotMakeFailsOnItsItem() throws Exception
	{
		XDConnection carol = Jobs.connect("carol", "viewer1");
		XDItemSet items = resistor(carol, "RES-0201", false);
		items.setEditOperation(0, XDEditOperationENC.INSERT);
		// A refused edit doesn't throw. executeEdit returns false, the row's status becomes
		// FAILED, its exception is kept for getEditXDException, and no part row is written.
		assertFalse(items.executeEdit(0));
		assertEquals(XDEditStatusENC.FAILED, items.getEditStatus(0));
		assertNotNull(items.getEditXDException(0));
		assertNull(value(carol, "SELECT OBJ_ID FROM PARTS WHERE PRT_NUMBER = 'RES-0201'"));
		carol.close();
	}

	// a queue of edit rows sent through the connection
	@Test
	public void aQueuedEditGoesThroughTheConnection() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		Vector cols = new Vector();
		ColumnInfo number = new ColumnInfo("PRT_NUMBER");
		number.setDBNamePath("RESISTORS.PRT_NUMBER");
		cols.addElement(number);
		// One row, inserting, with a single column mapped by its path to RESISTORS.PRT_NUMBER.
		EditData data = new EditData(cols, 1, EditData.OP_INSERT, false);
		data.setClassId(0, "1001");
		data.setValue(0, "PRT_NUMBER", "RES-0202");
		Vector queue = new Vector();
		queue.addElement(data);
		XDForm form = alice.getXDClassByDBName("RESISTORS").getDefaultXDForm();
		// executeEdit returns one result per queued EditData, in order. Each result carries the
		// status and the new object ID.
		EditData done = (EditData) alice.executeEdit(form, queue).elementAt(0);
		assertEquals(EditData.STATUS_INSERTED, done.getStatus(0));
		assertEquals(done.getObjectId(0), value(alice, "SELECT OBJ_ID FROM PARTS WHERE PRT_NUMBER = 'RES-0202'"));
		// The returned EditData already holds the new object ID, so switching its operation to
		// delete and sending it again removes the part just inserted.
		done.setOperation(0, EditData.OP_DELETE);
		queue.setElementAt(done, 0);
		assertEquals(EditData.STATUS_DELETED, ((EditData) alice.executeEdit(form, queue).elementAt(0)).getStatus(0));
		alice.close();
	}

	@Test
	public void aStatementPagesThroughItsRows() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		XDStatement st = alice.createXDStatement();
		st.setSQL("SELECT PRT_NUMBER, PRT_STOCK FROM PARTS WHERE PRT_NUMBER LIKE 'RES-%' ORDER BY PRT_NUMBER");
		XDStatementItemSet rows = st.getXDStatementItemSet();
		// With a batch size of 3 each page holds three rows. The first page starts at item 0 with
		// RES-0001, the next at item 3 with RES-0004, and getPreviousPage goes back to RES-0001.
		// Row indexes in getStringValue count from the start of the current page.
		rows.setBatchSize(3);
		assertEquals(3, rows.executeQuery());
		assertEquals(2, rows.getNumberOfColumns());
		assertEquals("PRT_STOCK", rows.getColumnLabel(1));
		assertEquals("12000", rows.getStringValue(0, 1));
		assertEquals(3, rows.getNextPage());
		assertEquals(3, rows.getRelativeStartingItemIndex());
		assertEquals("RES-0004", rows.getStringValue(0, 0));
		// a page past the end is empty and keeps the page seen
		assertEquals(0, rows.getPageStartingAtItem(100));
		assertEquals("RES-0004", rows.getStringValue(0, 0));
		assertEquals(3, rows.getPreviousPage());
		assertEquals("RES-0001", rows.getStringValue(0, 0));
		alice.close();
	}

	// bad SQL; an update is refused on an application's connection
	@Test
	public void badSqlAndAnUpdateAreRefused() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		XDStatement st = alice.createXDStatement();
		st.setSQL("SELECT PRT_NUMBER FORM PARTS");
		try
		{
			// The malformed SELECT throws from executeQuery, not from setSQL.
			st.getXDStatementItemSet().executeQuery();
			fail("bad SQL ran");
		}
		catch (XDException e)
		{
		}
		st.setSQL("UPDATE PARTS SET PRT_STOCK = 0 WHERE PRT_NUMBER = 'RES-0001'");
		try
		{
			st.executeUpdate();
			fail("the update ran");
		}
		catch (XDException e)
		{
		}
		// The stock still reading 12000 shows that the refused update changed nothing.
		assertEquals("12000", value(alice, "SELECT PRT_STOCK FROM PARTS WHERE PRT_NUMBER = 'RES-0001'"));
		alice.close();
	}

	@Test
	public void aStoredProcedureReturnsItsOutParameter() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		XDCallableStatement call = alice.createXDCallableStatement();
		XDStoredProcedureParam number = call.createXDStoredProcedureParam("RES-0001", XDDataTypeENC.STRING,
				XDStoredProcedureParamTypeENC.IN, false);
		XDStoredProcedureParam stock = call.createXDStoredProcedureParam(null, XDDataTypeENC.INTEGER,
				XDStoredProcedureParamTypeENC.OUT, false);
		XDStoredProcedureParam[] params = new XDStoredProcedureParam[] {number, stock};
		// The OUT parameter is created with a null value and filled by the call, while the IN
		// parameter keeps its value.
		assertTrue(call.executeStoredProcedure(null, null, "CATALOG", "PART_STOCK", params));
		assertEquals(XDDataTypeENC.BOOLEAN, call.createXDStoredProcedureParam("true", XDDataTypeENC.BOOLEAN,
				XDStoredProcedureParamTypeENC.IN, false).getDataType());
		assertEquals("12000", stock.getValue());
		assertEquals("RES-0001", number.getValue());
		// An unknown procedure makes executeStoredProcedure return false instead of throwing,
		// unlike an unknown server method below.
		assertFalse(call.executeStoredProcedure(null, null, "CATALOG", "NO_SUCH_PROCEDURE", params));
		alice.close();
	}

	@Test
	public void aServerMethodRunsAndCustomFunctionsAreSwitched() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		// invokeServerMethod returns a plain Object, so the count is read through Number.
		assertEquals(12000, ((Number) alice.invokeServerMethod("PART_STOCK", new Object[] {"RES-0001"})).intValue());
		// Each switch returns whether custom functions were enabled before the call. Disable gives
		// true and then false; enable gives false and then true.
		assertTrue(alice.disableCustomFunctions());
		assertFalse(alice.disableCustomFunctions());
		assertFalse(alice.enableCustomFunctions());
		assertTrue(alice.enableCustomFunctions());
		try
		{
			alice.invokeServerMethod("NO_SUCH_METHOD", new Object[0]);
			fail("an unknown server method ran");
		}
		catch (XDException e)
		{
		}
		alice.close();
	}

	@Test
	public void derivedValuesAreEvaluated() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		// The call returns one derived value per object ID, in the order given.
		String[] values = alice.evaluateExpression(new String[] {"10100", "10101"}, "PRT_STOCK_VALUE", false);
		assertEquals(2, values.length);
		// compareTo is used instead of equals so that a value such as 144.00 still matches 144
		// despite its different scale.
		assertEquals(0, new BigDecimal("144").compareTo(new BigDecimal(values[0])));
		// evaluateAllExpressionInClass stores the derived value in the class's rows, and the
		// stored value must equal what evaluateExpression computed for object 10101.
		alice.evaluateAllExpressionInClass("PARTS");
		assertEquals(0, new BigDecimal(values[1]).compareTo(new BigDecimal(value(alice, "SELECT PRT_STOCK_VALUE FROM PARTS WHERE OBJ_ID = 10101"))));
		alice.close();
	}
}
