/*
 * Tests the DynamicBanner applet using solid-colour PNGs made by image and copied beside a
 * generated page. drawn renders an Image onto a 200 x 40 RGB canvas, and blue sums the blue
 * channel of every pixel, so a red-to-blue transition shows as a rising number. Tests set fields
 * such as transitionNames and nextBanner directly before calling makeTransition, and read banners,
 * currentBanner and imagePixels to check parsing and resizing. close after each test shuts the
 * viewer in the field.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;

public class DynamicBannerTest
{
	AppletViewer viewer;
	DynamicBanner banner;

	@After
	public void close()
	{
		viewer.close();
	}

	/**
	 * Each call writes into its own temp folder, so images with the same name never collide; other
	 * test classes reuse it.
	 */
	static File image(String name, Color colour, int width, int height) throws Exception
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = image.getGraphics();
		g.setColor(colour);
		g.fillRect(0, 0, width, height);
		File file = new File(Files.createTempDirectory("art").toFile(), name);
		ImageIO.write(image, "png", file);
		return file;
	}

	void open(String params, File... images) throws Exception
	{
		// The 200 x 40 applet matches drawn's canvas, so index 200 * 40 - 1 is the last pixel.
		viewer = Pages.open("<applet code=DynamicBanner.class width=200 height=40>" + params + "</applet>", images);
		banner = (DynamicBanner) viewer.applet;
	}

	void openRedAndBlue(String params) throws Exception
	{
		// banner0 is red with a relative link and Column; banner1 is blue with an empty link and
		// Fade.
		open("<param name=banner0 value=\"red.png,one.html,Column\"><param name=banner1 value=\"blue.png,,Fade\">" + params,
			image("red.png", Color.red, 200, 40), image("blue.png", Color.blue, 200, 40));
	}

	static BufferedImage drawn(Image image)
	{
		BufferedImage drawn = new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB);
		drawn.getGraphics().drawImage(image, 0, 0, null);
		return drawn;
	}

	/**
	 * A pure blue 200 x 40 image sums to 8000 * 255 = 2,040,000, well inside int range.
	 */
	static int blue(BufferedImage image)
	{
		int sum = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				sum += image.getRGB(x, y) & 0xFF;
		return sum;
	}

	@Test
	public void rotatesThroughTheBannersInTurn() throws Exception
	{
		open("<param name=delay value=1><param name=banner0 value=\"red.png,,Fade\"><param name=banner1 value=\"green.png,,Fade\">"
			+ "<param name=banner2 value=\"blue.png,,Unroll\">",
			image("red.png", Color.red, 200, 40), image("green.png", Color.green, 200, 40), image("blue.png", Color.blue, 200, 40));
		List<Integer> shown = new ArrayList<Integer>();
		shown.add(banner.currentBanner);
		// Polls every 50 ms for up to 15 s, recording each change of currentBanner until four are
		// seen, so the last entry shows the wrap back to 0.
		for (long end = System.currentTimeMillis() + 15000; shown.size() < 4 && System.currentTimeMillis() < end; Thread.sleep(50))
			if (banner.currentBanner != shown.get(shown.size() - 1))
				shown.add(banner.currentBanner);
		assertEquals("[0, 1, 2, 0]", shown.toString());
	}

	@Test
	public void eachTransitionRunsFromTheCurrentBannerToTheNext() throws Exception
	{
		openRedAndBlue("<param name=delay value=100>");
		int full = blue(drawn(banner.banners[1].image));
		for (String name : new String[] { "Column", "Fade", "Rotate", "Smash", "Tear", "Unroll" })
		{
			// Makes banner 1 the next one under each transition name in turn, so makeTransition
			// builds frames going from red to blue.
			banner.transitionNames[1] = name;
			banner.nextBanner = 1;
			BannerTransition transition = banner.makeTransition();
			assertEquals(name + "Transition", transition.getClass().getName());
			int last = 0;
			for (int i = 0; i < transition.numOfFrames; i++)
			{
				int now = blue(drawn(transition.frames[i]));
				// Blue must never fall from frame to frame and never reach the full blue image.
				// The last frame must be past half and above the first frame.
				assertTrue(name + " frame " + i, now >= last && now < full);
				last = now;
			}
			assertTrue(name, last > full / 2 && last > blue(drawn(transition.frames[0])));
		}
	}

	@Test
	public void clickShowsTheCurrentBannersLink() throws Exception
	{
		openRedAndBlue("<param name=delay value=100>");
		// The banner0 link is relative, so it resolves against the page folder URI.
		String link = Pages.folder.toURI() + "one.html";
		assertEquals("showStatus " + link, Pages.printed(() -> DynaButtonsTest.send(banner, MouseEvent.MOUSE_ENTERED)).trim());
		assertEquals("showDocument " + link, DynaButtonsTest.click(banner));
		banner.currentBanner = 1;
		// With currentBanner 1, whose link is empty, a press prints nothing.
		assertEquals("", DynaButtonsTest.click(banner));
	}

	@Test
	public void autoResizeScalesTheImagesAndBgcolorFillsTheRest() throws Exception
	{
		File small = image("small.png", Color.red, 100, 20);
		open("<param name=delay value=100><param name=autoResize value=1><param name=banner0 value=\"small.png,,Fade\">", small);
		// autoResize 1 scales the 100 x 20 image up to 200 x 40, so the last pixel is red. With 0
		// that pixel stays 0, and paint fills the area outside the image with bgcolor.
		assertEquals(Color.red.getRGB(), banner.banners[0].imagePixels[200 * 40 - 1]);
		viewer.close();

		open("<param name=delay value=100><param name=autoResize value=0><param name=bgcolor value=#00FF00>"
			+ "<param name=banner0 value=\"small.png,,Fade\">", small);
		assertEquals(0, banner.banners[0].imagePixels[200 * 40 - 1]);
		BufferedImage shown = new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB);
		banner.paint(shown.getGraphics());
		assertEquals(Color.green.getRGB(), shown.getRGB(150, 30));
		assertEquals(Color.red.getRGB(), shown.getRGB(50, 10));
	}

	@Test
	public void bannerParamSplitsAtItsFirstAndLastComma() throws Exception
	{
		// The link itself contains a comma, but only the first and last commas split the value, so
		// the link keeps ",2".
		open("<param name=delay value=100><param name=banner0 value=\"red.png,http://localhost/a?x=1,2,Tear\">", image("red.png", Color.red, 200, 40));
		assertEquals("http://localhost/a?x=1,2", banner.banners[0].link.toString());
		assertEquals("Tear", banner.transitionNames[0]);
	}
}
