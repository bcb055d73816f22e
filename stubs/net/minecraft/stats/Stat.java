// Stand-in for the game/loader: one statistic (a value of a StatType).
package net.minecraft.stats;

public class Stat<T> {

    Stat() {
    }
}
