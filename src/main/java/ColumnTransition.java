/*
 * Builds seven frames in which the next banner appears in strips inside each 24-pixel column,
 * drawn over a copy of the current banner. Every frame copies the first columnWidth pixels of each
 * column of the next banner into the right end of the same column. The strip grows by three pixels
 * per frame, from 3 up to 21.
 */
import java.awt.image.MemoryImageSource;

public class ColumnTransition extends BannerTransition
{	static final int WIDTH_INCREMENT = 3;
	static final int MAX_COLUMN_WIDTH = 24;
	
	int lastMaxColumnsWidth;
	int lastColumnsStart;
	int columnWidth = WIDTH_INCREMENT;
	
	public ColumnTransition()
	{	numOfFrames = 7;
	}
	
	public void finishInit()
	{	delay = 200;
	    // Width of the partial column at the right edge. For example, a 468-pixel banner gives 468
	    // % 24 = 12, so full columns end at 456.
	    lastMaxColumnsWidth = imageWidth % MAX_COLUMN_WIDTH;
		lastColumnsStart = imageWidth - lastMaxColumnsWidth;

		// copy current banner to workpixels
		System.arraycopy(owner.banners[owner.currentBanner].imagePixels, 0, workPixels, 0, pixelsPerImage);
		// calculate frames
		for (int i = 0 ; i < numOfFrames ; i++)
		{	try{Thread.currentThread().sleep(100);} catch (InterruptedException e){}
			NextFrame();
			try{Thread.currentThread().sleep(150);} catch (InterruptedException e){}
			frames[i] = owner.createImage( new MemoryImageSource(imageWidth, imageHeight, workPixels, 0, imageWidth));
			owner.prepareImage(frames[i], owner);
			// Each frame widens the strip and also shifts it left, because startPos = 24 -
			// columnWidth drops as columnWidth grows.
			columnWidth += WIDTH_INCREMENT;
		}
		workPixels = null;		// free unused memory
	}
	
	void NextFrame()
	{	int startPos = MAX_COLUMN_WIDTH - columnWidth;
		
		for (int y = pixelsPerImage - imageWidth ; y >= 0 ; y -= imageWidth)
		{	for (int x = 0 ; x < lastColumnsStart ; x += MAX_COLUMN_WIDTH)	
				System.arraycopy(owner.banners[owner.nextBanner].imagePixels, x + y, workPixels, startPos + x + y, columnWidth);
			// The partial right-hand column is only drawn once the strip's start offset falls
			// within that column's width.
			if (startPos <= 	lastMaxColumnsWidth)
				System.arraycopy(owner.banners[owner.nextBanner].imagePixels, lastColumnsStart + y, workPixels, lastColumnsStart + startPos + y - 1, lastMaxColumnsWidth - startPos + 1);
		}
	}
}
