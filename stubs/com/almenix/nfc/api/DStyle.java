/* Stand-in for the site-building program's component API (com.almenix.nfc.api), which can't be had. */
package com.almenix.nfc.api;

/** A site style: background style 1 means a background colour. */
public class DStyle
{
	public int backgroundStyle = 1;

	public int getBackgroundStyle()
	{
		return backgroundStyle;
	}
}
