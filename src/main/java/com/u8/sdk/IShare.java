/*
 * Plugin contract for sharing with ShareParams, identified as plugin type 4.
 */
package com.u8.sdk;

import com.u8.sdk.share.ShareParams;

public interface IShare extends IPlugin {
    int PLUGIN_TYPE = 4;

    void share(ShareParams setting);
}
