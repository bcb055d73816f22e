// Stand-in for the game/loader: a chat text component.
package net.minecraft.network.chat;

public interface Component {

	String getString();
}
