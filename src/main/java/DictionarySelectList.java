import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * List to select the dictionary.
 */
public final class DictionarySelectList extends List implements CommandListener
{
  private final DictMIDlet midlet;
  /**
   * Maps list positions to rows of DictionaryData.dictionaries. Rows are appended in table order,
   * so position i holds row i.
   */
  private int[] itemIds; // item IDs, corresponds to dictionary list

  private Command selectCommand = new Command(DictMIDlet.translate("select"), Command.ITEM, 1);
  private Command backCommand = new Command(DictMIDlet.translate("back"), Command.BACK, 1);


  /**
   * Creates the list and fills it with all dictionaries.
   * @param midlet owning MIDlet
   */
  public DictionarySelectList(DictMIDlet midlet)
  {
    // With IMPLICIT, choosing an item sends List.SELECT_COMMAND, which takes the same path as the
    // select command.
    super(DictMIDlet.translate("selectDictionary"), Choice.IMPLICIT);

    // initialize
    this.midlet = midlet;

    // create dictionary list
    itemIds = new int[DictionaryData.dictionaries.length];
  	for(int i=0; i < DictionaryData.dictionaries.length; i++)
  	{
      itemIds[i] = append(DictionaryData.dictionaries[i][0], null);
    }
    // add commands and listener
    addCommand(selectCommand);
    addCommand(backCommand);
    setCommandListener(this);
  } // DictionarySelectList()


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

    // SELECT command
    // find selected dictionary
    midlet.dictionaryIndex = itemIds[getSelectedIndex()];
    
    // Persists the choice at once. The result of the save is not checked.
    midlet.saveSettings();

    // switch to search form
    midlet.display.setCurrent(new SearchForm(midlet));
  } // commandAction()

} // class DictionarySelectList
