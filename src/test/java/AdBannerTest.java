/*
 * Tests a banner component placed into an NfcHost page layout. drop makes a fresh temp page and
 * host and takes the first layout object as the applet. set returns what a property change prints,
 * and size reads the applet rectangle as "width x height". Tests drive host properties and
 * publish, then check the property list, the rectangle, the asset store, printed warnings or the
 * published HTML. Each drop replaces page, host and applet, so a second drop in one test works on
 * a new banner.
 */
import static org.junit.Assert.*;

import com.almenix.nfc.api.DDrawJava;
import com.almenix.nfc.api.DRect;
import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class AdBannerTest
{
	/**
	 * Class name handed to NfcHost to create the banner; the warning texts below are only matched
	 * with contains against captured output.
	 */
	static final String AD_BANNER = "com.almenix.nfc.components.adbanner.AdBanner";
	static final String BAD_SIZING = "Warning: An Ad Banner is using mismatched images.";
	static final String INCOMPAT = "Warning: An Ad Banner is using the Automatic resizing feature.";
	static final String RESIZING_OFF = "Warning: All of your images are the same size.";

	File page;
	NfcHost host;
	DDrawJava applet;

	/**
	 * Each call makes its own temporary folder, so a repeated drop never reuses an earlier page.
	 */
	void drop() throws Exception
	{
		page = new File(Files.createTempDirectory("site").toFile(), "index.html");
		host = new NfcHost(AD_BANNER, page.getPath());
		applet = (DDrawJava) host.layout.objects.get(0);
	}

	/**
	 * Width is right minus left and height bottom minus top, so a rect spanning 0..468 and 0..60
	 * gives "468 x 60".
	 */
	String size()
	{
		DRect rect = applet.getObjectRect();
		return (rect.right - rect.left) + " x " + (rect.bottom - rect.top);
	}

	/**
	 * Returns whatever the host prints while applying the value, so warnings and questions raised
	 * by a set can be asserted.
	 */
	String set(String property, String value) throws Exception
	{
		return Pages.printed(() -> host.set(property, value));
	}

	/**
	 * A solid red PNG of the given size, returned as a path usable as an Image property value.
	 */
	static String image(int width, int height) throws Exception
	{
		return DynamicBannerTest.image("image.png", Color.red, width, height).getPath();
	}

	@Test
	public void dropPlacesTheBannerAppletWithItsImagesAndClasses() throws Exception
	{
		drop();
		assertTrue(applet.appletFileName.endsWith(File.separator + "DynamicBanner.class"));
		// Eight extra files must be attached to the applet, each existing on disk.
		assertEquals(8, applet.additionalFiles.size());
		for (String file : applet.additionalFiles)
			assertTrue(file, new File(file).isFile());
		assertEquals("468 x 60", size());
		// Image properties hold asset numbers, and each must resolve to a real file.
		for (int i = 1; i <= 3; i++)
			assertTrue(new File(host.assets.GetAssetLocation(Integer.parseInt(host.get("Image " + i)), 1, 1)).isFile());
	}

	@Test
	public void propertiesFollowBannerTypeAndReadBack() throws Exception
	{
		drop();
		assertEquals("[Banner Type, Automatic Resizing, Pause Time (seconds), Number of Images, Image 1, URL for Image 1, Transition 1]",
			host.properties.subList(0, 7).toString());
		// Four fixed properties plus three per image (Image, URL, Transition) for three images: 4
		// + 3 * 3 = 13.
		assertEquals(13, host.properties.size());
		set("Width", "300");
		// Width is ignored under the default banner type and stays 468.
		assertEquals("468", host.get("Width"));
		set("Banner Type", "Custom");
		assertEquals("[Banner Type, Width, Height]", host.properties.subList(0, 3).toString());
		set("Width", "300");
		set("Height", "0");
		set("Pause Time (seconds)", "-2");
		set("Transition 2", "Tear");
		// Out-of-range input is clamped: height 0 becomes 1, pause -2 becomes 1, and the name
		// "Tear" reads back as index 4.
		assertEquals("300 1 1 4", host.get("Width") + " " + host.get("Height") + " " + host.get("Pause Time (seconds)") + " " + host.get("Transition 2"));
		assertEquals("300 x 1", size());
		set("Banner Type", "Standard Banner Size");
		// Standard Banner Size puts a Banner Size property at index 1.
		assertEquals("Banner Size", host.properties.get(1));
	}

	@Test
	public void numberOfImagesStaysWithinOneToFiftyAndShrinkingRemovesImages() throws Exception
	{
		drop();
		set("Number of Images", "99");
		// 99 is capped at 50, giving 4 + 50 * 3 = 154 properties.
		assertEquals("50", host.get("Number of Images"));
		assertEquals(4 + 50 * 3, host.properties.size());
		set("Number of Images", "3");
		// The third image's asset number is kept so its removal can be checked after shrinking.
		int third = Integer.parseInt(host.get("Image 3"));
		set("Number of Images", "0");
		// 0 is raised to 1, leaving 4 + 3 = 7 properties, and the dropped image's asset location
		// becomes empty.
		assertEquals("1", host.get("Number of Images"));
		assertEquals(7, host.properties.size());
		assertEquals("", host.assets.GetAssetLocation(third, 1, 1));
		assertEquals("468 x 60", size());
	}

	@Test
	public void eachStandardBannerSize() throws Exception
	{
		drop();
		set("Banner Type", "Standard Banner Size");
		// Expected sizes for Banner Size values 0 to 7, in that order.
		String[] sizes = { "468 x 60", "392 x 72", "234 x 60", "125 x 125", "120 x 90", "120 x 60", "88 x 31", "120 x 240" };
		for (int i = 0; i < sizes.length; i++)
		{
			set("Banner Size", Integer.toString(i));
			assertEquals(sizes[i], size());
			assertEquals(Integer.toString(i), host.get("Banner Size"));
		}
	}

	@Test
	public void mismatchedImagesWarnOnPublishOnce() throws Exception
	{
		drop();
		set("Image 2", image(100, 20));
		// The first publish with a 100 x 20 image among default-sized ones prints the mismatch
		// warning; a second publish does not repeat it.
		assertTrue(Pages.printed(() -> host.publish(2, page.getPath())).contains(BAD_SIZING));
		assertFalse(Pages.printed(() -> host.publish(2, page.getPath())).contains(BAD_SIZING));

		// With Automatic Resizing enabled, the incompatibility warning is printed instead of the
		// mismatch warning.
		drop();
		set("Image 2", image(100, 20));
		set("Automatic Resizing", "Enabled");
		String printed = Pages.printed(() -> host.publish(2, page.getPath()));
		assertTrue(printed.contains(INCOMPAT));
		assertFalse(printed.contains(BAD_SIZING));
	}

	@Test
	public void autoResizingIsTurnedOffWhereAllImagesMatch() throws Exception
	{
		drop();
		// When all images already match, enabling resizing prints a notice and resets the property
		// to 0.
		assertTrue(set("Automatic Resizing", "Enabled").contains(RESIZING_OFF));
		assertEquals("0", host.get("Automatic Resizing"));
	}

	@Test
	public void autoResizeQuestionAnsweredYesOrNo() throws Exception
	{
		// Banner Size 6 is 88 x 31 and all three images are 120 x 60, so setting the third asks a
		// question whose answer is read from the replaced System.in.
		for (String answer : new String[] { "yes", "no" })
		{
			drop();
			set("Banner Type", "Standard Banner Size");
			set("Banner Size", "6");
			String button = image(120, 60);
			set("Image 1", button);
			set("Image 2", button);
			System.setIn(new ByteArrayInputStream((answer + "\n").getBytes()));
			assertTrue(set("Image 3", button).contains("Question: Your images are the wrong size"));
			// "yes" resizes the banner to 120 x 60, while "no" keeps 88 x 31; the last host is the
			// "no" case, so its publish still warns.
			assertEquals(answer, answer.equals("yes") ? "120 x 60" : "88 x 31", size());
		}
		assertTrue(Pages.printed(() -> host.publish(2, page.getPath())).contains(BAD_SIZING));
	}

	@Test
	public void publishGivesTheBannerParamsAndThePageRotates() throws Exception
	{
		drop();
		set("URL for Image 1", "http://localhost/one.html");
		set("Transition 1", "Fade");
		set("Pause Time (seconds)", "5");
		host.layout.backgroundColor = 0x3399FF;
		// Each banner param is image, link and transition joined by commas. Mode 1 prefixes the
		// image with the code base, and 0x3399FF is written with its bytes reversed as #FF9933.
		String html = host.publish(1, page.getPath());
		String codebase = applet.getCodeBase();
		assertTrue(html.contains("<param name=\"banner0\" value=\"" + codebase + "adbanner.gif,http://localhost/one.html,Fade\">"));
		assertTrue(html.contains("<param name=\"banner2\" value=\"" + codebase + "adbanner3.gif,,Column\">"));
		assertTrue(html.contains("<param name=\"autoResize\" value=\"0\">\n<param name=\"delay\" value=\"5\">\n<param name=\"bgcolor\" value=\"#FF9933\">"));

		// Opens the published page to check that the applet parses three banners, the link and the
		// background colour.
		AppletViewer viewer = AppletViewer.open(page.getPath());
		DynamicBanner banner = (DynamicBanner) viewer.applet;
		assertEquals(3, banner.banners.length);
		assertEquals("http://localhost/one.html", banner.banners[0].link.toString());
		assertEquals(new Color(0xFF9933), banner.getBackground());
		viewer.close();

		drop();
		// Mode 2 writes the image name without the code base prefix.
		assertTrue(host.publish(2, page.getPath()).contains("<param name=\"banner1\" value=\"adbanner2.gif,,Column\">"));
	}

	@Test
	public void bgcolorFollowsTheBackgroundStyle() throws Exception
	{
		// Pairs of layout background style and site style, each with whether a bgcolor param is
		// expected.
		int[][] styles = { { 0, 1 }, { 0, 0 }, { 1, 0 }, { 2, 1 } };
		boolean[] bgcolor = { true, false, true, false };
		for (int i = 0; i < styles.length; i++)
		{
			drop();
			host.layout.backgroundStyle = styles[i][0];
			host.layout.site.currentStyle.backgroundStyle = styles[i][1];
			assertEquals("style " + i, bgcolor[i], host.publish(2, page.getPath()).contains("name=\"bgcolor\""));
		}
	}
}
