import java.awt.image.MemoryImageSource;

public class RotateTransition extends BannerTransition
{	public RotateTransition()
	{	numOfFrames = 8;
	}

	public void finishInit()
	{	int[] current = owner.banners[owner.currentBanner].imagePixels;
		int[] next = owner.banners[owner.nextBanner].imagePixels;
		for (int i = 0 ; i < numOfFrames ; i++)
		{	workPixels = new int[pixelsPerImage];	// each frame keeps its own pixels
			int rolled = imageHeight * (i + 1) / (numOfFrames + 1);	// rows of the next image in view
			// the next image rolls in at the top, the current one rolls out at the bottom
			for (int y = 0 ; y < imageHeight ; y++)
			{	if (y < rolled)
					System.arraycopy(next, (imageHeight - rolled + y) * imageWidth, workPixels, y * imageWidth, imageWidth);
				else
					System.arraycopy(current, (y - rolled) * imageWidth, workPixels, y * imageWidth, imageWidth);
			}
			frames[i] = owner.createImage(new MemoryImageSource(imageWidth, imageHeight, workPixels, 0, imageWidth));
			owner.prepareImage(frames[i], owner);
		}
	}
}
