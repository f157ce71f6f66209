/*
 * Implements the local push interface by passing each call on to the plugin that the plugin
 * factory builds for type 11. Calls take effect only after init; before that, or if the factory
 * returns null, notification calls do nothing and isSupportMethod returns false.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.ILocalPush;
import com.u8.sdk.base.PluginFactory;

/**
 * 本地推送插件的实现
 */
public class U8LocalPush implements ILocalPush {
	
	private static U8LocalPush instance;
	private ILocalPush pushPlugin;
	
	private U8LocalPush(){
		
	}
	
	public void init(){
		// 11: local push plugin type
		pushPlugin = (ILocalPush) PluginFactory.getInstance().initPlugin(11);
	}
	
	/**
	 * Creates the shared instance on the first call; getInstance does not call init, so pushPlugin
	 * stays null until init runs.
	 */
	public static U8LocalPush getInstance(){
		if(instance == null){
			instance = new U8LocalPush();
		}
		return instance;
	}

	@Override
	public void registNotification(String notiId, String body, String fireDate, int badge, String title, String subTitle) {
		if(pushPlugin != null){
			pushPlugin.registNotification(notiId, body, fireDate, badge, title, subTitle);
		}
		
	}
	
	@Override
	public void removeAllNotifications() {
		if(pushPlugin != null){
			pushPlugin.removeAllNotifications();
		}
	}
	
	@Override
	public void removeNotification(String notiId) {
		if(pushPlugin != null){
			pushPlugin.removeNotification(notiId);
		}		
	}
	
	@Override
	public void startScheduleNotification() {
		if(pushPlugin != null){
			pushPlugin.startScheduleNotification();
		}
		
	}
	
	@Override
	public void stopScheduleNotification() {
		if(pushPlugin != null){
			pushPlugin.stopScheduleNotification();
		}		
	}

	/**
	 * Returns false rather than throwing when no plugin is loaded, so callers can check support
	 * before init.
	 */
	@Override
	public boolean isSupportMethod(String methodName) {
		if(pushPlugin != null){
			return pushPlugin.isSupportMethod(methodName);
		}
		
		return false;
	}

}
