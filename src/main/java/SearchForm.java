/*
 * Collects the search word and result limit, stores them on the shared app object and opens
 * SearchCanvas; the other menu commands open the remaining screens. The fields start from
 * app.searchWord and app.resultLimit, so a new form shows the last search.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * This class displays the search parameters form.
 */
public final class SearchForm extends Form implements CommandListener
{
    /** The main application. */
    private final DictMIDlet app;
    /** A text field to enter the word to search for. */
    private TextField searchField;
    /** A text field to enter the maximum results to show. */
    private TextField maxResultsField;
    /** Search form commands. */
    private Command searchCommand = new Command(DictMIDlet.translate("search"), Command.SCREEN, 1);
    private Command myVocablesCommand = new Command(DictMIDlet.translate("myVocables"), Command.SCREEN, 1);
    private Command selectDictionaryCommand = new Command(DictMIDlet.translate("selectDictionary"), Command.SCREEN, 1);
    private Command helpCommand = new Command(DictMIDlet.translate("help"), Command.SCREEN, 1);
    private Command aboutCommand = new Command(DictMIDlet.translate("about"), Command.SCREEN, 1);
    private Command exitCommand = new Command(DictMIDlet.translate("exit"), Command.EXIT, 1);
    /**
    * Creates the form.
    */
    public SearchForm(DictMIDlet app)
    {
        // The title is the first column of the selected dictionary's row, while SearchCanvas uses
        // the second column as the data resource name.
        super(DictionaryData.dictionaries[app.dictionaryIndex][0]);
        this.app = app;
        searchField = new TextField(app.translate("searchFor") + ":", app.searchWord, 30, TextField.ANY);
        // This is a numeric field of at most three characters, so a typed limit is at most 999.
        maxResultsField = new TextField(app.translate("maxResults") + ":", app.resultLimit, 3, TextField.NUMERIC);
        append(searchField);
        append(maxResultsField);
        addCommand(searchCommand);
        addCommand(myVocablesCommand);
        addCommand(selectDictionaryCommand);
        addCommand(helpCommand);
        addCommand(aboutCommand);
        addCommand(exitCommand);
        setCommandListener(this);
    }
    
    /**
    * Performs commands.
    */
    public final void commandAction(Command c, Displayable d)
    {
        if (c == exitCommand) app.exitApp();
        else if (c == aboutCommand) app.display.setCurrent(new AboutForm(app));
        else if (c == helpCommand) app.display.setCurrent(new HelpForm(app));
        else if (c == myVocablesCommand) app.display.setCurrent(new MyVocablesList(app));
        else if (c == selectDictionaryCommand) app.display.setCurrent(new DictionarySelectList(app));
        else if (searchField.getString().trim().length() > 0)
        {
            // if search parameters are correct
            app.searchWord = searchField.getString().trim().toLowerCase();
            // An emptied limit field falls back to the current limit, and anything below 2 becomes
            // 2, so a typed 0 or 1 searches with a limit of 2.
            if (maxResultsField.getString().trim().length() == 0) maxResultsField.setString(app.resultLimit);
            if (Integer.parseInt(maxResultsField.getString().trim().toLowerCase()) < 2) app.resultLimit = "2";
            else app.resultLimit = maxResultsField.getString().trim().toLowerCase();
            app.collectGarbage();
            // The canvas starts its search thread on construction, so the search runs as the
            // screen appears.
            app.display.setCurrent(new SearchCanvas(app));
        }
    }
}
