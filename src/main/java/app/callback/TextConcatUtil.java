/*
 * Stateless string helpers: joining three strings, building prefix, int, middle, int and suffix
 * into a StringBuilder, and writing one string preference.
 */
package app.callback;

import android.content.SharedPreferences;

public final class TextConcatUtil {
    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder buildString(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static void putStringCommit(SharedPreferences preferences, String key, String value) {
        // commit writes synchronously on the calling thread, unlike apply.
        preferences.edit().putString(key, value).commit();
    }
}
