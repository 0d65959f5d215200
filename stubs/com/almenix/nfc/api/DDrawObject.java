/* Stand-in for the site-building program's component API (com.almenix.nfc.api), which can't be had. */
package com.almenix.nfc.api;

import java.io.File;

/** An object on the layout: its image, place and size. */
public class DDrawObject
{
	public String imageFile;
	public int stretch;
	public DRect rect = new DRect(0, 0, 0, 0);
	DLayout layout;

	public void setImageFile(String file)
	{
		imageFile = file;
	}

	public String getImageFile()
	{
		return imageFile;
	}

	public void setStretch(int stretch)
	{
		this.stretch = stretch;
	}

	public void SetPositionRect(int left, int top, int right, int bottom)
	{
		rect = new DRect(left, top, right, bottom);
	}

	public void SetSize(int width, int height)
	{
		SetPositionRect(rect.left, rect.top, rect.left + width, rect.top + height);
	}

	public DRect getObjectRect()
	{
		return rect;
	}

	public DLayout getLayout()
	{
		return layout;
	}

	/** The folder of the compiled classes and the component art, with a trailing separator. */
	public String getCodeBase()
	{
		try
		{
			return new File(DDrawObject.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath() + File.separator;
		}
		catch (Exception e)
		{
			return "." + File.separator;
		}
	}
}
