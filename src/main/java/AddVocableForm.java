import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Form to add a new vocable.
 */
public final class AddVocableForm extends Form implements CommandListener
{
  private final DictMIDlet midlet;
  
  private TextField wordField; // word to add
  private TextField translationField; // translation of the word

  private Command saveCommand = new Command(DictMIDlet.translate("save"), Command.ITEM, 1);
  private Command myVocablesCommand = new Command(DictMIDlet.translate("myVocables"), Command.ITEM, 1);
  private Command searchCommand = new Command(DictMIDlet.translate("search"), Command.ITEM, 1);
  private Command backCommand = new Command(DictMIDlet.translate("back"), Command.BACK, 1);


  /**
   * Both fields take up to 100 characters. On save they are joined with '=' into one
   * "word=translation" entry, which other screens split at the first '='.
   */
  public AddVocableForm(DictMIDlet midlet)
  {
    super(DictMIDlet.translate("add"));

    this.midlet = midlet;

    // create all elements
    wordField = new TextField(DictMIDlet.translate("word") + ":", "", 100, TextField.ANY);
    translationField = new TextField(DictMIDlet.translate("translation") + ":", "", 100, TextField.ANY);
    append(wordField);
    append(translationField);

    // add commands
    addCommand(saveCommand);
    addCommand(myVocablesCommand);
    addCommand(searchCommand);
    addCommand(backCommand);

    // set forms command listeners
    setCommandListener(this);
  } // AddVocableForm()



  /**
   * Handles user actions triggered by a command
   */
  public final void commandAction(Command c, Displayable d)
  {
    // differentiate between different command execution cases
    // BACK command -> return to search form
    if(c == backCommand)
    {
      midlet.display.setCurrent(new SearchForm(midlet));
      return;
    }
    else if(c == myVocablesCommand)
    {
      midlet.display.setCurrent(new MyVocablesList(midlet));
      return;
    }
    else if(c == searchCommand)
    {
      midlet.display.setCurrent(new SearchForm(midlet));
      return;
    }

    // read in the current form text fields
    String word = wordField.getString().trim();
    String translation = translationField.getString().trim();

    // add to the vocables list only if both fields contain text
    if(wordField.getString().trim().length() > 0 &&
       translationField.getString().trim().length() > 0)
    {
      boolean saved = addVocable(word + "=" + translation);
      // The store is rewritten even when the entry was a duplicate. Its result is shown only when
      // the entry was new.
      boolean stored = midlet.saveSettings();
      
      midlet.collectGarbage();
      
      // Fields are cleared only after a new entry, so a duplicate stays on screen for correction.
      if(saved)
      {
        // delete the add form text fields
        wordField.setString("");
        translationField.setString("");
        
        // display alert for saved entry, or for an entry the record store did not take
        Alert a = new Alert(null, DictMIDlet.translate(stored ? "vocableSaved" : "vocableNotSaved"), null, null);
        // FOREVER keeps the alert until dismissed. With no next screen given, the form shown
        // before it returns afterwards.
        a.setTimeout(Alert.FOREVER);
        a.setType(stored ? AlertType.INFO : AlertType.ERROR);
        midlet.display.setCurrent(a);
      }
      else
      {
        // display alert for existing entry
        Alert a = new Alert(null, DictMIDlet.translate("vocableExists"), null, null);
        a.setTimeout(Alert.FOREVER);
        a.setType(AlertType.ERROR);
        midlet.display.setCurrent(a);
      }
    }
  } // commandAction()

  /**
   * Stores a new vocable into the vocables Vector sorted by character value.
   * @param newVocable new vocable to be added
   * @return true if vocable is not already in vocables list
   */
  private final boolean addVocable(String newVocable)
  {
    // Keeps vocables in ascending String.compareTo order, by UTF-16 code values, so uppercase
    // sorts before lowercase. One linear scan both rejects an exact duplicate and finds the insert
    // point. Example: "b=x" added to ["a=y", "c=z"] lands at index 1.
    String vocable = null;
    
    // first vocable?
    if(midlet.vocables.size() == 0)
    {
      midlet.vocables.addElement(newVocable);
    }
    // must add second vocable sorted by alphabet!
    else
    {
      boolean inserted = false; // indicates whether the new vocable was inserted before an existing one
      
      // add new vocable
      for(int i=0; i < midlet.vocables.size(); i++)
      {
        vocable = (String)midlet.vocables.elementAt(i);
        // already in vocables list
        if(newVocable.equals(vocable))
        {
          // Returns before any change, so a duplicate leaves the list untouched.
          return false;
        }
        // new vocable is smaller than current?
        else if(newVocable.compareTo(vocable) < 0)
        {
          midlet.vocables.insertElementAt(newVocable, i);
          inserted = true;
          break;
        }
      }
      // insert new last (highest) element if hasn't already been inserted somewhere else
      if(!inserted) midlet.vocables.addElement(newVocable);
    }
    return true;
    
  } // addVocable()

} // class AddVocableForm
