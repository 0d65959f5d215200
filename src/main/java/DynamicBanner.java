/*
 * Rotates banner images named by the applet parameters, each showing for a set delay, with an
 * animated transition between each banner and the next. init loads and waits for every image, then
 * gives each BannerData the applet size. The run thread shows the current banner, builds the next
 * banner's transition by reflection, and plays its frames through the shared frame field that
 * paint reads. Transition classes such as FadeTransition read currentBanner, nextBanner and the
 * banners' pixels from this applet, so those fields must be set before makeTransition runs.
 * Hovering shows the current banner's link in the status bar, and clicking opens it.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

/*
 * The rotating banner: params banner0, banner1, ... as "imageLocation,linkLocation,TransitionName",
 * delay (seconds each banner stays), autoResize (1 scales the images to the applet) and bgcolor (#RRGGBB).
 */
public class DynamicBanner extends Applet implements Runnable
{	public BannerData[] banners;
	public int currentBanner;
	public int nextBanner;
	String[] transitionNames;
	int delay;
	Image frame;	// transition frame on show, or null for the current banner
	Thread runner;
	boolean mouseOver;

	public void init()
	{	int count = 0;
		// Counts only consecutive parameters from banner0, so banner0, banner1 and banner3 give a
		// count of 2.
		while (getParameter("banner" + count) != null)
			count++;
		banners = new BannerData[count];
		transitionNames = new String[count];
		// A delay that is not a whole number throws NumberFormatException out of init.
		delay = (getParameter("delay") == null) ? 3 : Integer.parseInt(getParameter("delay"));
		boolean autoResize = "1".equals(getParameter("autoResize"));
		// substring(1) drops the leading '#', so "#FF8000" parses as 0xFF8000.
		if (getParameter("bgcolor") != null)
			setBackground(new Color(Integer.parseInt(getParameter("bgcolor").substring(1), 16)));

		MediaTracker tracker = new MediaTracker(this);
		for (int i = 0 ; i < count ; i++)
		{	String param = getParameter("banner" + i);
			// The image is before the first comma and the transition after the last. The link lies
			// between them, so "a.gif,,Fade" has last == first + 1 and keeps a null link.
			int first = param.indexOf(',');
			int last = param.lastIndexOf(',');
			Image image = getImage(getDocumentBase(), param.substring(0, first));
			if (autoResize)
				image = image.getScaledInstance(size().width, size().height, Image.SCALE_SMOOTH);
			URL link = null;
			// A malformed link is swallowed, which leaves that banner without a link.
			try
			{	if (last > first + 1)
					link = new URL(getDocumentBase(), param.substring(first + 1, last));
			}
			catch (Exception e)
			{}
			banners[i] = new BannerData(link, image);
			transitionNames[i] = param.substring(last + 1);
			tracker.addImage(image, 0);
		}
		// Blocks until every image has loaded, so initPixels runs on finished images. An interrupt
		// ends the wait early.
		try
		{	tracker.waitForAll();
		}
		catch (InterruptedException e)
		{}
		for (int i = 0 ; i < count ; i++)
			banners[i].initPixels(size().width, size().height);
	}

	public void start()
	{	runner = new Thread(this);
		runner.start();
	}

	public void stop()
	{	Thread oldRunner = runner;
		// Clearing runner makes the run loop's thread check fail, and interrupt cuts short any
		// pause in progress.
		runner = null;
		oldRunner.interrupt();
	}

	public void run()
	{	while (runner == Thread.currentThread())
		{	repaint();
			pause(delay * 1000);
			// Wraps to 0 after the last banner. With a single banner, next equals current.
			nextBanner = (currentBanner + 1) % banners.length;
			BannerTransition transition = makeTransition();
			// A null transition skips straight to the cut. The runner check lets stop end a
			// transition midway.
			for (int i = 0 ; transition != null && i < transition.numOfFrames && runner == Thread.currentThread() ; i++)
			{	frame = transition.frames[i];
				repaint();
				pause(transition.delay);
			}
			currentBanner = nextBanner;
			// With frame null, paint goes back to banners[currentBanner].image.
			frame = null;
			if (transition != null)
				transition.clearFrames();
			// Refreshes the status text for the new banner while the pointer stays over the
			// applet.
			if (mouseOver)
				showLink();
		}
	}

	// the transition that the next banner names: "Fade" makes a FadeTransition
	BannerTransition makeTransition()
	{	try
		{	BannerTransition transition = (BannerTransition) Class.forName(transitionNames[nextBanner] + "Transition").getDeclaredConstructor().newInstance();
			transition.initialize(this, size().width, size().height);
			MediaTracker tracker = new MediaTracker(this);
			for (int i = 0 ; i < transition.numOfFrames ; i++)
				tracker.addImage(transition.frames[i], 0);
			// Waits for all frames so the loop in run never shows a half-built image.
			tracker.waitForAll();
			return transition;
		}
		catch (Exception e)
		{	return null;
		}
	}

	/**
	 * An interrupt only returns early; the caller then rechecks runner.
	 */
	void pause(int milliseconds)
	{	try
		{	Thread.sleep(milliseconds);
		}
		catch (InterruptedException e)
		{}
	}

	/**
	 * Calls paint directly, skipping the default clear of the whole area.
	 */
	public void update(Graphics g)
	{	paint(g);
	}

	public void paint(Graphics g)
	{	Image image = (frame != null) ? frame : banners[currentBanner].image;
		// bgcolor beside and below a smaller image, and behind its transparent pixels
		g.setColor(getBackground());
		g.fillRect(image.getWidth(this), 0, size().width, size().height);
		g.fillRect(0, image.getHeight(this), size().width, size().height);
		g.drawImage(image, 0, 0, getBackground(), this);
	}

	void showLink()
	{	if (banners[currentBanner].link != null)
			showStatus(banners[currentBanner].link.toString());
	}

	public boolean mouseEnter(Event evt, int x, int y)
	{	mouseOver = true;
		showLink();
		return true;
	}

	public boolean mouseExit(Event evt, int x, int y)
	{	mouseOver = false;
		showStatus("");
		return true;
	}

	/**
	 * Until run advances currentBanner at the end of a transition, a click opens the outgoing
	 * banner's link.
	 */
	public boolean mouseDown(Event evt, int x, int y)
	{	if (banners[currentBanner].link != null)
			getAppletContext().showDocument(banners[currentBanner].link);
		return true;
	}
}
