// Stand-in for the game/loader: a translated text component; nothing is translated, its text is the key.
package net.minecraft.network.chat;

public class TranslatableComponent extends BaseComponent {

	public TranslatableComponent(String key) {
		super(key);
	}
}
