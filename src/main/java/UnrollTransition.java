import java.awt.image.MemoryImageSource;

public class UnrollTransition extends BannerTransition
{	public UnrollTransition()
	{	numOfFrames = 8;
	}

	public void finishInit()
	{	int[] current = owner.banners[owner.currentBanner].imagePixels;
		int[] next = owner.banners[owner.nextBanner].imagePixels;
		for (int i = 0 ; i < numOfFrames ; i++)
		{	workPixels = new int[pixelsPerImage];	// each frame keeps its own pixels
			int unrolled = imageHeight * (i + 1) / (numOfFrames + 1);	// rows of the next image in view
			// the next image unrolls downwards over the current one
			System.arraycopy(next, 0, workPixels, 0, unrolled * imageWidth);
			System.arraycopy(current, unrolled * imageWidth, workPixels, unrolled * imageWidth, pixelsPerImage - unrolled * imageWidth);
			frames[i] = owner.createImage(new MemoryImageSource(imageWidth, imageHeight, workPixels, 0, imageWidth));
			owner.prepareImage(frames[i], owner);
		}
	}
}
