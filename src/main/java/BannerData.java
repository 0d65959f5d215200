/*
 * Holds one banner's link and image, and on request copies that image's pixels into an int array
 * for transitions to read.
 */
import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.net.URL;

public class BannerData
{	public URL link;
	public Image image;
	public int[] imagePixels;
	
	public BannerData(URL new_link, Image new_image)
	{	link = new_link;
		image = new_image;
	}

	public void initPixels(int imageWidth, int imageHeight)
	{	imagePixels = new int[imageWidth * imageHeight];
		PixelGrabber	grabber = new PixelGrabber(image.getSource(), 0, 0, imageWidth, imageHeight, 
													imagePixels, 0, imageWidth);
		try
		{	grabber.grabPixels();
		}
		catch (InterruptedException e)
		{}
	}
}
