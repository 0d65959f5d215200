/*
 * Base for banner transitions that precompute a fixed number of frame images. initialize records
 * the owner and size, allocates the frame array and a one-image pixel buffer, then hands off to
 * the subclass's finishInit.
 */
import java.awt.Image;

public abstract class BannerTransition
{	protected DynamicBanner owner;
	
	protected int pixelsPerImage;
	protected int imageWidth;
	protected int imageHeight;
	
	public int numOfFrames;	// number of frames used in transition
	public int delay;
	public Image[] frames;
	protected int[] workPixels;

	public final void clearFrames()
	{	for (int i = 0 ; i < numOfFrames ; i++)
			frames[i].flush();
		numOfFrames = 0;
	}
	
	public abstract void finishInit();

	public void initialize(DynamicBanner newowner, int newWidth, int newHeight)
	{	owner = newowner;
		imageWidth = newWidth;
		imageHeight = newHeight;
		pixelsPerImage = newWidth * newHeight;
		// numOfFrames must already be set, as a subclass constructor does, because it sizes this
		// array.
		frames = new Image[numOfFrames];
		workPixels = new int[pixelsPerImage];
		// Set before finishInit so a subclass can override it there.
		delay = 120;	// set number of milliseconds to delay
		finishInit();
	}
}
