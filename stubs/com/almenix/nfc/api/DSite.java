/* Stand-in for the site-building program's component API (com.almenix.nfc.api), which can't be had. */
package com.almenix.nfc.api;

public class DSite
{
	public String siteInfo;
	public DStyle currentStyle = new DStyle();

	public DSite(String siteInfo)
	{
		this.siteInfo = siteInfo;
	}

	public String getSiteInfo()
	{
		return siteInfo;
	}

	public DStyle getCurrentStyle()
	{
		return currentStyle;
	}
}
