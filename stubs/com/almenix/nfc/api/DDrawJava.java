/* Stand-in for the site-building program's component API (com.almenix.nfc.api), which can't be had. */
package com.almenix.nfc.api;

import java.util.Vector;

/** A Java applet on the layout: its class file, the files it also needs, its alt text and params. */
public class DDrawJava extends DDrawObject
{
	public String appletFileName;
	public Vector<String> additionalFiles = new Vector<String>();
	public String altTag = "";
	public Vector<String[]> params = new Vector<String[]>();

	public void setAppletFileName(String file)
	{
		appletFileName = file;
	}

	public void AddAdditionalAppletFile(String file)
	{
		additionalFiles.addElement(file);
	}

	public void setAltTag(String alt)
	{
		altTag = alt;
	}

	public void AddParam(String name, String type, String value)
	{
		params.addElement(new String[] { name, value });
	}
}
