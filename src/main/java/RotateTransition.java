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
			int rows = imageHeight * (i + 1) / (numOfFrames + 1);	// rows of the next image in view, at the top
			for (int y = 0 ; y < imageHeight ; y++)
			{	if (y < rows)
					System.arraycopy(next, nextRow(y, rows) * imageWidth, workPixels, y * imageWidth, imageWidth);
				else
					System.arraycopy(current, currentRow(y, rows) * imageWidth, workPixels, y * imageWidth, imageWidth);
			}
			frames[i] = owner.createImage(new MemoryImageSource(imageWidth, imageHeight, workPixels, 0, imageWidth));
			owner.prepareImage(frames[i], owner);
		}
	}

	// the next image rolls in at the top as the current one rolls out at the bottom, like a turning drum
	int nextRow(int y, int rows)
	{	return imageHeight - rows + y;
	}

	int currentRow(int y, int rows)
	{	return y - rows;
	}
}
