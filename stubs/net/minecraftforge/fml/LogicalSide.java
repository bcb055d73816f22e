// Stand-in for the game/loader: which side of a single-player game runs the code.
package net.minecraftforge.fml;

public enum LogicalSide { CLIENT, SERVER }
