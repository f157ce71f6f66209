/*
 * Shows a short toast naming the alias and the parameter when a required value is null or empty;
 * it does not throw.
 */
package com.u8.sdk.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.u8.sdk.U8SDK;

public class CheckParam {

    public static void check(String alia, String param, String paramValue){
        if(TextUtils.isEmpty(paramValue)){
            Toast.makeText(U8SDK.getInstance().getApplication(), alia + " --> 参数:" + param + "未设置", Toast.LENGTH_SHORT).show();
        }
    }
}
