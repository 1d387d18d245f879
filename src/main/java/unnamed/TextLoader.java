package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * The game texts. The file's first line is the number of languages, and every other line is a key
 * followed by its text in each language, separated by tabs. A "+" in a text starts a new
 * paragraph. Texts are kept already mapped to the glyphs of font 0.
 */
public final class TextLoader {
	public static int loadedLanguage = -1;
	private Hashtable table = new Hashtable();
	private int languages = 0;

	/**
	 * Reads every language of the file and marks language as the loaded one. A missing file
	 * gives an empty table.
	 */
	public static TextLoader load(String path, int language) {
		TextLoader loader = new TextLoader();
		try {
			InputStream in = ResourceLoader.openResource(path);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int read;
			while ((read = in.read()) != -1) {
				bytes.write(read);
			}
			in.close();
			String content = new String(bytes.toByteArray(), "UTF-8");
			int start = 0;
			while (start < content.length()) {
				int end = content.indexOf('\n', start);
				if (end < 0) {
					end = content.length();
				}
				String line = content.substring(start, end);
				start = end + 1;
				if (line.endsWith("\r")) {
					line = line.substring(0, line.length() - 1);
				}
				if (loader.languages == 0) {
					loader.languages = Integer.parseInt(line.trim());
				} else if (line.length() > 0) {
					loader.addLine(line);
				}
			}
		} catch (Exception e) {
			System.out.println("Error reading texts " + path);
		}
		loadedLanguage = language;
		return loader;
	}

	private void addLine(String line) {
		String[] values = new String[this.languages];
		int tab = line.indexOf('\t');
		String key = line.substring(0, tab);
		for (int i = 0; i < this.languages; ++i) {
			int next = line.indexOf('\t', tab + 1);
			if (next < 0) {
				next = line.length();
			}
			values[i] = remap(line.substring(tab + 1, next));
			tab = next;
		}
		this.table.put(key, values);
	}

	/**
	 * Maps each paragraph to glyph positions and joins them with character 255, the paragraph
	 * break TextUtil.wrapText splits on.
	 */
	private static String remap(String text) {
		StringBuffer result = new StringBuffer();
		int start = 0;
		int plus;
		while ((plus = text.indexOf('+', start)) >= 0) {
			result.append(Display.font.remapString(text.substring(start, plus))).append((char) 255);
			start = plus + 1;
		}
		return result.append(Display.font.remapString(text.substring(start))).toString();
	}

	/**
	 * The text of key in language, or an empty string for an unknown key.
	 */
	public final String get(int language, String key) {
		String[] values = (String[]) this.table.get(key);
		if (values == null) {
			return "";
		}
		return values[language];
	}

	public final int languageCount() {
		return this.languages;
	}
}
