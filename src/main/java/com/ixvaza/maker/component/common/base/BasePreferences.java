package com.ixvaza.maker.component.common.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvaza.maker.component.AppContext;
import com.ixvaza.maker.component.common.base.bean.BaseParcelable;

import java.nio.charset.Charset;
import java.util.Set;

/**
 * Key-value storage of the app in one SharedPreferences file. Subclasses (UserPreference,
 * SettingPreference) add typed accessors on top of {@link #put(String, Object)} and
 * {@link #get(String, Object)}.
 */
public class BasePreferences {

    /** Name of the preferences file. */
    private static final String FILE_NAME = "ixvaza_maker_preferences";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    protected BasePreferences() {
    }

    /**
     * This is looked up on every call. AppContext.init must have run first, or this throws
     * IllegalStateException.
     */
    private static SharedPreferences sp() {
        return AppContext.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores value under key with the type of the value: String, Integer, Boolean, Float, Long or a
     * set of strings; any other object is stored by its toString(). A null value removes the key.
     */
    @SuppressWarnings("unchecked")
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            // A double is narrowed to a float. For example, 0.1 is read back as
            // 0.10000000149011612.
            editor.putFloat(key, ((Double) value).floatValue());
        } else if (value instanceof Set) {
            // The unchecked cast passes any Set. Elements that are not strings only fail later,
            // when the set is written or read.
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Reading the key back gives this string, not the original object.
            editor.putString(key, value.toString());
        }
        // apply returns before the file is written. Reads in this process already see the new
        // value.
        editor.apply();
    }

    /**
     * Reads key with the type of defaultValue and returns defaultValue when the key is missing or
     * was stored with another type. A null defaultValue reads a string.
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        // A missing key returns defaultValue before any type check is made.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        try {
            // With a null default, a key stored with another type throws ClassCastException, so
            // the caught exception returns null.
            if (defaultValue == null || defaultValue instanceof String) {
                return sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Double) {
                // The stored float is widened back to a double, which mirrors put.
                return (double) sp.getFloat(key, ((Double) defaultValue).floatValue());
            }
            // For any other default type, the stored value is returned as it is, whatever its
            // type. The caller's cast may then fail.
            Object stored = sp.getAll().get(key);
            return stored != null ? stored : defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Removes key.
     */
    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    /**
     * Stores an object as the JSON of its {@link BaseParcelable#encode()}; null removes the key.
     */
    public static void putSerialize(String key, BaseParcelable value) {
        if (value == null) {
            remove(key);
            return;
        }
        byte[] bytes = value.encode();
        // A null result from encode is treated as an error, not as a request to remove the key.
        if (bytes == null) {
            throw new IllegalStateException("encode() returned null for " + key);
        }
        // The bytes are decoded as UTF-8, so encode must return UTF-8 JSON that Gson can map onto
        // the class passed to getSerialize.
        put(key, new String(bytes, UTF_8));
    }

    /**
     * Reads back an object stored by {@link #putSerialize(String, BaseParcelable)}; null when
     * nothing is stored.
     */
    public static <T> T getSerialize(String key, Class<T> cls) {
        // A missing key, an empty string and a key stored with another type all come back as ""
        // and give null.
        String json = (String) get(key, "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        // A JsonSyntaxException thrown by Gson on malformed JSON is not caught here.
        return new Gson().fromJson(json, cls);
    }
}
