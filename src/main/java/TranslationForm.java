import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Translation form
 */
public final class TranslationForm extends Form implements CommandListener
{
  private final DictMIDlet midlet;
  
  private byte mode; // 1: opened from my vocables, 2: opened from results
  
  private Command backCommand = new Command(DictMIDlet.translate("back"), Command.BACK, 1);

  public TranslationForm(DictMIDlet midlet, int index, byte mode)
  {
    super(DictMIDlet.translate("translation"));
    
    this.midlet = midlet;
    this.mode = mode;
    
    // get translation string from results vector
    String result = (String)this.midlet.results.elementAt(index);
    
    // entries are separated by '*', word and translation by '='
    while(result.indexOf('*') != -1 || result.indexOf('=') != -1)
    {
      // A result holds entries separated by '*', each "headline=translation". Example: "a=1*b=2"
      // shows a/1, then b/2. Each pass shows the text before the next '*' and drops it from
      // result.
      String line = null;
      
      if(result.indexOf('*') != -1) line = result.substring(0, result.indexOf('*'));
      else line = result;
      
      String headline = line.substring(0, line.indexOf('='));
      String translation = line.substring(line.indexOf('=')+1, line.length());
      
      append(new StringItem(headline + "\n", translation + "\n"));
      
      // The last entry has no '*' after it, so the loop stops here instead of showing it again.
      if(result.indexOf('*') == -1 && result.indexOf('=') != -1) break;
      
      result = result.substring(result.indexOf('*')+1, result.length());
    }

    // add commands
    addCommand(backCommand);
    setCommandListener(this);
  } // TranslationForm()


  /**
   * Handles user actions triggered by a command
   */
  public final void commandAction(Command c, Displayable d)
  {
    // BACK command -> return to the list the translation was opened from
    if(mode == 2)
    {
      // Any mode other than 1 or 2 leaves the current screen in place.
      midlet.display.setCurrent(new ResultsList(midlet));
    }
    else if(mode == 1)
    {
      midlet.display.setCurrent(new MyVocablesList(midlet));
    }
  } // commandAction()

} // class TranslationForm
