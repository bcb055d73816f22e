// Stand-in for the game/loader: math helpers.
package net.minecraft.util;

import java.util.Random;

public class Mth {

    public static int m_144928_(Random random, int min, int max) {
        return random.nextInt(max - min + 1) + min;
    }
}
