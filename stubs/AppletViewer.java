/*
 * Stand-in for the web browser that hosts the applets (JDK 17 has no appletviewer).
 * It does the browser's part and no more: java -cp target/classes AppletViewer PAGE
 * reads the page's first <applet> tag and its <param> tags, and runs that applet in a Frame.
 * showDocument and showStatus print one line each to standard output.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer extends Frame implements AppletStub, AppletContext
{
	static final Pattern TAG = Pattern.compile("<(applet|param)\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

	URL page;
	URL codeBase;
	Hashtable<String, String> params = new Hashtable<String, String>();
	public Applet applet;
	boolean active;

	public AppletViewer(URL page) throws Exception
	{
		this.page = page;
		InputStream in = page.openStream();
		String html = new String(in.readAllBytes(), "ISO-8859-1");
		in.close();
		Matcher tag = TAG.matcher(html);
		Hashtable<String, String> appletTag = null;
		while (tag.find())
		{
			Hashtable<String, String> attributes = attributes(tag.group(2));
			if (tag.group(1).equalsIgnoreCase("applet"))
			{
				if (appletTag != null)
					break;
				appletTag = attributes;
			}
			else if (appletTag != null && attributes.get("name") != null)
				params.put(attributes.get("name").toLowerCase(), attributes.get("value") == null ? "" : attributes.get("value"));
		}
		if (appletTag == null)
			throw new Exception("no <applet> tag in " + page);
		String base = appletTag.get("codebase");
		codeBase = new URL(page, base == null ? "." : (base.endsWith("/") ? base : base + "/"));
		String code = appletTag.get("code").replace('/', '.');
		if (code.endsWith(".class"))
			code = code.substring(0, code.length() - 6);
		ClassLoader loader = new URLClassLoader(new URL[] { codeBase }, AppletViewer.class.getClassLoader());
		applet = (Applet) loader.loadClass(code).getDeclaredConstructor().newInstance();
		setTitle("Applet Viewer: " + code);
		applet.setPreferredSize(new Dimension(Integer.parseInt(appletTag.get("width")), Integer.parseInt(appletTag.get("height"))));
		add(applet);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				close();
			}
		});
	}

	static Hashtable<String, String> attributes(String text)
	{
		Hashtable<String, String> attributes = new Hashtable<String, String>();
		Matcher m = ATTRIBUTE.matcher(text);
		while (m.find())
			attributes.put(m.group(1).toLowerCase(), m.group(3) != null ? m.group(3) : m.group(4) != null ? m.group(4) : m.group(5));
		return attributes;
	}

	public static AppletViewer open(String page) throws Exception
	{
		URL url;
		try
		{
			url = new URL(page);
		}
		catch (java.net.MalformedURLException e)
		{
			url = new File(page).getAbsoluteFile().toURI().toURL();
		}
		AppletViewer viewer = new AppletViewer(url);
		viewer.applet.setStub(viewer);
		viewer.applet.setSize(viewer.applet.getPreferredSize());
		viewer.applet.init();
		viewer.pack();
		viewer.setVisible(true);
		viewer.applet.start();
		viewer.active = true;
		return viewer;
	}

	public void close()
	{
		active = false;
		applet.stop();
		applet.destroy();
		dispose();
	}

	public static void main(String[] args) throws Exception
	{
		open(args[0]);
	}

	// AppletStub
	public boolean isActive()
	{
		return active;
	}

	public URL getDocumentBase()
	{
		return page;
	}

	public URL getCodeBase()
	{
		return codeBase;
	}

	public String getParameter(String name)
	{
		return params.get(name.toLowerCase());
	}

	public AppletContext getAppletContext()
	{
		return this;
	}

	public void appletResize(int width, int height)
	{
		applet.setPreferredSize(new Dimension(width, height));
		if (isVisible())
			pack();
	}

	// AppletContext
	public AudioClip getAudioClip(URL url)
	{
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url)
	{
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name)
	{
		// Gives null for every name here, while a browser's context returns the applet with that
		// name on the page.
		return null;
	}

	public Enumeration<Applet> getApplets()
	{
		return Collections.enumeration(Collections.singletonList(applet));
	}

	public void showDocument(URL url)
	{
		System.out.println("showDocument " + url);
	}

	public void showDocument(URL url, String target)
	{
		System.out.println("showDocument " + url + " " + target);
	}

	public void showStatus(String status)
	{
		System.out.println("showStatus " + status);
	}

	/**
	 * The stream is discarded, and getStream always gives null. AppletContext instead keeps each
	 * stream under its key for later lookup.
	 */
	public void setStream(String key, InputStream stream)
	{
	}

	public InputStream getStream(String key)
	{
		return null;
	}

	public Iterator<String> getStreamKeys()
	{
		return Collections.<String>emptyIterator();
	}
}
