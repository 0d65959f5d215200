/*
 * Carries one button's number, link and target, plus lists of links, targets and strings, for the
 * owner to read. The getters return the stored arrays themselves, not copies. Only the message
 * type changes after construction, set by PopButton before each owner.action call.
 */
import java.net.URL;

public class PopObject
{
  private int buttonNum;
  private URL buttonURL;
  private String target;
  private URL[] URLList;
  private String[] targetList;
  private String[] stringList;
  /**
   * Stays 0, the exit type, until the first event sets it.
   */
  private int messageType;

  public PopObject(int buttonNum, URL buttonURL, String target, URL[] URLList, String[] targetList, String[] stringList)
  {
    this.buttonNum = buttonNum;
    this.buttonURL = buttonURL;
    this.target = target;
    this.URLList = URLList;
    this.targetList = targetList;
    this.stringList = stringList;
  }

  public final int getButtonNum()
  {
    return(buttonNum);
  }

  public final URL getButtonURL()
  {
    return(buttonURL);
  }

  public final String getButtonTarget()
  {
    return(target);
  }

  public final URL[] getURLList()
  {
    return(URLList);
  }

  public final String[] getTargetList()
  {
    return(targetList);
  }

  public final String[] getStringList()
  {
    return(stringList);
  }

  // message types: 0 = mouse exit, 1 = mouse enter, 2 = mouse down
  public final int getMessageType()
  {
    return(messageType);
  }

  public final void setMessageType(int type)
  {
    messageType = type;
  }
}
