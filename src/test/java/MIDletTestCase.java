import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts DictMIDlet in MicroEmulator's headless host, with a new record store in memory,
 * and drives its screens as a user does.
 */
public abstract class MIDletTestCase
{
  protected DictMIDlet midlet;
  /**
   * Lets waitFor skip the screen that was current at the press, so it does not return the old
   * screen before the new one is shown. It is null until the first press.
   */
  private Displayable shown = null; // screen shown when the last command was pressed

  /**
   * Starts the MIDlet.
   */
  @Before
  public final void startMIDlet()
  {
    // The system class loader lets the MIDlet be cast to DictMIDlet here and its fields be read.
    Headless.main(new String[] {"--appclassloader", "system", "DictMIDlet"});
    midlet = (DictMIDlet)MIDletBridge.getCurrentMIDlet();
  } // startMIDlet()

  /**
   * Waits for a screen of the given class that was not shown when the last command was pressed.
   * @param type class of the screen
   * @return the screen
   */
  protected final <T> T waitFor(Class<T> type) throws InterruptedException
  {
    // 200 tries of 50 ms wait up to 10 seconds.
    for(int i=0; i < 200; i++)
    {
      Displayable current = Display.getDisplay(midlet).getCurrent();
      // The same screen object, shown again after a press from it, is never matched.
      if(current != shown && type.isInstance(current)) return type.cast(current);
      Thread.sleep(50);
    }
    throw new AssertionError(type.getName() + " not shown; shown: " + Display.getDisplay(midlet).getCurrent());
  } // waitFor()

  /**
   * Presses a command through the screen's own command listener.
   * @param screen screen holding the command
   * @param label label of the command
   */
  protected final void press(Displayable screen, String label) throws Exception
  {
    // MIDP has no public getters for a screen's commands or listener, so these non-public methods
    // of the Displayable in use are called by reflection.
    Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
    Method getCommandListener = Displayable.class.getDeclaredMethod("getCommandListener");
    getCommands.setAccessible(true);
    getCommandListener.setAccessible(true);
    for(Object command : (Vector)getCommands.invoke(screen))
    {
      if(((Command)command).getLabel().equals(label))
      {
        // Taken before the listener runs, since the listener may change the screen at once.
        shown = Display.getDisplay(midlet).getCurrent();
        ((CommandListener)getCommandListener.invoke(screen)).commandAction((Command)command, screen);
        return;
      }
    }
    throw new AssertionError("no command " + label + " on " + screen);
  } // press()

  /**
   * Opens the search form as a user does after the start: Back on the dictionary list.
   * @return the search form
   */
  protected final SearchForm openSearchForm() throws Exception
  {
    press(waitFor(DictionarySelectList.class), "Back");
    return waitFor(SearchForm.class);
  } // openSearchForm()

  /**
   * Fills the search form and presses Search.
   * @param form search form
   * @param word word to search for
   * @param limit maximum number of results
   */
  protected final void search(SearchForm form, String word, String limit) throws Exception
  {
    ((TextField)form.get(0)).setString(word);
    ((TextField)form.get(1)).setString(limit);
    press(form, "Search");
    waitFor(SearchCanvas.class);
  } // search()

  /**
   * Fills a vocable form, presses Save and dismisses the alert.
   * @param form add or edit form
   * @param word word of the vocable
   * @param translation translation of the word
   * @return the alert text
   */
  protected final String save(Form form, String word, String translation) throws Exception
  {
    ((TextField)form.get(0)).setString(word);
    ((TextField)form.get(1)).setString(translation);
    press(form, "Save");
    Alert alert = waitFor(Alert.class);
    press(alert, "OK");
    // The OK press made the alert the last screen, so the form itself can be found again.
    waitFor(form.getClass());
    return alert.getString();
  } // save()

  /**
   * Gets the items of a list.
   * @param list list
   * @return the items, joined by ','
   */
  protected static String items(List list)
  {
    StringBuffer buffer = new StringBuffer();
    for(int i=0; i < list.size(); i++) buffer.append(i > 0 ? "," : "").append(list.getString(i));
    return buffer.toString();
  } // items()

} // class MIDletTestCase
