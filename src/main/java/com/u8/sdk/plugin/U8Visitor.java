/*
 * Shared relay between an IVisitor and an IVisitorListener, both set from outside. isVisitor and
 * showUpgrade go to the IVisitor, giving false or doing nothing when none is set. The upgrade
 * callbacks are passed on to the listener.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IVisitor;
import com.u8.sdk.log.Log;
import com.u8.sdk.verify.UVisitorUpgradeResult;

public class U8Visitor {
	
	private static U8Visitor instance;
	
	public static U8Visitor getInstance(){
		if (instance == null)
			instance = new U8Visitor();
		return instance;
	}
	
	private IVisitor visitor;
	public void setVisitor(IVisitor visitor) {this.visitor = visitor;}
	
	private IVisitorListener listener;
	public void setListener(IVisitorListener listener) {this.listener = listener;}
	
	public boolean isVisitor() {
		if (visitor != null) return visitor.isVisitor();
		return false;
	}
	
	public void showUpgrade() {
		if (visitor != null) visitor.showUpgrade();
	}
	
	/**
	 * A success with no listener is logged as a warning, but a failure with no listener is dropped
	 * without a log.
	 */
	public void onVisitorUpgradeSuccess(UVisitorUpgradeResult result) {
		if (listener != null) {
			listener.onUpgradeSuccess(result);
		}else {
			Log.w("TKG", "onVisitorUpgradeSuccess but listener is null");
		}
	}
	
	public void onVisitorUpgradeFailed(String msg) {
		if (listener != null) {
			listener.onUpgradeFailed(msg);
		}
	}
	
	public interface IVisitorListener {
		public void onUpgradeSuccess(UVisitorUpgradeResult result);
		public void onUpgradeFailed(String msg);
	}
	
}
