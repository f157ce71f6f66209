package com.u8.sdk.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.u8.sdk.U8SDK;

/**
 * 屏幕相关的工具类
 */
public class ScreenUtils {

	/**
	 * dp 转 px
	 * @param dp
	 */
	public static int dpToPx(int dp) {
		// The result is cast to int, dropping any fraction: 3 dp at density 1.5 gives 4.5, then 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, U8SDK.getInstance().getApplication().getResources().getDisplayMetrics());
	}

	/**
	 * px 转 dp
	 * @param px
	 */
	public static int pxToDp(int px) {
		DisplayMetrics dm = U8SDK.getInstance().getApplication().getResources().getDisplayMetrics();
		// The logical density, as dpToPx uses: at density 2, 100 px gives 50 dp.
		return Math.round(px / dm.density);
	}
}
