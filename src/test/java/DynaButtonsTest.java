/*
 * Tests the DynaButtons applet by opening generated pages in AppletViewer and dispatching mouse
 * events straight to its button components. open builds a page from the shared SETTINGS plus an
 * orientation and extra params, copying the two GIFs beside it. click returns what a press prints,
 * which reveals the showDocument call. colourAt and shows paint a component offscreen to inspect
 * its pixels. The @After close shuts the viewer in the field, so every test must assign viewer.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import org.junit.After;
import org.junit.Test;

public class DynaButtonsTest
{
	/**
	 * Copied next to each generated page so ./button.gif and ./highlite.gif resolve.
	 */
	static final File BUTTON = new File("examples/button.gif");
	static final File HIGHLITE = new File("examples/highlite.gif");
	/**
	 * Params every generated page shares: position, both images, font, colours, justification and
	 * alignment.
	 */
	static final String SETTINGS = "<param name=\"X Position\" value=0><param name=\"Y Position\" value=0>"
		+ "<param name=ButtonImage value=./button.gif><param name=HighliteImage value=./highlite.gif>"
		+ "<param name=ButtonFont value=SansSerif><param name=FontSize value=9><param name=FontColor value=0>"
		+ "<param name=HighliteFontColor value=255><param name=TextJustification value=1><param name=TextAlignment value=1>";

	AppletViewer viewer;
	DynaButtons bar;

	@After
	public void close()
	{
		viewer.close();
	}

	void open(String orientation, String params) throws Exception
	{
		viewer = Pages.open("<applet code=DynaButtons.class width=360 height=96>" + SETTINGS
			+ "<param name=Orientation value=" + orientation + ">" + params + "</applet>", BUTTON, HIGHLITE);
		bar = (DynaButtons) viewer.applet;
	}

	/**
	 * One click at (5,5) with no modifiers and no popup trigger, delivered synchronously to the
	 * component.
	 */
	static void send(Component button, int id)
	{
		button.dispatchEvent(new MouseEvent(button, id, 0, 0, 5, 5, 1, false));
	}

	static String click(Component button) throws Exception
	{
		// trim drops the line ending, so a press that prints nothing compares equal to "".
		return Pages.printed(() -> send(button, MouseEvent.MOUSE_PRESSED)).trim();
	}

	static Color colourAt(Component component, int x, int y)
	{
		// TYPE_INT_RGB has no alpha, so colours compare as opaque RGB.
		BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
		component.paint(image.getGraphics());
		return new Color(image.getRGB(x, y));
	}

	/**
	 * Returns on the first pixel whose RGB equals the colour exactly, after scanning at most width
	 * times height pixels.
	 */
	static boolean shows(Component component, Color colour)
	{
		BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
		component.paint(image.getGraphics());
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == colour.getRGB())
					return true;
		return false;
	}

	@Test
	public void barPlacesItsButtonsVerticallyOrHorizontally() throws Exception
	{
		viewer = AppletViewer.open("examples/DynaButtons.html");
		bar = (DynaButtons) viewer.applet;
		// The example page gives three vertical 120 x 24 buttons at y = 0, 24 and 48.
		assertEquals(3, bar.getComponentCount());
		for (int i = 0; i < 3; i++)
			assertEquals(new Rectangle(0, i * 24, 120, 24), bar.getComponent(i).getBounds());
		assertEquals(Color.white, bar.getBackground());
		viewer.close();

		open("Horizontal", "<param name=ButtonText0 value=A><param name=ButtonText1 value=B>");
		assertEquals(2, bar.getComponentCount());
		// Horizontal places the second button one button width along, at x = 120.
		assertEquals(new Rectangle(120, 0, 120, 24), bar.getComponent(1).getBounds());
		assertTrue(shows(bar.getComponent(0), Color.black));
	}

	@Test
	public void hoverHighlightsTheButton() throws Exception
	{
		viewer = AppletViewer.open("examples/DynaButtons.html");
		Component home = viewer.applet.getComponent(0);
		// Entering switches to the highlight look: pixel (1,1) becomes 0xFFFFC0 and red text
		// appears. Leaving restores 0xC0C0C0 and the red goes away.
		send(home, MouseEvent.MOUSE_ENTERED);
		assertEquals(new Color(0xFFFFC0), colourAt(home, 1, 1));
		assertTrue(shows(home, Color.red));
		send(home, MouseEvent.MOUSE_EXITED);
		assertEquals(new Color(0xC0C0C0), colourAt(home, 1, 1));
		assertFalse(shows(home, Color.red));
	}

	@Test
	public void goShowsTheDocumentInItsTarget() throws Exception
	{
		viewer = AppletViewer.open("examples/DynaButtons.html");
		// The first example button has a _top target, while the third has none, so no target is
		// printed for it.
		assertEquals("showDocument http://localhost/index.html _top", click(viewer.applet.getComponent(0)));
		assertEquals("showDocument http://localhost/contact.html", click(viewer.applet.getComponent(2)));
	}

	@Test
	public void subMenuOpensBesideItsButtonClosesAndSwaps() throws Exception
	{
		open("Vertical", "<param name=ButtonText0 value=A><param name=ButtonText0_0 value=A1><param name=ButtonText0_1 value=A2>"
			+ "<param name=URL0_1 value=http://localhost/a2.html><param name=Target0_1 value=_blank>"
			+ "<param name=ButtonText1 value=B><param name=ButtonText1_0 value=B1>");
		Component a = bar.getComponent(0);
		// Pressing a button that has sub-buttons prints nothing and opens subPanel beside it at x
		// = 120, 2 * 24 = 48 high for two entries.
		assertEquals("", click(a));
		Panel menu = bar.subPanel;
		assertEquals(new Rectangle(120, 0, 120, 48), menu.getBounds());
		assertEquals(2, menu.getComponentCount());
		assertEquals(new Rectangle(0, 24, 120, 24), menu.getComponent(1).getBounds());
		assertEquals("showDocument http://localhost/a2.html _blank", click(menu.getComponent(1)));

		// A second press on A detaches that menu and leaves subPanel empty.
		click(a);
		assertNull(menu.getParent());
		assertEquals(0, bar.subPanel.getComponentCount());

		// Reopening A and then pressing B swaps the menu: one entry, placed beside B at y = 24.
		// Pressing B1, which has no URL, empties the panel.
		click(a);
		click(bar.getComponent(1));
		assertEquals(new Rectangle(120, 24, 120, 24), bar.subPanel.getBounds());
		assertEquals(1, bar.subPanel.getComponentCount());
		click(bar.subPanel.getComponent(0));
		assertEquals(0, bar.subPanel.getComponentCount());
	}

	@Test
	public void backgroundColourOrTiledImage() throws Exception
	{
		// 16711680 is 0xFF0000, yet the background is blue, so the value's low byte is taken as
		// red.
		open("Vertical", "<param name=ButtonText0 value=A><param name=BackgroundColor value=16711680>");
		assertEquals(Color.blue, bar.getBackground());
		viewer.close();

		// With a BackgroundImage, backgroundColor stays null and the image is tiled, so a point
		// past the buttons, (200,80), shows its colour.
		open("Horizontal", "<param name=ButtonText0 value=A><param name=BackgroundImage value=./highlite.gif>");
		assertNull(bar.backgroundColor);
		assertEquals(new Color(0xFFFFC0), colourAt(bar, 200, 80));
	}

	@Test
	public void linksResolveAgainstThePage() throws Exception
	{
		// A relative URL with backslashes resolves against the page folder with forward slashes,
		// and a www address gets an http scheme added.
		open("Vertical", "<param name=ButtonText0 value=A><param name=URL0 value=.\\docs\\a.html>"
			+ "<param name=ButtonText1 value=B><param name=URL1 value=www.example.com/b.html>");
		// The folder URI ends in a slash, which replaceAll strips before the relative part is
		// joined.
		assertEquals("showDocument " + Pages.folder.toURI().toString().replaceAll("/$", "") + "/./docs/a.html", click(bar.getComponent(0)));
		assertEquals("showDocument http://www.example.com/b.html", click(bar.getComponent(1)));
	}
}
