// Stand-in for the game/loader: string helpers.
package net.minecraft.util;

public class StringUtil {

    public static String m_14404_(int ticks) {
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        seconds %= 60;
        return seconds < 10 ? minutes + ":0" + seconds : minutes + ":" + seconds;
    }
}
