package com.norvira.tkg.util

import com.tencent.mmkv.MMKV

object CampaignNamePaser {

    /**
     * The campaign type is the number after the last "_" of the stored user source (campaign
     * name), e.g. "spring_cn_3" gives 3; 0 when there is no source or no such number.
     */
    fun getCNTypeByLocal(): Int {
        // MMKV must be initialised before this runs. A null stored value is read as empty.
        val source = MMKV.defaultMMKV().getString("UserSource", "") ?: ""
        // With no "_" the empty default gives 0. "a_b_" also gives 0, and "x_-2" gives -2.
        return source.substringAfterLast("_", "").toIntOrNull() ?: 0
    }
}
