import java.awt.image.MemoryImageSource;

public class TearTransition extends BannerTransition
{	public TearTransition()
	{	numOfFrames = 8;
	}

	public void finishInit()
	{	int[] current = owner.banners[owner.currentBanner].imagePixels;
		int[] next = owner.banners[owner.nextBanner].imagePixels;
		for (int i = 0 ; i < numOfFrames ; i++)
		{	workPixels = new int[pixelsPerImage];	// each frame keeps its own pixels
			int half = imageWidth / 2;
			int shift = half * (i + 1) / (numOfFrames + 1);	// how far each half has slid
			// the next image behind, the current one torn down the middle, its halves sliding apart
			System.arraycopy(next, 0, workPixels, 0, pixelsPerImage);
			for (int row = 0 ; row < pixelsPerImage ; row += imageWidth)
			{	System.arraycopy(current, row + shift, workPixels, row, half - shift);
				System.arraycopy(current, row + half, workPixels, row + half + shift, imageWidth - half - shift);
			}
			frames[i] = owner.createImage(new MemoryImageSource(imageWidth, imageHeight, workPixels, 0, imageWidth));
			owner.prepareImage(frames[i], owner);
		}
	}
}
