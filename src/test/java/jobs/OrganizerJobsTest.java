/*
 * Exercises the organizer tree and the editable metamodel objects that hang off it: operation
 * definitions with their export and command settings, dashboard layouts and scripts. Each uses the
 * same edit cycle: change values, call executeEdit, check the edit status, then read the stored
 * copy back by object id through getMetamodelXDObject. revertValues goes back to the values of the
 * last commit. invalidateMetamodelCache is called before reading the tree again after folder
 * changes, so the root's children come from the server. The helpers check refused edit operations,
 * find the Reports folder and list item names.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDClientTypeENC;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDDashboardButtonShapeENC;
import com.i2.explore.xdapi.XDDashboardLayoutDirectionENC;
import com.i2.explore.xdapi.XDDashboardLayoutInfo;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDEditableObject;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDExportFormatENC;
import com.i2.explore.xdapi.XDFormTypeENC;
import com.i2.explore.xdapi.XDOperationInfo;
import com.i2.explore.xdapi.XDOperationTypeENC;
import com.i2.explore.xdapi.XDOrganizerActionTypeENC;
import com.i2.explore.xdapi.XDOrganizerItem;
import com.i2.explore.xdapi.XDOrganizerItemTypeENC;
import com.i2.explore.xdapi.XDScript;
import com.i2.explore.xdapi.XDScriptTypeENC;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The organizer tree, operation definitions, dashboard layouts and scripts, as alice
 * (groups Engineering and Purchasing) and bob (Purchasing) see them on the stand-in's seed data.
 */
public class OrganizerJobsTest
{
	@Test
	public void organizerTreeIsBrowsedAndAFolderCreatedRenamedAndDeleted() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		try
		{
			XDOrganizerItem root = alice.getOrganizerRootNode();
			assertEquals("Organizer", root.getName());
			assertEquals(XDOrganizerItemTypeENC.FOLDER, root.getType());
			// The EXPLORE children come in this order: Catalog, Reports, Tools. Reports is missing
			// from the ALL list at the end, so ALL does not list every client type's items.
			assertEquals(List.of("Catalog", "Reports", "Tools"), names(root.getChildren(XDClientTypeENC.EXPLORE)));
			// The XNET dashboard folders differ from the EXPLORE ones.
			assertEquals(List.of("Catalog", "Web"), names(alice.getDashboardFolders(XDClientTypeENC.XNET)));
			XDOrganizerItem[] saved = alice.getSavedQueryItems(XDClientTypeENC.EXPLORE);
			assertEquals(List.of("My Resistors"), names(saved));
			// The saved query item carries the search action and the class it searches.
			assertEquals(XDOrganizerActionTypeENC.OA_SR, saved[0].getAction());
			assertEquals("Resistors", saved[0].getReferencedXDClass().getLabel());
			// RESISTORS gets the tools filtered on itself and on PARTS, not those of MANUFACTURERS
			XDOrganizerItem[] tools = alice.getXDClassByDBName("RESISTORS").getToolXDOrganizerItems(XDClientTypeENC.EXPLORE);
			// Export Parts comes before Divider calculator, and the script test relies on that
			// index.
			assertEquals(List.of("Export Parts", "Divider calculator"), names(tools));
			assertEquals("Tools", tools[0].getParentNode().getName());

			// addChild returns an uncommitted child. Its type, name and level are set before the
			// first executeEdit inserts it.
			XDOrganizerItem folder = root.addChild(XDClientTypeENC.ALL);
			folder.setType(XDOrganizerItemTypeENC.FOLDER);
			folder.setName("Projects");
			folder.setLevel(1);
			assertTrue(folder.executeEdit());
			assertEquals(XDEditStatusENC.INSERTED, folder.getEditStatus());
			// A rename after the insert is a modify, so the status moves from INSERTED to
			// MODIFIED, and after the delete it becomes DELETED.
			folder.setName("Projects 2024");
			assertTrue(folder.executeEdit());
			assertEquals(XDEditStatusENC.MODIFIED, folder.getEditStatus());
			// Without dropping the cache, the root node could still hold the old list of children.
			alice.invalidateMetamodelCache();
			assertTrue(names(alice.getOrganizerRootNode().getChildren(XDClientTypeENC.ALL)).contains("Projects 2024"));
			folder.setEditOperation(XDEditOperationENC.DELETE);
			assertTrue(folder.executeEdit());
			assertEquals(XDEditStatusENC.DELETED, folder.getEditStatus());
			alice.invalidateMetamodelCache();
			assertEquals(List.of("Catalog", "Tools"), names(alice.getOrganizerRootNode().getChildren(XDClientTypeENC.ALL)));
		}
		finally
		{
			alice.close();
		}
	}

	@Test
	public void operationWithExportAndCommandsIsReadEditedAndCommitted() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		try
		{
			// 57201 is an operation row, and its metamodel object is the XDOperationInfo.
			XDOperationInfo export = (XDOperationInfo)alice.getXDObject("57201").getMetamodelXDObject();
			assertEquals("EXPORT PARTS", export.getName());
			assertEquals(XDOperationTypeENC.STANDARD, export.getType());
			assertTrue(export.isPromptForForm());
			assertEquals("Parts", export.getFormXDClass().getLabel());
			assertEquals("DEFAULT", export.getSearchXDFormDescriptor().getName());
			assertEquals(XDExportFormatENC.CSV, export.getXDExportInfo().getFormat());
			assertEquals(",", export.getXDExportInfo().getFieldDelimiter());
			assertEquals("excel.exe", export.getWindowsXDCommandInfo().getCommandLine());
			assertEquals("export", export.getUnixXDCommandInfo().getExportDirectory().getValue());

			// a new operation item on resistors with a saved pattern: the operation and its export
			// and command are committed before the item
			XDClass resistors = alice.getXDClassByDBName("RESISTORS");
			// The new item goes into Reports, the second EXPLORE child of the root.
			XDOrganizerItem item = reports(alice).addChild(XDClientTypeENC.EXPLORE);
			item.setType(XDOrganizerItemTypeENC.OPERATION);
			item.setName("Precise resistors as XML");
			XDOperationInfo op = item.getXDOperationInfo();
			op.setName("XML DUMP");
			op.setFormXDClass(resistors);
			// The first pattern of the first search form on resistors, which is labelled
			// Precision.
			op.setSearchXDPatternDescriptor(resistors.getXDPatternDescriptors(resistors.getXDFormDescriptors(XDFormTypeENC.SEARCH)[0])[0]);
			op.getXDExportInfo().setFormat(XDExportFormatENC.XML);
			op.getWindowsXDCommandInfo().setCommandLine("notepad.exe");
			op.getUnixXDCommandInfo().setCommandLine("less");
			// One executeEdit on the item commits the operation, its export and both commands.
			assertTrue(item.executeEdit());
			// The item's object id leads to the stored organizer item and, through it, to its
			// operation.
			XDOperationInfo stored = ((XDOrganizerItem)alice.getXDObject(item.getObjectID()).getMetamodelXDObject()).getXDOperationInfo();
			assertEquals("XML DUMP", stored.getName());
			assertEquals("Precision", stored.getSearchXDPatternDescriptor().getLabel());
			assertEquals(XDExportFormatENC.XML, stored.getXDExportInfo().getFormat());
			assertEquals("notepad.exe", stored.getWindowsXDCommandInfo().getCommandLine());

			// A change to the export settings is committed by the operation's executeEdit.
			stored.getXDExportInfo().setFieldDelimiter(";");
			stored.setDescription("Everything as XML");
			assertTrue(stored.executeEdit());
			assertEquals(XDEditStatusENC.MODIFIED, stored.getEditStatus());
			XDOperationInfo again = (XDOperationInfo)alice.getXDObject(stored.getObjectID()).getMetamodelXDObject();
			assertEquals("Everything as XML", again.getDescription());
			assertEquals(";", again.getXDExportInfo().getFieldDelimiter());

			// reverted values are those of the last commit
			again.setDescription("tmp");
			// The last commit set the description to Everything as XML, so the revert gives that
			// back and not tmp.
			again.revertValues();
			assertEquals("Everything as XML", again.getDescription());
			again.getXDExportInfo().setFieldDelimiter("|");
			// The export and command settings each revert on their own.
			again.getXDExportInfo().revertValues();
			assertEquals(";", again.getXDExportInfo().getFieldDelimiter());
			again.getWindowsXDCommandInfo().setCommandLine("tmp");
			again.getWindowsXDCommandInfo().revertValues();
			assertEquals("notepad.exe", again.getWindowsXDCommandInfo().getCommandLine());

			// the list-viewer form alone is an edit; export and commands deleted through the
			// operation are unlinked from it
			again.setListViewerFormName("HV LIST");
			again.getXDExportInfo().setEditOperation(XDEditOperationENC.DELETE);
			again.getWindowsXDCommandInfo().setEditOperation(XDEditOperationENC.DELETE);
			again.getUnixXDCommandInfo().setEditOperation(XDEditOperationENC.DELETE);
			assertTrue(again.executeEdit());
			XDOperationInfo bare = (XDOperationInfo)alice.getXDObject(stored.getObjectID()).getMetamodelXDObject();
			assertEquals("HV LIST", bare.getListViewerFormName());
			// A null object id means the export or command no longer hangs off the stored
			// operation.
			assertNull(bare.getXDExportInfo().getObjectID());
			assertNull(bare.getWindowsXDCommandInfo().getObjectID());
			assertNull(bare.getUnixXDCommandInfo().getObjectID());
		}
		finally
		{
			alice.close();
		}
	}

	@Test
	public void dashboardLayoutIsReadEditedAndCommitted() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		try
		{
			// The first EXPLORE dashboard folder is Catalog.
			XDOrganizerItem catalog = alice.getDashboardFolders(XDClientTypeENC.EXPLORE)[0];
			XDDashboardLayoutInfo layout = catalog.getXDDashboardLayoutInfo();
			assertEquals("Catalog board", layout.getLabel());
			assertEquals(XDDashboardButtonShapeENC.RECTANGULAR, layout.getButtonShape());
			assertEquals(XDDashboardLayoutDirectionENC.HORIZONTAL, layout.getLayoutDirection());
			assertEquals(4, layout.getWrapNumber());
			// A delta of 0 requires exactly 1.5.
			assertEquals(1.5, layout.getHorizontalSpacing(), 0);
			assertTrue(layout.isShowDescription());
			layout.setLayoutDirection(XDDashboardLayoutDirectionENC.VERTICAL);
			layout.setWrapNumber(6);
			assertTrue(layout.executeEdit());
			assertEquals(XDEditStatusENC.MODIFIED, layout.getEditStatus());
			XDDashboardLayoutInfo stored = (XDDashboardLayoutInfo)alice.getXDObject(layout.getObjectID()).getMetamodelXDObject();
			assertEquals(XDDashboardLayoutDirectionENC.VERTICAL, stored.getLayoutDirection());
			assertEquals(6, stored.getWrapNumber());
			layout.setLabel("tmp");
			layout.setWrapNumber(99);
			// The revert restores the last commit: the wrap is 6, not the seed's 4 and not 99.
			layout.revertValues();
			assertEquals("Catalog board", layout.getLabel());
			assertEquals(6, layout.getWrapNumber());

			// a new folder with a new layout becomes a dashboard folder
			XDOrganizerItem board = reports(alice).addChild(XDClientTypeENC.EXPLORE);
			board.setType(XDOrganizerItemTypeENC.FOLDER);
			board.setName("Board");
			// Display order 5. The dashboard list afterwards has Board after Catalog.
			board.setDisplayOrder(5);
			board.getXDDashboardLayoutInfo().setLabel("Small board");
			board.getXDDashboardLayoutInfo().setButtonShape(XDDashboardButtonShapeENC.SQUARE);
			// One executeEdit on the folder inserts it together with its new layout, which makes
			// it a dashboard folder.
			assertTrue(board.executeEdit());
			alice.invalidateMetamodelCache();
			XDOrganizerItem[] folders = alice.getDashboardFolders(XDClientTypeENC.EXPLORE);
			assertEquals(List.of("Catalog", "Board"), names(folders));
			assertEquals(XDDashboardButtonShapeENC.SQUARE, folders[1].getXDDashboardLayoutInfo().getButtonShape());
		}
		finally
		{
			alice.close();
		}
	}

	@Test
	public void scriptLinesAreAddedDeletedAndCommitted() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		try
		{
			// Index 1 is the Divider calculator tool.
			XDOrganizerItem tool = alice.getXDClassByDBName("RESISTORS").getToolXDOrganizerItems(XDClientTypeENC.EXPLORE)[1];
			XDScript script = tool.getXDScript();
			assertEquals("Divider calculator", script.getLabel());
			assertEquals(XDScriptTypeENC.JAVASCRIPT, script.getType());
			assertEquals(3, script.getText().length);
			script.setLabel("tmp");
			script.revertValues();
			assertEquals("Divider calculator", script.getLabel());
			// deleteText removes the line with exactly this text, and addText appends at the end.
			// The three lines become the first and last of the old ones, followed by the two new
			// lines in the order they were added.
			script.deleteText("  return v * r2 / (r1 + r2);");
			script.addText("  return v * r2 / (r1 + r2 + 0.0);");
			script.addText("// divider");
			assertTrue(script.executeEdit());
			assertEquals(XDEditStatusENC.MODIFIED, script.getEditStatus());
			XDScript stored = (XDScript)alice.getXDObject(script.getObjectID()).getMetamodelXDObject();
			assertArrayEquals(new String[] {"function divider(r1, r2, v) {", "}", "  return v * r2 / (r1 + r2 + 0.0);", "// divider"},
					stored.getText());
		}
		finally
		{
			alice.close();
		}
	}

	@Test
	public void anEditOfAnUncommittedOrVanishedItemIsRefused() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		try
		{
			XDOrganizerItem root = alice.getOrganizerRootNode();
			// New items, and the script and operation info hanging off them, start with INSERT.
			// Modify and delete are refused while they are uncommitted.
			XDOrganizerItem fresh = root.addChild(XDClientTypeENC.ALL);
			fresh.setType(XDOrganizerItemTypeENC.SCRIPT);
			XDOrganizerItem operation = root.addChild(XDClientTypeENC.ALL);
			operation.setType(XDOrganizerItemTypeENC.OPERATION);
			XDEditableObject[] uncommitted = {fresh, fresh.getXDScript(), operation.getXDOperationInfo()};
			for (XDEditableObject o : uncommitted)
			{
				assertEquals(XDEditOperationENC.INSERT, o.getEditOperation());
				refused(o, XDEditOperationENC.MODIFY);
				refused(o, XDEditOperationENC.DELETE);
			}
			// The root cannot be moved.
			refused(root, XDEditOperationENC.MOVE);

			// another session deletes the item; the edit of the copy read before fails and says so
			XDOrganizerItem item = root.addChild(XDClientTypeENC.ALL);
			item.setType(XDOrganizerItemTypeENC.ITEM);
			item.setName("Short lived");
			assertTrue(item.executeEdit());
			// A second connection for the same user reads its own copy before the delete.
			XDConnection other = Jobs.connect("alice", "secret");
			XDOrganizerItem copy = (XDOrganizerItem)other.getXDObject(item.getObjectID()).getMetamodelXDObject();
			item.setEditOperation(XDEditOperationENC.DELETE);
			assertTrue(item.executeEdit());
			copy.setName("Renamed");
			// The stale copy's edit returns false, marks it FAILED and leaves a message explaining
			// why.
			assertFalse(copy.executeEdit());
			assertEquals(XDEditStatusENC.FAILED, copy.getEditStatus());
			assertNotNull(copy.getEditMessage());
			other.close();
		}
		finally
		{
			alice.close();
		}
	}

	/**
	 * Expects setEditOperation to throw. fail throws an AssertionError, which is not an
	 * XDException, so it is not caught here and the test fails.
	 */
	private static void refused(XDEditableObject o, XDEditOperationENC op) throws XDException
	{
		try
		{
			o.setEditOperation(op);
			fail(op + " accepted");
		}
		catch (XDException expected)
		{
		}
	}

	private static XDOrganizerItem reports(XDConnection conn) throws XDException
	{
		// Index 1 of the EXPLORE children is Reports, by the order the first test checks.
		return conn.getOrganizerRootNode().getChildren(XDClientTypeENC.EXPLORE)[1];
	}

	private static List<String> names(XDOrganizerItem[] items) throws XDException
	{
		List<String> names = new ArrayList<String>();
		// A null array gives an empty list.
		for (int i = 0; items != null && i < items.length; i++)
			names.add(items[i].getName());
		return names;
	}
}
