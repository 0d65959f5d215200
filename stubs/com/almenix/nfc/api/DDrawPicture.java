/* Stand-in for the site-building program's component API (com.almenix.nfc.api), which can't be had. */
package com.almenix.nfc.api;

/** A picture on the layout, with HTML before and after its image tag. */
public class DDrawPicture extends DDrawObject
{
	public String htmlBefore = "";
	public String htmlAfter = "";

	public void setHTMLBefore(String html)
	{
		htmlBefore = html;
	}

	public void setHTMLAfter(String html)
	{
		htmlAfter = html;
	}
}
