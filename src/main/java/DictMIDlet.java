import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Holds the state shared by all screens: translations, selected dictionary, saved vocables and
 * current search results. Screens reach it through the reference passed to their constructors.
 */
public class DictMIDlet extends MIDlet
{
  // internal data
  public static Hashtable translations = null; // translation strings loaded from the language pack
  /**
   * Maps each key to the long read after it from the selected dictionary's .inx resource. Filled
   * by loadIndex.
   */
  public Hashtable index = null; // index hashtable
  public RecordStore recordStore = null; // handle of record store
  public String recordStoreName = "dictRS"; // name of record store

  // persistent data
  public int dictionaryIndex = 0; // index of selected dictionary
  public Vector vocables = new Vector(); // vocables list

  // display reference (for runtime access)
  public Display display = null; // handle of current Display instance

  // constants
  static public Image okImage;
  static public Image titleImage;
  static public Image backgroundImage;

  // temporary variables
  public Vector results = new Vector(); // vector of result strings
  public String searchWord = null; // word which is searched for
  public String resultLimit = "10"; // maximum number of results

  /**
   * Constructor.
   */
  public DictMIDlet()
  {
    // obtain reference to current Display instance
    display = Display.getDisplay(this);
  } // DictMIDlet()

  /**
   * Entry point.
   * Initializes constants and locale.
   * Starts forms.
   */
  public final void startApp()
  {
    // initialize images
    try
    {
      // The first failing image stops the rest from loading. The exception is swallowed so startup
      // continues.
      okImage = Image.createImage("/ok.png");
      titleImage = Image.createImage("/title.png");
      backgroundImage = Image.createImage("/bg.png");
    }
    catch(IOException ioe)
    {
    }

    // initialize language
    loadTranslations();

    // read settings
    loadSettings();
    
    // Translations are loaded before any screen is built, because every title and command label
    // calls translate.
    display.setCurrent(new LogoCanvas(this));
  } // startApp()

  /**
   * Called when the application is paused.
   */
  public final void pauseApp() {} // leave empty

  /**
   * Called when the application is destroyed.
   */
  public final void destroyApp(boolean unconditional) {} // leave empty

  /**
   * Is called to terminate application.
   */
  public final void exitApp()
  {
    notifyDestroyed();
  } // exitApp()

  /**
   * Forces garbage collection with a 30 ms break.
   */
  public final void collectGarbage()
  {
  	// System.gc is only a request. The 30 ms pause gives the collector time to run before the
  	// caller goes on.
  	System.gc();
  	// wait a bit
  	try
  	{
  	  Thread.sleep(30);
  	}
  	catch(InterruptedException ie)
  	{
  	}
  } // collectGarbage()

  /**
   * Loads index into hashtable.
   */
  public final void loadIndex()
  {
    // create hashtable
    index = new Hashtable();

    // get index data stream from resources
    DataInputStream indexStream =
      new DataInputStream(getClass().getResourceAsStream(DictionaryData.dictionaries[dictionaryIndex][1] + ".inx"));
    // read all entries
    try
    {
      // The resource has no count. UTF key and long pairs are read until a read throws, normally
      // EOFException at the end, and a truncated last pair is dropped.
      while(true)
      {
        String indexString = indexStream.readUTF();
        Long indexLong = new Long(indexStream.readLong());
        index.put(indexString, indexLong);
      }
    }
    catch(IOException ioe) {} // no more content -> EOF caught
    // close stream
    finally
    {
      try
      {
        indexStream.close();
      }
      catch(IOException ioe)
      {
        ioe.printStackTrace();
      }
    }
    System.out.println("hash size: " + index.size());
  } // loadIndex()

  /**
   * Gets translation for key in current language
   * from static translations hashtable.
   * @param key key to be translated
   * @return translated string
   */
  public final static String translate(String key)
  {
    // Returns null for a key not in the language pack. Before loadTranslations has run,
    // translations is null and this throws NullPointerException.
    return (String)translations.get(key);
  } // translate()

  /**
   * Reads translation file into static translations hashtable.
   */
  private final void loadTranslations()
  {
    // initialize hashtable
    translations = new Hashtable();
    // open stream to language pack resource
    DataInputStream translationStream =
      new DataInputStream(getClass().getResourceAsStream("/lang.dat"));
    try // read all strings
    {
      // Key and text UTF pairs with no count. Reading ends at the first IOException, end of stream
      // included.
      while(true)
      {
        String key = translationStream.readUTF(); // key ...
        String text = translationStream.readUTF(); // ... and text
        translations.put(key, text); // put in translations hashtable
      }
    }
    catch(IOException ioe) {}
    finally
    {
      try
      {
        translationStream.close();
      }
      catch(IOException ioe)
      {
        ioe.printStackTrace();
      }
    }
  } // loadTranslations()

/**
 * Loads entrys from record store.
 */
  public final void loadSettings()
  {
    // create record store if it doesn't exist
    try
    {
      // Opens without creating only to test whether the store exists. If it does not, saveSettings
      // writes defaults so the read below finds record 1.
      recordStore = RecordStore.openRecordStore(recordStoreName, false);
     	recordStore.closeRecordStore();
    }
    catch(RecordStoreException rse)
    {
      // save settings with default values
      saveSettings();
    }
    // load settings
    try
    {
      recordStore = RecordStore.openRecordStore(recordStoreName, false);
		  // Record 1 layout, as written by saveSettings: one byte dictionary index, an int count,
		  // then that many UTF vocables.
		  byte[] data = recordStore.getRecord(1);
      ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
      DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);

     	dictionaryIndex = dataInputStream.readByte();
      int size = dataInputStream.readInt();
      // if there are vocable entries read them in
      if(size > 0)
      {
        // The list is replaced only when the record holds at least one vocable. A zero count keeps
        // the vocables already in memory.
        vocables.removeAllElements();
        for(int i=0; i < size; i++)
        {
          String vocable = dataInputStream.readUTF();
          vocables.addElement(vocable);
        }
      }
      dataInputStream.close();
      byteArrayInputStream.close();

      recordStore.closeRecordStore();
      recordStore = null;
    }
    catch(RecordStoreException rse)
    {
    }
    catch(IOException ioe)
    {
    }
  } // loadSettings()

  /**
   * Saves entries into record store.
   * @return true if the entries were stored
   */
  public final boolean saveSettings()
  {
  	// delete record store
  	try
  	{
  		// Deleting and recreating the store puts the settings in record 1 of a fresh store, the
  		// only record loadSettings reads.
  		RecordStore.deleteRecordStore(recordStoreName);
  	}
  	catch(RecordStoreException rse) {} // ignore
  	// create new record store
  	try
  	{
    	recordStore = RecordStore.openRecordStore(recordStoreName, true);
    }
  	catch(RecordStoreException rse) { return false; }

    // store entries
    ByteArrayOutputStream byteArrayOutputStream = null;
    DataOutputStream dataOutputStream = null;
    try
    {
      byteArrayOutputStream = new ByteArrayOutputStream();
      dataOutputStream = new DataOutputStream(byteArrayOutputStream);

      // store settings
      dataOutputStream.writeByte(dictionaryIndex);
      // vocables
      if(vocables.size() > 0)
      {
        // A count is written in both branches, so the layout always matches what loadSettings
        // reads.
        dataOutputStream.writeInt(vocables.size());
        for(int i=0; i < vocables.size(); i++)
        {
          String vocable = (String)vocables.elementAt(i);
          dataOutputStream.writeUTF(vocable);
        }
      }
      else
      {
        dataOutputStream.writeInt(0);
      }
      dataOutputStream.close();
      byteArrayOutputStream.close();

      recordStore.addRecord(byteArrayOutputStream.toByteArray(), 0, byteArrayOutputStream.toByteArray().length);
      recordStore.closeRecordStore();
      recordStore = null;
      return true;
    }
    catch(IOException ioe)
    {
      return false;
    }
    catch(RecordStoreException rse)
    {
      return false;
    }
   } // saveSettings

} // class DictMIDlet
