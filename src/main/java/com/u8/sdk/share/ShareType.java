/*
 * Integer constants for the two share kinds; the annotation itself is kept only at source level.
 */
package com.u8.sdk.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareType {
    int LOCAL_SHARE = 0;
    int CUSTOM_SHARE = 1;
}
