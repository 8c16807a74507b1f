/*
 * Typed wrapper around one SharedPreferences file, named after the app's package and opened once
 * in the constructor in private mode. put and get choose the SharedPreferences method from the
 * runtime type of the value or default, so a key must be read with the same type it was written
 * with. Doubles are kept as the raw bits of a long, and any other type throws
 * UnsupportedOperationException.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStore {

    public final Context context;
    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(this.context.getPackageName(), 0);
        this.prefs = sharedPreferences;
    }

    public final void put(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = this.prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // A null value is passed to putString(key, null), which removes the key.
        if (value == null || value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Number) value).floatValue());
        } else if (value instanceof Long) {
            editor.putLong(key, ((Number) value).longValue());
        } else if (value instanceof Double) {
            double doubleValue = ((Number) value).doubleValue();
            Intrinsics.checkNotNullParameter(editor, "$this$putDouble");
            Intrinsics.checkNotNullParameter(key, "key");
            // The double's raw IEEE 754 bits are stored, so 1.5 becomes the long
            // 4609434218613702656 and getDouble turns it back into exactly 1.5.
            editor.putLong(key, Double.doubleToRawLongBits(doubleValue));
        } else {
            throw new UnsupportedOperationException("Not yet implemented");
        }
        // commit writes synchronously on the calling thread, so put blocks until the file is
        // written.
        editor.commit();
        this.prefs.edit().commit();
    }

    /**
     * The same SharedPreferences under the name its callers read.
     */
    public final SharedPreferences getDb() {
        return this.prefs;
    }

    /**
     * If the key holds a non-boolean value, SharedPreferences throws ClassCastException here.
     */
    public final boolean getBoolean(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    /**
     * The index form of put: store["key"] = value.
     */
    public final void set(String key, Object value) {
        put(key, value);
    }

    /**
     * Reads the value stored under key with the type of the default (String, Integer, Boolean,
     * Float, Long or Double); a missing key gives the default. Also the index form store["key", default].
     */
    @SuppressWarnings("unchecked")
    public final <T> T get(String key, T defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Object value;
        // A null default takes the String branch, so get(key, null) reads the key as a string.
        if (defaultValue == null || defaultValue instanceof String) {
            value = this.prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = this.prefs.getInt(key, ((Number) defaultValue).intValue());
        } else if (defaultValue instanceof Boolean) {
            value = this.prefs.getBoolean(key, ((Boolean) defaultValue).booleanValue());
        } else if (defaultValue instanceof Float) {
            value = this.prefs.getFloat(key, ((Number) defaultValue).floatValue());
        } else if (defaultValue instanceof Long) {
            value = this.prefs.getLong(key, ((Number) defaultValue).longValue());
        } else if (defaultValue instanceof Double) {
            value = getDouble(this.prefs, key, ((Number) defaultValue).doubleValue());
        } else {
            throw new UnsupportedOperationException("Not yet implemented");
        }
        // The cast is unchecked, so a caller that declares a different T gets the
        // ClassCastException later, where the value is used.
        return (T) value;
    }

    public final double getDouble(SharedPreferences sharedPreferences, String key, double defaultValue) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "$this$getDouble");
        Intrinsics.checkNotNullParameter(key, "key");
        // The default is encoded the same way, so a missing key returns it unchanged.
        return Double.longBitsToDouble(sharedPreferences.getLong(key, Double.doubleToRawLongBits(defaultValue)));
    }
}
