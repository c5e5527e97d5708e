import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;
import org.microemu.util.RecordStoreImpl;

/**
 * Jobs of the own vocables: list, add, edit, delete.
 */
public class MyVocablesTest extends MIDletTestCase
{
  /**
   * Opens My vocables from the search form, with the given vocables saved.
   * @param vocables saved vocables, in sorted order
   * @return the vocables list
   */
  private MyVocablesList openMyVocables(String[] vocables) throws Exception
  {
    // These are added straight to the vector without sorting, so callers must pass them in order.
    for(int i=0; i < vocables.length; i++) midlet.vocables.addElement(vocables[i]);
    // Written out so the record store holds them too.
    midlet.saveSettings();
    press(openSearchForm(), "My vocables");
    return waitFor(MyVocablesList.class);
  } // openMyVocables()

  /**
   * Gets the vocables as the record store keeps them.
   * @return the saved vocables, joined by ','
   */
  private String savedVocables()
  {
    // Emptied first, so only what loadSettings reads from the record store is joined; the MIDlet
    // keeps these loaded vocables.
    midlet.vocables.removeAllElements();
    midlet.loadSettings();
    StringBuffer buffer = new StringBuffer();
    for(int i=0; i < midlet.vocables.size(); i++) buffer.append(i > 0 ? "," : "").append(midlet.vocables.elementAt(i));
    return buffer.toString();
  } // savedVocables()

  /**
   * Makes the record store full: no more bytes fit in.
   */
  private static void fillRecordStore()
  {
    ((Common)MIDletBridge.getMicroEmulator()).setRecordStoreManager(new MemoryRecordStoreManager()
    {
      // From this call on, every store reports no free space, so the next save finds it full.
      public int getSizeAvailable(RecordStoreImpl recordStore)
      {
        return 0;
      }
    });
  } // fillRecordStore()

  /**
   * My vocables: the saved words; Translation shows the selected one, Back returns to the list.
   */
  @Test
  public void myVocablesShowsTranslation() throws Exception
  {
    List list = openMyVocables(new String[] {"Bad=bath", "Zug=train"});
    // The list shows only the word before '='.
    assertEquals("Bad,Zug", items(list));
    list.setSelectedIndex(1, true);
    press(list, "Translation");
    TranslationForm translation = waitFor(TranslationForm.class);
    // The label and the text each end with a line break.
    assertEquals("Zug\n", ((StringItem)translation.get(0)).getLabel());
    assertEquals("train\n", ((StringItem)translation.get(0)).getText());
    press(translation, "Back");
    waitFor(MyVocablesList.class);
  } // myVocablesShowsTranslation()

  /**
   * Add vocable: sorted and saved; the same pair again exists; an empty field adds nothing;
   * a full record store is told.
   */
  @Test
  public void addVocableInsertsSorted() throws Exception
  {
    press(openMyVocables(new String[0]), "Add");
    AddVocableForm form = waitFor(AddVocableForm.class);
    assertEquals("Vocable saved.", save(form, "Zug", "train"));
    // A saved vocable clears the word field for the next one.
    assertEquals("", ((TextField)form.get(0)).getString());
    assertEquals("Vocable saved.", save(form, "Bad", "bath"));
    // The same word and translation again is refused.
    assertEquals("This vocable already exists.", save(form, "Zug", "train"));

    ((TextField)form.get(0)).setString("Hafen");
    ((TextField)form.get(1)).setString("");
    press(form, "Save");
    // No alert comes, so after half a second the form is still shown.
    Thread.sleep(500);
    assertSame(form, Display.getDisplay(midlet).getCurrent());

    press(form, "My vocables");
    List list = waitFor(MyVocablesList.class);
    assertEquals("Bad,Zug", items(list));
    // Kept sorted: Bad comes before Zug, though it was added second.
    assertEquals("Bad=bath,Zug=train", savedVocables());

    fillRecordStore();
    press(list, "Add");
    assertEquals("Vocable not saved.", save(waitFor(AddVocableForm.class), "Hafen", "harbour"));
  } // addVocableInsertsSorted()

  /**
   * Edit vocable: the fields start with the vocable; a change replaces it in sorted place, and a next one
   * replaces that; a change into another existing pair keeps the original; a full record store is told.
   */
  @Test
  public void editVocableReplacesIt() throws Exception
  {
    List list = openMyVocables(new String[] {"Bad=bath", "Zug=train"});
    list.setSelectedIndex(1, true);
    press(list, "Edit");
    EditVocableForm form = waitFor(EditVocableForm.class);
    assertEquals("Zug", ((TextField)form.get(0)).getString());
    assertEquals("train", ((TextField)form.get(1)).getString());
    // Zug becomes Apfel, which sorts before Bad.
    assertEquals("Vocable saved.", save(form, "Apfel", "apple"));
    assertEquals("Apfel=apple,Bad=bath", savedVocables());
    // The form now edits Apfel, so Birne replaces Apfel, not Zug.
    assertEquals("Vocable saved.", save(form, "Birne", "pear"));
    assertEquals("Bad=bath,Birne=pear", savedVocables());

    press(form, "Back");
    list = waitFor(MyVocablesList.class);
    press(list, "Edit");
    form = waitFor(EditVocableForm.class);
    // Saving into a pair that already exists leaves the saved list as it was.
    assertEquals("This vocable already exists.", save(form, "Birne", "pear"));
    assertEquals("Bad=bath,Birne=pear", savedVocables());

    fillRecordStore();
    assertEquals("Vocable not saved.", save(form, "Boot", "boat"));
  } // editVocableReplacesIt()

  /**
   * Delete vocable: gone from the list and from the record store.
   */
  @Test
  public void deleteVocableRemovesIt() throws Exception
  {
    List list = openMyVocables(new String[] {"Bad=bath", "Zug=train"});
    // Without setSelectedIndex, the first item, Bad, is the one deleted.
    press(list, "Delete");
    assertEquals("Zug", items(waitFor(MyVocablesList.class)));
    assertEquals("Zug=train", savedVocables());
  } // deleteVocableRemovesIt()

} // class MyVocablesTest
