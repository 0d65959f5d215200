/*
 * Draws one button on its own canvas and reports mouse events to its DynaButtons owner. paint
 * layers a background (a tiled image kept in step with the owner's offsets, or else a fill
 * colour), then the normal or highlight image, then the text placed by justification and
 * alignment. Each mouse event sets the highlight state and the message type on this button's
 * PopObject, repaints, and passes that same PopObject to owner.action, which can read the type.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class PopButton extends Canvas
{
  private DynaButtons owner;
  private PopObject popObject;
  private String text;
  private Color fontColor;
  private Color highliteFontColor;
  private Font font;
  private int textJustification;
  private int textAlignment;
  private Image buttonImage;
  private Image highliteImage;
  private Color backgroundColor = null;
  private Image backgroundImage = null;
  /**
   * Chooses both the image and the font colour used in paint.
   */
  protected boolean highlited = false;

  /**
   * Delegates with a null background image and then sets the colour, so paint uses the colour
   * fill.
   */
  public PopButton(DynaButtons owner, PopObject popObject, String text, Color fontColor, Color highliteFontColor, Font font, int textJustification, int textAlignment, Image buttonImage, Image highliteImage, Color backgroundColor)
  {
    this(owner, popObject, text, fontColor, highliteFontColor, font, textJustification, textAlignment, buttonImage, highliteImage, (Image)null);
    this.backgroundColor = backgroundColor;
  }

  public PopButton(DynaButtons owner, PopObject popObject, String text, Color fontColor, Color highliteFontColor, Font font, int textJustification, int textAlignment, Image buttonImage, Image highliteImage, Image backgroundImage)
  {
    this.owner = owner;
    this.popObject = popObject;
    this.text = text;
    this.fontColor = fontColor;
    this.highliteFontColor = highliteFontColor;
    this.font = font;
    this.textJustification = textJustification;
    this.textAlignment = textAlignment;
    this.buttonImage = buttonImage;
    this.highliteImage = highliteImage;
    this.backgroundImage = backgroundImage;
  }

  public void update(Graphics g)
  {
    paint(g);
  }

  public void paint(Graphics g)
  {
    Dimension d = size();
    if (backgroundImage != null)
    {
      int imWidth = backgroundImage.getWidth(this);
      int imHeight = backgroundImage.getHeight(this);
      // tiles lined up with the applet's, as DynaButtons.paint lays them
      for (int y = -((location().y + owner.yOffset) % imHeight); y < d.height; y += imHeight)
      {
        // Starts the first tile before the edge by this button's offset. With location().x +
        // xOffset = 70 and imWidth 32, tiles go at -6, 26 and 58.
        for (int x = -((location().x + owner.xOffset) % imWidth); x < d.width; x += imWidth)
        {
          g.drawImage(backgroundImage, x, y, this);
        }
      }
    }
    else if (backgroundColor != null)
    {
      g.setColor(backgroundColor);
      g.fillRect(0, 0, d.width, d.height);
    }
    g.drawImage(highlited ? highliteImage : buttonImage, 0, 0, this);

    // justification 0 left, 1 centre, 2 right; alignment 0 top, 1 middle, 2 bottom
    g.setFont(font);
    g.setColor(highlited ? highliteFontColor : fontColor);
    FontMetrics fm = g.getFontMetrics();
    // Example: width 100 and text width 40 give x 0, 30 or 60 for justification 0, 1 or 2.
    int x = (d.width - fm.stringWidth(text)) * textJustification / 2;
    // The baseline starts at the ascent. With height 30, font height 12 and alignment 1, the text
    // moves down 9.
    int y = fm.getAscent() + (d.height - fm.getHeight()) * textAlignment / 2;
    g.drawString(text, x, y);
  }

  public boolean mouseEnter(Event evt, int x, int y)
  {
    return(sendMessage(1, true));
  }

  public boolean mouseExit(Event evt, int x, int y)
  {
    return(sendMessage(0, false));
  }

  public boolean mouseDown(Event evt, int x, int y)
  {
    // Mouse down keeps the current highlight and only reports type 2.
    return(sendMessage(2, highlited));
  }

  private boolean sendMessage(int messageType, boolean highlite)
  {
    // The type is set before action is called, so the owner reads the type of this event.
    highlited = highlite;
    popObject.setMessageType(messageType);
    repaint();
    owner.action(popObject);
    return(true);
  }
}
