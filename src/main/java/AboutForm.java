import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Read-only screen with the about text. BACK is its only command, so any command action opens a
 * new search form.
 */
public final class AboutForm extends Form implements CommandListener
{
  private final DictMIDlet midlet;
  
  /**
   * Label comes from translate, so the language pack must already be loaded.
   */
  private Command backCommand = new Command(DictMIDlet.translate("back"), Command.BACK, 1);

  public AboutForm(DictMIDlet midlet)
  {
    super(DictMIDlet.translate("about"));
    
  	this.midlet = midlet;
    
    // create all elements
    append(new StringItem(null, DictionaryData.aboutText));
    
    // add command and listener
    addCommand(backCommand);
    setCommandListener(this);
  } // AboutForm()


  /**
   * Handles user actions triggered by a command
   */
  public final void commandAction(Command c, Displayable d)
  {
    // BACK command -> return to search form
    midlet.display.setCurrent(new SearchForm(midlet));
  } // commandAction()

} // class AboutForm
