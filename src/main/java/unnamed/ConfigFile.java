package unnamed;

import java.util.Vector;

/**
 * A text asset of "key=value" lines, such as a shader program's "<prg>.cfg". A key may come on
 * several lines; getStrings gives all its values in file order. Blank lines and lines starting
 * with '#' are skipped. A missing file reads as empty.
 */
public class ConfigFile {
	private Vector keys = new Vector();
	private Vector values = new Vector();

	public ConfigFile(String path) {
		byte[] data = AssetLoader.readBytes(path);
		if (data == null) {
			return;
		}
		// Splits at both \n and \r\n line ends.
		String[] lines = new String(data).split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			// Splits at the first '=', so a value may itself contain '='.
			int eq = line.indexOf('=');
			if (line.length() == 0 || line.charAt(0) == '#' || eq < 0) {
				continue;
			}
			keys.addElement(line.substring(0, eq).trim());
			values.addElement(line.substring(eq + 1).trim());
		}
	}

	/**
	 * The first value of the key, or null when the file has none.
	 */
	public String getString(String key) {
		int i = keys.indexOf(key);
		// Keys match exactly, case included; the first line with the key wins.
		return i < 0 ? null : (String) values.elementAt(i);
	}

	public String[] getStrings(String key) {
		Vector found = new Vector();
		for (int i = 0; i < keys.size(); i++) {
			if (keys.elementAt(i).equals(key)) {
				found.addElement(values.elementAt(i));
			}
		}
		// An absent key gives an empty array, not null.
		String[] result = new String[found.size()];
		found.copyInto(result);
		return result;
	}
}
