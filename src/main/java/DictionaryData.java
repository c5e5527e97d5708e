/**
 * Dictionary list and text for about form.
 */
public final class DictionaryData
{
  /**
   * Each row pairs a display name (column 0, listed by DictionarySelectList) with a base resource
   * path (column 1, to which loadIndex appends ".inx"); dictionaryIndex selects the row. The names
   * are built with translate() during class initialization, so the translations table must already
   * be loaded before this class is first used.
   */
  public static String[][] dictionaries =
  {
	  // Dictionary names  // base filename
	  {DictMIDlet.translate("german") + "-" + DictMIDlet.translate("english"),   "/ger_eng"},
	  {DictMIDlet.translate("english") + "-" + DictMIDlet.translate("german"),   "/eng_ger"},
	  {DictMIDlet.translate("german") + "-" + DictMIDlet.translate("italian"),   "/ger_ita"},
	  {DictMIDlet.translate("italian") + "-" + DictMIDlet.translate("german"),   "/ita_ger"},
	  {DictMIDlet.translate("german") + "-" + DictMIDlet.translate("french"),   "/ger_fre"},
	  {DictMIDlet.translate("french") + "-" + DictMIDlet.translate("german"),   "/fre_ger"},
	  {DictMIDlet.translate("german") + "-" + DictMIDlet.translate("spanish"),   "/ger_spa"},
	  {DictMIDlet.translate("spanish") + "-" + DictMIDlet.translate("german"),   "/spa_ger"}
  };

  /**
   * AboutForm shows this text unchanged in one StringItem, with "\n" breaking lines.
   */
  public static String aboutText =
    "Holiday Dictionary\nVersion 1.2.2\n\nCopyright 2005 Example Software GmbH, Germany\nwww.software.example\n\nSupported by Sample Partner\nwww.partner.example\n\nDictionary data from Sample Data, Inc.";
} // class DictionaryData
