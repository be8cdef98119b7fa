/*
 * Runs administration jobs against the server that Jobs provides, along with checks of the mail,
 * log paging, configuration and tag parsing helpers, which need no server. Each server test opens
 * its own admin connection and closes it in finally. Tests that switch the error log flag read its
 * old value first and write it back in finally, so later tests find the setting as it was.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.i2.explore.jaguar.common.adminutil.AdminBadPasswordException;
import com.i2.explore.jaguar.common.adminutil.DatedLogRecorder;
import com.i2.explore.jaguar.common.adminutil.LineRange;
import com.i2.explore.jaguar.common.adminutil.LineRangePageableFile;
import com.i2.explore.jaguar.common.config.ServerConfig;
import com.i2.explore.jaguar.common.config.XJSPropertyException;
import com.i2.explore.jaguar.common.core.EJBLogDriver;
import com.i2.explore.jaguar.common.core.EJBLogger;
import com.i2.explore.jaguar.common.core.LocaleConfig;
import com.i2.explore.jaguar.common.core.ServerLog;
import com.i2.explore.jaguar.common.ejbintf.AppConnection;
import com.i2.explore.jaguar.common.ejbintf.AppServiceManager;
import com.i2.explore.jaguar.common.ejbintf.SystemService;
import com.i2.explore.util.AspectException;
import com.i2.explore.util.AsynchMessageNotifier;
import com.i2.explore.util.EMailMessage;
import com.i2.explore.util.MultiValueProperties;
import com.i2.explore.util.PageableReadOnlyFile;
import com.i2.explore.util.TagParser;
import com.i2.explore.util.ValuePair;
import com.i2.explore.xdapi.XDAdminConnection;
import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDDBInfoConfig;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDInternalException;
import com.i2.explore.xdapi.XDLogFileTypeENC;
import com.i2.explore.xdapi.XDServerDebugOptions;
import com.i2.explore.xdapi.XDServerInternalException;
import com.i2.explore.xdapi.XDServerLog;
import com.i2.explore.xdapi.XDServerUrl;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.jms.MapMessage;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;

import org.apache.activemq.broker.Broker;
import org.apache.activemq.broker.BrokerRegistry;
import org.junit.Test;

/**
 * Jobs of the administration connection and of the infrastructure shared with the server: logs,
 * alerts and mail, file paging, configuration and the test hooks.
 */
public class AdminJobsTest
{
	private static XDAdminConnection admin() throws Exception
	{
		// Logs in as the system administrator with the right password; theAdministratorIsRefused
		// tries the same account with a wrong one.
		return Jobs.driver().connectToServer(Jobs.config(), "sysadm", "manager");
	}

	/**
	 * The database configurations are listed, added, changed and removed; only the server's
	 * own database is active.
	 */
	@Test
	public void theAdministratorKeepsTheDatabaseConfigurations() throws Exception
	{
		XDAdminConnection admin = admin();
		try
		{
			assertTrue(admin.isServerRunning());
			// Two configurations exist at the start and one of them is active. The counts assume
			// no other test has left an extra entry behind.
			assertEquals(2, admin.readDBInfoConfig().size());
			assertEquals(1, admin.getActiveDatabases().size());
			XDDBInfoConfig config = admin.readDBInfoConfigEntry("ARCHIVE");
			// The ARCHIVE entry is relabelled and inserted as a new one, so ARCHIVE itself stays.
			// The count rises from two to three and falls back after the delete.
			config.setDataBaseLabel("ARCHIVE2");
			admin.insertDBInfoConfigEntry(config);
			config.setReferenceCurrencyForTriangulation("EUR");
			admin.modifyDBInfoConfigEntry(config);
			// The change is read back under ARCHIVE2, which shows it went to the copy and not to
			// ARCHIVE.
			assertEquals("EUR", admin.readDBInfoConfigEntry("ARCHIVE2").getReferenceCurrencyForTriangulation());
			assertEquals(3, admin.readDBInfoConfig().size());
			admin.deleteDBInfoConfigEntry("ARCHIVE2");
			assertEquals(2, admin.readDBInfoConfig().size());
		}
		finally
		{
			admin.close();
		}
	}

	/**
	 * A wrong administrator password, the stand-in holds no licence, a configuration can't be
	 * added twice nor an unknown one removed, and a database password changes only with the old one.
	 */
	@Test
	public void theAdministratorIsRefused() throws Exception
	{
		try
		{
			// Only AdminBadPasswordException counts as a refusal; any other exception escapes and
			// fails the test.
			Jobs.driver().connectToServer(Jobs.config(), "sysadm", "wrong");
			fail("logged in with a wrong password");
		}
		catch (AdminBadPasswordException e)
		{
			// refused
		}
		XDAdminConnection admin = admin();
		try
		{
			refused(() -> admin.getXDLicenseInfo());
			// Inserting ARCHIVE exactly as it was read duplicates an existing label.
			refused(() -> admin.insertDBInfoConfigEntry(admin.readDBInfoConfigEntry("ARCHIVE")));
			refused(() -> admin.deleteDBInfoConfigEntry("NO_SUCH_DB"));
			refused(() -> admin.changeDatabasePassword("ARCHIVE", "wrong", "archive3"));
		}
		finally
		{
			admin.close();
		}
	}

	/**
	 * Like Runnable, but allowed to throw checked exceptions, so admin calls fit in a lambda.
	 */
	private interface Call
	{
		void run() throws Exception;
	}

	/**
	 * Passes when the call throws AspectException or a subclass of it. The AssertionError from
	 * fail is not one, so a call that returns normally fails the test.
	 */
	private static void refused(Call call) throws Exception
	{
		try
		{
			call.run();
			fail("not refused");
		}
		catch (AspectException e)
		{
			// refused
		}
	}

	/**
	 * The server log is paged forward and back across dates, back from a page that starts
	 * inside a date too; a filter date pages only that day's lines, a new page size pages them
	 * again, and a cleared log has none.
	 */
	@Test
	public void theServerLogIsFilteredByDateAndCleared() throws Exception
	{
		XDAdminConnection admin = admin();
		XDServerDebugOptions options = admin.getXDServerDebugOptions();
		boolean error = options.getErrorFlag();
		try
		{
			options.setErrorFlag(true);
			admin.setXDServerDebugOptions(options);
			// Clearing through a throwaway log service with a page size of ten empties the error
			// log, so only the seven lines written next are counted.
			admin.initializeLogService(XDLogFileTypeENC.ERROR, 10, null).clearLogFile();
			// Entries 1 to 3 carry the date 01/15/2024 and entries 4 to 7 carry 01/16/2024, which
			// gives the filter test two days; each entry ends in a newline.
			for (int i = 1; i <= 7; i++)
				ServerLog.rawError("[01/1" + (i <= 3 ? 5 : 6) + "/2024 10:00:0" + i + ".000] line " + i + "\n");
			XDServerLog log = admin.initializeLogService(XDLogFileTypeENC.ERROR, 3, null);
			assertEquals(3, log.getPageCount());
			assertTrue(((String) log.getFirstPage().firstElement()).endsWith("line 1"));
			assertTrue(((String) log.getNextPage().firstElement()).endsWith("line 4"));
			assertTrue(((String) log.getNextPage().lastElement()).endsWith("line 7"));
			assertTrue(((String) log.getPreviousPage().firstElement()).endsWith("line 4"));
			assertTrue(((String) log.getLastPage().lastElement()).endsWith("line 7"));
			assertTrue(((String) log.getPreviousPage().firstElement()).endsWith("line 4"));
			log.setPageSize(4);
			assertEquals(4, log.getFirstPage().size());
			log.setPageSize(2);
			log.getFirstPage();
			log.getNextPage();
			log.getNextPage();
			assertTrue(((String) log.getPreviousPage().lastElement()).endsWith("line 4"));
			assertTrue(((String) log.getNextPage().firstElement()).endsWith("line 5"));
			// SimpleDateFormat gives midnight of the second day written above, and the server
			// returns that same value as its filter date.
			Date day = new SimpleDateFormat("MM/dd/yyyy").parse("01/16/2024");
			log = admin.initializeLogService(XDLogFileTypeENC.ERROR, 3, day);
			assertEquals(day, log.getCurrentFilterDate());
			assertEquals(2, log.getPageCount());
			assertTrue(((String) log.getFirstPage().firstElement()).endsWith("line 4"));
			assertTrue(((String) log.getLastPage().lastElement()).endsWith("line 7"));
			log.setPageSize(2);
			log.getFirstPage();
			log.getNextPage();
			log.setPageSize(3);
			assertTrue(((String) log.getPreviousPage().firstElement()).endsWith("line 4"));
			// At four a page, all four filtered lines fit on one page.
			log.setPageSize(4);
			assertEquals(1, log.getPageCount());
			log.clearLogFile();
			// An empty log may come back either as null or as an empty page, so both are accepted.
			assertTrue(log.getFirstPage() == null || log.getFirstPage().isEmpty());
		}
		finally
		{
			options.setErrorFlag(error);
			admin.setXDServerDebugOptions(options);
			admin.close();
		}
	}

	/**
	 * The server writes an error line only while the error log is on; a node's line reaches
	 * the server's log through the log queue.
	 */
	@Test
	public void theServerLogsLocallyAndANodeThroughTheLogQueue() throws Exception
	{
		XDAdminConnection admin = admin();
		XDServerDebugOptions options = admin.getXDServerDebugOptions();
		boolean error = options.getErrorFlag();
		XDConnection conn = Jobs.connect("carol", "viewer1");
		try
		{
			// The flag is off for the first message and on for the second, so only the second may
			// appear in the error log.
			options.setErrorFlag(false);
			admin.setXDServerDebugOptions(options);
			ServerLog.errorLog("while off");
			options.setErrorFlag(true);
			admin.setXDServerDebugOptions(options);
			ServerLog.errorLog("while on");
			// A second logger is built the way a node builds one, aimed at the server's URL. Its
			// line arrives later than the local ones, hence the polling below.
			EJBLogger node = new EJBLogDriver(Jobs.URL, "STANDIN", true).getEJBLogger("", "", "", "", "");
			node.appendErrorMessage("[01/15/2024 10:00:00.000] from the node\n");
			String contents = "";
			// Polls every 100 ms for at most 100 rounds, about ten seconds, reading the whole
			// error log each time, and stops as soon as the node's line appears.
			for (int wait = 0; !contents.contains("from the node") && wait < 100; wait++)
			{
				Thread.sleep(100);
				contents = admin.getLogFileContents(XDLogFileTypeENC.ERROR).toString();
			}
			assertTrue(contents.contains("from the node"));
			assertTrue(contents.contains("while on"));
			assertFalse(contents.contains("while off"));
		}
		finally
		{
			options.setErrorFlag(error);
			admin.setXDServerDebugOptions(options);
			conn.close();
			admin.close();
		}
	}

	/**
	 * An e-mail alert goes on the notifier queue for the server's e-mail handler, with the
	 * naming settings of jndi.properties.
	 */
	@Test
	public void anEmailAlertIsQueuedForTheServer() throws Exception
	{
		// This first call creates the notifier, so the client count read next already includes its
		// connection, and sending must not raise it.
		AsynchMessageNotifier.getAsynchMessageNotifier();
		// BrokerRegistry finds the embedded ActiveMQ broker by its name within this JVM.
		Broker broker = BrokerRegistry.getInstance().lookup("standin").getBroker();
		int connections = broker.getClients().length;
		AsynchMessageNotifier.getAsynchMessageNotifier().sendEmailMessage("buyer@localhost", "Stock low", "RES-0001 below 100");
		// the notifiers share one connection
		assertEquals(connections, broker.getClients().length);
		InitialContext context = new InitialContext();
		QueueConnection qc = ((QueueConnectionFactory) context.lookup("xjsQconnectionfactory")).createQueueConnection();
		// A JMS connection must be started before receive can deliver anything.
		qc.start();
		QueueSession session = qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
		QueueReceiver receiver = session.createReceiver((javax.jms.Queue) context.lookup("xjsmessagenotifierqueue"));
		// Waits up to five seconds. A null result passes the cast, and the getString below then
		// throws NullPointerException, failing the test.
		MapMessage msg = (MapMessage) receiver.receive(5000);
		qc.close();
		assertEquals("RES-0001 below 100", msg.getString("Message"));
		assertTrue(msg.getString("HandlerClassName").endsWith(".EmailNotificationHandler"));
		// The handler arguments wrap the address and the subject in a NotificationInfo element,
		// with no whitespace between the tags.
		assertEquals("<NotificationInfo><EmailAddress>buyer@localhost</EmailAddress><EmailSubject>Stock low</EmailSubject></NotificationInfo>",
				msg.getString("HandlerArgsXML"));
	}

	/**
	 * A mail with an attachment reaches an SMTP server on this machine; one without
	 * recipients is refused before any is asked.
	 */
	@Test
	public void anEmailWithAnAttachmentIsSent() throws Exception
	{
		EMailMessage mail = new EMailMessage();
		mail.setSender("catalog@localhost");
		mail.setSubject("Datasheet");
		mail.setMessage("See the attachment.");
		mail.setMailHost("localhost");
		// sendMessage must throw before any SMTP exchange; the listening socket is created only
		// afterwards.
		try
		{
			mail.sendMessage();
			fail("sent without recipients");
		}
		catch (AspectException e)
		{
			// refused
		}
		File sheet = File.createTempFile("res-0001", ".txt");
		Files.write(sheet.toPath(), "10k 1%".getBytes());
		mail.addRecipient("alice@localhost");
		mail.addAttachment(sheet.getPath());
		// Port 0 lets the system pick a free port, which is published as the mail.smtp.port system
		// property for sendMessage to use.
		try (ServerSocket smtp = new ServerSocket(0))
		{
			System.setProperty("mail.smtp.port", String.valueOf(smtp.getLocalPort()));
			StringBuffer received = new StringBuffer();
			Thread server = new Thread(() -> receive(smtp, received));
			server.start();
			mail.sendMessage();
			// join returns after five seconds even if QUIT never came; the checks below would then
			// fail on missing text.
			server.join(5000);
			// RCPT TO is an SMTP command line, while Subject and the attachment's filename
			// parameter appear in the message text sent after DATA.
			assertTrue(received.toString().contains("RCPT TO:<alice@localhost>"));
			assertTrue(received.toString().contains("Subject: Datasheet"));
			assertTrue(received.toString().contains("filename=" + sheet.getName()));
		}
		finally
		{
			// The port property is global to the JVM, so it is cleared for the tests that follow.
			System.clearProperty("mail.smtp.port");
			sheet.delete();
		}
	}

	/**
	 * A minimal SMTP server: accepts one mail and keeps what the client sent.
	 */
	private static void receive(ServerSocket smtp, StringBuffer received)
	{
		// Accepts one client only; the caller's try-with-resources closes the listening socket.
		try (Socket s = smtp.accept())
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
			PrintWriter out = new PrintWriter(s.getOutputStream(), true);
			// The 220 greeting must come first, because an SMTP client waits for it before sending
			// EHLO or HELO.
			out.print("220 localhost\r\n");
			out.flush();
			// data is true between the DATA command and the lone dot that ends the message. Lines
			// in between are only recorded, and the dot gets the 250 reply.
			boolean data = false;
			for (String line; (line = in.readLine()) != null; )
			{
				received.append(line).append('\n');
				if (data)
				{
					if (line.equals("."))
					{
						data = false;
						out.print("250 OK\r\n");
					}
				}
				else if (line.startsWith("DATA"))
				{
					data = true;
					out.print("354 go on\r\n");
				}
				else if (line.startsWith("QUIT"))
				{
					out.print("221 bye\r\n");
					out.flush();
					return;
				}
				else
					out.print("250 OK\r\n");
				out.flush();
			}
		}
		catch (Exception e)
		{
			// An I/O failure is kept in the received text instead of escaping the thread.
			received.append(e);
		}
	}

	/**
	 * A file is paged; the recorder notes where each day's lines are, and a line range pages
	 * just one day, after a refresh too.
	 */
	@Test
	public void aFileIsPagedAndADaysLinesPagedOnTheirOwn() throws Exception
	{
		File file = File.createTempFile("paged", ".log");
		StringBuffer text = new StringBuffer();
		for (int i = 1; i <= 11; i++)
			text.append("[01/1").append(i <= 3 ? 5 : i <= 10 ? 6 : 7).append("/2024 10:00] line ").append(i).append(System.lineSeparator());
		Files.write(file.toPath(), text.toString().getBytes());
		// With no filter date, the recorder notes the line range of every date it sees while the
		// file is paged.
		DatedLogRecorder recorder = new DatedLogRecorder((Date) null);
		PageableReadOnlyFile paged = new PageableReadOnlyFile(file, 4, recorder);
		try
		{
			// Eleven lines at four a page make pages of 4, 4 and 3.
			assertEquals(3, paged.getPageCount());
			assertEquals(11, paged.getTotalLineCount());
			assertEquals(3, paged.getLastPage().length);
			assertTrue(paged.getPage(1)[0].endsWith("line 5"));
			paged.seekLine(8);
			assertTrue(paged.readLine().endsWith("line 8"));
			LineRange day = (LineRange) recorder.getDateMap().get(DatedLogRecorder.getDate("01/16/2024"));
			assertEquals(4, day.getStartLineNo());
			assertEquals(10, day.getEndLineNo());
			LineRange lastDay = (LineRange) recorder.getDateMap().get(DatedLogRecorder.getDate("01/17/2024"));
			assertEquals(11, lastDay.getStartLineNo());
			LineRangePageableFile dayPages = new LineRangePageableFile(day, paged, 3);
			assertEquals(3, dayPages.getPageCount());
			assertTrue(dayPages.getFirstPage()[0].endsWith("line 4"));
			assertTrue(dayPages.getLastPage()[0].endsWith("line 10"));
			LineRangePageableFile lastDayPages = new LineRangePageableFile(lastDay, paged, 3);
			lastDayPages.refresh();
			assertTrue(lastDayPages.getFirstPage()[0].endsWith("line 11"));
		}
		finally
		{
			paged.close();
			file.delete();
		}
	}

	/**
	 * The server's configuration over its defaults, a locale mapping file, multi-valued
	 * properties with substitutions, and a server type no context factory is known for.
	 */
	@Test
	public void configurationFilesAndNamingSetup() throws Exception
	{
		ServerConfig server = new ServerConfig();
		// Only SERVER_ROOT and DBCONFIG are given. The required file joins them with a slash into
		// /srv/xjs/admin/configs/dbconfig.cfg, while CONFIG_DIR, never set here, comes from the
		// defaults.
		server.load(new ByteArrayInputStream("SERVER_ROOT=/srv/xjs\nDBCONFIG=admin/configs/dbconfig.cfg\n".getBytes()));
		assertEquals("/srv/xjs/admin/configs/dbconfig.cfg", server.getRequiredExploreFile(ServerConfig.SC_DBCONFIG));
		assertEquals("admin/configs", server.getConfig(ServerConfig.CONFIG_DIR));
		try
		{
			// The licence file has no value in this configuration, so asking for it as a required
			// file throws XJSPropertyException.
			server.getRequiredExploreFile(ServerConfig.SC_LICENSEFILE);
			fail("a required file without a value");
		}
		catch (XJSPropertyException e)
		{
			// refused
		}

		File langMap = File.createTempFile("langmap", ".cfg");
		// Each line maps a short code to a locale name, with fields split by bars; a third field
		// is tolerated.
		Files.write(langMap.toPath(), "en | en_US\nde | de_DE | German\n".getBytes());
		LocaleConfig locales = new LocaleConfig(langMap.getPath());
		langMap.delete();
		assertEquals("de_DE", locales.getLanguageMap().get("de"));
		assertEquals(Locale.GERMANY, locales.getLocaleForLangCode("de_DE"));
		// A code that is not mapped falls back to Locale.US.
		assertEquals(Locale.US, locales.getLocaleForLangCode("fr_FR"));

		// The bundle's SERVER value is a comma list. Its first item has no '=', so it is stored
		// under the key given here, and the rest are name = value pairs.
		MultiValueProperties mvp = new MultiValueProperties(new Bundle(), "java.naming.factory.initial");
		mvp.setSubstitutionStrings(new String[] { "iiop", "catalog-host", "2809" });
		Map context = mvp.getMappedValues("SERVER");
		assertEquals("org.example.Factory", context.get("java.naming.factory.initial"));
		assertEquals("iiop://catalog-host:2809", context.get("java.naming.provider.url"));

		XDConfigEntry unknown = new XDConfigEntry("STANDIN", "iiop://localhost:2899", "iiop://localhost:2899");
		unknown.setJ2EEServer("NO_SUCH_SERVER");
		try
		{
			Jobs.driver().connectToDB(unknown, "alice", "secret", false, false);
			fail("connected through an unknown server type");
		}
		catch (XDException e)
		{
			// The unknown server type is identified by the earliest aspect exception in the chain,
			// not by the outer XDException.
			assertTrue(e.findEarliestAspectException() instanceof XDServerInternalException.UnsupportedEJBServerException);
		}
	}

	/**
	 * A configuration entry is read from its tags, with or without '='; an entry the input
	 * ends in is a syntax error.
	 */
	@Test
	public void aConfigurationEntryIsReadFromItsTags() throws Exception
	{
		// The comment line is skipped. The first entry mixes a pair written with '=' and one
		// without, and its quoted value loses its quotes; the second entry has no closing '>'.
		TagParser parser = new TagParser(new StringReader("# databases\n<dblabel = ARCHIVE dbname 'arch-host:1521:arch'>\n<dblabel STANDIN\n"))
		{
			public Enumeration elements()
			{
				return null;
			}
		};
		Vector entry = parser.parseEntry();
		// The entry is a Vector of ValuePair in input order: index 0 holds the dblabel value and
		// index 1 the dbname value.
		assertEquals("ARCHIVE", ((ValuePair) entry.elementAt(0)).value);
		assertEquals("arch-host:1521:arch", ((ValuePair) entry.elementAt(1)).value);
		try
		{
			parser.parseEntry();
			fail("an entry without its end");
		}
		catch (TagParser.SyntaxException e)
		{
			// refused
		}
	}

	/**
	 * Supplies a single key, SERVER, whose value MultiValueProperties parses in
	 * configurationFilesAndNamingSetup.
	 */
	public static class Bundle extends ListResourceBundle
	{
		protected Object[][] getContents()
		{
			return new Object[][] { { "SERVER", "org.example.Factory, java.naming.provider.url = {0}://{1}:{2}" } };
		}
	}

	/**
	 * The server throws the test exception of each level; whether it counts as the caller's
	 * fault is decided by the innermost exception of the chain. Other levels are refused.
	 */
	@Test
	public void theServerThrowsTheTestExceptions() throws Exception
	{
		// A full connect and close runs first; the AppConnection below is then opened directly
		// through the service manager with the same credentials.
		Jobs.connect("carol", "viewer1").close();
		AppConnection conn = AppServiceManager.getAppConnection("ejb", "STANDIN", new XDServerUrl(Jobs.URL), "STANDIN", "carol",
				"viewer1", false, false, 0);
		try
		{
			// Indexed by level; any entry the loop does not reach stays false, and the expected
			// array below lists five flags.
			boolean[] caller = new boolean[5];
			for (int level = SystemService.TEST_EX_MIN; level <= SystemService.TEST_EX_MAX; level++)
			{
				try
				{
					conn.getSystemService().exceptionForTest(level, "x");
					fail("no exception at level " + level);
				}
				catch (XDException e)
				{
					caller[level] = e.isCallerExceptionType();
				}
			}
			// Of the levels, only the second and the fifth count as caller faults.
			assertArrayEquals(new boolean[] { false, true, false, false, true }, caller);
			try
			{
				conn.getSystemService().exceptionForTest(SystemService.TEST_EX_MAX + 1, "x");
				fail("an unknown level");
			}
			catch (XDInternalException e)
			{
				// This catch comes before the XDException one, so an internal error for a bad
				// level fails the test instead of passing below.
				fail("an unknown level is not an internal error");
			}
			catch (XDException e)
			{
				// Any other XDException passes, provided its message says the level is out of
				// range.
				assertTrue(e.getMessage().contains("out of range"));
			}
		}
		finally
		{
			// The AppConnection session is ended with logout.
			conn.logout();
		}
	}
}
