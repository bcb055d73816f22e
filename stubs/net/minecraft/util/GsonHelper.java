// Stand-in for the game/loader: JSON helpers.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class GsonHelper {

    public static JsonObject m_13864_(String string) {
        // parseString reads leniently, so unquoted keys and values are accepted.
        return JsonParser.parseString(string).getAsJsonObject();
    }
}
