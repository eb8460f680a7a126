/*
 * Stand-in for the JPush push SDK: the result callback of setAlias and setTags. Code 0 is
 * success.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
