package com.norvira.tkg.util

/**
 * RetryTemplateEx calls this once when a run of attempts ends.
 */
interface RetryImp {
    /**
     * Called once the retries end, whether the last attempt succeeded or not.
     */
    fun stopTask()
}
