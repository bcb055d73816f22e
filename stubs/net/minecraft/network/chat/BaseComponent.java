// Stand-in for the game/loader: a mutable text component with appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class BaseComponent implements Component {

	private final String text;
	private final List<Component> siblings = new ArrayList<>();

	public BaseComponent(String text) {
		this.text = text;
	}

	public BaseComponent m_6881_() {
		BaseComponent copy = new BaseComponent(text);
		copy.siblings.addAll(siblings);
		return copy;
	}

	public BaseComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public String getString() {
		StringBuilder sb = new StringBuilder(text);
		for (Component sibling : siblings)
			sb.append(sibling.getString());
		return sb.toString();
	}
}
