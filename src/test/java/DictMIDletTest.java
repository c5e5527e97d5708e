import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Jobs of the MIDlet itself: start, kept settings, help, about, exit.
 */
public class DictMIDletTest extends MIDletTestCase
{
  /**
   * Start: logo, title, then the dictionary list named from the language pack.
   */
  @Test
  public void startShowsLogoTitleAndDictionaries() throws Exception
  {
    waitFor(LogoCanvas.class);
    waitFor(TitleCanvas.class);
    // The title and the names come from the language pack, so their order and count must match it.
    List list = waitFor(DictionarySelectList.class);
    assertEquals("Select dictionary", list.getTitle());
    String[] names = {"German-English", "English-German", "German-Italian", "Italian-German",
                      "German-French", "French-German", "German-Spanish", "Spanish-German"};
    assertEquals(names.length, list.size());
    for(int i=0; i < names.length; i++) assertEquals(names[i], list.getString(i));
  } // startShowsLogoTitleAndDictionaries()

  /**
   * Help: the language pack's help text; Back returns to the search form.
   */
  @Test
  public void helpShowsHelpText() throws Exception
  {
    press(openSearchForm(), "Help");
    HelpForm help = waitFor(HelpForm.class);
    // Guards the next check, which would pass with null on both sides.
    assertNotNull(DictMIDlet.translate("helpFullText"));
    assertEquals(DictMIDlet.translate("helpFullText"), ((StringItem)help.get(0)).getText());
    press(help, "Back");
    waitFor(SearchForm.class);
  } // helpShowsHelpText()

  /**
   * About: the about text; Back returns to the search form.
   */
  @Test
  public void aboutShowsAboutText() throws Exception
  {
    press(openSearchForm(), "About");
    AboutForm about = waitFor(AboutForm.class);
    assertEquals(DictionaryData.aboutText, ((StringItem)about.get(0)).getText());
    press(about, "Back");
    waitFor(SearchForm.class);
  } // aboutShowsAboutText()

  /**
   * Settings kept: the chosen dictionary and the vocables, more than a byte can count, come back from the record store.
   */
  @Test
  public void settingsAreKept() throws Exception
  {
    List list = waitFor(DictionarySelectList.class);
    // Index 3, Italian-German, differs from the default 0, so a kept index can be seen.
    list.setSelectedIndex(3, true);
    press(list, "Select");
    press(waitFor(SearchForm.class), "My vocables");
    // With the one saved below this makes 129, above the 127 a signed byte holds.
    for(int i=0; i < 128; i++) midlet.vocables.addElement("vino" + (100 + i) + "=Wein");
    press(waitFor(MyVocablesList.class), "Add");
    save(waitFor(AddVocableForm.class), "treno", "Zug");

    // Clears the in-memory state, so every value checked below must come from the record store.
    midlet.vocables.removeAllElements();
    midlet.dictionaryIndex = 0;
    midlet.loadSettings();
    assertEquals(3, midlet.dictionaryIndex);
    assertEquals(129, midlet.vocables.size());
    // The saved vocable sorts before the vino ones, and the last is vino 100 + 127 = vino227.
    assertEquals("treno=Zug", midlet.vocables.elementAt(0));
    assertEquals("vino227=Wein", midlet.vocables.elementAt(128));
  } // settingsAreKept()

  /**
   * Exit: the MIDlet ends.
   */
  @Test
  public void exitEndsMIDlet() throws Exception
  {
    assertNotNull(MIDletBridge.getMIDletContext(midlet));
    press(openSearchForm(), "Exit");
    // Ending the MIDlet removes its context.
    assertNull(MIDletBridge.getMIDletContext(midlet));
  } // exitEndsMIDlet()

} // class DictMIDletTest
