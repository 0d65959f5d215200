import java.awt.image.MemoryImageSource;

public class FadeTransition extends BannerTransition
{	public FadeTransition()
	{	numOfFrames = 8;
	}

	public void finishInit()
	{	int[] current = owner.banners[owner.currentBanner].imagePixels;
		int[] next = owner.banners[owner.nextBanner].imagePixels;
		for (int i = 0 ; i < numOfFrames ; i++)
		{	workPixels = new int[pixelsPerImage];	// each frame keeps its own pixels
			int step = (i + 1) * 256 / (numOfFrames + 1);	// share of the next image, out of 256
			for (int p = 0 ; p < pixelsPerImage ; p++)
				workPixels[p] = blend(current[p], next[p], step);
			frames[i] = owner.createImage(new MemoryImageSource(imageWidth, imageHeight, workPixels, 0, imageWidth));
			owner.prepareImage(frames[i], owner);
		}
	}

	// each of the four 8-bit channels moved step/256 of the way from one colour to the other
	int blend(int from, int to, int step)
	{	int result = 0;
		for (int shift = 0 ; shift < 32 ; shift += 8)
		{	int a = (from >>> shift) & 0xFF;
			int b = (to >>> shift) & 0xFF;
			result |= (a + (b - a) * step / 256) << shift;
		}
		return result;
	}
}
