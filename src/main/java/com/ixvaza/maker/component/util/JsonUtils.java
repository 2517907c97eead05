package com.ixvaza.maker.component.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON helpers built on Gson.
 */
public class JsonUtils {

    /**
     * One shared Gson instance; Gson is thread-safe, so these static methods can be called from
     * any thread.
     */
    private static final Gson GSON = new Gson();

    /**
     * The object as JSON; null fields are left out.
     */
    public static String beanToJson(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * The members of a JSON object as strings (numbers and booleans as their text, nested objects
     * and arrays as their JSON, null stays null). An empty or invalid text gives an empty map; the
     * map is mutable.
     */
    public static Map<String, String> JsonToMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null || json.trim().isEmpty()) {
            return map;
        }
        try {
            JsonElement root = new JsonParser().parse(json);
            if (!root.isJsonObject()) {
                return map;
            }
            JsonObject object = root.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                JsonElement v = e.getValue();
                // An explicit JSON null keeps its key with a null value, unlike a missing key.
                if (v == null || v.isJsonNull()) {
                    map.put(e.getKey(), null);
                } else if (v.isJsonPrimitive()) {
                    // For example, {"a":1,"b":true,"c":{"d":2}} gives a="1", b="true" and
                    // c="{\"d\":2}".
                    map.put(e.getKey(), v.getAsString());
                } else {
                    map.put(e.getKey(), v.toString());
                }
            }
        } catch (JsonParseException | IllegalStateException e) {
            // Cleared so a failure never returns a partly filled map.
            map.clear();
        }
        return map;
    }

    /**
     * The map as a JSON object.
     */
    public static String mapToJson(Map<?, ?> map) {
        return GSON.toJson(map);
    }

    /**
     * The list as a JSON array.
     */
    public static String list2String(List<?> list) {
        return GSON.toJson(list);
    }

    /**
     * A JSON array read as a list of cls (an ArrayList); an empty or invalid text gives an empty
     * list.
     */
    public static <T> List<T> str2listObj(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        try {
            JsonElement root = new JsonParser().parse(json);
            if (!root.isJsonArray()) {
                return list;
            }
            for (JsonElement e : root.getAsJsonArray()) {
                // If one element cannot be read as cls, the whole list is emptied rather than
                // keeping the earlier elements.
                list.add(GSON.fromJson(e, cls));
            }
        } catch (JsonParseException | IllegalStateException e) {
            list.clear();
        }
        return list;
    }
}
