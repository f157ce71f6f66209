/*
 * Forwards review requests to a plugin that init gets from PluginFactory; before init, or if no
 * plugin comes back, showReview does nothing and never calls the listener.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IReview;
import com.u8.sdk.base.PluginFactory;

public class U8Review {
	
	private static U8Review instance;
	
	private U8Review(){}
	
	public static U8Review getInstance(){
		if (instance == null)
			instance = new U8Review();
		return instance;
	}
	
	private IReview u8ReviewPlugin;
	public void init() {
		u8ReviewPlugin = (IReview) PluginFactory.getInstance().initPlugin(10);
	}
	
	public void showReview(final IReview.OnCompleteListener onCompleteListener) {
		if(u8ReviewPlugin!=null){
			u8ReviewPlugin.showReview(onCompleteListener);
		}
	}
	
}
