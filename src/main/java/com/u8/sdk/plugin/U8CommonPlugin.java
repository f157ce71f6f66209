/*
 * Asks the plugin factory to initialize the type 0 plugins; the returned map is discarded, and no
 * plugin reference is kept.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.base.PluginFactory;

public class U8CommonPlugin{
	
	private static U8CommonPlugin instance;
	
	public static U8CommonPlugin getInstance(){
		if(instance == null){
			instance = new U8CommonPlugin();
		}
		return instance;
	}
	
	private U8CommonPlugin(){}
	
	public void init(){
		// 0: common plugin type
		PluginFactory.getInstance().initPlugins(0);
	}
}
