/*
 * Reports whether the user is organic and the user source text.
 */
package com.norvira.tkg.idal;

public interface UserSourceCallback {
    void onResult(boolean isOrganic, String source);
}
