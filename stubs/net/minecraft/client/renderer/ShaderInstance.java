// Stand-in for the game/loader: a shader program.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
