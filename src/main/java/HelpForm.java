import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Read-only screen with the translated help text. BACK is its only command, so any command action
 * opens a new search form.
 */
public final class HelpForm extends Form implements CommandListener
{
  private final DictMIDlet midlet;
  
  private Command backCommand = new Command(DictMIDlet.translate("back"), Command.BACK, 1);

  public HelpForm(DictMIDlet midlet)
  {
    super(DictMIDlet.translate("help"));
    
  	this.midlet = midlet;
  	
    // create all elements
    append(new StringItem(null, DictMIDlet.translate("helpFullText")));
    
    // add command and listener
    addCommand(backCommand);
    setCommandListener(this);
  } // HelpForm()


  /**
   * Handles user actions triggered by a command
   */
  public final void commandAction(Command c, Displayable d)
  {
    // BACK command -> return to search form
    midlet.display.setCurrent(new SearchForm(midlet));
  } // commandAction()

} // class HelpForm
