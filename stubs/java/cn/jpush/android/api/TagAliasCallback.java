/*
 * Stand-in for the push service's SDK (JPush): the answer to setAlias / setAliasAndTags.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** responseCode 0 means done; 6002 means the call timed out and may be retried. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
