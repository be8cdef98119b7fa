/*
 * Exercises the session services of a data connection: unit conversion, locale formatting and
 * switching, the user's groups, cache clearing, writing to the server and user logs, version
 * queries and localized errors. Each test opens its own session as one of the seeded users and
 * closes it in finally. Two tests also open an administrative server connection as sysadm, through
 * Jobs.driver() and Jobs.config(), for work a data connection is refused or cannot do, such as
 * reading the debug log. Expected values such as conversion results, group names and formats come
 * from the server's seeded data.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.i2.explore.xdapi.XDAdminConnection;
import com.i2.explore.xdapi.XDCallerException;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDDBFunctionalityENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDGroup;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDLocaleInfo;
import com.i2.explore.xdapi.XDLogFileTypeENC;
import com.i2.explore.xdapi.XDManager;
import com.i2.explore.xdapi.XDServerCache;
import com.i2.explore.xdapi.XDUOM;
import com.i2.explore.xdapi.XDUser;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Locale;

import org.junit.Test;

/**
 * Jobs of a data connection's session services: units, locale, users and groups, caches, the
 * logs the client writes, versions and errors.
 */
public class SessionServicesJobsTest
{
	/**
	 * A unit converts from another of its type; GBP has no formula to EUR, so it goes through
	 * the reference currency; a dimension leaves out the addend.
	 */
	@Test
	public void unitsConvertAndCurrenciesTriangulate() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			XDUOM ohm = conn.getXDUOM("OHM", "Resistance");
			// The receiving unit is the target and the argument is the source: 4.7 KOHM read as
			// OHM is 4700.
			assertEquals("4700", ohm.convertCanonicalStringValue(conn.getXDUOM("KOHM", "Resistance"), "4.7"));
			XDUOM celsius = conn.getXDUOM("CELSIUS", null);
			XDUOM fahrenheit = conn.getXDUOM("FAHRENHEIT", null);
			// 212 Fahrenheit is 100 Celsius, with the offset applied along with the factor.
			assertEquals("100", celsius.convertCanonicalStringValue(fahrenheit, "212"));
			// With the trailing true, 10 Celsius becomes 10 × 1.8 = 18 Fahrenheit, rather than the
			// 50 that an absolute temperature would give.
			assertEquals("18", fahrenheit.convertCanonicalStringValue(celsius, "10", true));
			XDUOM eur = conn.getXDUOM("EUR", "Currency");
			XDUOM gbp = conn.getXDUOM("GBP", "Currency");
			try
			{
				eur.convertCanonicalStringValue(gbp, "10");
				fail("converted without a reference currency");
			}
			catch (XDException e)
			{
				// no formula and no reference currency
			}
			// Both settings come before the conversion. The units are then fetched again instead
			// of reusing eur and gbp, and GBP is found with a null type too.
			conn.setFullUOMCache(true);
			conn.setReferenceCurrencyForTriangulation(conn.getXDUOM("USD", "Currency"));
			// 10 GBP is expected as 11.25 EUR, by way of USD.
			assertEquals("11.25", conn.getXDUOM("EUR", "Currency").convertCanonicalStringValue(conn.getXDUOM("GBP", null), "10"));
		}
		finally
		{
			conn.close();
		}
	}

	/**
	 * A search value in another unit and a result column shown in another unit.
	 */
	@Test
	public void searchAndResultTakeTheirOwnUnits() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			XDForm form = conn.getXDClassByDBName("RESISTORS").getDefaultXDForm();
			XDFormProperty resistance = form.getXDFormPropertyByDBName("RES_RESISTANCE");
			XDUOM ohm = conn.getXDUOM("OHM", "Resistance");
			// The search value below is read in ohms, so 47000 is the bound, and two resistors
			// reach it.
			resistance.setQueryXDUOM(ohm, false);
			resistance.setStringValue(">= 47000");
			XDItemSet items = form.getXDItemSet();
			items.executeQuery();
			assertEquals(2, items.getNumberOfRows());
			// After setColumnXDUOM the column is shown in ohms, so row 0 reads 47000.
			items.setColumnXDUOM(resistance, ohm);
			assertEquals("47000", items.getStringValue(0, resistance));
		}
		finally
		{
			conn.close();
		}
	}

	/**
	 * The user's locale, the locale groups, and a switch to the German locale, which formats
	 * numbers its own way and shows the German class labels.
	 */
	@Test
	public void theLocaleFormatsAndCanBeSwitched() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			XDLocaleInfo locale = conn.getXDLocaleInfo();
			assertEquals("MM/DD/YYYY", locale.getDateFormat());
			// With the arguments 0, 2 and true, this user's locale gives "1,234.50": two decimals
			// and a comma as thousands separator.
			assertEquals("1,234.50", locale.formatDouble(1234.5, 0, 2, true));
			// The time zone offset is expected as -5 hours from GMT, compared as a double with no
			// tolerance.
			assertEquals(-5.0, locale.getXDTimeZoneInfo().getOffSetFromGMT(), 0);
			assertEquals(3, conn.getXDLocaleGroups().length);
			// Three locale groups exist, two of them active, and en is the default.
			assertEquals(2, conn.getActiveXDLocaleGroups().length);
			assertEquals("en", conn.getDefaultXDLocaleGroup().getCode());

			// The German locale is fetched by object id 111 and cast from its metamodel object;
			// once set, it drives both number formatting and class labels.
			XDLocaleInfo german = (XDLocaleInfo) conn.getXDObject("111").getMetamodelXDObject();
			conn.setXDLocaleInfo(german);
			assertEquals("1.234,50", conn.getXDLocaleInfo().formatDouble(1234.5, 0, 2, true));
			assertEquals("de", conn.getXDLocaleInfo().getXDLocaleGroup().getCode());
			assertEquals("Widerst\u00e4nde", conn.getXDClassByDBName("RESISTORS").getLabel());
		}
		finally
		{
			conn.close();
		}
	}

	/**
	 * The user, their groups, the groups a group manages and is managed by, its users, and a
	 * change of the active group.
	 */
	@Test
	public void usersGroupsAndTheActiveGroup() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			XDUser user = conn.getXDUser();
			assertEquals("alice", user.getLabel());
			assertFalse(user.isSuperUser());
			XDGroup engineering = conn.getActiveGroup();
			assertEquals("Engineering", engineering.getName());
			// alice's active group is Engineering, managed by Administrators, which in turn
			// manages three groups.
			XDGroup admins = engineering.getManagingGroups()[0];
			assertEquals("Administrators", admins.getName());
			assertEquals(3, admins.getManagedGroups().length);
			XDGroup purchasing = null;
			// The loop keeps the last group named Purchasing; if there is none, purchasing stays
			// null and the next assertion fails with a NullPointerException.
			for (XDGroup g : admins.getManagedGroups())
				purchasing = "Purchasing".equals(g.getName()) ? g : purchasing;
			assertEquals("Guests", purchasing.getManagedGroups()[0].getName());
			assertEquals(2, purchasing.getXDUsers().length);
			// Purchasing manages Guests and has two users, and alice may make it active, unlike
			// the managing group refused in aServerRefusalArrivesLocalized.
			conn.setActiveGroup(purchasing);
			assertEquals("Purchasing", conn.getActiveGroup().getName());
		}
		finally
		{
			conn.close();
		}
	}

	/**
	 * With metamodel caching a class is fetched once; clearing the class cache through the
	 * server cache drops the client's copy too. A cache the data connection may not clear is
	 * refused, as is an unknown database.
	 */
	@Test
	public void clearingTheCachesDropsTheClientCopies() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			// With metamodel caching on, a second lookup of RESISTORS returns the very same
			// object, as assertSame checks.
			conn.setMetamodelCaching(true);
			XDClass resistors = conn.getXDClassByDBName("RESISTORS");
			assertSame(resistors, conn.getXDClassByDBName("RESISTORS"));
			XDServerCache cache = conn.getXDServerCache();
			// clearXDClassCache reports true, and the next lookup yields a new object, so the
			// client's copy went with the server's.
			assertTrue(cache.clearXDClassCache());
			XDClass again = conn.getXDClassByDBName("RESISTORS");
			assertNotSame(resistors, again);
			// invalidateServerCache has the same effect on the next lookup.
			conn.invalidateServerCache();
			assertNotSame(again, conn.getXDClassByDBName("RESISTORS"));
			try
			{
				// This data connection may not clear the locale group cache; the sysadm connection
				// below does the same for the STANDIN database and gets true.
				cache.clearLocaleGroupCache();
				fail("cleared a cache not enabled on the connection");
			}
			catch (XDException e)
			{
				// refused
			}
			try
			{
				cache.clearUOMCache("NO_SUCH_DB");
				fail("cleared the caches of an unknown database");
			}
			catch (XDException e)
			{
				// refused
			}
			// The locale group cache is cleared by database label through a sysadm server
			// connection, which is closed right after.
			XDAdminConnection admin = Jobs.driver().connectToServer(Jobs.config(), "sysadm", "manager");
			assertTrue(admin.getXDServerCache().clearLocaleGroupCache("STANDIN"));
			admin.close();
		}
		finally
		{
			conn.close();
		}
	}

	/**
	 * A tagged message reaches the server's debug log with the session, and a user log line
	 * the user log file of that name.
	 */
	@Test
	public void theClientWritesToTheServerAndUserLogs() throws Exception
	{
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			// The session id and the tag jobs precede the message in the debug log line, which the
			// search below matches.
			conn.writeToServerLog("hello from alice", "jobs");
			// The fields of a user log line are written comma-separated: RES-0001 and 12 become
			// RES-0001,12.
			conn.writeToUserLog("orders.log", new String[] { "RES-0001", "12" });
			XDAdminConnection admin = Jobs.driver().connectToServer(Jobs.config(), "sysadm", "manager");
			boolean found = false;
			// found is ORed over every line, so one matching line anywhere in the debug log is
			// enough.
			for (Object line : admin.getLogFileContents(XDLogFileTypeENC.DEBUG))
				found |= ((String) line).endsWith("<Session#" + conn.getConnectionID() + "><jobs> hello from alice");
			// The admin connection is closed before the assertion, so a failing check does not
			// leave it open.
			admin.close();
			assertTrue(found);
			// Only the last line is checked, so lines already in the file from earlier runs do not
			// matter.
			List<String> lines = Files.readAllLines(new File("target/standin-files/logs/orders.log").toPath());
			assertEquals("RES-0001,12", lines.get(lines.size() - 1));
		}
		finally
		{
			conn.close();
		}
	}

	/**
	 * The API and server versions, and the database's features by its version.
	 */
	@Test
	public void versionsAndDatabaseFeatures() throws Exception
	{
		XDConnection conn = Jobs.connect("carol", "viewer1");
		try
		{
			// The API version must equal the master version with its patch number, and the server
			// must report the same.
			assertEquals(XDManager.getMasterVersionWithPatchNumber(), conn.getAPIVersion());
			assertEquals(conn.getAPIVersion(), conn.getServerVersion());
			// The version given for LOCALIZATION is 9.1.7, and this database supports the feature.
			assertEquals("9.1.7", conn.getDBFunctionalitySupportedVersion(XDDBFunctionalityENC.LOCALIZATION));
			assertTrue(conn.isDBFunctionalitySupported(XDDBFunctionalityENC.LOCALIZATION));
		}
		finally
		{
			conn.close();
		}
	}

	/**
	 * A refusal of the server arrives as the project's exception class, with the message an
	 * application's bundle gives it for the locale.
	 */
	@Test
	public void aServerRefusalArrivesLocalized() throws Exception
	{
		// The bundle is registered by its binary name, with $ before the nested class, before the
		// connection is made; ResourceBundle then finds Messages_de for Locale.GERMAN.
		XDException.addLocalizationResource(SessionServicesJobsTest.class.getName() + "$Messages");
		XDConnection conn = Jobs.connect("alice", "secret");
		try
		{
			// Making her managing group active is refused by the server with an
			// AccessDeniedException.
			conn.setActiveGroup(conn.getActiveGroup().getManagingGroups()[0]);
			fail("alice made a group she is not in active");
		}
		catch (XDCallerException.AccessDeniedException e)
		{
			// getMessage gives the exception's default message; only getLocalizedMessage with a
			// locale reads the bundle.
			assertEquals(XDCallerException.AccessDeniedException._defaultMessage, e.getMessage());
			assertEquals("Zugriff verweigert", e.getLocalizedMessage(Locale.GERMAN));
		}
		finally
		{
			conn.close();
		}
	}

	/**
	 * The class must stay public and static, with a no-argument constructor, so that
	 * ResourceBundle can instantiate it by name. getContents pairs the exception's full class
	 * name, written with a dot before the nested name, with its German text.
	 */
	public static class Messages_de extends ListResourceBundle
	{
		protected Object[][] getContents()
		{
			return new Object[][] { { "com.i2.explore.xdapi.XDCallerException.AccessDeniedException", "Zugriff verweigert" } };
		}
	}
}
