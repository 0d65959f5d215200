/* Stand-in for the site-building program's component API (com.almenix.nfc.api), which can't be had. */
package com.almenix.nfc.api;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/** An image file, for its real size. */
public class DImage
{
	String imageFile;

	public void setImageFile(String file)
	{
		imageFile = file;
	}

	public DSize getSize()
	{
		try
		{
			BufferedImage image = ImageIO.read(new File(imageFile));
			if (image != null)
				return new DSize(image.getWidth(), image.getHeight());
		}
		catch (Exception e)
		{
		}
		return new DSize(0, 0);
	}
}
