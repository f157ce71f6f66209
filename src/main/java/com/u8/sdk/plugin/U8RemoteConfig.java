/*
 * Serves typed configuration values through one shared instance that asks a registered
 * IRemoteConfig plugin. Each typed getter goes through one of two private lookups: get, which
 * falls back from an empty plugin value to the DefConfig local value and then to the caller's
 * default, or getNotLocal, which returns the plugin's value as it is. The result is turned into
 * text with String.valueOf and parsed, and a parse failure gives the caller's default. The
 * optional filter can rewrite values in get only, while the optional listener hears each key and
 * value from both lookups. Until registerPlugin runs, get answers from local config alone and
 * getNotLocal returns the default.
 */
package com.u8.sdk.plugin;

import android.text.TextUtils;

import com.u8.sdk.DefConfig;
import com.u8.sdk.IRemoteConfig;
import com.u8.sdk.IU8RemoteConfigFilter;
import com.u8.sdk.IU8RemoteConfigListener;
import com.u8.sdk.log.Log;

public class U8RemoteConfig {
	
	/**
	 * Created on the first getInstance call, with no locking.
	 */
	private static U8RemoteConfig instance;
	
	private IU8RemoteConfigFilter mU8RemoteConfigFilter;
	private IU8RemoteConfigListener mU8RemoteConfigListener;
	
	private U8RemoteConfig(){}
	
	public static U8RemoteConfig getInstance(){
		if (instance == null)
			instance = new U8RemoteConfig();
		return instance;
	}
	
	public void setU8RemoteConfigFilter(IU8RemoteConfigFilter filter) {this.mU8RemoteConfigFilter = filter;}
	public void setU8RemoteConfigListener(IU8RemoteConfigListener listener) {this.mU8RemoteConfigListener = listener;}
	
	/**
	 * When null, get reads DefConfig instead and getNotLocal returns the caller's default.
	 */
	private IRemoteConfig plugin;
	
	public void registerPlugin(IRemoteConfig plugin){
		this.plugin = plugin;
	}
	
	public Object getObject(String key, Object defaultVal) {
		return get(key, defaultVal);
	}
	
	public String getString(String key) {
		return getString(key, "");
	}
	
	/**
	 * An empty text form of the result gives defaultVal; for example, a plugin value of 42 returns
	 * "42".
	 */
	public String getString(String key, String defaultVal) {
		Object val = get(key, defaultVal);
		Log.d("U8SDK" + "  " + IRemoteConfig.class.getSimpleName() + "  Object"+"  "+val+"  defaultVal: "+defaultVal);
		try {
			Log.d("U8SDK"+": String.valueOf(val): "+String.valueOf(val));
			if (TextUtils.isEmpty(String.valueOf(val))) return defaultVal;
			return String.valueOf(val);
		}catch (Exception ex) {
			Log.d("U8SDK" + "  " + IRemoteConfig.class.getSimpleName() + " value error. printStackTrace: " + ex.toString());
		}
		return defaultVal;
	}
	
	/**
	 * The default is boxed and passed to get, so a missing value comes back as the default or its
	 * text and parses back to it; text such as "1.5" throws and returns defaultVal.
	 */
	public int getInt(String key, int defaultVal) {
		Object val = get(key, defaultVal);
		try {
			return Integer.parseInt(String.valueOf(val));
		}catch (Exception ex) {
			Log.d("TKG", IRemoteConfig.class.getSimpleName() + " value error. printStackTrace: " + ex.toString());
		}
		return defaultVal;
	}
	
	/**
	 * "1" and "0" are read as true and false before Boolean.parseBoolean runs, which ignores case
	 * for "true" and gives false for any other text, so "yes" gives false rather than the default.
	 */
	public boolean getBool(String key, boolean defaultVal) {
		Object val = get(key, defaultVal);
		try {
			String value = String.valueOf(val);
			if ("1".equals(value)) return true;
			if ("0".equals(value)) return false;
			if(val != null && !TextUtils.isEmpty(value))
			{
				return Boolean.parseBoolean(String.valueOf(val));
			}else{
				return defaultVal;
			}

		}catch (Exception ex) {
			Log.d("TKG", IRemoteConfig.class.getSimpleName() + " value error. printStackTrace: " + ex.toString());
		}
		return defaultVal;
	}
	
	/**
	 * Follows the same parse-or-default pattern as getInt: empty or non-numeric text returns
	 * defaultVal.
	 */
	public long getLong(String key, long defaultVal) {
		Object val = get(key, defaultVal);
		try {
			return Long.parseLong(String.valueOf(val));
		}catch (Exception ex) {
			Log.d("TKG", IRemoteConfig.class.getSimpleName() + " value error. printStackTrace: " + ex.toString());
		}
		return defaultVal;
	}
	
	/**
	 * Float.parseFloat also accepts forms such as "1e3", which gives 1000.0.
	 */
	public float getFloat(String key, float defaultVal) {
		Object val = get(key, defaultVal);
		try {
			return Float.parseFloat(String.valueOf(val));
		}catch (Exception ex) {
			Log.d("TKG", IRemoteConfig.class.getSimpleName() + " value error. printStackTrace: " + ex.toString());
		}
		return defaultVal;
	}
	
	public double getDouble(String key, double defaultVal) {
		Object val = get(key, defaultVal);
		try {
			return Double.parseDouble(String.valueOf(val));
		}catch (Exception ex) {
			Log.d("TKG", IRemoteConfig.class.getSimpleName() + " value error. printStackTrace: " + ex.toString());
		}
		return defaultVal;
	}

	/**
	 * The NotLocal variants skip both the DefConfig fallback and the filter.
	 */
	public Object getObjectNotLocal(String key, Object defaultVal) {
		return getNotLocal(key, defaultVal);
	}

	public String getStringNotLocal(String key) {
		return getStringNotLocal(key, "");
	}

	public String getStringNotLocal(String key, String defaultVal) {
		Object val = getNotLocal(key, defaultVal);

		Log.d("U8SDK" + "  " + IRemoteConfig.class.getSimpleName() + "  Object"+"  "+val+"  defaultVal: "+defaultVal);
		try {
			Log.d("U8SDK"+": String.valueOf(val): "+String.valueOf(val));
			// getNotLocal can pass on the plugin's null, and String.valueOf would turn that into
			// the text "null", so null is checked first.
			if (val == null || TextUtils.isEmpty(String.valueOf(val))) return defaultVal;
			return String.valueOf(val);
		}catch (Exception ex) {
			Log.d("U8SDK" + "  " + IRemoteConfig.class.getSimpleName() + " value error. printStackTrace: " + ex.toString());
		}
		return defaultVal;
	}

	public int getIntNotLocal(String key, int defaultVal) {
		Object val = getNotLocal(key, defaultVal);
		try {
			return Integer.parseInt(String.valueOf(val));
		}catch (Exception ex) {
			Log.d("TKG", IRemoteConfig.class.getSimpleName() + " value error. printStackTrace: " + ex.toString());
		}
		return defaultVal;
	}

	/**
	 * There is no empty check here, so empty text or a null value (text "null") gives false, not
	 * defaultVal.
	 */
	public boolean getBoolNotLocal(String key, boolean defaultVal) {
		Object val = getNotLocal(key, defaultVal);
		try {
			String value = String.valueOf(val);
			if ("1".equals(value)) return true;
			if ("0".equals(value)) return false;
			return Boolean.parseBoolean(String.valueOf(val));
		}catch (Exception ex) {
			Log.d("TKG", IRemoteConfig.class.getSimpleName() + " value error. printStackTrace: " + ex.toString());
		}
		return defaultVal;
	}

	public long getLongNotLocal(String key, long defaultVal) {
		Object val = getNotLocal(key, defaultVal);
		try {
			return Long.parseLong(String.valueOf(val));
		}catch (Exception ex) {
			Log.d("TKG", IRemoteConfig.class.getSimpleName() + " value error. printStackTrace: " + ex.toString());
		}
		return defaultVal;
	}

	public float getFloatNotLocal(String key, float defaultVal) {
		Object val = getNotLocal(key, defaultVal);
		try {
			return Float.parseFloat(String.valueOf(val));
		}catch (Exception ex) {
			Log.d("TKG", IRemoteConfig.class.getSimpleName() + " value error. printStackTrace: " + ex.toString());
		}
		return defaultVal;
	}

	public double getDoubleNotLocal(String key, double defaultVal) {
		Object val = getNotLocal(key, defaultVal);
		try {
			return Double.parseDouble(String.valueOf(val));
		}catch (Exception ex) {
			Log.d("TKG", IRemoteConfig.class.getSimpleName() + " value error. printStackTrace: " + ex.toString());
		}
		return defaultVal;
	}

	/**
	 * A key that is empty or is exactly two double-quote characters counts as absent: the default
	 * is returned and the listener is not called.
	 */
	private Object get(String key, Object defaultVal) {
		if (TextUtils.isEmpty(key) || "\"\"".equals(key)) return defaultVal;
		
		if( plugin != null) {
			Log.d("TKG", IRemoteConfig.class.getSimpleName() + " getPlugin Value   " + " defaultVal: " + defaultVal);
			Object value = plugin.get(key, defaultVal);
			// True when the plugin gave null or empty text. The listener gets this flag even if
			// the filter later replaces the value.
			boolean isLocalDefaultValue = value == null || TextUtils.isEmpty(value.toString());

			if(isLocalDefaultValue){
				// 网络值为空， 取本地的参数值
				value = DefConfig.getInstance().getString(key);

				// No local entry for the key, so the caller's default is used.
				if(value == null) {
					//本地配置读取不到, 取默认值
					value = defaultVal;
				}
			}

			//远程配置过滤
			if( mU8RemoteConfigFilter != null){
				// The filter sees the value after all fallbacks, so it can also override local or
				// default values.
				value = mU8RemoteConfigFilter.filter(key, value);
			}

			if(mU8RemoteConfigListener!=null){
				Log.d("TKG", "onGetValue: isLocalDefaultValue:" + isLocalDefaultValue);
				mU8RemoteConfigListener.onGetValue(key, value, isLocalDefaultValue);
			}

			return value;
		} else {
			Log.d("TKG", IRemoteConfig.class.getSimpleName() + " " +"not found. just back LoacalData(tkg_config.ini) or defaultVal: " + defaultVal);
			// The default's text is DefConfig's fallback, so the result here is a String;
			// getInt("k", 5) with no local entry gets "5", which parses back to 5.
			String local = DefConfig.getInstance().getString(key, "" + defaultVal);

			Log.d("TKG", IRemoteConfig.class.getSimpleName() + " " +"not found. just back LoacalData(tkg_config.ini) localConfig:"+local+" or defaultVal: " + defaultVal);

			if(mU8RemoteConfigListener!=null){
				// The value never came from the plugin here, so the flag is always true.
				mU8RemoteConfigListener.onGetValue(key, local, true);
			}

			return local;
		}
	}

	/**
	 * Returns the plugin's answer as it is, including null or empty text. The listener's flag is
	 * true only for null. With no plugin, the default is returned without telling the listener.
	 */
	private Object getNotLocal(String key, Object defaultVal) {

		if (TextUtils.isEmpty(key) || "\"\"".equals(key)) return defaultVal;

		if( plugin != null) {
			Log.d("TKG", IRemoteConfig.class.getSimpleName() + " getPlugin Value   " + " defaultVal: " + defaultVal);
			Object value = plugin.getNotLocal(key, defaultVal);

			if(mU8RemoteConfigListener!=null){
				mU8RemoteConfigListener.onGetValue(key, value, value == null);
			}

			return value;
		}

		return defaultVal;
	}
}
