/*
 * Stand-in for the JPush push SDK: there is no push service here, so it keeps the alias and tags
 * it is given and reports success (code 0) to the callback at once, on the calling thread.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static volatile String sAlias;
    private static volatile Set<String> sTags = Collections.emptySet();

    /**
     * An empty alias clears it, as with the real SDK.
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        sAlias = alias;
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    /** The alias last set. */
    public static String getAlias() {
        return sAlias;
    }

    /** The tags last set, as the push service holds them for this device. */
    public static Set<String> getTags() {
        return sTags;
    }

    /**
     * Replaces the tags with the given set.
     */
    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        sTags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        if (callback != null) {
            callback.gotResult(0, null, sTags);
        }
    }
}
