import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/**
 * Jobs of the search: dictionary choice, prefix and substring search, no results, translation.
 */
public class SearchTest extends MIDletTestCase
{
  /**
   * Select dictionary: the search form is titled with the chosen dictionary, whose index is saved.
   */
  @Test
  public void selectDictionaryTitlesFormAndSavesIndex() throws Exception
  {
    SearchForm form = openSearchForm();
    // Index 0, the first dictionary, is shown after a fresh start.
    assertEquals("German-English", form.getTitle());
    press(form, "Select dictionary");
    List list = waitFor(DictionarySelectList.class);
    // Index 5 is French-German in the language pack's order.
    list.setSelectedIndex(5, true);
    press(list, "Select");
    assertEquals("French-German", waitFor(SearchForm.class).getTitle());
    midlet.dictionaryIndex = 0;
    midlet.loadSettings();
    assertEquals(5, midlet.dictionaryIndex);
  } // selectDictionaryTitlesFormAndSavesIndex()

  /**
   * Prefix search: dictionary order from the searched prefix, the limit (at least 2, kept when the field
   * is cleared), saved vocables with the prefix first.
   */
  @Test
  public void prefixSearchListsFollowingWords() throws Exception
  {
    search(openSearchForm(), "ho", "3");
    List results = waitFor(ResultsList.class);
    // The results are as many words as the limit, from the prefix on, not only words that have the
    // prefix.
    assertEquals("Hotel,Karte,Kirche", items(results));

    press(results, "New search");
    // An empty limit keeps the previous 3.
    search(waitFor(SearchForm.class), "ho", "");
    results = waitFor(ResultsList.class);
    assertEquals("Hotel,Karte,Kirche", items(results));

    press(results, "New search");
    search(waitFor(SearchForm.class), "ba", "1");
    results = waitFor(ResultsList.class);
    // A limit of 1 still gives 2 words, since 2 is the least.
    assertEquals("Bahnhof,Bank", items(results));

    // Added in memory only; Zoll lacks the prefix and is not listed.
    midlet.vocables.addElement("Bad=bath");
    midlet.vocables.addElement("Zoll=customs");
    press(results, "New search");
    search(waitFor(SearchForm.class), "ba", "2");
    // A matching vocable comes first and outside the limit: 2 words plus Bad.
    assertEquals("Bad,Bahnhof,Bank", items(waitFor(ResultsList.class)));
  } // prefixSearchListsFollowingWords()

  /**
   * Substring search: letters anywhere in a word, saved vocables first, within the limit.
   */
  @Test
  public void substringSearchFindsInnerLetters() throws Exception
  {
    midlet.vocables.addElement("Doppelzimmer=double room");
    // A leading '*' makes a substring search, and case does not count, so Zimmer matches.
    search(openSearchForm(), "*zimmer", "10");
    List results = waitFor(ResultsList.class);
    assertEquals("Doppelzimmer,Einzelzimmer,Zimmer", items(results));

    press(results, "New search");
    search(waitFor(SearchForm.class), "*zimmer", "2");
    // Here the vocable counts toward the limit, giving 2 results in all.
    assertEquals("Doppelzimmer,Einzelzimmer", items(waitFor(ResultsList.class)));
  } // substringSearchFindsInnerLetters()

  /**
   * No results: a missing first letter, a prefix past the letter's last word and a substring
   * found nowhere end on the search form; an empty search field does nothing.
   */
  @Test
  public void searchWithoutResultsReturnsToForm() throws Exception
  {
    SearchForm form = openSearchForm();
    String[] words = {"xylophon", "zz", "*qqq"};
    for(int i=0; i < words.length; i++)
    {
      search(form, words[i], "10");
      form = waitFor(SearchForm.class);
    }
    ((TextField)form.get(0)).setString("");
    press(form, "Search");
    Thread.sleep(500);
    // Half a second without a new screen counts as nothing done.
    assertSame(form, Display.getDisplay(midlet).getCurrent());
  } // searchWithoutResultsReturnsToForm()

  /**
   * Translation: one item a meaning; Back returns to the results.
   */
  @Test
  public void translationShowsEachMeaning() throws Exception
  {
    search(openSearchForm(), "bank", "5");
    press(waitFor(ResultsList.class), "Translation");
    TranslationForm translation = waitFor(TranslationForm.class);
    // There is one item for each meaning joined by '*' in the record.
    assertEquals(2, translation.size());
    assertEquals("Bank\n", ((StringItem)translation.get(0)).getLabel());
    assertEquals("bank\n", ((StringItem)translation.get(0)).getText());
    assertEquals("bench\n", ((StringItem)translation.get(1)).getText());
    press(translation, "Back");
    press(waitFor(ResultsList.class), "Back");
    waitFor(SearchForm.class);
  } // translationShowsEachMeaning()

} // class SearchTest
