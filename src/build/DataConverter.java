import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Build tool: converts the data sources (UTF-8, one line each) into the resources the MIDlet reads.
 * lang.txt (key=text) becomes lang.dat: pairs of writeUTF(key), writeUTF(text).
 * Each other base.txt (word=translation, meanings joined by '*') becomes base.dat:
 * the records sorted by their word in lower case, each written with writeUTF;
 * and base.inx: for each first letter, writeUTF(letter) and writeLong(offset of its first record).
 * Usage: java src/build/DataConverter.java sourceDirectory outputDirectory
 */
public final class DataConverter
{
  /**
   * Converts every .txt file of the source directory.
   * @param args source directory and output directory
   */
  public static void main(String[] args) throws IOException
  {
    File outputDirectory = new File(args[1]);
    outputDirectory.mkdirs();
    // The first argument must name an existing directory, since listFiles gives null for anything
    // else.
    for(File source : new File(args[0]).listFiles())
    {
      String name = source.getName();
      if(!name.endsWith(".txt")) continue;
      // Drops the 4 characters of ".txt", so "base.txt" gives "base".
      String base = name.substring(0, name.length() - 4);

      // read non-empty lines
      List<String> lines = new ArrayList<String>();
      for(String line : Files.readAllLines(source.toPath(), StandardCharsets.UTF_8))
      {
        if(line.trim().length() > 0) lines.add(line.trim());
      }

      // Only lang.txt is a language pack; every other .txt file is read as a dictionary.
      if(base.equals("lang")) convertLanguagePack(lines, new File(outputDirectory, "lang.dat"));
      else convertDictionary(lines, new File(outputDirectory, base + ".dat"), new File(outputDirectory, base + ".inx"));
    }
  } // main()

  /**
   * Writes key and text of each line, split at the first '='.
   * @param lines key=text lines
   * @param target language pack file
   */
  private static void convertLanguagePack(List<String> lines, File target) throws IOException
  {
    try(DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(target)))
    {
      for(String line : lines)
      {
        // Each line needs an '='; the text keeps any later '='.
        dataOutputStream.writeUTF(line.substring(0, line.indexOf('=')));
        dataOutputStream.writeUTF(line.substring(line.indexOf('=') + 1));
      }
    }
  } // convertLanguagePack()

  /**
   * Writes the records sorted by word in lower case, and the offset of each first letter.
   * @param records dictionary records
   * @param dataFile dictionary data file
   * @param indexFile dictionary index file
   */
  private static void convertDictionary(List<String> records, File dataFile, File indexFile) throws IOException
  {
    // The index needs the records of one first letter to be adjacent. Words are compared by char
    // code, so a word starting with 'ä' sorts after every 'z' word; equal words keep their file
    // order.
    records.sort(Comparator.comparing(DataConverter::word));
    try(DataOutputStream data = new DataOutputStream(new FileOutputStream(dataFile));
        DataOutputStream index = new DataOutputStream(new FileOutputStream(indexFile)))
    {
      String letter = null;
      for(String record : records)
      {
        // first record of a new letter
        if(letter == null || !word(record).startsWith(letter))
        {
          // A word must not be empty, or substring(0, 1) throws.
          letter = word(record).substring(0, 1);
          index.writeUTF(letter);
          // This is the count of bytes written so far, which is where this record starts. writeUTF
          // of "ab=c" takes 2 + 4 bytes, so the next offset is 6.
          index.writeLong(data.size());
        }
        data.writeUTF(record);
      }
    }
  } // convertDictionary()

  /**
   * Gets the word of a record in lower case, as the search compares it.
   * @param record word=translation record
   * @return word in lower case
   */
  private static String word(String record)
  {
    return record.substring(0, record.indexOf('=')).toLowerCase();
  } // word()

} // class DataConverter
