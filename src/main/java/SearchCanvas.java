/*
 * Shows a wait screen while a background thread searches the selected dictionary's data resource
 * and the user's own vocables for app.searchWord. When the search ends it opens the results list,
 * or shows a no-results message and goes back to the search form. A leading '*' selects a
 * substring match on the part of each entry before '='. Otherwise a prefix search jumps to the
 * offset stored in app.index for the word's first character. Matches go into the shared
 * app.results vector, capped by app.resultLimit, and the found and searching flags pass the
 * outcome from the worker thread to paint.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * This class displays the search wait dialog and performs prefix/substring search.
 */
public final class SearchCanvas extends FullCanvas implements Runnable
{
    /** The main application. */
    private final DictMIDlet app;
    /** The search thread. */
    private volatile Thread worker = null;
    /** A flag indicating if any matches have been found. */
    private boolean found = true;
    /** A flag indicating if the searching is taking place. */
    private boolean searching = true;
    /**
    * Creates and starts the search thread.
    */
    public SearchCanvas(DictMIDlet app)
    {
        this.app = app;
        // The search starts as soon as the canvas is built, before it is shown, so the flags can
        // change before the first paint.
        worker = new Thread(this);
        worker.start();
    }
    
    /**
    * Paints the search wait dialog.
    */
    public final void paint(Graphics g)
    {
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(app.backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.setColor(0x000000);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        // Both messages are drawn at the same position. Because found starts true, only the wait
        // text shows until the search ends, and only the no-results text shows after a failed one.
        if (searching) g.drawString(app.translate("pleaseWait"), getWidth() / 2, getHeight() - g.getFont().getHeight() - 5, Graphics.HCENTER | Graphics.TOP);
        if ( ! found) g.drawString(app.translate("noResults"), getWidth() / 2, getHeight() - g.getFont().getHeight() - 5, Graphics.HCENTER | Graphics.TOP);
    }

    /**
    * Performs the search operation.
    */
    public final void run()
    {
        // The first character chooses the mode, so searchWord must be non-empty here; SearchForm
        // only starts a search with a non-blank trimmed word.
        if (app.searchWord.charAt(0) == '*') found = searchSubstring();
        else found = searchPrefix();
        searching = false;
        this.repaint();
        this.serviceRepaints();
        // The short pause lets the repainted final state be seen before the display changes.
        try {Thread.sleep(500);}
        catch (InterruptedException e) {}
        this.repaint();
        this.serviceRepaints();
        if (found)
        {
            app.collectGarbage();
            app.display.setCurrent(new ResultsList(app));
        }
        else
        {
            // A failed search keeps the no-results text on screen for two more seconds before
            // returning to the form.
            try {Thread.sleep(2000);}
            catch (InterruptedException e) {}
            app.collectGarbage();
            app.display.setCurrent(new SearchForm(app));
        }
    }
    
    /**
    * Performs the substring search.
    */
    private final boolean searchSubstring()
    {
        boolean found = true;
        app.results.removeAllElements();
        // The '*' is dropped, so "*ab" matches any entry whose lowercased key contains "ab", such
        // as "cabin" in "Cabin=...".
        String searchWord = app.searchWord.substring(1, app.searchWord.length());
        String longVocable = null;
        DataInputStream dis = null;
        
        // scan the vocables entered by the user
        for (int i = 0; i < app.vocables.size(); i++)
        {
            longVocable = (String) app.vocables.elementAt(i);
            // Only the key before the first '=' is compared, lowercased to match the lowercased
            // searchWord.
            if (longVocable.toLowerCase().substring(0, longVocable.toLowerCase().indexOf('=')).indexOf(searchWord) != -1)
            {
                if (app.results.size() < Integer.parseInt(app.resultLimit)) app.results.addElement(longVocable);
                else break;
            }
        }
        
        // perform dictionary scan
        if (app.results.size() < Integer.parseInt(app.resultLimit))
        {
            // The dictionary is read only if the user's vocables left room below the limit. If
            // they did not, found stays true.
            dis = new DataInputStream(getClass().getResourceAsStream(DictionaryData.dictionaries[app.dictionaryIndex][1] + ".dat"));
            while (true)
            {
                // A failing readUTF at the end of the stream ends the scan. found turns false only
                // when neither source produced a match.
                try {longVocable = dis.readUTF();}
                catch (Exception e)
                {
                    if (app.results.size() == 0) found = false;
                    break;
                }
                
                if (longVocable.toLowerCase().substring(0, longVocable.toLowerCase().indexOf('=')).indexOf(searchWord) != -1)
                {
                    if (app.results.size() < Integer.parseInt(app.resultLimit)) app.results.addElement(longVocable);
                    else break;
                }
            }
        }
        return found;
    }
    
    /**
    * Performs the prefix search.
    */
    private final boolean searchPrefix()
    {
        String longVocable = null;
        boolean found = true;
        DataInputStream dis = new DataInputStream(getClass().getResourceAsStream(DictionaryData.dictionaries[app.dictionaryIndex][1] + ".dat"));
        app.loadIndex();
        // With no offset for the first character, the method returns false at once and leaves the
        // previous results in place.
        if (app.index.get(String.valueOf(app.searchWord.charAt(0))) == null) return false;
        long offset = ((Long) (app.index.get(String.valueOf(app.searchWord.charAt(0))))).longValue();
        String oneBeforeVocable = null;
        app.results.removeAllElements();

        try
        {
            // Entries are read in file order from the offset until the first key that sorts at or
            // after searchWord. A one-character word simply takes the first entry at the offset.
            // oneBeforeVocable holds the entry just before the stop.
            dis.skip(offset);
            while (true)
            {
                try {longVocable = dis.readUTF();}
                catch (Exception e)
                {
                    if (app.results.size() == 0) found = false;
                    break;
                }
                if (app.searchWord.length() == 1) break;
                else if (longVocable.toLowerCase().substring(0, longVocable.toLowerCase().indexOf('=')).compareTo(app.searchWord) >= 0) break;
                oneBeforeVocable = longVocable;
            }
            
            if (found)
            {
                app.results.removeAllElements();
                int p1 = 0;
                int p2 = 0;
                if (oneBeforeVocable != null)
                {
                    // p1 and p2 count the leading characters each key shares with searchWord. For
                    // example, with "abcz", the previous key "abcy" gives 3 and the stop key "abd"
                    // gives 2, so "abcy" is listed first.
                    for (p1 = 0; (oneBeforeVocable.toLowerCase().charAt(p1) == app.searchWord.charAt(p1)) && (p1 < oneBeforeVocable.length() - 1) && (p1 < app.searchWord.length() - 1); p1++);
                    for (p2 = 0; (longVocable.toLowerCase().charAt(p2) == app.searchWord.charAt(p2)) && (p2 < longVocable.length() - 1) && (p2 < app.searchWord.length() - 1); p2++);
                    if (p1 > p2) app.results.addElement(oneBeforeVocable);
                }
                app.results.addElement(longVocable);
                
                // Up to resultLimit-1 following entries are appended, and any without '=' are
                // skipped. Reading past the end of the data ends the loop through the outer
                // IOException catch.
                for (int i = 0; i < Integer.parseInt(app.resultLimit) - 1; i++)
                {
                    longVocable = dis.readUTF();
                    if (longVocable.indexOf('=') != -1) app.results.addElement(longVocable);
                }
            }
            dis.close();
        }
        catch (IOException e) {}

        // The user's vocables are merged only for prefix searches longer than one character that
        // produced dictionary results.
        if (found && app.vocables.size() > 0 && app.searchWord.length() > 1)
        {
            longVocable = (String) app.results.elementAt(0);
            int p1 = 0;
            int p2 = 0;
            
            for (p1 = 0; (longVocable.toLowerCase().charAt(p1) == app.searchWord.charAt(p1)) && (p1 < longVocable.length() - 1) && (p1 < app.searchWord.length() - 1); p1++);
            String vocable;
            p2 = 0;
            for (int i = 0; i < app.vocables.size(); i++)
            {
                vocable = (String) app.vocables.elementAt(i);
                for (p2 = 0; (vocable.toLowerCase().charAt(p2) == app.searchWord.charAt(p2)) && (p2 < vocable.length() - 1) && (p2 < app.searchWord.length() - 1); p2++);
                // Each vocable sharing at least as long a prefix as the first result is inserted
                // at the front. Matching vocables therefore precede dictionary entries, with the
                // last matching one first.
                if (p2 >= p1) app.results.insertElementAt(vocable, 0);
            }
        }
        
        return found;
    }
}
