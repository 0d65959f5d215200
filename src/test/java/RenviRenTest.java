/*
 * Tests a picture component that opens a site map page. drop runs before each test, making a fresh
 * temp page and NfcHost and taking the first layout object as the picture, together with its code
 * base. Tests check the picture rectangle and image, the assets registered under the code base,
 * the Image property's asset swap, and publish. publish writes Sitemapper.html beside the code
 * base and links the picture to it through a JavaScript go function. sitemapperPage reads that
 * file back.
 */
import static org.junit.Assert.*;

import com.almenix.nfc.api.DDrawPicture;
import com.almenix.nfc.api.DRect;
import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;

public class RenviRenTest
{
	File page;
	NfcHost host;
	DDrawPicture picture;
	String codebase;

	@Before
	public void drop() throws Exception
	{
		page = new File(Files.createTempDirectory("site").toFile(), "index.html");
		host = new NfcHost("RenviRen.RenviRen_2", page.getPath());
		picture = (DDrawPicture) host.layout.objects.get(0);
		codebase = picture.getCodeBase();
	}

	String sitemapperPage() throws Exception
	{
		return new String(Files.readAllBytes(new File(codebase, "Sitemapper.html").toPath()));
	}

	@Test
	public void dropShowsThePictureAndRegistersTheApplet() throws Exception
	{
		DRect rect = picture.getObjectRect();
		// Edges 10,10 to 130,50 give a 120 x 40 area, the size written in the published img tag.
		assertEquals("10 10 130 50", rect.left + " " + rect.top + " " + rect.right + " " + rect.bottom);
		assertEquals(codebase + "Sitemapper.gif", picture.getImageFile());
		for (String file : new String[] { "Sitemapper.gif", "Sitemapper.class", "nav_canvas.class", "Sitemapper.zip" })
			assertTrue(file, host.assets.GetFileNumber(codebase + file) > 0);
		// 12 asset locations are registered in all, including the four files named above.
		assertEquals(12, host.assets.locations.size());
	}

	@Test
	public void imagePropertyReadsBackAndReplacesThePicture() throws Exception
	{
		int old = Integer.parseInt(host.get("Image"));
		String image = DynamicBannerTest.image("map.png", Color.blue, 50, 50).getPath();
		// The new image path gets a new asset number, and the old number then resolves to "".
		host.set("Image", image);
		assertEquals(image, picture.getImageFile());
		assertEquals(image, host.assets.GetAssetLocation(Integer.parseInt(host.get("Image")), 1, 1));
		assertEquals("", host.assets.GetAssetLocation(old, 1, 1));
	}

	@Test
	public void publishWritesTheSitemapperPageAndLinksThePicture() throws Exception
	{
		String html = host.publish(0, page.getPath());
		assertTrue(html.contains("function go(){"));
		assertTrue(html.contains("window.open('" + codebase + "Sitemapper.html','netobjects_nav'"));
		assertTrue(html.contains("<a href =\"JavaScript:go();\" target=\"_self\"><img src=\"" + new File(codebase + "Sitemapper.gif").toURI() + "\" width=120 height=40></a>"));
		String sitemapper = sitemapperPage();
		assertTrue(sitemapper.contains("<APPLET CODE=\"Sitemapper.class\" CODEBASE=\"file:///" + codebase + "\" ARCHIVE=\"Sitemapper.zip\""));
		assertTrue(sitemapper.contains("<param name=\"source_file\" value=\"" + page.getAbsolutePath() + "\">"));
		assertTrue(host.assets.GetFileNumber(codebase + "Sitemapper.html") > 0);

		drop();
		host.publish(2, page.getPath());
		assertTrue(sitemapperPage().contains("<APPLET CODE=\"Sitemapper.class\" ARCHIVE="));
	}

	@Test
	public void copyKeepsTheAssetsForTheCopy() throws Exception
	{
		int image = Integer.parseInt(host.get("Image"));
		int applet = host.assets.GetFileNumber(codebase + "Sitemapper.class");
		host.publish(0, page.getPath());
		// After onCopy the assets survive one RemoveAsset each, so both numbers still resolve to
		// the original paths.
		host.component.onCopy();
		assertTrue(host.publish(0, page.getPath()).contains("window.open('" + codebase + "Sitemapper.html','netobjects_nav'"));
		host.assets.RemoveAsset(image);
		host.assets.RemoveAsset(applet);
		assertEquals(codebase + "Sitemapper.gif", host.assets.GetAssetLocation(image, 1, 1));
		assertEquals(codebase + "Sitemapper.class", host.assets.GetAssetLocation(applet, 1, 1));
	}
}
