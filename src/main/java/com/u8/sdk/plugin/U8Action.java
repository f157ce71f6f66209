/*
 * Collects the action plugins that the plugin factory builds for type 8 and sends each game event
 * on to them. init must run first: until it has filled the list, every forwarding method loops
 * over an empty list and does nothing. Each forwarding method asks a plugin, by the method's own
 * name, whether it supports that method, and skips any plugin that declines. The custom event and
 * onEvent methods also write a debug entry through printLog after each plugin that accepts the
 * call.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IAction;
import com.u8.sdk.SDKParams;
import com.u8.sdk.base.PluginFactory;
import com.u8.sdk.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class U8Action {
	
	/**
	 * Set only after a non-empty plugin map has been walked without an exception, so a null or
	 * empty map leaves it false and a later init call asks the factory again.
	 */
	private boolean isInit = false;
	private static U8Action instance;
	/**
	 * Plugins are kept in the map's iteration order, and every forwarding method calls them in
	 * that order.
	 */
	private List<IAction> actionPlugins;

	/**
	 * Creates the shared instance on the first call; later calls return the same object.
	 */
	public static U8Action getInstance(){
		if(instance == null){
			instance = new U8Action();
		}
		return instance;
	}
	
	private U8Action(){
		actionPlugins = new ArrayList<IAction>();
	}
	
	public void init(){
        try {
            if(this.isInit){
                return;
            }
            // 8: action plugin type
            Map<String, Object> plugins = PluginFactory.getInstance().initPlugins(8);
            if(plugins == null || plugins.size() == 0){
                return;
            }
            for(Map.Entry<String, Object> entry : plugins.entrySet()){
                Object plugin = entry.getValue();
                // Entries that don't implement IAction are logged as warnings and left out; a map
                // holding three objects, one of them not an IAction, yields two plugins.
                if(plugin instanceof IAction){
                    actionPlugins.add((IAction) plugin);
                    Log.d("TKG","init ad action plugin . add a new plugin:" + entry.getKey());
                    continue;
                }
                Log.w("TKG","init ad action plugin failed. an invalid plugin type for plugin:" + entry.getKey());
            }
            this.isInit = true;
        }catch (Exception e){
            e.printStackTrace();
        }
	}
	
	public void register(SDKParams params){
		// The string passed to isSupportMethod is the name of the method being forwarded; the
		// forwarding methods below all use this pattern.
		for(IAction ada : actionPlugins){
			if(ada.isSupportMethod("register")){
				ada.register(params);
			}
		}
	}
	
	public void login(SDKParams params){
		for(IAction ada : actionPlugins){
			if(ada.isSupportMethod("login")){
				ada.login(params);
			}
		}
	}
	
	public void buy(SDKParams params){
		for(IAction ada : actionPlugins){
			if(ada.isSupportMethod("buy")){
				ada.buy(params);
			}
		}
	}
	
	public void purchase(SDKParams params){
		for(IAction ada : actionPlugins){
			if(ada.isSupportMethod("purchase")){
				ada.purchase(params);
			}
		}
	}
	
	public void createRole(SDKParams params){
		for(IAction ada : actionPlugins){
			if(ada.isSupportMethod("createRole")){
				ada.createRole(params);
			}
		}
	}
	
	public void enterGame(SDKParams params){
		for(IAction ada : actionPlugins){
			if(ada.isSupportMethod("enterGame")){
				ada.enterGame(params);
			}
		}
	}
	
	public void levelUp(SDKParams params){
		for(IAction ada : actionPlugins){
			if(ada.isSupportMethod("levelUp")){
				ada.levelUp(params);
			}
		}
	}


	public void task(SDKParams params){
		for(IAction ada : actionPlugins){
			if(ada.isSupportMethod("task")){
				ada.task(params);
			}
		}
	}


	public void customEvent(String eventName,SDKParams params){
		for(IAction ada : actionPlugins){
			if(ada.isSupportMethod("customEvent")){
				ada.customEvent(eventName,params);
				// printLog runs once per supporting plugin, so with two supporting plugins the
				// same event is logged twice.
				printLog(eventName,params);
			}
		}
	}

	/**
	 * All three onEvent overloads check the same "onEvent" name, so a plugin accepts or declines
	 * all of them together through this check.
	 */
	public void onEvent(String name){
		for(IAction ada : actionPlugins){
			if(ada.isSupportMethod("onEvent")){
				ada.onEvent(name);
				printLog(name,null);
			}
		}
	}

	public void onEvent(String eventID, String value) {
		for (IAction ada : actionPlugins) {
			if (ada.isSupportMethod("onEvent")) {
				ada.onEvent(eventID, value);
				printLog(eventID, value);
			}
		}
	}

	public void onEvent(String eventID,  Map<String,Object> map) {
		for (IAction ada : actionPlugins) {
			if (ada.isSupportMethod("onEvent")) {
				ada.onEvent(eventID, map);
				printLog(eventID, map);
			}
		}
	}

	/**
	 * Picks the layout from the runtime type of object. For null it logs only the ID. For a String
	 * or an SDKParams it appends the value. For a Map it joins key=value pairs with no separator,
	 * in the map's iteration order, so a=1 and b=2 become a=1b=2.
	 */
	private void printLog(String eventID,Object object) {
		try {
			StringBuilder log = new StringBuilder();
			String start = "\nU8上报事件:↓↓ ------------------------------\n";
			String end = "\nU8上报事件:↑↑ ------------------------------";
			if(object==null){
				log.append(start);
				log.append("U8上报事件: eventID:" + eventID );
				log.append(end);
				Log.d(log.toString());
			}
			if(object instanceof String){
				log.append(start);
				log.append("U8上报事件: eventID:" + eventID + "  value: " + object);
				log.append(end);
				Log.d(log.toString());
			}
			if (object instanceof SDKParams) {
				log.append(start);
				log.append("U8上报事件: eventID:" + eventID + "  value: " + object.toString());
				log.append(end);
				Log.d(log.toString());

			}
			if (object instanceof Map) {
				log.append(start);
				StringBuilder keyValue = new StringBuilder();
				Set<Map.Entry<String, Object>> entrysets = ((Map) object).entrySet();
				for (Map.Entry<String, Object> node : entrysets) {
					keyValue.append(node.getKey());
					keyValue.append("=");
					keyValue.append(node.getValue());
				}
				log.append("U8上报事件: eventID:" + eventID + "  value: " + keyValue.toString());
				log.append(end);
				Log.d(log.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first plugin whose actionName equals the argument, or null if none matches. A
	 * null argument throws NullPointerException once the list has at least one plugin.
	 */
	public IAction getAction(String actionName){
		for(IAction ada : actionPlugins){
			if(actionName.equals(ada.actionName())){
				return ada;
			}
		}
		return null;
	}



}
