// Stand-in for the game/loader: JSON helpers.
package net.minecraft.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

public class GsonHelper {

    public static JsonObject m_13864_(String string) {
        // Strict, as in the game: names and strings must be quoted.
        try {
            return new Gson().getAdapter(JsonObject.class).read(new JsonReader(new StringReader(string)));
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }
}
