/*
 * Reads and changes the metamodel against the server's seed data: class lookup by label and table
 * name, prefix, substring and paged class searches, form descriptors and preferred forms, relation
 * paths, objects by id, system aliases and per-group create rights. Each test opens its own
 * connection and closes it in finally. Tests that change server state either undo the change or
 * set a value that a repeat run sets again, so later runs meet the same data. labels and names
 * keep array order, so list comparisons also check the order the server returns.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDClassFamilyENC;
import com.i2.explore.xdapi.XDClassSet;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormDescriptor;
import com.i2.explore.xdapi.XDFormTypeENC;
import com.i2.explore.xdapi.XDGroup;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDOrganizerItem;
import com.i2.explore.xdapi.XDPreferredFormTypeENC;
import com.i2.explore.xdapi.XDReadSecurityException;
import com.i2.explore.xdapi.XDRelationDirectionENC;
import com.i2.explore.xdapi.XDRelationPath;
import com.i2.explore.xdapi.XDSystemAdmin;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;

/**
 * The metamodel jobs: the class tree, forms and their preferences, relation paths,
 * objects by id and the system admin with class permissions. alice is in Engineering and
 * Purchasing (no insert on PARTS), carol in Guests (no read on MANUFACTURERS).
 */
public class MetamodelJobsTest
{
	@Test
	public void browsesAndSearchesTheClassTree() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			// The root is the one class with no parent.
			assertNull(conn.getRootXDClass().getParent());
			assertEquals("Parts", conn.getStartingXDClass().getLabel());
			XDClass parts = conn.getXDClassByLabel("Parts");
			// A List's string form includes order, so this also checks that the children come back
			// in this order.
			assertEquals("[Resistors, Capacitors, Connectors]", labels(parts.getChildren()));
			// getParentPath runs from the root down to the class itself, and both ends are
			// included.
			assertEquals("[Root, Parts, Resistors]", labels(conn.getXDClassByDBName("RESISTORS").getParentPath()));
			// Only children of Parts whose label starts with C come back, sorted by label.
			assertEquals("[Capacitors, Connectors]", labels(conn.getSortedPrefixedXDClasses(parts, "C")));
			// Matching is on a substring anywhere in the label and covers the whole tree, not one
			// branch.
			assertEquals("[Resistors]", labels(conn.getMatchingXDClassesContaining("istor")));
			// The paged set holds Parts and its three children, sorted: Capacitors, Connectors,
			// Parts, Resistors. With batches of 3, the first page holds the first three. The
			// second page holds one row, Resistors, and page indexes restart at 0.
			XDClassSet set = conn.getSortedPagedXDClasses(parts);
			set.setBatchSize(3);
			set.getNextPage();
			assertEquals(1, set.getNextPage());
			assertEquals("Resistors", set.getXDClass(0).getLabel());
			List<Object> all = new ArrayList<Object>();
			// XDClassElements yields the class itself and every class below it, in label order.
			for (Enumeration e = conn.XDClassElements(parts); e.hasMoreElements(); )
				all.add(((XDClass) e.nextElement()).getLabel());
			assertEquals("[Capacitors, Connectors, Parts, Resistors]", all.toString());
		}
		finally
		{
			conn.close();
		}
	}

	@Test
	public void unknownAndUnreadableClasses() throws Exception
	{
		XDConnection conn = Jobs.connect("carol", "viewer1");
		try
		{
			// An unknown table name gives null rather than an exception.
			assertNull(conn.getXDClassByDBName("NO_SUCH_TABLE"));
			// An unknown label also gives null, even with the flag set to true.
			assertNull(conn.getXDClassByLabel("No such class", true));
			// Without the flag, a class carol cannot read is still returned, so its permissions
			// can be asked.
			XDClass makers = conn.getXDClassByLabel("Manufacturers");
			assertFalse(makers.hasReadPermissions());
			// For a class the user cannot read, the permissions come back null.
			assertNull(conn.getXDSystemAdmin().getPermissions(makers));
			try
			{
				// With the flag set to true, the same lookup of an unreadable class throws the
				// read-security exception.
				conn.getXDClassByLabel("Manufacturers", true);
				fail("carol may not read Manufacturers");
			}
			catch (XDReadSecurityException expected)
			{
			}
			try
			{
				// getParentPath with an argument needs that class to be an ancestor. Manufacturers
				// is not above Resistors, so the call throws.
				conn.getXDClassByDBName("RESISTORS").getParentPath(makers);
				fail("Manufacturers is not above Resistors");
			}
			catch (XDException expected)
			{
			}
		}
		finally
		{
			conn.close();
		}
	}

	@Test
	public void opensSavesAndDeletesFormsOfAClass() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			XDClass resistors = conn.getXDClassByDBName("RESISTORS");
			// containsAll rather than equality, so other search forms on the class do not break
			// the check.
			assertTrue(names(resistors.getXDFormDescriptors(XDFormTypeENC.SEARCH)).containsAll(List.of("DEFAULT", "MY RESISTORS")));
			assertEquals(List.of("EDIT"), names(resistors.getXDFormDescriptors(XDFormTypeENC.EDIT)));
			// The default, edit and auto-detail forms each have their own property count, set by
			// the seed data: 6, 7 and 4.
			assertEquals(6, resistors.getDefaultXDForm().getXDFormProperties().length);
			assertEquals(7, resistors.getEditXDForm("EDIT").getXDFormProperties().length);
			assertEquals(4, resistors.getAutoDetailXDForm(false, false).getXDFormProperties().length);
			// alice's easy search finds what any one of its search values matches: her drafts, or what admin modified
			XDForm easy = conn.getEasySearchXDForm();
			easy.getHelperXDForm().getXDFormPropertyByDBName("S_ROT_STATUS").setStringValue("DRAFT");
			// With only the status value set, two rows match.
			assertEquals(2, easy.getXDItemSet().executeQuery());
			easy.getHelperXDForm().getXDFormPropertyByDBName("S_USR_NAME").setStringValue("admin");
			XDItemSet either = easy.getXDItemSet();
			// The batch of 1000 is larger than the result, so the count from executeQuery and the
			// total item count agree at 588.
			either.setBatchSize(1000);
			assertEquals(588, either.executeQuery());
			assertEquals(588, either.getTotalItemCount());
			// The foreign-key property leads to the class it points at, here MANUFACTURERS.
			assertEquals("MANUFACTURERS", resistors.getXDPropertyByDBName("PRT_MFR_ID").getPointedAtXDClass().getDBName());
			assertTrue(resistors.getXDPropertyByDBName("PRT_NUMBER").isPrimaryKey());
			// Saving an ad hoc form as a query adds a search form named ADHOC to the class. The
			// form is deleted from the class first, and the saved query item is deleted
			// afterwards.
			XDOrganizerItem query = conn.getXDCustomService().saveQuery("Ad hoc resistors", resistors.createAdHocXDForm(), null);
			assertTrue(names(resistors.getXDFormDescriptors(XDFormTypeENC.SEARCH)).contains("ADHOC"));
			resistors.deleteXDFormFromDB("ADHOC", XDFormTypeENC.SEARCH);
			assertFalse(names(resistors.getXDFormDescriptors(XDFormTypeENC.SEARCH)).contains("ADHOC"));
			conn.getXDCustomService().deleteQuery(query);
		}
		finally
		{
			conn.close();
		}
	}

	@Test
	public void thePreferredFormIsTheUsersThenTheGroupsThenDefault() throws Exception
	{
		// Two users on separate connections, so each one's preferences can be compared on the same
		// classes.
		XDConnection alice = Jobs.connect("alice", "secret");
		XDConnection carol = Jobs.connect("carol", "viewer1");
		try
		{
			XDClass resistors = alice.getXDClassByDBName("RESISTORS");
			assertEquals("MY RESISTORS", resistors.getPreferredXDForm(XDPreferredFormTypeENC.SEARCHRESULT).getName());
			// With the second argument true, the result stays MY RESISTORS. With false, DEFAULT
			// replaces it. This matches the order in the test's name, where the user's choice
			// outranks the group's.
			resistors.setXDFormAsPreferred("DEFAULT", true);
			assertEquals("MY RESISTORS", resistors.getPreferredXDForm(XDPreferredFormTypeENC.SEARCHRESULT).getName());
			resistors.setXDFormAsPreferred("DEFAULT", false);
			assertEquals("DEFAULT", resistors.getPreferredXDForm(XDPreferredFormTypeENC.SEARCHRESULT).getName());
			// alice gets PRICE LIST and carol gets DEFAULT on the same class, so the preferred
			// form depends on who asks.
			assertEquals("PRICE LIST", alice.getXDClassByDBName("PARTS").getPreferredXDForm(XDPreferredFormTypeENC.SEARCHRESULT).getName());
			assertEquals("DEFAULT", carol.getXDClassByDBName("PARTS").getPreferredXDForm(XDPreferredFormTypeENC.SEARCHRESULT).getName());
		}
		finally
		{
			// Puts MY RESISTORS back as alice's preference. It runs in finally so that the next
			// run starts from the same state even after a failed assertion.
			alice.getXDClassByDBName("RESISTORS").setXDFormAsPreferred("MY RESISTORS", false);
			alice.close();
			carol.close();
		}
	}

	@Test
	public void relationPathsLeadToRelatedClassesAndBack() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			// The initial path starts at RESISTORS and has no hops yet.
			XDRelationPath start = conn.getXDClassByDBName("RESISTORS").getInitialXDRelationPath();
			// Filtering to outgoing relations into application classes leaves exactly one path,
			// and it ends at MANUFACTURERS.
			XDRelationPath[] out = start.getXDRelationPaths(new XDRelationDirectionENC[] { XDRelationDirectionENC.OUTGOING },
				new XDClassFamilyENC[] { XDClassFamilyENC.APPLICATION });
			assertEquals(1, out.length);
			assertEquals("MANUFACTURERS", out[0].getTerminalXDRelationNode().getXDClass().getDBName());
			assertTrue(start.isAncestorOf(out[0]));
			// The inverse path starts at the far class and ends back at RESISTORS, reached as an
			// incoming relation.
			XDRelationPath back = out[0].getInverseXDRelationPath();
			assertEquals("MANUFACTURERS", back.getSourceXDClass().getDBName());
			assertEquals("RESISTORS", back.getTerminalXDRelationNode().getXDClass().getDBName());
			assertEquals(XDRelationDirectionENC.INCOMING, back.getTerminalXDRelationNode().getRelationDirection());
			// Unfiltered, the same outgoing path comes first and an incoming one comes last.
			// equals compares two separately fetched path objects.
			XDRelationPath[] all = start.getXDRelationPaths();
			assertTrue(all[0].equals(out[0]));
			assertEquals(XDRelationDirectionENC.INCOMING, all[all.length - 1].getTerminalXDRelationNode().getRelationDirection());
		}
		finally
		{
			conn.close();
		}
	}

	@Test
	public void anObjectByIdHasItsAuditInfoAndBottomClass() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			// Object 10107 is a resistor row, so its bottom class is the leaf table RESISTORS, not
			// PARTS.
			XDObject part = conn.getXDObject("10107");
			assertEquals("RESISTORS", part.getBottomXDClass().getDBName());
			assertEquals("alice@example.com", part.getCreateXDUser().getEmail());
			assertEquals("alice", part.getCreateXDUser().getLabel());
			assertEquals("DRAFT", part.getDataEntryStatus());
			// 1001 is a row of the class table itself. Its metamodel object is the XDClass it
			// describes.
			XDObject classRow = conn.getXDObject("1001");
			assertEquals("S_CLS_TABLE", classRow.getBottomXDClass().getDBName());
			assertEquals("RESISTORS", ((XDClass) classRow.getMetamodelXDObject()).getDBName());
			try
			{
				// getXDObject with an unknown id does not fail yet. The error comes when the
				// object is read.
				conn.getXDObject("999999").getBottomXDClass();
				fail("no object 999999");
			}
			catch (XDException expected)
			{
			}
			try
			{
				// Asking for an id under a class it does not belong to also fails only on read.
				conn.getXDObject("10000", conn.getXDClassByDBName("RESISTORS")).getBottomXDClass();
				fail("10000 is a manufacturer");
			}
			catch (XDException expected)
			{
			}
		}
		finally
		{
			conn.close();
		}
	}

	@Test
	public void systemAliasesAreSetAndReadBack() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			XDSystemAdmin admin = conn.getXDSystemAdmin();
			// IMAGE_ROOT comes from the seed data. T2_REPORTS is set to the same value on every
			// run, so repeat runs agree.
			assertEquals("images", admin.getSystemAlias("IMAGE_ROOT"));
			assertTrue(admin.setSystemAlias("T2_REPORTS", "reports"));
			assertEquals("reports", admin.getSystemAlias("T2_REPORTS"));
		}
		finally
		{
			conn.close();
		}
	}

	@Test
	public void classPermissionsFollowTheGroupsRights() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		try
		{
			XDClass resistors = alice.getXDClassByDBName("RESISTORS");
			// With the login's active group, create on RESISTORS is allowed.
			assertTrue(resistors.hasCreatePermissions());
			XDGroup purchasing = null;
			// Keeps the last non-null group that a PARTS search form is preferred by. With the
			// seed data, the test takes it to be Purchasing.
			for (XDFormDescriptor form : alice.getXDClassByDBName("PARTS").getXDFormDescriptors(XDFormTypeENC.SEARCH))
				purchasing = (form.getPreferredXDGroup() != null) ? form.getPreferredXDGroup() : purchasing;
			// Switching the active group changes the answer of the same XDClass object without
			// fetching it again, because create rights follow the active group.
			alice.setActiveGroup(purchasing);
			assertFalse(resistors.hasCreatePermissions());
		}
		finally
		{
			alice.close();
		}
	}

	/**
	 * Label strings in array order, as a List's string form such as "[A, B]", so that expected
	 * values can be written as one literal.
	 */
	private static String labels(XDClass[] classes) throws XDException
	{
		List<String> labels = new ArrayList<String>();
		for (XDClass cls : classes)
			labels.add(cls.getLabel());
		return labels.toString();
	}

	private static List<String> names(XDFormDescriptor[] forms)
	{
		List<String> names = new ArrayList<String>();
		for (XDFormDescriptor form : forms)
			names.add(form.getName());
		return names;
	}
}
