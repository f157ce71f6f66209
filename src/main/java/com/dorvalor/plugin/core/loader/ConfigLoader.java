/*
 * Loads the ad SDK settings for one network on a TaskExecutor thread and hands the parsed AdnData
 * to a Callback. It looks up the network's AdnConfig in the PluginConfig and parses its sdkConfig
 * string as JSON. It then picks a parser by network id. Any missing config, empty string, unknown
 * id or thrown error yields null.
 */
package com.dorvalor.plugin.core.loader;

import android.text.TextUtils;
import android.util.Log;

import com.dorvalor.plugin.config.PluginConfig;
import com.dorvalor.plugin.core.loader.executor.TaskExecutor;
import com.dorvalor.plugin.core.model.AdnConfig;
import com.dorvalor.plugin.core.model.AdnData;
import com.dorvalor.plugin.core.parser.AdnParser15;
import com.dorvalor.plugin.core.parser.AdnParser2;
import com.dorvalor.plugin.core.parser.AdnParser28;
import com.dorvalor.plugin.core.parser.AdnParser29;
import com.dorvalor.plugin.core.parser.AdnParser6;
import com.dorvalor.plugin.core.parser.AdnParser8;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ConfigLoader
{
	public static final String TAG = ConfigLoader.class.getSimpleName();

	public static void load(final PluginConfig cfg, final String adn_id, final String adn_name, final Callback callback)
	{
		// A null cfg is answered at once on the caller's thread, and no background task is
		// started.
		if (cfg == null)
		{
			callback.onResult(null);
			return;
		}
		
		TaskExecutor.getInstance().execute(new Runnable() {
			public void run() {
				AdnData result = null;
				try
				{
					ConcurrentHashMap<String, AdnConfig> adnConfigs = cfg.getAdnConfigs();
					if (adnConfigs == null)
					{
						if (callback != null)
						{
							callback.onResult(null);
						}
						return;
					}
					
					// An id missing from the map leaves adnconfig null, so sdk_config_str stays ""
					// and the callback gets null.
					AdnConfig adnconfig = adnConfigs.get(adn_id);
					String sdk_config_str = "";
					if (adnconfig != null)
					{
						sdk_config_str = adnconfig.sdkConfig;
					}
					if (TextUtils.isEmpty(sdk_config_str))
					{
						if (callback != null)
						{
							callback.onResult(null);
						}
						return;
					}
					
					// Malformed JSON throws here; the catch below logs it and result stays null.
					JSONObject sdkconfig = new JSONObject(sdk_config_str);
					// each network id has its own parser for its sdk config
					switch (adn_id) {
					case "15":
						result = AdnParser15.parse(sdkconfig, adnconfig, adn_name);
						break;
					case "2":
						// This parser is the only one that does not receive the AdnConfig.
						result = AdnParser2.parse(sdkconfig, adn_name);
						break;
					case "6":
						result = AdnParser6.parse(sdkconfig, adnconfig, adn_name);
						break;
					case "8":
						result = AdnParser8.parse(sdkconfig, adnconfig, adn_name);
						break;
					case "28":
						result = AdnParser28.parse(sdkconfig, adnconfig, adn_name);
						break;
					case "29":
						result = AdnParser29.parse(sdkconfig, adnconfig, adn_name);
						break;
					// Ids other than 15, 2, 6, 8, 28 and 29 parse nothing, so the callback
					// receives null.
					default:
						break;
					}
				}
				catch (Throwable e) {
					Log.e(TAG, "load sdk config of " + adn_id + " failed", e);
				}

				// Reached after both success and a logged Throwable, so the callback fires
				// exactly once per background run.
				if (callback != null)
					callback.onResult(result);
			}
		});
	}

	/**
	 * Implementations may be called on the executor's thread or, when cfg is null, on the caller's
	 * thread.
	 */
	public interface Callback
	{
		void onResult(AdnData config);
	}
}
