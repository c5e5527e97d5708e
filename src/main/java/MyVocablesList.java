import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * List of the saved vocables
 * to select a word and show its translation.
 */
public final class MyVocablesList extends List implements CommandListener
{
  private final DictMIDlet midlet;
  
  /**
   * Maps list positions to indexes in midlet.vocables. Filled in vocable order, so position i maps
   * to index i. Stays null when there are no vocables.
   */
  private int[] itemIndexes;

  private Command translationCommand = new Command(DictMIDlet.translate("translation"), Command.ITEM, 1);
  private Command editCommand = new Command(DictMIDlet.translate("edit"), Command.ITEM, 1);
  private Command addVocableCommand = new Command(DictMIDlet.translate("add"), Command.ITEM, 1);
  private Command deleteCommand = new Command(DictMIDlet.translate("del"), Command.ITEM, 1);
  private Command searchCommand = new Command(DictMIDlet.translate("search"), Command.ITEM, 1);
  private Command backCommand = new Command(DictMIDlet.translate("back"), Command.BACK, 1);

  /**
   * Constructor for a MyVocablesList.
   * Creates the list and fills it with all saved vocables.
   * @param midlet owning MIDlet
   */
  public MyVocablesList(DictMIDlet midlet)
  {
    // With IMPLICIT, choosing an item sends List.SELECT_COMMAND, which falls through to the
    // translation branch.
    super(DictMIDlet.translate("myVocables"), Choice.IMPLICIT);
    
    // Translation, edit and delete need a selected entry, so they are added below only when
    // vocables is non-empty.
    this.midlet = midlet;
    
    // non-empty vocables list
    if(this.midlet.vocables.size() > 0)
    {
      // detect translation pressing
      addCommand(translationCommand);
      // add edit vocable command
      addCommand(editCommand);
      // add delete command
      addCommand(deleteCommand);
      
      // create all elements
      itemIndexes = new int[this.midlet.vocables.size()];
      
    	for(int i=0; i < this.midlet.vocables.size(); i++)
    	{
  	    String result = (String)this.midlet.vocables.elementAt(i);
  	    // Only the word part before the first '=' is listed.
  	    String word = result.substring(0, result.indexOf('='));
        itemIndexes[i] = append(word, null);
      }
    }
    

    // detect add new vocable pressing
    addCommand(addVocableCommand);
    // detect new search command
    addCommand(searchCommand);
    // detect back pressing
    addCommand(backCommand);
    // set command listener
    setCommandListener(this);
  } // MyVocablesList()


  /**
   * Handles user actions triggered by a command.
   */
  public final void commandAction(Command c, Displayable d)
  {
    // BACK command -> return to search form
    if(c == backCommand)
    {
      midlet.display.setCurrent(new SearchForm(midlet));
      return;
    }
    else if(c == addVocableCommand)
    {
      midlet.display.setCurrent(new AddVocableForm(midlet));
      return;
    }
    else if(c == deleteCommand)
    {
      // Rewrites the store and rebuilds the list so positions match the shortened vocables.
      midlet.vocables.removeElementAt(itemIndexes[getSelectedIndex()]);
      midlet.saveSettings();
      midlet.display.setCurrent(new MyVocablesList(midlet));
      return;
    }
    else if(c == editCommand)
    {
      midlet.display.setCurrent(new EditVocableForm(midlet, itemIndexes[getSelectedIndex()]));
      return;
    }
    else if(c == searchCommand)
    {
      midlet.display.setCurrent(new SearchForm(midlet));
      return;
    }

    // translation command
    if(midlet.vocables.size() > 0)
    {
      // insert selected word as new result into results vector
      // entry to translate has allways index 0 of results vector
      midlet.results.removeAllElements();
      // TranslationForm reads from results, so the selected vocable is copied there as the only
      // entry and opened at index 0. This discards any search results, and mode 1 makes BACK
      // return here.
      midlet.results.addElement(midlet.vocables.elementAt(itemIndexes[getSelectedIndex()]));
      // switch to translation form and display translation
      midlet.display.setCurrent(new TranslationForm(midlet, 0, (byte)1));
    }
  } // commandAction()

} // class MyVocablesList
