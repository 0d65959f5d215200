/**
 * Node of a linked list of menu buttons, each with text, an ID, a URL, a target and a link to a
 * list of sub-buttons. The no-argument constructor seeds that sub-list with two empty leaf nodes.
 * The boolean constructor builds a leaf with no sub-list, leaving target null and subButtonsExist
 * false.
 */
public class ButtonObject
{ 
  private ButtonObject next = null;
  private ButtonObject subButton;
  private String text;
  private String ID;
  private String url;
  private String target;
  private boolean subButtonsExist;

  public final ButtonObject getSubButtons()
  {
     return(subButton);
  }

  public final void setURL(String urlName)
  {
     url = urlName;
  }

  public ButtonObject()
  {
     // Leaves come from the boolean constructor, since calling the no-argument constructor here
     // would recurse without end.
     subButton = new ButtonObject(true);
     subButton.setNext(new ButtonObject(true));
     text = "";
	 url = "";
	 ID = "0";
     subButtonsExist = false;
	 target = "";
  }

  public ButtonObject(boolean x)
  {
     subButton = null;
	 text = "";
	 url = "";
	 ID = "0";
  }
	 
  public final String getURL()
  {
     return(url); 
  }

  public final void setSubButtons(ButtonObject newSubButton)
  {
     subButton = newSubButton;
  }

  public final void setID(String buttonID)
  {
     ID = buttonID;
  }

  public final String getID()
  {
     return(ID);
  }

  public final boolean getSubButtonsExist()
  {
     return(subButtonsExist);
  }

  public final void setSubButtonsExist(boolean hasTruth)
  {
     subButtonsExist = hasTruth;
  }

  public final void setText(String newText)
  {
     text = newText;
  }

  public final String getText()
  {
     return(text);
  }
  
  public final ButtonObject getNext()
  {
     return(next);
  }

  public final void setNext(ButtonObject newNext)
  {
     next = newNext;
  }

  /**
   * Replaces a null target, such as the one the boolean constructor leaves, with an empty string
   * and stores it, so later calls return the same value.
   */
  public String getTarget()
  {
	  if (target == null)
		  target = "";
	  return(target);
  }

  public void setTarget(String targetTo)
  {
     target = targetTo;
  }
}
