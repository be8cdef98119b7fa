/*
 * Drives the object-level services: notes, attachments, the image file store, shopping carts, the
 * custom service and system commands. Each change is checked by reading it back through a fresh
 * lookup, usually conn.getXDObject again, so results come from the server and not from the edited
 * object. Notes and items follow one pattern: set values or an edit operation, then executeEdit
 * returns whether the server accepted the edit. Carts, files, saved queries and attachments the
 * tests create are deleted, detached or checked in inside the test, so repeated runs see the seed
 * state.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.i2.explore.xdapi.XDAttachment;
import com.i2.explore.xdapi.XDAttachmentStatusENC;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDClientTypeENC;
import com.i2.explore.xdapi.XDCommitModeENC;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDCustomService;
import com.i2.explore.xdapi.XDEditException;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormDescriptor;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDGroup;
import com.i2.explore.xdapi.XDImageServices;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDNote;
import com.i2.explore.xdapi.XDNoteType;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDOrganizerItem;
import com.i2.explore.xdapi.XDShoppingCart;
import com.i2.explore.xdapi.XDShoppingCartException;
import com.i2.explore.xdapi.XDShoppingCartGroup;
import com.i2.explore.xdapi.XDShoppingCartItemSet;
import com.i2.explore.xdapi.XDSystemCommand;
import com.i2.explore.xdapi.XDUser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Notes, attachments, the file store, shopping carts, the custom service and system commands, as an
 * application reaches them from a connection.
 */
public class ObjectServicesJobsTest
{
	@Test
	public void notesAreCreatedModifiedAndDeleted() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			// 10102 starts with no notes, as the count of one after the insert shows.
			XDObject part = conn.getXDObject("10102");
			XDNoteType[] types = conn.getXDNoteTypes();
			XDNote note = part.createNewXDNote();
			note.setLabel("Drift");
			note.setText("Check the drift at 85 C.");
			// types[1] is the Warning type, as the check below confirms. This relies on the order
			// that getXDNoteTypes returns.
			note.setXDNoteType(types[1]);
			// A new note's operation is insert, so executeEdit inserts it and returns true when
			// the server accepts.
			assertTrue(note.executeEdit());
			XDNote[] notes = conn.getXDObject("10102").getNotes();
			assertEquals(1, notes.length);
			assertEquals("Drift", notes[0].getLabel());
			assertEquals("Warning", notes[0].getXDNoteType().getLabel());
			// A note read back from the server is modified by default. Only delete has to be
			// chosen explicitly.
			notes[0].setText("Drift is fine.");
			assertTrue(notes[0].executeEdit());
			assertEquals("Drift is fine.", conn.getXDObject("10102").getNotes()[0].getText());
			notes[0].setEditOperation(XDEditOperationENC.DELETE);
			assertTrue(notes[0].executeEdit());
			assertEquals(0, conn.getXDObject("10102").getNumberOfNotes());
		}
		finally
		{
			conn.close();
		}
	}

	@Test
	public void aNoteEditThatTheServerRefusesFailsAndAnUnsavedNoteIsOnlyInserted() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			XDNote note = conn.getXDObject("10103").createNewXDNote();
			try
			{
				// A note never saved cannot take DELETE as its operation. The refusal comes as an
				// exception when the operation is set, not when the edit runs.
				note.setEditOperation(XDEditOperationENC.DELETE);
				fail("deleted an unsaved note");
			}
			catch (XDException e)
			{
			}
			note.setLabel("Reel");
			assertTrue(note.executeEdit());
			// A second copy of the same note, read from the server before the delete below.
			XDNote stale = conn.getXDObject("10103").getNotes()[0];
			note.setEditOperation(XDEditOperationENC.DELETE);
			assertTrue(note.executeEdit());
			stale.setText("too late");
			// The server refuses to modify a note that is already deleted. executeEdit returns
			// false rather than throwing, the status becomes FAILED and the operation stays
			// MODIFY.
			assertFalse(stale.executeEdit());
			assertEquals(XDEditStatusENC.FAILED, stale.getEditStatus());
			assertEquals(XDEditOperationENC.MODIFY, stale.getEditOperation());
		}
		finally
		{
			conn.close();
		}
	}

	@Test
	public void attachmentsAreCheckedOutInAndKeepTheirFile() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			XDAttachment sheet = conn.getXDObject("10100").getAttachments()[0];
			assertEquals("Resistor datasheet", sheet.getLabel());
			// The revision is a numeric string, and check-in raises it by one: for example, 1
			// becomes 2.
			int revision = Integer.parseInt(sheet.getRevision());
			// checkOut returns the checked-out attachment, and the later steps work on that
			// returned object.
			XDAttachment out = sheet.checkOut();
			assertEquals(XDAttachmentStatusENC.CHECKEDOUT, out.getStatus());
			assertEquals("alice", out.getCheckOutXDUser().getLabel());
			// New content goes onto the checked-out copy and is stored by checkIn.
			out.putImageFile("revision 2".getBytes("UTF-8"));
			XDAttachment in = out.checkIn();
			assertEquals(String.valueOf(revision + 1), in.getRevision());
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// getImageFile writes the stored bytes to the stream, so the UTF-8 text makes a full
			// round trip.
			in.getImageFile(new DataOutputStream(bytes));
			assertEquals("revision 2", bytes.toString("UTF-8"));
			// Attaching to another object returns the link, and the preference levels below are
			// set on that link.
			XDAttachment linked = in.attachToXDObject(conn.getXDObject("10101"));
			// the two of the classes Resistors and Parts and the one of the item
			assertEquals(3, conn.getXDObject("10101").getNumberOfAttachments());
			linked.setPreferenceLevel(3);
			// getAttachments(false) leaves out the two attachments of the classes, so index 0 is
			// the link just made, and the list is empty after the detach.
			assertEquals(3, conn.getXDObject("10101").getAttachments(false)[0].getPreferenceLevel());
			// A level set for one group records that group as the one that prefers the link.
			linked.setPreferenceLevelForXDGroup(4, conn.getActiveGroup());
			assertEquals(4, linked.getPreferenceLevel());
			assertEquals(conn.getActiveGroup().getLabel(), linked.getPreferredByXDGroup().getLabel());
			// A level set for all groups clears the preferring group.
			linked.setPreferenceLevelForAllGroups(4);
			assertNull(linked.getPreferredByXDGroup());
			// Clearing the level for the group sets it back to 0.
			linked.clearPreferenceLevelForXDGroup(conn.getActiveGroup());
			assertEquals(0, linked.getPreferenceLevel());
			assertFalse(linked.detach().isAttached());
			assertEquals(0, conn.getXDObject("10101").getAttachments(false).length);
		}
		finally
		{
			conn.close();
		}
	}

	@Test
	public void theFileStoreKeepsRenamesAndDeletesFiles() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			XDImageServices images = conn.getXDImageServices();
			// The byte cast wraps the index: 255 stays 0xFF, 256 becomes 0 and 300 becomes 44, so
			// the content is a repeating 0 to 255 pattern.
			byte[] bits = new byte[100000];
			for (int i = 0; i < bits.length; i++)
				bits[i] = (byte) i;
			images.putImageFile("jobs/test/drawing.bin", bits);
			// Renaming into a deeper path creates the jobs/test/old directory, and the old name no
			// longer exists.
			assertTrue(images.renameImageFile("jobs/test/drawing.bin", "jobs/test/old/drawing.bin"));
			assertFalse(images.checkImageFile("jobs/test/drawing.bin"));
			// getSubdirectories(null) lists directories by their full path.
			assertTrue(Arrays.asList(images.getSubdirectories(null)).contains("jobs/test/old"));
			File copy = File.createTempFile("drawing", ".bin");
			// The read that follows still works after disconnectFromImageServer.
			conn.disconnectFromImageServer();
			images.getImageFile("jobs/test/old/drawing.bin", copy);
			assertArrayEquals(bits, Files.readAllBytes(copy.toPath()));
			copy.delete();
			assertTrue(images.deleteImageFile("jobs/test/old/drawing.bin"));
			assertFalse(images.checkImageFile("jobs/test/old/drawing.bin"));
		}
		finally
		{
			conn.close();
		}
	}

	@Test
	public void aCartIsFilledEditedSavedAsMergedClearedAndDeleted() throws Exception
	{
		XDConnection conn = Jobs.connect("bob", "buyer1");
		try
		{
			XDUser bob = conn.getXDUser();
			// The first cart group is used both for the catalog search and for reading the cart's
			// items.
			XDShoppingCartGroup parts = conn.getXDShoppingCartServices().getAllXDShoppingCartGroups()[0];
			XDShoppingCart cart = bob.createXDShoppingCart("Test Bench");
			// The cart is assigned to bob's first admin group under a key, checked by name, then
			// removed again so that only bob's own cart remains.
			XDGroup guests = bob.getAdminGroups()[0];
			guests.assignXDShoppingCart(cart, "BENCH");
			assertTrue(Arrays.asList(guests.getXDShoppingCartNames()).contains("Test Bench"));
			guests.removeXDShoppingCart(cart);
			XDForm form = parts.getCatalogXDClass().getXDForm(parts.getCatalogXDFormDescriptor());
			// "|" joins two part numbers into one search value, and the query finds rows of both.
			form.getXDFormPropertyByDBName("PRT_NUMBER").setStringValue("RES-0001|RES-0002");
			XDItemSet found = form.getXDItemSet();
			found.executeQuery();
			// the group's catalog form has a row per offer; an item added without a supplier gets the offer's
			found.addItemToXDShoppingCart(0, cart, parts, conn.getXDObject("55401"));
			// Row 0 and row 1 are the two offers of RES-0001, and row 2 is that of RES-0002. Row 0
			// takes the supplier object 55401, and row 2 takes its offer's supplier.
			found.addItemToXDShoppingCart(2, cart, parts);
			// The cart stays unsaved until this call, and the items are then read back by the
			// cart's name.
			cart.saveXDShoppingCart();

			XDShoppingCartItemSet items = bob.getXDShoppingCart("Test Bench").getXDShoppingCartItemSet(parts);
			XDFormProperty number = items.getXDForm().getXDFormPropertyByDBName("PRT_NUMBER");
			XDFormProperty supplier = items.getXDForm().getXDFormPropertyByDBName("SUP_NAME");
			// One string checks part number and supplier of both rows, in order.
			assertEquals("RES-0001 Elektro Handel, RES-0002 Digi Parts", items.getStringValue(0, number) + " "
					+ items.getStringValue(0, supplier) + ", " + items.getStringValue(1, number) + " " + items.getStringValue(1, supplier));
			XDItemSet offers = items.getXDShoppingCartItem(0).getSupplierXDItemSet();
			offers.executeQuery();
			assertEquals(2, offers.getNumberOfRows());
			assertEquals(2, offers.getTotalItemCount());
			// Switching row 0 to the first offer changes its supplier from Elektro Handel to Digi
			// Parts.
			items.getXDShoppingCartItem(0).changeSupplier(offers.getXDItem(0));
			assertEquals("Digi Parts", items.getStringValue(0, supplier));
			XDFormProperty quantity = items.getXDForm().getXDFormPropertyByDBName("SCI_QUANTITY");
			// A row edit needs its value and MODIFY set on that row's index before executeEdit.
			items.setStringValue(0, quantity, "25");
			items.setEditOperation(0, XDEditOperationENC.MODIFY);
			assertTrue(items.executeEdit(0));
			// An 11-digit quantity is refused: executeEdit returns false instead of throwing.
			items.setStringValue(1, quantity, "99999999999");
			items.setEditOperation(1, XDEditOperationENC.MODIFY);
			assertFalse(items.executeEdit(1));

			// pages of one row: each merge or save of the same cart reads every page of it
			conn.setDefaultBatchSize(1);
			XDShoppingCart bench = bob.getXDShoppingCart("Test Bench");
			XDShoppingCart q3 = bob.getXDShoppingCart("Q3 Order");
			// Merging the two-item bench cart with Q3 Order gives a new cart of three items.
			XDShoppingCart merged = bench.mergeXDShoppingCarts("Test Merged", new XDShoppingCart[] {q3}, true);
			assertEquals(3, merged.getNumberOfItems());
			// Save-as copies both items, and the quantity of 25 set earlier carries over.
			XDShoppingCart copy = bench.saveXDShoppingCartAs("Test Copy", true);
			assertEquals(2, copy.getNumberOfItems());
			// A merge under the name already used gives three items again, not six, so it does not
			// add to the first merge.
			assertEquals(3, q3.mergeXDShoppingCarts("Test Merged", new XDShoppingCart[] {bench}, true).getNumberOfItems());
			XDShoppingCartItemSet copied = copy.getXDShoppingCartItemSet(parts);
			assertEquals("25", copied.getStringValue(0, copied.getXDForm().getXDFormPropertyByDBName("SCI_QUANTITY")));
			// Clearing empties the saved cart, as a fresh lookup by name shows.
			merged.clearXDShoppingCart();
			assertEquals(0, bob.getXDShoppingCart("Test Merged").getNumberOfItems());
			// All three carts made here are deleted. cart and bench are the same cart, Test Bench.
			bob.deleteXDShoppingCart(merged);
			bob.deleteXDShoppingCart(copy);
			bob.deleteXDShoppingCart(cart);
			assertFalse(Arrays.asList(bob.getXDShoppingCartNames()).contains("Test Bench"));
		}
		finally
		{
			conn.close();
		}
	}

	@Test
	public void onlyTheOwnerEditsOrDeletesACartAndNamesKeepTheirRules() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			XDGroup engineering = conn.getActiveGroup();
			// The first cart of the active group is owned by admin, not by alice.
			XDShoppingCart kit = engineering.getXDShoppingCart(engineering.getXDShoppingCartNames()[0]);
			assertEquals("admin", kit.getOwningXDUser().getLabel());
			// a copy of the cart, saved or merged, is alice's own
			XDShoppingCart bars = kit.saveXDShoppingCartAs("Test Bars", true);
			// The merge reuses the name Test Bars. Both results belong to alice, and deleting
			// merged removes the cart made here.
			XDShoppingCart merged = kit.mergeXDShoppingCarts("Test Bars", new XDShoppingCart[] {bars}, false);
			assertEquals("alice alice", bars.getOwningXDUser().getLabel() + " " + merged.getOwningXDUser().getLabel());
			conn.getXDUser().deleteXDShoppingCart(merged);
			XDShoppingCartItemSet items = kit.getXDShoppingCartItemSet(conn.getXDShoppingCartServices().getAllXDShoppingCartGroups()[0]);
			items.setStringValue(0, items.getXDForm().getXDFormPropertyByDBName("SCI_QUANTITY"), "99");
			items.setEditOperation(0, XDEditOperationENC.MODIFY);
			try
			{
				// Unlike the refused quantity before, an edit of another user's cart throws, with
				// "not the owner" in the message.
				items.executeEdit(0);
				fail("edited the cart of admin");
			}
			catch (XDException e)
			{
				assertTrue(e.getMessage().contains("not the owner"));
			}
			try
			{
				conn.getXDUser().deleteXDShoppingCart(kit);
				fail("deleted the cart of admin");
			}
			catch (XDException e)
			{
				assertTrue(e.getMessage().contains("not the owner"));
			}
			try
			{
				// Brackets in a cart name are refused with their own exception subtype when the
				// cart is created.
				conn.getXDUser().createXDShoppingCart("Parts (spare)");
				fail("a cart name with brackets");
			}
			catch (XDShoppingCartException.UnsupportedSpecialCharacterException e)
			{
			}
		}
		finally
		{
			conn.close();
		}
	}

	@Test
	public void aQueryIsSavedAndDeletedAndAFormPublishedAndConcealed() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		XDConnection bob = Jobs.connect("bob", "buyer1");
		try
		{
			XDCustomService custom = alice.getXDCustomService();
			XDForm form = alice.getXDClassByDBName("CAPACITORS").getDefaultXDForm();
			form.getXDFormPropertyByDBName("CAP_DIELECTRIC").setStringValue("X7R");
			// an organizer item saved first leaves the query its form
			XDOrganizerItem alone = custom.saveOrganizerItem("Test item", form, null);
			// The saved query's operation info refers to a search form descriptor.
			XDOrganizerItem query = custom.saveQuery("Test X7R", form, null);
			assertNotNull(query.getXDOperationInfo().getSearchXDFormDescriptor());
			// The commit mode is AUTO, so a second connection sees the saved query without any
			// commit call.
			assertEquals(XDCommitModeENC.AUTO, alice.getCommitMode());
			XDConnection again = Jobs.connect("alice", "secret");
			assertTrue(names(again.getSavedQueryItems(XDClientTypeENC.ALL)).contains("Test X7R"));
			again.close();
			// Deleting with true returns true, and the query disappears from the saved list.
			assertTrue(custom.deleteQuery(query, true));
			assertFalse(names(alice.getSavedQueryItems(XDClientTypeENC.ALL)).contains("Test X7R"));
			assertTrue(custom.deleteQuery(alone, true));

			XDForm mine = alice.getXDClassByDBName("RESISTORS").getXDForm("MY RESISTORS");
			XDGroup purchasing = null;
			// Picks the group named Purchasing. The result is null if alice has no such group.
			for (XDGroup g : alice.getXDUser().getXDGroups())
				purchasing = "Purchasing".equals(g.getName()) ? g : purchasing;
			// Publishing to Purchasing makes alice's form appear for bob, a member of that group.
			// concealXDForm with the same arguments takes it away again.
			custom.publishXDForm(mine, null, new XDGroup[] {purchasing});
			assertTrue(formNames(bob.getXDClassByDBName("RESISTORS")).contains("MY RESISTORS"));
			custom.concealXDForm(mine, null, new XDGroup[] {purchasing});
			assertFalse(formNames(bob.getXDClassByDBName("RESISTORS")).contains("MY RESISTORS"));
		}
		finally
		{
			// Both connections are closed in finally, bob's first.
			bob.close();
			alice.close();
		}
	}

	private static List<String> names(XDOrganizerItem[] items) throws Exception
	{
		List<String> names = new ArrayList<String>();
		for (XDOrganizerItem item : items)
			names.add(item.getName());
		return names;
	}

	/**
	 * Takes the descriptors of every form type on the class, unlike the typed lookups elsewhere.
	 */
	private static List<String> formNames(XDClass cls) throws Exception
	{
		List<String> names = new ArrayList<String>();
		for (XDFormDescriptor form : cls.getXDFormDescriptors())
			names.add(form.getName());
		return names;
	}

	@Test
	public void systemCommandsNameTheirViewers() throws Exception
	{
		XDConnection conn = Jobs.connect("carol", "viewer1");
		try
		{
			XDSystemCommand[] commands = conn.getXDSystemCommands();
			// The first command's label and file type are joined into one string to check both.
			assertEquals("View Image PNG", commands[0].getLabel() + " " + commands[0].getFileType());
			// Each platform command is a named value: getValue gives the command and getName gives
			// its name.
			assertEquals("xdg-open", commands[0].getUnixCommand().getValue());
			assertEquals("start", commands[0].getWindowsCommand().getValue());
			// The first attachment of 10100 names the PDF viewer as its graphics command.
			XDSystemCommand viewer = conn.getXDObject("10100").getAttachments()[0].getGraphicsCommand();
			assertEquals("View PDF", viewer.getLabel());
			assertEquals("VIEWER", viewer.getUnixCommand().getName());
		}
		finally
		{
			conn.close();
		}
	}

	@Test
	public void anAttachmentCheckedOutByAnotherUserIsNotCheckedInAndAPrivateOneGoesOnNoClass() throws Exception
	{
		XDConnection bob = Jobs.connect("bob", "buyer1");
		try
		{
			// This attachment is held checked out by alice, so bob has no lock on it.
			XDAttachment report = bob.getXDObject("10200").getAttachments(false)[0];
			try
			{
				// A user without the lock cannot check the attachment in and gets
				// NoLockForCheckInException.
				report.checkIn();
				fail("checked in what alice checked out");
			}
			catch (XDEditException.NoLockForCheckInException e)
			{
			}
			try
			{
				// A private attachment cannot go on a class and is refused with its own exception.
				report.attachToXDClass(bob.getXDClassByDBName("CAPACITORS"));
				fail("a private attachment went on a class");
			}
			catch (XDEditException.AttemptToAttachNonSharedToClass e)
			{
			}
			// After both refusals the attachment is still checked out.
			assertEquals(XDAttachmentStatusENC.CHECKEDOUT, bob.getXDObject("10200").getAttachments(false)[0].getStatus());
		}
		finally
		{
			bob.close();
		}
	}
}
