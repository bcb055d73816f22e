// Stand-in for the game/loader: a literal text component.
package net.minecraft.network.chat;

public class TextComponent extends BaseComponent {

	public TextComponent(String text) {
		super(text);
	}
}
