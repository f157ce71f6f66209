package com.norvira.tkg.util

import kotlinx.coroutines.delay

/**
 * Runs a block until it answers true, waiting the retry time between attempts, at most the max
 * number of attempts, then stops the task.
 */
class RetryTemplateEx {

    private var maxNum = 3
    private var retryTime = 1000L

    fun setMaxNum(num: Int) {
        maxNum = num
    }

    fun setRetryTime(time: Long) {
        retryTime = time
    }

    suspend fun recursionRetry(block: suspend () -> Boolean, retryImp: RetryImp, num: Int = 1) {
        // num counts attempts from 1. With maxNum 3 the block runs at most 3 times with 2 waits,
        // about 2 s at the default. A maxNum of 1 or less allows one attempt.
        if (block() || num >= maxNum) {
            retryImp.stopTask()
            return
        }
        // delay suspends rather than blocks. Cancelling the coroutine here ends the run without
        // stopTask.
        delay(retryTime)
        recursionRetry(block, retryImp, num + 1)
    }
}
