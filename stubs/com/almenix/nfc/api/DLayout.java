/* Stand-in for the site-building program's component API (com.almenix.nfc.api), which can't be had. */
package com.almenix.nfc.api;

import java.util.Vector;

/** A page's layout: the objects dropped on it, its HTML before them and its background. */
public class DLayout
{
	public Vector<DDrawObject> objects = new Vector<DDrawObject>();
	public String homePath;
	public String htmlBefore = "";
	public DSite site;
	public int backgroundStyle = 0;	// 0 = the site style's, 1 = a colour
	public int backgroundColor = 0xFFFFFF;	// BGR

	public DLayout(String homePath, DSite site)
	{
		this.homePath = homePath;
		this.site = site;
	}

	public void AddObject(DDrawObject object)
	{
		object.layout = this;
		objects.addElement(object);
	}

	public DSite getSite()
	{
		return site;
	}

	public String GetHomePath()
	{
		return homePath;
	}

	public void setHTMLBefore(String html)
	{
		htmlBefore = html;
	}

	public int getBackgroundStyle()
	{
		return backgroundStyle;
	}

	public int getBackgroundColor()
	{
		return backgroundColor;
	}
}
