// Stand-in for Minecraft's MutableText (class_5250): literal text with formats and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_5250 implements class_2561 {
	private final String text;
	private final List<class_124> formats = new ArrayList<>();
	private final List<class_2561> siblings = new ArrayList<>();

	public class_5250(String text) {
		this.text = text;
	}

	/**
	 * Formats are only collected here and change nothing read back, whereas Minecraft merges them
	 * into the text's style.
	 */
	public class_5250 method_27695(class_124... formats) {
		Collections.addAll(this.formats, formats);
		return this;
	}

	public class_5250 method_27692(class_124 format) {
		return method_27695(format);
	}

	public class_5250 method_10852(class_2561 sibling) {
		siblings.add(sibling);
		return this;
	}

	@Override
	public String getString() {
		StringBuilder all = new StringBuilder(text);
		siblings.forEach(sibling -> all.append(sibling.getString()));
		return all.toString();
	}
}
