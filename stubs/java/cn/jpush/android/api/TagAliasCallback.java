// Stand-in for the JPush Android client's callback of setAlias/setAliasAndTags
// (cn.jpush.android.api.TagAliasCallback). No registry serves the JPush client library.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode 0 means success. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
