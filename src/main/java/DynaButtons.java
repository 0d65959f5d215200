/*
 * Applet that reads its layout, images, font, colors and a numbered list of buttons from applet
 * parameters, builds a PopButton for each top-level button and places them in a row or a column by
 * absolute positioning. Button events come back through action as PopObject messages. A mouse-down
 * either opens the button's URL or toggles a panel of sub-buttons beside it. paint tiles the
 * background image shifted by the configured position. init runs initAppletInfo before
 * initButtonInfo because relative image paths depend on documentBase.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.net.URL;

public class DynaButtons extends Applet
{
  /**
   * Holds VERT or HORIZ, chosen from the Orientation parameter.
   */
  protected int orientation;
  protected static final int VERT = 0;
  protected static final int HORIZ = 1;

  protected int textJustification;
  protected int textAlignment;
  protected Image buttonImage = null;
  protected Image highliteImage = null;
  protected Color backgroundColor = null;
  protected Image backgroundImage = null;
  protected Color fontColor = null;
  protected Color highliteFontColor = null;
  protected Font buttonFont = null;
  protected int numButtons = 0;
  protected String documentBase;
  /**
   * Taken from the loaded button image's size and used for every button and sub-button cell. Both
   * stay 0 if loading the images throws first.
   */
  protected int BUTTON_WIDTH;
  protected int BUTTON_HEIGHT;

  Panel subPanel;
  /**
   * True while a sub-button panel is showing. currentButtonNum then holds the index of the button
   * that opened it, and -1 otherwise.
   */
  boolean subPanelUp = false;
  private int currentButtonNum = -1;

  /**
   * Read from the X Position and Y Position parameters; paint shifts the background tiles by them.
   */
  protected int xOffset, yOffset;

  public void init()
  {
    // Integer.parseInt throws NumberFormatException on a missing or non-numeric value, so both
    // parameters are required.
    xOffset = Integer.parseInt(getParameter("X Position"));
    yOffset = Integer.parseInt(getParameter("Y Position"));
	initAppletInfo();
    initButtonInfo();	
    // Buttons are numbered from 0 with no gaps, because getNumButtons stops at the first missing
    // ButtonText index.
    for (int i = 0; i < numButtons; i++)
	{ 
      String param = getParameter("ButtonText"+i);
      String targetParam = getParameter("Target"+i);
      String buttonText = (param != null)?param:" ";
	  URL buttonURL = getButtonURL(i);
      URL[] URLList = getURLList(i);
      String[] stringList = getStringList(i);
      String[] theTargetList = getTargetList(i);
      // Top-level buttons carry their own index, so actionMouseDown can place a sub-panel next to
      // them.
      PopObject popObject = new PopObject(i, buttonURL, targetParam, URLList, theTargetList, stringList);
      PopButton aButton;
      // A background color takes precedence over a background image, matching the order in
      // getBackgroundMode.
      if (backgroundColor != null)
      {
        aButton = new PopButton(this, popObject, buttonText, fontColor, highliteFontColor, buttonFont,textJustification, textAlignment, buttonImage, highliteImage, backgroundColor);
      }
      else
      {
        aButton = new PopButton(this, popObject, buttonText, fontColor, highliteFontColor, buttonFont,textJustification, textAlignment, buttonImage, highliteImage, backgroundImage);
      }
      if (orientation == VERT)
      {
        // Absolute placement works because setCorrectLayout removed the layout manager. For
        // example, button 2 in a vertical bar of 30-pixel buttons sits at y = 60.
        aButton.reshape(0, i*BUTTON_HEIGHT, BUTTON_WIDTH, BUTTON_HEIGHT);
      }
      else
      {
        aButton.reshape(i*BUTTON_WIDTH, 0, BUTTON_WIDTH, BUTTON_HEIGHT);
      }
      this.add(aButton);
    }
  }

  /**
   * A message type other than 0, 1 or 2 matches no case and does nothing.
   */
  protected void action(PopObject message)
  {
    // message types: 0 = mouse exit, 1 = mouse enter, 2 = mouse down
    switch(message.getMessageType())
    {	
      case 0:	
        actionMouseExit(message);
        break;

      case 1:	
        actionMouseEnter(message);
        break;

      case 2:
        actionMouseDown(message);
        break;
    }
  }

  /**
   * Empty hooks that subclasses can override to react to hovering.
   */
  public void actionMouseEnter(PopObject popObject)
  {}

  public void actionMouseExit(PopObject popObject)
  {}

  private void setBackgroundMode()
  {
    if (backgroundColor != null)
    {
      setBackground(backgroundColor);
    }
  }

  public void paint(Graphics g)
  {
    if (backgroundImage != null)
    {
      int imHeight = backgroundImage.getHeight(this);
	  int imWidth = backgroundImage.getWidth(this);
	  Dimension d = this.size();
	  // Counts the tiles needed to cover the applet plus the offset. For example, width 200,
	  // xOffset 30 and a 64-pixel tile give 230/64 + 1 = 4 columns.
	  int x = (d.width + xOffset)/imWidth + 1;
	  int y = (d.height + yOffset)/imHeight + 1;

	  for (int i=0; i<y; i++)
	  {
	    for (int j=0; j<x; j++)
	    {
	      // Each tile is shifted up and left by the offsets, so the tiling starts xOffset and
	      // yOffset pixels before the applet's origin.
	      g.drawImage(backgroundImage, j*imWidth - xOffset, i*imHeight - yOffset, this);
        }
      }
    }
  }

  protected void initButtonInfo()
  {
    getNumButtons();
    getButtonImages();
    getButtonFont();
    getFontColor();
    getTextJustification();
    getTextAlignment();
  }

  private void initAppletInfo()
  {
    parseDocumentBase();
    getOrientation();
    getBackgroundMode();
    setBackgroundMode();
    setCorrectLayout();
  }

  private void parseDocumentBase()
  {
    String fullBase = getDocumentBase().toString();
	// Keeps everything before the last slash, so a base ending in /dir/page.html becomes one
	// ending in /dir. modifyStringContext joins relative paths to it.
	documentBase = fullBase.substring(0, fullBase.lastIndexOf('/'));
  }

  private void getBackgroundMode()
  {
    if (getParameter("backgroundColor") != null)
    {
      getBackgroundColor();
    }
    else if (getParameter("backgroundImage") != null)
    {
      getBackgroundImage();
    }
  }

  private void getOrientation()
  {
    // Any value other than Horizontal gives vertical. A missing parameter makes equals throw a
    // NullPointerException.
    if (getParameter("Orientation").equals("Horizontal"))
    {
      orientation = HORIZ;
    }
    else
    {
      orientation = VERT;
    }
  }

  private void getNumButtons()
  {
    int i = 0;	
    while (getParameter("ButtonText"+i) != null)
    { 
      i++;
    }
    numButtons = i;
  }

  private void getButtonImages()
  {
    // Both names pass through modifyStringContext, so relative and scheme-less names become
    // absolute URLs before loading.
    String imageName = modifyStringContext(getParameter("ButtonImage"));
	String highliteName = modifyStringContext(getParameter("HighliteImage"));

	try
	{
	  buttonImage = getImage(new URL(imageName));
      highliteImage = getImage(new URL(highliteName));
      MediaTracker tracker = new MediaTracker(this);
      tracker.addImage(buttonImage, 0);
      tracker.addImage(highliteImage, 1);
      try
	  {
        // Blocks until each image has loaded, so the width and height read below are known.
        tracker.waitForID(0);
        tracker.waitForID(1);
      } 
      catch (InterruptedException e)
	  {
		// An interruption returns without setting the button size.
		return;
	  }
      catch (Exception e)
	  {
        System.out.println("Error in tracker: " + e);
      }
      BUTTON_WIDTH = buttonImage.getWidth(this);
      BUTTON_HEIGHT = buttonImage.getHeight(this);
    }
	catch (Exception e)
	{
	  // An exception here, such as a malformed URL, leaves the button size at its previous value,
	  // which is 0 at first.
	  System.out.println("Error loading Button Images: " + e);
    }
  }

  private int convertBGRtoRGB(int BGRColor)
  {
    // Swaps the low and high bytes and drops the top byte. For example, 0x0000FF becomes 0xFF0000,
    // which Color(int) reads as pure red.
    int r = ((BGRColor & 0x000000FF) << 16);
	int g = (BGRColor & 0x0000FF00);
	int b = ((BGRColor & 0x00FF0000) >> 16);

	return (r+g+b);
  }

  protected void getBackgroundColor()
  {
    // Required decimal integer, converted from BGR to RGB byte order.
    int backgroundcolor = Integer.parseInt(getParameter("BackgroundColor"));
    backgroundcolor = convertBGRtoRGB(backgroundcolor);
    backgroundColor = new Color (backgroundcolor);
  }

  protected void getBackgroundImage()
  {
    String backgroundimage = modifyStringContext(getParameter("BackgroundImage"));
	
	try
	{
	  backgroundImage = getImage(new URL(backgroundimage));
    }
	catch (Exception e)
	{
	  // The image stays null here, so paint draws no tiles.
	  System.out.println("Error forming URL for background image");
	  return;
    }

    MediaTracker tracker = new MediaTracker(this);
    tracker.addImage(backgroundImage, 0);
    try
	{
	  // Waits for the image so that paint can read its size.
	  tracker.waitForID(0);
    }
    catch (InterruptedException e)
	{
      System.out.println("Background image loading interrupted");
    }
  }


  private String modifyStringContext(String param)
  {
  	// A null parameter passes through unchanged.
  	if (param == null)
	{
	  return(null);
	}

	// A leading dot marks a relative path: backslashes become slashes and the result is joined to
	// documentBase. For example, .\img\b.gif becomes documentBase + "/./img/b.gif".
	if (param.startsWith("."))
	{
	  param = param.replace('\\', '/');
      param = documentBase + "/" + param;
	}
	else if (param.startsWith("#"))
	{
	  // A fragment is appended to the full document URL, page name included.
	  param = getDocumentBase().toString() + param;
	}
	else if ((!param.startsWith("cid:"))&&
			 (!param.startsWith("lifn:"))&&
			 (!param.startsWith("java:"))&&
			 (!param.startsWith("irc:"))&&
			 (!param.startsWith("IOR:"))&&
			 (!param.startsWith("ilu:"))&&
			 (!param.startsWith("https:"))&&
			 (!param.startsWith("http:"))&&
			 (!param.startsWith("hdl:"))&&
			 (!param.startsWith("gopher:"))&&
			 (!param.startsWith("ftp:"))&&
			 (!param.startsWith("finger:"))&&
			 (!param.startsWith("file:"))&&
			 (!param.startsWith("data:"))&&
			 (!param.startsWith("clsid:"))&&
			 (!param.startsWith("md5:"))&&
			 (!param.startsWith("mailserver:"))&&
			 (!param.startsWith("mailto:"))&&
			 (!param.startsWith("mid:"))&&
			 (!param.startsWith("news:"))&&
			 (!param.startsWith("nntp:"))&&
			 (!param.startsWith("path:"))&&
			 (!param.startsWith("prospero:"))&&
			 (!param.startsWith("service:"))&&
			 (!param.startsWith("shttp"))&&
			 (!param.startsWith("snews"))&&
			 (!param.startsWith("STANF:"))&&
			 (!param.startsWith("telnet:"))&&
			 (!param.startsWith("vemmi:"))&&
			 (!param.startsWith("wais:"))&&
			 (!param.startsWith("whois++:"))&&
			 (!param.startsWith("javascript:")))
  {
	  param = "http://" + param;
  }

  return(param);
}

  protected void getButtonFont()
  {
    // Required, since parseInt rejects a missing value.
    int fontSize = Integer.parseInt(getParameter("FontSize"));
	String buttonfont = getParameter("ButtonFont");
	int fontStyle = Font.PLAIN;
	// Bold and Italic only need to be present; their values are never read.
	if ((getParameter("Bold") != null)&&(getParameter("Italic") != null))
	{
	  fontStyle = Font.BOLD + Font.ITALIC;
	}
    else if (getParameter("Bold") != null)
	{
	  fontStyle = Font.BOLD;
	}
	else if (getParameter("Italic") != null)
    {
	  fontStyle = Font.ITALIC;
	}
	// The configured size is enlarged by 3 points, so FontSize 10 yields a 13-point font.
	fontSize += 3;
	buttonFont = new Font(buttonfont, fontStyle, fontSize);
  }

  protected void getFontColor()
  {	
    // Both colors are required decimal integers in BGR byte order.
    int fontcolor = Integer.parseInt(getParameter("FontColor"));
	fontcolor = convertBGRtoRGB(fontcolor);
	fontColor = new Color (fontcolor);
	
	int highlitefontcolor = Integer.parseInt(getParameter("HighliteFontColor"));
	highlitefontcolor = convertBGRtoRGB(highlitefontcolor);
	highliteFontColor = new Color (highlitefontcolor);
  }

  protected void getTextJustification()
  {
    // Passed unchanged to each PopButton, which interprets the value.
    textJustification = Integer.parseInt(getParameter("TextJustification"));
  }

  protected void getTextAlignment()
  {
    textAlignment = Integer.parseInt(getParameter("TextAlignment"));
  }

  protected void setCorrectLayout()
  {
	// A null layout lets init and actionMouseDown position their children with reshape.
	setLayout(null);
  }

  /**
   * A button with a URL navigates, and a button without one toggles a sub-button panel.
   */
  protected void actionMouseDown(PopObject popObject)
  {
    URL curURL = popObject.getButtonURL();
    String target = popObject.getButtonTarget();
	if (curURL != null)
	{
	  // The target names the frame or window. Without one, showDocument replaces the current page.
	  if (target != null)
	  {
	    getAppletContext().showDocument(curURL, target);
	  }
	  else
	  {
	    getAppletContext().showDocument(curURL);
	  }
	}
	else
	{
	  if (!(subPanelUp))
	  {
		String[] stringList = popObject.getStringList();
        subPanel = new Panel();
		// One grid row per sub-entry, stacked in a single column.
		subPanel.setLayout(new GridLayout(stringList.length, 1));
        
		int buttonNum = popObject.getButtonNum();
        for (int i=0; i<stringList.length; i++)
		{
		  URL buttonURL = popObject.getURLList()[i];
		  String buttonTarget = popObject.getTargetList()[i];
          // Sub-buttons get index -1 and null lists. When a sub-button with no URL is clicked, it
          // therefore takes the close path below, because its string list is null.
          PopObject po = new PopObject(-1, buttonURL, buttonTarget, null, null, null);
          if (backgroundColor != null)
          {
            subPanel.add(new PopButton(this, po, stringList[i], fontColor, highliteFontColor, buttonFont, textJustification, textAlignment, buttonImage, highliteImage, backgroundColor));
          }
          else
          {
            subPanel.add(new PopButton(this, po, stringList[i], fontColor, highliteFontColor, buttonFont, textJustification, textAlignment, buttonImage, highliteImage, backgroundImage));
          }
        }
		if (orientation == VERT)
        {
          // In a vertical bar the panel sits right of the clicked button on its row; in a
          // horizontal bar it sits directly below. Height grows by one button per entry, so 3
          // entries of 30-pixel buttons give 90.
          subPanel.reshape(BUTTON_WIDTH, buttonNum*BUTTON_HEIGHT, BUTTON_WIDTH, BUTTON_HEIGHT*stringList.length);
        }
        else
        { 
          subPanel.reshape(buttonNum*BUTTON_WIDTH, BUTTON_HEIGHT, BUTTON_WIDTH, BUTTON_HEIGHT*stringList.length);
        }
        add(subPanel);
        // Lays out the new panel's grid so that its buttons get their sizes.
        validate();
        subPanelUp = true;
		currentButtonNum = buttonNum;
      }
	  else
	  {
		// Closing always removes the current panel first.
		remove(subPanel);
        subPanelUp = false;
        // Clicking the opener again, or clicking a sub-button, only closes. Any other top-level
        // button recurses, and since subPanelUp is now false, the recursion opens that button's
        // own panel.
        if (popObject.getButtonNum() == currentButtonNum || popObject.getStringList() == null)
        {
		  // An empty Panel is added in place of the removed one, and currentButtonNum resets to -1
		  // so that no button counts as the opener.
		  subPanel = new Panel();
          add(subPanel);
          validate();
		  currentButtonNum = -1;
		}
		else
		{
		  actionMouseDown(popObject);
		}
      }
    }
  }

  protected URL[] getURLList(int buttonNum)
  {
    // Reads URL<n>_<i> for each entry. A missing or malformed URL becomes null, which makes that
    // sub-button close the panel when clicked.
    int subCount = countSubEntries(buttonNum);
    URL[] URLList = new URL[subCount];
	for (int i=0; i<subCount; i++)
    { 
	  try
	  {
        String theUrl = modifyStringContext(getParameter("URL"+String.valueOf(buttonNum)+"_"+String.valueOf(i)));
	    URLList[i] = new URL(theUrl);
	  }
	  catch (Exception e)
	  {
        URLList[i] = null;
      }
	}
    return(URLList);
  }

  protected String[] getTargetList(int buttonNum)
  {
    int subCount = countSubEntries(buttonNum);
    String[] targetList = new String[subCount];
	for (int i=0; i<subCount; i++)
	{
	  // Missing targets stay null, so the plain showDocument call is used for those entries.
	  targetList[i] = getParameter("Target"+String.valueOf(buttonNum)+"_"+String.valueOf(i));
	}
	return(targetList);
  }

  protected String[] getStringList(int buttonNum)
  {
    // All three lists take their length from countSubEntries, so they match in length and stay
    // aligned by index.
    int subCount = countSubEntries(buttonNum);
    String[] stringList = new String[subCount];
	for (int i=0; i<subCount; i++)
	{  
      String param = getParameter("ButtonText"+String.valueOf(buttonNum)+"_"+String.valueOf(i));
      stringList[i] = (param != null)?param:" ";
    }
	return(stringList);
  }

  protected int countSubEntries(int buttonNum)
  { 
    int subCount = 0;
    // Stops at the first missing index. For example, ButtonText2_0 and ButtonText2_1 present with
    // ButtonText2_2 absent gives 2.
    while (getParameter("ButtonText"+String.valueOf(buttonNum)+"_"+String.valueOf(subCount)) != null)
    {
      subCount++;
    }
    return(subCount);
  }

  /**
   * Returns null when URL<n> is absent or malformed. A null URL makes the button toggle its
   * sub-button panel instead of navigating.
   */
  protected URL getButtonURL(int buttonNum)
  {
    URL url;
	try
	{
	  String param = modifyStringContext(getParameter("URL"+buttonNum));
      url = new URL(param);
	}
	catch (Exception e)
	{
      url = null;
	}
    return(url);
  }
}
