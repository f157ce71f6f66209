/*
 * Shows the user-agreement prompt before permissions are requested. showDialog stores the URLs,
 * orientation, optional text and listener, and calls doShow only when the listener is non-null.
 * doShow sizes an inner AlertDialog to the screen, installs the layout and hands off to
 * initWebView. That method wires the two buttons and builds the description with clickable links
 * that open U8ProtocolWebDialog. Agreeing closes the prompt and calls onAgreed; refusing finishes
 * the activity and ends the process.
 */
package com.u8.sdk.permission2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.u8.sdk.log.Log;
import com.u8.sdk.permission.IProtocolListener;
import com.u8.sdk.utils.ResourceHelper;

/**
 * 用户隐私协议
 */
public class U8Protocol2Dialog extends Dialog{

	private Activity context;
	private AlertDialog ad;
	private IProtocolListener listener;
	private String protocolUrl;
	private String customProtocolDesc;
	/**
	 * Compared case-insensitively with "landscape"; any other value, null included, gets the
	 * portrait width.
	 */
	private String orientation;

	/**
	 * Filled by initWebView from protocolUrl and read later when a link is tapped.
	 */
	private String userUrl;
	private String privateUrl;

	/**
	 * Builds the inner AlertDialog that is actually shown; it ignores back presses and outside
	 * taps, so only the two buttons close it.
	 */
	public U8Protocol2Dialog(Activity context, int theme) {
		super(context, theme);
		this.context = context;
		ad = new AlertDialog.Builder(context).create();
		ad.setCancelable(false);
		ad.setCanceledOnTouchOutside(false);
		ad.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
	}

	private void doShow() {
		// Shown before the content view is set, since an AlertDialog builds its own content on
		// first show and would replace a view set earlier.
		ad.show();
		WindowManager.LayoutParams attrs = ad.getWindow().getAttributes();

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);

		float ratio = 0.9f;
		if("landscape".equalsIgnoreCase(orientation)){
			ratio = 0.6f;
		}

		// For example, a 1080-pixel-wide screen gives 972 pixels in portrait, or 648 with the
		// landscape ratio.
		attrs.width = (int) (dm.widthPixels * ratio);

		ad.getWindow().setAttributes(attrs);
		Window window = ad.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setContentView(ResourceHelper.getIdentifier(context, "R.layout.u8_protocol2_dialog_layout"));
		initWebView(window);
	}

	private void initWebView(Window window){
		
		Button btn = (Button)ResourceHelper.getViewByWindow(window, "R.id.u8_protocol_ok");
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doRequestPermission();
			}
		});
		
		Button btnCancel = (Button)ResourceHelper.getViewByWindow(window, "R.id.u8_protocol_cancel");
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Refusing ends the app: the activity finishes, System.exit stops the process, and
				// the listener is not called.
				context.finish();
				System.exit(0);
			}
		});

		// The url string holds one or two comma separated links: with two, the first is the user
		// agreement and the second the privacy policy; with one, both links open it.
		String[] urls = protocolUrl.split(",");
		if(urls.length >= 2){
			userUrl = urls[0];
			privateUrl = urls[1];
		}else if(urls.length == 1){
			privateUrl = urls[0];
			userUrl = urls[0];
		}

		TextView txtProcotol = (TextView) ResourceHelper.getViewByWindow(window, "R.id.u8_protocol_desc");
		SpannableStringBuilder style = new SpannableStringBuilder();
		// The text is the fixed lead-in resource followed by either the caller's description or,
		// when that is null or empty, a default resource.
		style.append(ResourceHelper.getString(window.getContext(), "R.string.u8_protocol_desc"));
		Log.d("TKG", "the custom protocol desc is :" + customProtocolDesc);
		if(!TextUtils.isEmpty(customProtocolDesc)){
			style.append(customProtocolDesc);
		}else{
			style.append(ResourceHelper.getString(window.getContext(), "R.string.u8_protocol_desc_custom"));
		}

		ClickableSpan userProSpan = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				U8ProtocolWebDialog.showDialog(context, ResourceHelper.getString(context,"R.string.u8_protocol_user_simple"), userUrl, orientation);
			}
		};
		// The links sit on the first 《用户协议》 and 《隐私政策》 of the text, wherever the description
		// puts them; a name the text lacks gets no link.
		String userLink = "《" + ResourceHelper.getString(context, "R.string.u8_protocol_user_simple") + "》";
		String privateLink = "《" + ResourceHelper.getString(context, "R.string.u8_protocol_private_simple") + "》";
		// indexOf gives -1 when a bracketed name is missing, and the checks below use that to skip
		// the span.
		int userStart = style.toString().indexOf(userLink);
		int privateStart = style.toString().indexOf(privateLink);
		if(userStart >= 0){
			style.setSpan(userProSpan, userStart, userStart + userLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		ClickableSpan privateProSpan = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				U8ProtocolWebDialog.showDialog(context, ResourceHelper.getString(context, "R.string.u8_protocol_private_simple"), privateUrl, orientation);
			}

		};
		if(privateStart >= 0){
			style.setSpan(privateProSpan, privateStart, privateStart + privateLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		txtProcotol.setText(style);


		// Each range gets its own color span object, because setting a span object that is already
		// attached moves it instead of adding a second one.
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceHelper.getColor(context,"R.color.u8_title_blue"));
		if(userStart >= 0){
			style.setSpan(foregroundColorSpan, userStart, userStart + userLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ResourceHelper.getColor(context,"R.color.u8_title_blue"));
		if(privateStart >= 0){
			style.setSpan(foregroundColorSpan2, privateStart, privateStart + privateLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// LinkMovementMethod lets taps on the text reach the ClickableSpan onClick methods.
		txtProcotol.setMovementMethod(LinkMovementMethod.getInstance());
		txtProcotol.setText(style);

	}

	/**
	 * The prompt is closed before onAgreed runs, so the listener is called after the dismiss.
	 */
	private void doRequestPermission() {
		dismiss();
		if(listener != null){
			listener.onAgreed();
		}
	}

	@Override
	public void dismiss() {
		if(ad == null){
			return;
		}
		
		try {
			ad.dismiss();	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * With a null listener the dialog object is built but not shown, so nothing appears.
	 */
	public static void showDialog(Activity context, String url, String orientation, String customProtocolDesc, IProtocolListener listener) {
		Log.d("TKG", "show permission dialog. the protocol url is :" + url + ";customProtocolDesc is:" + customProtocolDesc);
		 U8Protocol2Dialog dialog = new U8Protocol2Dialog(context, ResourceHelper.getIdentifier(context, "R.style.u8_permission_dialog"));
		 dialog.listener = listener;
		 dialog.protocolUrl = url;
		 dialog.orientation = orientation;
		 dialog.customProtocolDesc = customProtocolDesc;
		 if(listener == null){
			 return;
		 }
		 dialog.doShow();
	}

}
