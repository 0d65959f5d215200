package com.almenix.nfc.components.adbanner;

import com.almenix.nfc.api.CStringArray;
import com.almenix.nfc.api.ComponentApp;
import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfc.api.DDrawJava;
import com.almenix.nfc.api.DImage;
import com.almenix.nfc.api.DLayout;
import com.almenix.nfc.api.DMessageBox;
import com.almenix.nfc.api.DRect;
import com.almenix.nfc.api.DSize;
import com.almenix.nfc.api.DStyle;
import com.almenix.nfc.api.IDInspector;

/**
 * Places a DDrawJava applet that rotates images. Its settings are handed to the applet as
 * parameters when the page is published.
 */
public class AdBanner extends ComponentApp
{

	private int convertBGRtoRGB(int bgrValue)
	{
		// Swaps the low and high bytes, keeps the middle byte and drops bits 24 to 31. For
		// example, 0x00332211 becomes 0x00112233.
		return ((bgrValue & 0x000000FF) << 16) + (bgrValue & 0x0000FF00) + ((bgrValue & 0x00FF0000) >> 16);
	}

	DAssetManager assetMan; //general use global version of the asset manager
	String theCodebase;
	DDrawJava theJavaApplet; //applet object placed on the layout

	static final int MAX_IMAGES = 50;
	static final int MAX_TRANSITIONS = 50;

	static final byte IMAGE_SIZE = 0;
	static final byte STANDARD_BANNER = 1;
	static final byte CUSTOM_SIZE = 2;

	static final byte FULL_BANNER = 0;
	static final byte FULL_BANNER_W_MENUBAR = 1;
	static final byte HALF_BANNER = 2;
	static final byte SQUARE_BUTTON = 3;
	static final byte BUTTON_1 = 4;
	static final byte BUTTON_2 = 5;
	static final byte MICRO_BUTTON = 6;
	static final byte VERTICAL_BANNER = 7;

	static final byte COLUMN_TRANSITION = 0;
	static final byte FADE_TRANSITION = 1;
	static final byte ROTATE_TRANSITION = 2;
	static final byte SMASH_TRANSITION = 3;
	static final byte TEAR_TRANSITION = 4;
	static final byte UNROLL_TRANSITION = 5;

	static final short FULL_BANNER_WIDTH = 468;
	static final short FULL_BANNER_HEIGHT = 60;

	static final short FULL_BANNER_W_MENUBAR_WIDTH = 392;
	static final short FULL_BANNER_W_MENUBAR_HEIGHT = 72;

	static final short HALF_BANNER_WIDTH = 234;
	static final short HALF_BANNER_HEIGHT = 60;

	static final short SQUARE_BUTTON_WIDTH = 125;
	static final short SQUARE_BUTTON_HEIGHT = 125;

	static final short BUTTON_1_WIDTH = 120;
	static final short BUTTON_1_HEIGHT = 90;

	static final short BUTTON_2_WIDTH = 120;
	static final short BUTTON_2_HEIGHT = 60;

	static final short MICRO_BUTTON_WIDTH = 88;
	static final short MICRO_BUTTON_HEIGHT = 31;

	static final short VERTICAL_BANNER_WIDTH = 120;
	static final short VERTICAL_BANNER_HEIGHT = 240;

	static final short DEFAULT_PAUSE_TIME = 3;

	static final String DEFAULT_IMAGE1 = "adbanner.gif";
	static final String DEFAULT_IMAGE2 = "adbanner2.gif";
	static final String DEFAULT_IMAGE3 = "adbanner3.gif";
	static final String JAVA_APPLET = "DynamicBanner.class";
	static final String ALT_TAG = "Rotating Ad Banner";

	static final String AUTO_RESIZE_QUESTION = "Your images are the wrong size for this banner type.  Do you want to attempt to reconfigure automatically for the right banner size?";
	static final String AUTO_RESIZING_OFF_WARNING = "All of your images are the same size.  Auto Resizing has been disabled to maximize compatibility with browsers";

	static final int DEFAULT_NUM_OF_IMAGES = 3;

	static final String WARN_INCOMPAT_MESSAGE = "An Ad Banner is using the Automatic resizing feature. It should be noted that this feature will make the ad banner incompatible with browsers that do not fully support Java 1.1.  Browsers that support Java 1.1 include Netscape Navigator 4.06 and higher, and Microsoft Internet Explorer 4 and higher.";
	static final String WARN_BAD_SIZING = "An Ad Banner is using mismatched images.  The size of the images may not match the size of the applet.  This may cause appearance or performance problems.  It is recommended that all images are resized to match the Banner Size, or the Banner Size should be changed to match the images.";

	int bannerSize;
	int bannerType;
	int bannerHeight;
	int bannerWidth;
	int pauseTime;
	int numOfImages;
	int autoResize;
	int warnIncompat;
	int warnBadSizing;
	/**
	 * Static, so these are shared by every AdBanner: each warning is shown once across all banners
	 * until onInstall or onDrop resets them.
	 */
	static int warnIncompatDisplayedFlag;
	static int warnBadSizingDisplayedFlag;
	int imageChangeFlag;
	int transitions[];
	int imageNames[];
	int imageURLs[];

    public void onDrop( DLayout layout, DRect bounds, int dropType ) {
        // Other drop types return before any field is set, so the arrays stay null.
        if ( dropType != 1 )
            return ;

//Initialize global vars
	autoResize = 0;
	imageChangeFlag = 0;

	warnIncompat = 0;
	warnBadSizing = 0;
	warnIncompatDisplayedFlag = 0;
	warnBadSizingDisplayedFlag = 0;
	bannerType = IMAGE_SIZE;
	pauseTime = DEFAULT_PAUSE_TIME;
	numOfImages = DEFAULT_NUM_OF_IMAGES;
	// 0 in imageNames or imageURLs means no asset; code that releases assets skips 0. transitions
	// starts all 0, which is COLUMN_TRANSITION. transitions must hold at least MAX_IMAGES entries
	// because it is indexed by image slot.
	imageNames = new int[MAX_IMAGES];
	imageURLs = new int[MAX_IMAGES];
	transitions = new int[MAX_TRANSITIONS];
	for (int i = 0; i < MAX_IMAGES; i++) {
		imageURLs[i] = 0;
		imageNames[i] = 0;
	}

//Create a DDrawJava object
	theJavaApplet = new DDrawJava();

//Get the code base
	theCodebase = theJavaApplet.getCodeBase();

//Create a message box
	DMessageBox theMessageBox = new DMessageBox();

//Set our image file to the default image
	theJavaApplet.setImageFile(theCodebase + DEFAULT_IMAGE1);

//Set the applet file name
	theJavaApplet.setAppletFileName(theCodebase+JAVA_APPLET);

//Include all the classes that the ad banner uses
	theJavaApplet.AddAdditionalAppletFile(theCodebase+"BannerData.class");
	theJavaApplet.AddAdditionalAppletFile(theCodebase+"BannerTransition.class");
	theJavaApplet.AddAdditionalAppletFile(theCodebase+"ColumnTransition.class");
	theJavaApplet.AddAdditionalAppletFile(theCodebase+"FadeTransition.class");
	theJavaApplet.AddAdditionalAppletFile(theCodebase+"RotateTransition.class");
	theJavaApplet.AddAdditionalAppletFile(theCodebase+"SmashTransition.class");
	theJavaApplet.AddAdditionalAppletFile(theCodebase+"TearTransition.class");
	theJavaApplet.AddAdditionalAppletFile(theCodebase+"UnrollTransition.class");

//Set that the image should stretch to fit the applet
	theJavaApplet.setStretch(1);

//Add the Alt tag
	theJavaApplet.setAltTag(ALT_TAG);

//Add the default images to the assets
    imageNames[0] = assetMan.AddAsset(theCodebase + DEFAULT_IMAGE1, "Image", "/");
    imageNames[1] = assetMan.AddAsset(theCodebase + DEFAULT_IMAGE2, "Image", "/");
    imageNames[2] = assetMan.AddAsset(theCodebase + DEFAULT_IMAGE3, "Image", "/");

//Get the default image size and set the ddraw to that size
	String filename = theJavaApplet.getImageFile();
	DImage theImage = new DImage();
	theImage.setImageFile(filename);
	DSize tempSize = theImage.getSize();

//Get width and height
	bannerWidth = tempSize.getWidth();
	bannerHeight = tempSize.getHeight();

//Set pos and size
    theJavaApplet.SetPositionRect(bounds.getLeft(), bounds.getTop(),
    	                   	   (bounds.getLeft()+tempSize.getWidth()),
							   (bounds.getTop()+tempSize.getHeight()));

	theJavaApplet.setStretch(1);

	layout.AddObject(theJavaApplet);
    }

	protected void onFinalize() {
		// Only the first numOfImages slots can hold assets, because shrinking the count releases
		// and zeroes the rest.
		for (int counter = 0; counter < numOfImages; counter++) {
			if (imageNames[counter] != 0)
				assetMan.RemoveAsset(imageNames[counter]);
			if (imageURLs[counter] != 0)
				assetMan.RemoveAsset(imageURLs[counter]);
		}
	}				

	/**
	 * Every property.Set is paired with a controlType.Set in the same order. Which rows appear
	 * depends on bannerType and numOfImages.
	 */
	public void onInspect( CStringArray property, CStringArray controlType ) {

	property.Set("Banner Type");
	// The option order matches IMAGE_SIZE, STANDARD_BANNER and CUSTOM_SIZE, since the chosen value
	// is compared with those constants.
	controlType.Set("Set(Image Size|Standard Banner Size|Custom)");

	if (bannerType == CUSTOM_SIZE) {
		property.Set("Width");
		controlType.Set("Collection");

		property.Set("Height");
		controlType.Set("Collection");			
	}
	else if (bannerType == STANDARD_BANNER) {
		property.Set("Banner Size");
		// The option order matches FULL_BANNER through VERTICAL_BANNER.
		controlType.Set("Set(Full banner (468 x 60)|Full banner w/ menu bar (392 x 72)|Half banner (234 x 60)" +
					 "|Square button (125 x 125)|Button #1 (120 x 90)|Button #2 (120 x 60)" +
					 "|Micro button (88 x 31)|Vertical banner (120 x 240))");
	}
	property.Set("Automatic Resizing");
	// Disabled maps to 0 and Enabled to 1; the code only tests autoResize == 1.
	controlType.Set("Set(Disabled|Enabled)");

	property.Set("Pause Time (seconds)");
	controlType.Set("Collection");

	property.Set("Number of Images");
	controlType.Set("Collection");

	for (int counter = 0; counter < numOfImages; counter++) {
		property.Set("Image " + Integer.toString(counter+1));
		controlType.Set("Image");

		property.Set("URL for Image " + Integer.toString(counter+1));
		controlType.Set("Link");

		property.Set("Transition " + Integer.toString(counter+1));
		// The option order matches COLUMN_TRANSITION through UNROLL_TRANSITION.
		controlType.Set("Set(Column|Fade|Rotate|Smash|Tear|Unroll)");			
	}
	}

    /**
     * assetMan is stored here and every other method uses it, so this must run before onDrop,
     * which adds the default assets.
     */
    public String onInstall( DAssetManager myAssetMan, String defaultDir ) {
	assetMan = myAssetMan;
    warnIncompatDisplayedFlag = 0;
    warnBadSizingDisplayedFlag = 0;
	return ALT_TAG;
    }

    public void onPublish( DAssetManager myAssetMan, int publishType ) {
	String tempString;
	String assetPosString;
	String assetURLString;

	// Type 1 uses absolute image locations. Click-through URLs always use GetAssetLocation in both
	// branches.
	if (publishType == 1) {
		for (int counter = 0; counter < numOfImages; counter++) {
			assetPosString = assetMan.GetAssetLocation(imageNames[counter], publishType, 1);
			assetURLString = assetMan.GetAssetLocation(imageURLs[counter], publishType, 1);
			tempString = "";
			switch (transitions[counter]) {
				case COLUMN_TRANSITION:
					tempString = "Column";
					break;
				case FADE_TRANSITION:
					tempString = "Fade";
					break;
				case ROTATE_TRANSITION:
					tempString = "Rotate";
					break;
				case SMASH_TRANSITION:
					tempString = "Smash";
					break;
				case TEAR_TRANSITION:
					tempString = "Tear";
					break;
				case UNROLL_TRANSITION:
					tempString = "Unroll";
					break;
				default:
					break;
			}
			// The parameter names are zero-based (banner0…), while inspector labels are one-based.
			// The value is "image,url,transition", and an unknown transition leaves the third
			// field empty.
			theJavaApplet.AddParam("banner" + Integer.toString(counter), "String", assetPosString + "," + assetURLString + "," + tempString);
		}
	}
	else { //image locations relative to the published page
		for (int counter = 0; counter < numOfImages; counter++) {
			assetPosString = assetMan.GetAssetRelativeLocation(imageNames[counter], publishType, 1);
			assetURLString = assetMan.GetAssetLocation(imageURLs[counter], publishType, 1);
			tempString = "";
			switch (transitions[counter]) {
				case COLUMN_TRANSITION:
					tempString = "Column";
					break;
				case FADE_TRANSITION:
					tempString = "Fade";
					break;
				case ROTATE_TRANSITION:
					tempString = "Rotate";
					break;
				case SMASH_TRANSITION:
					tempString = "Smash";
					break;
				case TEAR_TRANSITION:
					tempString = "Tear";
					break;
				case UNROLL_TRANSITION:
					tempString = "Unroll";
					break;
				default:
					break;
			}
			theJavaApplet.AddParam("banner" + Integer.toString(counter), "String", assetPosString + "," + assetURLString + "," + tempString);			
		}	
	}
//Create a message box
	DLayout theLayout = theJavaApplet.getLayout();
	DStyle theStyle = theLayout.getSite().getCurrentStyle();
	DMessageBox theMessageBox = new DMessageBox();

	// Each warning is shown at most once, however many times publishing runs.
	if ((warnIncompat == 1) && (warnIncompatDisplayedFlag == 0)) {
		theMessageBox.Warnning(WARN_INCOMPAT_MESSAGE);
		warnIncompatDisplayedFlag = 1;
	}
	if ((warnBadSizing == 1) && (warnBadSizingDisplayedFlag == 0)) {
		theMessageBox.Warnning(WARN_BAD_SIZING);
		warnBadSizingDisplayedFlag = 1;
	}

	theJavaApplet.AddParam("autoResize", "String", Integer.toString(autoResize));
	theJavaApplet.AddParam("delay", "String", Integer.toString(pauseTime));

//Set the Background color
	int bgstyle = theLayout.getBackgroundStyle();
	// 0 emits a bgcolor only when the site style's background style is 1; both cases read the
	// layout's own color. 1 always emits it. Any other value emits no bgcolor parameter.
	switch (bgstyle) {

		case 0: //use the site colors
		if (theStyle.getBackgroundStyle() == 1) {
			// Hex digits are padded to six so the color is always #RRGGBB. For example, 0x0000FF
			// gives "FF", which becomes "#0000FF".
			tempString = Integer.toHexString(convertBGRtoRGB(theLayout.getBackgroundColor())).toUpperCase();
			while (tempString.length() < 6)
				tempString = "0" + tempString;
			theJavaApplet.AddParam("bgcolor", "String", "#"+tempString);			
		}
		break;

		case 1:
			tempString = Integer.toHexString(convertBGRtoRGB(theLayout.getBackgroundColor())).toUpperCase();
			while (tempString.length() < 6)
				tempString = "0" + tempString;
			theJavaApplet.AddParam("bgcolor", "String", "#"+tempString);
		break;

		default:
		break;
	}

	}				

	/**
	 * status 1 is a query and returns the current value as a string. Any other status applies the
	 * change, revalidates sizes and warnings, and returns null. A query for an unknown name does
	 * not return early and still runs the size check below.
	 */
	public String PropertyListener( String property, String value, int status, int reason, IDInspector ins) {

	DMessageBox theMessageBox = new DMessageBox();

//Property Notify
	if (status == 1) {

		if (property.compareTo("Banner Type") == 0) {
			return(Integer.toString(bannerType));
		}

		if (property.compareTo("Banner Size") == 0) {
			return(Integer.toString(bannerSize));
		}

		if (property.compareTo("Width") == 0) {
			return(Integer.toString(bannerWidth));
		}

		if (property.compareTo("Height") == 0) {
			return(Integer.toString(bannerHeight));
		}

		if (property.compareTo("Pause Time (seconds)") == 0) {
			return(Integer.toString(pauseTime));
		}

		if (property.compareTo("Number of Images") == 0) {
			return(Integer.toString(this.numOfImages));
		}

		if (property.compareTo("Automatic Resizing") == 0) {
			return(Integer.toString(autoResize));
		}

		for (int counter = 0; counter < numOfImages; counter++) {
			if (property.compareTo("Image " + Integer.toString(counter+1)) == 0) {
				return(Integer.toString(imageNames[counter]));
			}

			if (property.compareTo("URL for Image " + Integer.toString(counter+1)) == 0) {
				return(Integer.toString(imageURLs[counter]));
			}

			if (property.compareTo("Transition " + Integer.toString(counter+1)) == 0) {
				return(Integer.toString(transitions[counter]));
			}
		}
	}
	else {
	//Property Changed

		if (property.compareTo("Banner Type") == 0) {

			bannerType = Integer.parseInt(value);
			if (bannerType == IMAGE_SIZE) {
				DImage theImage = new DImage();
				// Switching to Image Size takes the size from the first image slot.
				theImage.setImageFile(assetMan.GetAssetLocation(imageNames[0], 1, 1));
				DSize tempSize = theImage.getSize();
				bannerWidth = tempSize.getWidth();
				bannerHeight = tempSize.getHeight();
				theJavaApplet.SetSize(bannerWidth, bannerHeight);			
			}
		}
		else if (property.compareTo("Banner Size") == 0) {

			bannerSize = Integer.parseInt(value);
			switch (bannerSize) {
				case FULL_BANNER:
					bannerWidth = FULL_BANNER_WIDTH;
					bannerHeight = FULL_BANNER_HEIGHT;
					theJavaApplet.SetSize(bannerWidth, bannerHeight);
					break;
				case FULL_BANNER_W_MENUBAR:
					bannerWidth = FULL_BANNER_W_MENUBAR_WIDTH;
					bannerHeight = FULL_BANNER_W_MENUBAR_HEIGHT;
					theJavaApplet.SetSize(bannerWidth, bannerHeight);
					break;
				case HALF_BANNER:
					bannerWidth = HALF_BANNER_WIDTH;
					bannerHeight = HALF_BANNER_HEIGHT;
					theJavaApplet.SetSize(bannerWidth, bannerHeight);
					break;
				case SQUARE_BUTTON:
					bannerWidth = SQUARE_BUTTON_WIDTH;
					bannerHeight = SQUARE_BUTTON_HEIGHT;
					theJavaApplet.SetSize(bannerWidth, bannerHeight);
					break;
				case BUTTON_1:
					bannerWidth = BUTTON_1_WIDTH;
					bannerHeight = BUTTON_1_HEIGHT;
					theJavaApplet.SetSize(bannerWidth, bannerHeight);
					break;
				case BUTTON_2:
					bannerWidth = BUTTON_2_WIDTH;
					bannerHeight = BUTTON_2_HEIGHT;
					theJavaApplet.SetSize(bannerWidth, bannerHeight);
					break;
				case MICRO_BUTTON:
					bannerWidth = MICRO_BUTTON_WIDTH;
					bannerHeight = MICRO_BUTTON_HEIGHT;
					theJavaApplet.SetSize(bannerWidth, bannerHeight);
					break;
				case VERTICAL_BANNER:
					bannerWidth = VERTICAL_BANNER_WIDTH;
					bannerHeight = VERTICAL_BANNER_HEIGHT;
					theJavaApplet.SetSize(bannerWidth, bannerHeight);
					break;
				default:
					break;
			}
		}
		else if (property.compareTo("Width") == 0) {
			// Width is kept at least 1, for example -5 becomes 1. Integer.parseInt throws on
			// non-numeric text and nothing here catches it.
			if (Integer.parseInt(value) <= 0) {
				bannerWidth = 1;
			}
			else {
				bannerWidth = Integer.parseInt(value);
			}
			theJavaApplet.SetSize(bannerWidth, bannerHeight);
		}
		else if (property.compareTo("Height") == 0) {
			if (Integer.parseInt(value) <= 0) {
				bannerHeight = 1;
			}
			else {
				bannerHeight = Integer.parseInt(value);
			}
			theJavaApplet.SetSize(bannerWidth, bannerHeight);
		}
		else if (property.compareTo("Automatic Resizing") == 0) {
			autoResize = Integer.parseInt(value);
		}
		else if (property.compareTo("Pause Time (seconds)") == 0) {
			// Pause time is kept at least 1 second.
			if (Integer.parseInt(value) <= 0) {
				pauseTime = 1;
			}
			else {
				pauseTime = Integer.parseInt(value);
			}
		}
		else if (property.compareTo("Number of Images") == 0) {

			int oldNumOfImages = this.numOfImages;
			// Clamped to 1..MAX_IMAGES, for example 0 becomes 1 and 80 becomes 50, so every index
			// stays inside the arrays.
			if (Integer.parseInt(value) <= 0) {
				this.numOfImages = 1;
			}
			else {
				if (Integer.parseInt(value) > MAX_IMAGES) {
					this.numOfImages = MAX_IMAGES;
				}
				else {
					this.numOfImages = Integer.parseInt(value);
				}
			}

			// Only shrinking frees assets. Growing leaves the new slots at 0, meaning no asset,
			// until images are chosen for them.
			if (oldNumOfImages > this.numOfImages) {

				for (int counter = this.numOfImages; counter < oldNumOfImages; counter++) {
					assetMan.RemoveAsset(imageNames[counter]);
					imageNames[counter] = 0;
					assetMan.RemoveAsset(imageURLs[counter]);
					imageURLs[counter] = 0;
					transitions[counter] = 0;
				}

				//we have now removed some images, now need to reset an image displayed to something which we can use
				int counter = numOfImages - 1;

				while (counter >= 0) {
					if (imageNames[counter] != 0) {
						String filename = assetMan.GetAssetLocation(imageNames[counter], 1, 1);
						theJavaApplet.setImageFile(filename);
						if (bannerType == IMAGE_SIZE) {
							DImage theImage = new DImage();
							theImage.setImageFile(filename);
							DSize tempSize = theImage.getSize();
							bannerWidth = tempSize.getWidth();
							bannerHeight = tempSize.getHeight();
							theJavaApplet.SetSize(bannerWidth, bannerHeight);
//move the oc so we can see it!!!
							DRect rect = theJavaApplet.getObjectRect();
							theJavaApplet.SetPositionRect(rect.getLeft(), rect.getTop(), (rect.getLeft()+bannerWidth), (rect.getTop()+bannerHeight));
							break;
						}
						else {
							theJavaApplet.SetSize(bannerWidth, bannerHeight);
							DRect rect = theJavaApplet.getObjectRect();
							theJavaApplet.SetPositionRect(rect.getLeft(), rect.getTop(), (rect.getLeft()+bannerWidth), (rect.getTop()+bannerHeight));
							break;
						}
					}
					--counter;
				}

			}
		}
		else {
			for (int counter = 0; counter < numOfImages; counter++) {
				if (property.compareTo("Image " + Integer.toString(counter+1)) == 0) {
					// The old asset is released before the slot is overwritten. Setting
					// imageChangeFlag enables the auto-size question further down.
					if (imageNames[counter] != 0)
						assetMan.RemoveAsset(imageNames[counter]);
					imageNames[counter] = Integer.parseInt(value, 10);
//Set the image file
               		String filename = assetMan.GetAssetLocation(imageNames[counter], 1, 1);
					theJavaApplet.setImageFile(filename);
					imageChangeFlag = 1;
					if (bannerType == IMAGE_SIZE) {
						DImage theImage = new DImage();
						theImage.setImageFile(filename);
						DSize tempSize = theImage.getSize();
						bannerWidth = tempSize.getWidth();
						bannerHeight = tempSize.getHeight();
						theJavaApplet.SetSize(bannerWidth, bannerHeight);
//move the oc so we can see it!!!
						DRect rect = theJavaApplet.getObjectRect();
						theJavaApplet.SetPositionRect(rect.getLeft(), rect.getTop(), (rect.getLeft()+bannerWidth), (rect.getTop()+bannerHeight));	
					}
					else {
						theJavaApplet.SetSize(bannerWidth, bannerHeight);
					}
					continue;
				}
				if (property.compareTo("URL for Image " + Integer.toString(counter+1)) == 0) {
					imageURLs[counter] = Integer.parseInt(value, 10);
					continue;
				}
				if (property.compareTo("Transition " + Integer.toString(counter+1)) == 0) {
					transitions[counter] = Integer.parseInt(value, 10);
					continue;
				}
			}	
		}
	}

		// This runs after every notify or change, except for queries answered by an early return.
		// Each image is compared with the one before it and the loop stops at the first mismatch,
		// so reaching the end means all images share the first image's size. Here locations use
		// mode 0, while the display code elsewhere uses mode 1.
		DImage theImage = new DImage(); //temporary DImage
		DImage testImage = new DImage();
		DSize prevDims = new DSize();
		DSize tempDims = new DSize();

		boolean failFlag = false;
		if (bannerType == IMAGE_SIZE) {
			if (numOfImages > 1) {
				theImage.setImageFile(assetMan.GetAssetLocation(imageNames[0], 0, 1));
				prevDims = theImage.getSize();
				for (int counter = 1; counter < numOfImages; counter++) {
					testImage.setImageFile(assetMan.GetAssetLocation(imageNames[counter], 0, 1));
					tempDims = testImage.getSize();
					if ((prevDims.getWidth() != tempDims.getWidth()) || (prevDims.getHeight() != tempDims.getHeight())) {		
						failFlag = true;
						break;
					}
					else {
						prevDims = tempDims;
					}
				}
				// Mismatched images raise exactly one of the two publish warnings: the Java 1.1
				// warning when auto resizing is on, otherwise the bad sizing warning.
				if (failFlag == true) {
					if (autoResize == 1) {
						warnIncompat = 1;
						warnBadSizing = 0;
					}
					else {
						warnBadSizing = 1;
						warnIncompat = 0;
					}
				}
				else {
					// Uniform images need no resizing, so auto resizing is switched off and the
					// user is told.
					if (autoResize == 1) {
						theMessageBox.Warnning(AUTO_RESIZING_OFF_WARNING);
						autoResize = 0;
					}
					warnIncompat = 0;
					warnBadSizing = 0;
				}				
			}
			else {
//turn auto resizing off
				if (autoResize == 1) {
					theMessageBox.Warnning(AUTO_RESIZING_OFF_WARNING);
					autoResize = 0;
				}
				warnIncompat = 0;
				warnBadSizing = 0;
			}
		}
		else if (bannerType == CUSTOM_SIZE) {
			if (numOfImages > 1) {
				theImage.setImageFile(assetMan.GetAssetLocation(imageNames[0], 0, 1));
				prevDims = theImage.getSize();
				for (int counter = 1; counter < numOfImages; counter++) {
					testImage.setImageFile(assetMan.GetAssetLocation(imageNames[counter], 0, 1));
					tempDims = testImage.getSize();
					if ((prevDims.getWidth() != tempDims.getWidth()) || (prevDims.getHeight() != tempDims.getHeight())) {
						failFlag = true;
						break;
					}
					else {
						prevDims = tempDims;
					}
				}
				if (failFlag == true) {
					if (autoResize == 1) {
						warnIncompat = 1;
						warnBadSizing = 0;
					}
					else {
						warnBadSizing = 1;
						warnIncompat = 0;
					}
				}
				else {
					// The images agree with each other but not with the custom size, which counts
					// the same as a mismatch.
					if ((prevDims.getWidth() != bannerWidth) || (prevDims.getHeight() != bannerHeight)) {
						if (autoResize == 1) {
							warnIncompat = 1;
							warnBadSizing = 0;
						}
						else {
							warnBadSizing = 1;
							warnIncompat = 0;
						}
					}
					else {
						if (autoResize == 1) {
							theMessageBox.Warnning(AUTO_RESIZING_OFF_WARNING);
							autoResize = 0;
						}
						warnIncompat = 0;
						warnBadSizing = 0;
					}					
				}
			}
			else {
				// With a single image, auto resizing is turned off only when that image already
				// fits. Both warnings are cleared even if it does not fit.
				theImage.setImageFile(assetMan.GetAssetLocation(imageNames[0], 0, 1));
				prevDims = theImage.getSize();
//turn auto resizing off if it is on
				if ((prevDims.getWidth() == bannerWidth) && (prevDims.getHeight() == bannerHeight) && (autoResize == 1)) {
					theMessageBox.Warnning(AUTO_RESIZING_OFF_WARNING);
					autoResize = 0;
				}
				warnIncompat = 0;
				warnBadSizing = 0;
			}
		}
		else {
			if (numOfImages > 1) {
				theImage.setImageFile(assetMan.GetAssetLocation(imageNames[0], 0, 1));
				prevDims = theImage.getSize();
				for (int counter = 1; counter < numOfImages; counter++) {
					testImage.setImageFile(assetMan.GetAssetLocation(imageNames[counter], 0, 1));
					tempDims = testImage.getSize();
					if ((prevDims.getWidth() != tempDims.getWidth()) || (prevDims.getHeight() != tempDims.getHeight())) {
						failFlag = true;
						break;
					}
					else {
						prevDims = tempDims;
					}
				}

				if (failFlag == true) {
					if (autoResize == 1) {
						warnIncompat = 1;
						warnBadSizing = 0;
					}
					else {
						warnBadSizing = 1;
						warnIncompat = 0;
					}
				}
				else {
					if ((prevDims.getWidth() != bannerWidth) || (prevDims.getHeight() != bannerHeight)) {
						if (autoResize == 1) {
							warnIncompat = 1;
							warnBadSizing = 0;
						}
						else {
							// The question is asked only once an image has been changed.
							// imageChangeFlag is cleared only in onDrop, so after the first image
							// change the question comes back on every later property change while
							// the sizes still differ.
							if (imageChangeFlag == 1) { //auto size question
								if (theMessageBox.Alert(AUTO_RESIZE_QUESTION) == 1) {
									// Only a width match is tried first; the height then picks the
									// size, and 120 is shared by Button #1, Button #2 and Vertical
									// banner. For example, 120 x 240 becomes VERTICAL_BANNER. A
									// width that matches with no matching height, such as 468 x
									// 72, changes nothing and sets no warning.
									switch (prevDims.getWidth()) {
										case MICRO_BUTTON_WIDTH:
											if (prevDims.getHeight() == MICRO_BUTTON_HEIGHT) {
												bannerSize = MICRO_BUTTON;
												bannerWidth = MICRO_BUTTON_WIDTH;
												bannerHeight = MICRO_BUTTON_HEIGHT;
												theJavaApplet.SetSize(bannerWidth, bannerHeight);
											}
											break;
										case BUTTON_1_WIDTH:
											if (prevDims.getHeight() == BUTTON_1_HEIGHT) {
												bannerSize = BUTTON_1;
												bannerWidth = BUTTON_1_WIDTH;
												bannerHeight = BUTTON_1_HEIGHT;
												theJavaApplet.SetSize(bannerWidth, bannerHeight);
											}
											else if (prevDims.getHeight() == BUTTON_2_HEIGHT) {
												bannerSize = BUTTON_2;
												bannerWidth = BUTTON_2_WIDTH;
												bannerHeight = BUTTON_2_HEIGHT;
												theJavaApplet.SetSize(bannerWidth, bannerHeight);
											}
											else if (prevDims.getHeight() == VERTICAL_BANNER_HEIGHT) {
												bannerSize = VERTICAL_BANNER;
												bannerWidth = VERTICAL_BANNER_WIDTH;
												bannerHeight = VERTICAL_BANNER_HEIGHT;
												theJavaApplet.SetSize(bannerWidth, bannerHeight);
											}
											break;
										case SQUARE_BUTTON_WIDTH:
											if (prevDims.getHeight() == SQUARE_BUTTON_HEIGHT) {
												bannerSize = SQUARE_BUTTON;
												bannerWidth = SQUARE_BUTTON_WIDTH;
												bannerHeight = SQUARE_BUTTON_HEIGHT;
												theJavaApplet.SetSize(bannerWidth, bannerHeight);
											}
											break;
										case HALF_BANNER_WIDTH:
											if (prevDims.getHeight() == HALF_BANNER_HEIGHT) {
												bannerSize = HALF_BANNER;
												bannerWidth = HALF_BANNER_WIDTH;
												bannerHeight = HALF_BANNER_HEIGHT;
												theJavaApplet.SetSize(bannerWidth, bannerHeight);
											}
											break;
										case FULL_BANNER_W_MENUBAR_WIDTH:
											if (prevDims.getHeight() == FULL_BANNER_W_MENUBAR_HEIGHT) {
												bannerSize = FULL_BANNER_W_MENUBAR;
												bannerWidth = FULL_BANNER_W_MENUBAR_WIDTH;
												bannerHeight = FULL_BANNER_W_MENUBAR_HEIGHT;
												theJavaApplet.SetSize(bannerWidth, bannerHeight);
											}
											break;
										case FULL_BANNER_WIDTH:
											if (prevDims.getHeight() == FULL_BANNER_HEIGHT) {
												bannerSize = FULL_BANNER;
												bannerWidth = FULL_BANNER_WIDTH;
												bannerHeight = FULL_BANNER_HEIGHT;
												theJavaApplet.SetSize(bannerWidth, bannerHeight);
											}
											break;
										// No standard width matched, so the banner falls back to
										// IMAGE_SIZE at the images' own dimensions.
										default: //Image Size
											bannerType = IMAGE_SIZE;
											bannerWidth = prevDims.getWidth();
											bannerHeight = prevDims.getHeight();
											theJavaApplet.SetSize(bannerWidth, bannerHeight);
										break;
									}
								}
								else {
									warnBadSizing = 1;
									warnIncompat = 0;
								}
							}
							else {
								warnBadSizing = 1;
								warnIncompat = 0;
							}
						}
					}
					else {
//turn auto resizing off if it is on
						if (autoResize == 1) {
							theMessageBox.Warnning(AUTO_RESIZING_OFF_WARNING);
							autoResize = 0;
						}
						warnIncompat = 0;
						warnBadSizing = 0;						
					}
				}
			}
			else {
				theImage.setImageFile(assetMan.GetAssetLocation(imageNames[0], 0, 1));
				prevDims = theImage.getSize();
//turn auto resizing off if it is on
				if ((prevDims.getWidth() == bannerWidth) && (prevDims.getHeight() == bannerHeight) && (autoResize == 1)) {
					theMessageBox.Warnning(AUTO_RESIZING_OFF_WARNING);
					autoResize = 0;
				}
				warnIncompat = 0;
				warnBadSizing = 0;
			}
		}
	// Runs after every change, so the inspector can rebuild rows that depend on bannerType and
	// numOfImages.
	if (ins != null)
		ins.OnPropertyChanged (-1);

	return (null);

	}


}
