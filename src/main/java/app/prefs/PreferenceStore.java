package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import u.p.c.k;

/**
 * Wraps the SharedPreferences file named after the package name, opened in private mode (0).
 */
public final class PreferenceStore {

    public final Context context;
    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        k.e(context, "context");
        this.context = context;
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(this.context.getPackageName(), 0);
        this.prefs = sharedPreferences;
    }

    public final void put(String key, Object value) {
        k.e(key, "key");
        SharedPreferences.Editor editor = this.prefs.edit();
        k.d(editor, "editor");
        // A null value is stored as a null string, so a null always goes through putString
        // whatever the key held before.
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
            // Doubles are stored as their raw long bits under the same key. For example, 1.0 is
            // stored as 0x3FF0000000000000L, and getDouble reverses this.
            double doubleValue = ((Number) value).doubleValue();
            k.e(editor, "$this$putDouble");
            k.e(key, "key");
            editor.putLong(key, Double.doubleToRawLongBits(doubleValue));
        } else {
            // Any other type throws before anything is committed.
            throw new UnsupportedOperationException("Not yet implemented");
        }
        // commit() writes synchronously on the calling thread.
        editor.commit();
        this.prefs.edit().commit();
    }

    /**
     * Reads back a value written by put(Double). The default is encoded the same way, so a missing
     * key returns the default exactly.
     */
    public final double getDouble(SharedPreferences sharedPreferences, String key, double defaultValue) {
        k.e(sharedPreferences, "$this$getDouble");
        k.e(key, "key");
        return Double.longBitsToDouble(sharedPreferences.getLong(key, Double.doubleToRawLongBits(defaultValue)));
    }
}
