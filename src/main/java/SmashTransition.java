import java.awt.image.MemoryImageSource;

public class SmashTransition extends BannerTransition
{	public SmashTransition()
	{	numOfFrames = 8;
	}

	public void finishInit()
	{	int[] current = owner.banners[owner.currentBanner].imagePixels;
		int[] next = owner.banners[owner.nextBanner].imagePixels;
		for (int i = 0 ; i < numOfFrames ; i++)
		{	workPixels = new int[pixelsPerImage];	// each frame keeps its own pixels
			int dropped = imageHeight * (i + 1) / (numOfFrames + 1);	// rows of the next image in view
			// the next image drops in at the top, the current one squashed into the rows below it
			for (int y = 0 ; y < imageHeight ; y++)
			{	if (y < dropped)
					System.arraycopy(next, (imageHeight - dropped + y) * imageWidth, workPixels, y * imageWidth, imageWidth);
				else
					System.arraycopy(current, ((y - dropped) * imageHeight / (imageHeight - dropped)) * imageWidth, workPixels, y * imageWidth, imageWidth);
			}
			frames[i] = owner.createImage(new MemoryImageSource(imageWidth, imageHeight, workPixels, 0, imageWidth));
			owner.prepareImage(frames[i], owner);
		}
	}
}
