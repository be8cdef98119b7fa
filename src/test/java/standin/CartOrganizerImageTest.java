package standin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.i2.explore.jaguar.common.dbdata.ImageData;
import com.i2.explore.jaguar.common.dbdata.OrganizerItemInfo;
import com.i2.explore.jaguar.common.dbdata.QueryResult;
import com.i2.explore.jaguar.common.dbdata.ShoppingCartGroup;
import com.i2.explore.jaguar.common.ejbintf.AppConnection;
import com.i2.explore.jaguar.common.ejbintf.AppServiceManager;
import com.i2.explore.jaguar.common.ejbintf.ImageService;
import com.i2.explore.jaguar.common.ejbintf.OrganizerService;
import com.i2.explore.jaguar.common.ejbintf.ShoppingCartService;
import com.i2.explore.jaguar.common.ejbproxy.EJBAppDriver;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDServerUrl;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Carts, the organizer tree and the file store through the project's proxies against the stand-in.
 */
public class CartOrganizerImageTest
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

	@Test
	public void aCartKeepsItsItems() throws Exception
	{
		AppConnection bob = connect("bob", "buyer1");
		ShoppingCartService carts = bob.getShoppingCartService();
		ShoppingCartGroup parts = (ShoppingCartGroup) carts.getAllShoppingCartGroups().elementAt(0);
		carts.createNewCart("Bench");
		Vector items = new Vector();
		items.addElement("10100");
		items.addElement("10200");
		carts.addItemsToCart("Bench", items, parts, new Vector());
		QueryResult qr = carts.loadShoppingCart("Bench", parts, carts.getShoppingCartViewInfo(parts), 0);
		assertEquals(2, qr.rowsize());
		assertEquals("CAP-0001", qr.getValue("SCI_ITEM_ID_PRT_NUMBER", 0));
		assertEquals("1", qr.getValue("SCI_QUANTITY", 1));
		bob.logout();
		AppConnection again = connect("bob", "buyer1");
		assertEquals(2, again.getShoppingCartService().getCount("Bench", parts, null));
		again.logout();
	}

	@Test
	public void aFolderListsTheChildrenOfTheClientType() throws Exception
	{
		AppConnection alice = connect("alice", "secret");
		OrganizerService organizer = alice.getOrganizerService();
		OrganizerItemInfo root = organizer.getRootOrganizerItem();
		Vector children = organizer.getOrganizerItems(Long.toString(root.getId()), "E", OrganizerItemInfo.ALL);
		assertEquals(3, children.size());
		assertEquals("Catalog", ((OrganizerItemInfo) children.elementAt(0)).getName());
		assertEquals("Reports", ((OrganizerItemInfo) children.elementAt(1)).getName());
		assertEquals("Tools", ((OrganizerItemInfo) children.elementAt(2)).getName());
		alice.logout();
	}

	@Test
	public void anImageFileIsReadBackAsPut() throws Exception
	{
		AppConnection alice = connect("alice", "secret");
		ImageService images = alice.getImageService();
		byte[] bits = "a picture, or nearly".getBytes("UTF-8");
		images.putImageFile(new ImageData("tests/picture.bin", bits, 0));
		assertTrue(images.checkImageFile("tests/picture.bin"));
		assertArrayEquals(bits, images.getImageFile(new ImageData("tests/picture.bin", null, 0))._data);
		assertTrue(images.getSubdirectories(null).contains("tests"));
		assertTrue(images.deleteImageFile("tests/picture.bin"));
		alice.logout();
	}
}
