/*
 * Wraps the one agreement plugin that the plugin factory builds for type 9, so callers can show
 * the agreement dialog and age tips without checking for the plugin themselves. When the plugin is
 * absent, methods log and return, or return false. isCustomAgreement loads the plugin on demand,
 * and showAgeTips goes through it first.
 */
package com.u8.sdk.plugin;

import android.app.Activity;

import com.u8.sdk.IAgreement;
import com.u8.sdk.IOnAgreementBtnClick;
import com.u8.sdk.SDKParams;
import com.u8.sdk.base.PluginFactory;
import com.u8.sdk.log.Log;

public class U8Agreement {
	
	private IAgreement agreementPlugin;
	private static U8Agreement instance;
	
	public static U8Agreement getInstance(){
		if(instance == null){	
			instance = new U8Agreement();
		}
        Log.d("TKG","U8Agreement = instance初始化");
		return instance;
	}
	
	private U8Agreement(){}
	
	public void init(){
        Log.d("TKG","U8Agreement init 初始化agreementPlugin");
		// 9: agreement plugin type
		this.agreementPlugin = (IAgreement) PluginFactory.getInstance().initPlugin(9);
        Log.d("TKG","agreementPlugin = NULL?: "+agreementPlugin);
	}
	
	public boolean isSupport(String methodName){		
		if(agreementPlugin == null){
			return false;
		}		
		return agreementPlugin.isSupportMethod(methodName);
	}
	
	public void show(Activity context, SDKParams params, IOnAgreementBtnClick onClickListener){
		if(agreementPlugin == null){
            Log.d("TKG","show agreementPlugin = NULL!");
			return;
		}
		
		// The caller's listener is wrapped so that it may be null: clicks are forwarded only when
		// a listener was given.
		agreementPlugin.show(context, params, new IOnAgreementBtnClick() {
			
			@Override
			public void onReject() {				
				if(onClickListener != null){
					onClickListener.onReject();
				}				
			}
			
			@Override
			public void onAgree() {
				
				if(onClickListener != null){
					onClickListener.onAgree();
				}
			}
		});
	}

	public void showAgeTips(IAgreement.IOnAgeTipsShow ageTipsShow){
		// Age tips are shown only when the plugin reports a custom agreement; otherwise the call
		// does nothing.
		if(isCustomAgreement()){
			if(agreementPlugin == null){
				Log.d("TKG","show agreementPlugin = NULL!");
				return;
			}

			agreementPlugin.showAgeTips(ageTipsShow);
		}

	}

	public boolean isCustomAgreement(){
		// A missing plugin triggers an init attempt here, with any exception printed and
		// swallowed, so this works even if init was never called.
		if(agreementPlugin == null){
            try {
                Log.d("TKG","begin init Agreement plugin...");
                getInstance().init();
            }catch (Exception e){
                e.printStackTrace();
            }
		}
		if(agreementPlugin == null){
            Log.d("TKG","isCustomAgreement agreementPlugin = NULL!");
			return false;
		}
		return agreementPlugin.isCustomAgreement();
	}

}
