/*
 * Abstract per-day popup counter: subclasses supply the storage key, the config loading and the
 * pop rule. The base class stores today's count in the default MMKV store under the key plus "_"
 * plus today's date string, so each new date starts again at 0.
 */
package com.norvira.tkg.fbcase;

import com.tencent.mmkv.MMKV;
import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.DateUtils;

import java.io.Serializable;

/**
 * 弹窗次数记录
 */
public abstract class PopRecord implements Serializable {

    /**
     * 配置文件加载
     */
    public abstract void loadConfig();

    /**
     * 获得SP对应的key
     */
    public abstract String getSPKey();

    /**
     * 是否可以弹窗
     */
    public abstract boolean canPop();

    /**
     * 记录弹窗次数
     */
    public void savePopNum() {
        // Reads today's count, 0 if absent, and writes back that value plus one, so 2 becomes 3.
        MMKV.defaultMMKV().putInt(this.getSPKey() + "_" + DateUtils.getTodayDateStr(), MMKV.defaultMMKV().getInt(this.getSPKey() +"_"+ DateUtils.getTodayDateStr(), 0) + 1);
    }

    /**
     * 获得今日的弹窗次数
     */
    public int getPopNum() {
        return MMKV.defaultMMKV().getInt(this.getSPKey() + "_" + DateUtils.getTodayDateStr(), 0);
    }

    public void runOnUiThread(Runnable runnable) {
        U8SDK.getInstance().runOnGameActivityUiThread(runnable);
    }
}
