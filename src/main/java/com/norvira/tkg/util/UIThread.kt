package com.norvira.tkg.util

import com.u8.sdk.U8SDK

object UIThread {

    /**
     * Runs the block on the game activity's UI thread.
     */
    fun runOnUnityUiThread(block: () -> Unit) {
        // This runs at once when already on that thread. Before init it falls back to the main
        // thread.
        U8SDK.getInstance().runOnGameActivityUiThread { block() }
    }
}
