import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Form to present results of a search
 * and select a word to translate its description.
 */
public final class ResultsList extends List implements CommandListener
{
  private final DictMIDlet midlet;
  
  /**
   * Maps list positions to indexes in midlet.results. Appended in order, so position i maps to
   * result i.
   */
  private int[] itemIndexes;

  private Command translationCommand = new Command(DictMIDlet.translate("translation"), Command.ITEM, 1);
  private Command newSearchCommand = new Command(DictMIDlet.translate("newSearch"), Command.ITEM, 1);
  private Command myVocablesCommand = new Command(DictMIDlet.translate("myVocables"), Command.ITEM, 1);
  private Command backCommand = new Command(DictMIDlet.translate("back"), Command.BACK, 1);

  /**
   * Constructor for a results list.
   * Creates the list and fills it
   * with all results from the search.
   * @param midlet owning MIDlet
   */
  public ResultsList(DictMIDlet midlet)
  {
    // With IMPLICIT, choosing an item sends List.SELECT_COMMAND, which opens the translation like
    // the translation command. Mode 2 makes BACK rebuild this list from midlet.results.
    super(DictMIDlet.translate("results"), Choice.IMPLICIT);
    
    this.midlet = midlet;
    	
    // create all elements
    itemIndexes = new int[this.midlet.results.size()];
    
  	for(int i=0; i < this.midlet.results.size(); i++)
  	{
	    String result = (String)this.midlet.results.elementAt(i);
	    // Each result starts with "word=". Only the text before the first '=' is listed.
	    String word = result.substring(0, result.indexOf('='));
      itemIndexes[i] = append(word, null);
    }

    // detect translation pressing
    addCommand(translationCommand);
    // detect new search command
    addCommand(newSearchCommand);
    // detect my vocables pressing
    addCommand(myVocablesCommand);
    // detect back pressing
    addCommand(backCommand);
    // set command listener
    setCommandListener(this);
  } // ResultsList()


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
    else if(c == newSearchCommand)
    {
      midlet.display.setCurrent(new SearchForm(midlet));
      return;
    }
    else if(c == myVocablesCommand)
    {
      midlet.display.setCurrent(new MyVocablesList(midlet));
      return;
    }

    // translation command
    // switch to translation form and display translation
    midlet.display.setCurrent(new TranslationForm(midlet, itemIndexes[getSelectedIndex()], (byte)2));
  } // commandAction()

} // class ResultsList
