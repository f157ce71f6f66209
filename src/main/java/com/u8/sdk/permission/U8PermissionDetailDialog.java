/*
 * Shows a popup that explains a permission with a given text and an OK button. showDialog builds
 * the instance with a style looked up by name, stores the text and calls doShow. doShow shows an
 * inner AlertDialog and fills it from a layout resource; this code does not show the outer
 * Dialog's own window. dismiss is overridden to close that inner AlertDialog, and the OK button
 * calls it.
 */
package com.u8.sdk.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.u8.sdk.utils.ResourceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限说明弹窗
 */
public class U8PermissionDetailDialog extends Dialog{

	private Activity context;
	private AlertDialog ad;
	private String desc;
	
	private Map<String, String> defaultDesc = new HashMap<String, String>();
	
	public U8PermissionDetailDialog(Activity context, int theme) {
		super(context, theme);
		this.context = context;
		ad = new AlertDialog.Builder(context).create();
		// Back presses and outside taps do not close it, so the OK button is the way out.
		ad.setCancelable(false);
		ad.setCanceledOnTouchOutside(false);
		ad.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
	}

	private void doShow() {
		ad.show();
		Window window = ad.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setContentView(ResourceHelper.getIdentifier(context, "R.layout.u8_permission_detail_layout"));
		
		Button btnOK = (Button)ResourceHelper.getViewByWindow(window, "R.id.u8_permission_ok");
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		TextView txtDesc = (TextView)ResourceHelper.getViewByWindow(window, "R.id.u8_permission_desc");
		txtDesc.setText(desc);
	}

	public static void showDialog(Activity context, String desc) {
		U8PermissionDetailDialog dialog = new U8PermissionDetailDialog(context, ResourceHelper.getIdentifier(context, "R.style.u8_permission_dialog"));
		dialog.context = context;
		dialog.desc = desc;
		dialog.doShow();
	}

	@Override
	public void dismiss() {
		if(ad != null){
			try {
				ad.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
