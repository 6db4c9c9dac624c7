// Stand-in for the mobile-shield SDK's JSON helper (azt.com.tools), on Gson.
package azt.com.tools;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public class gsonUtil {

    private static final gsonUtil INSTANCE = new gsonUtil();

    private final Gson gson = new Gson();

    public static gsonUtil getInstance() {
        return INSTANCE;
    }

    public <T> T json2Bean(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * The member key of the JSON object: a string or number as its text (0 as "0"), any other value
     * as its JSON; "" when json is no object or has no such member.
     */
    public Object getValue(String json, String key) {
        if (json == null) {
            return "";
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            JsonElement value = root.isJsonObject() ? ((JsonObject) root).get(key) : null;
            if (value == null || value.isJsonNull()) {
                return "";
            }
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (JsonParseException e) {
            return "";
        }
    }
}
