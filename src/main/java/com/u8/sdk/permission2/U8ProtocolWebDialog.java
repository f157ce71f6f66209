/*
 * Shows a protocol web page in a popup. showDialog stores the title, URL and orientation, then
 * calls doShow. doShow shows an owned Dialog, sizes it like the agreement prompt, installs the
 * layout, sets the title and wires the back area to dismiss. It then takes a WebView from
 * WebViewHelper, moves it into the layout's wrapper and loads the URL. When no WebView comes back,
 * the popup shows only the title and back area.
 */
package com.u8.sdk.permission2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u8.sdk.base.web.WebViewHelper;
import com.u8.sdk.utils.ResourceHelper;

/**
 * webview
 */
public class U8ProtocolWebDialog {

    private Context context;
    private WebView webview;
    private Dialog dialog;
    private String url;
    private String orientation;
    private String title;


    public U8ProtocolWebDialog(Context context, int theme) {
        this.context = context;
        dialog = new Dialog(context, theme);
        // Back presses and outside taps are ignored, so the back area in the layout is the way to
        // close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    private void doShow() {
        dialog.show();
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        float ratio = 0.9f;
        if ("landscape".equalsIgnoreCase(orientation)) {
            ratio = 0.6f;
        }

        // A 2400-pixel-wide landscape screen gives 1440 pixels; any orientation other than
        // landscape uses 0.9.
        attrs.width = (int) (dm.widthPixels * ratio);
        dialog.getWindow().setAttributes(attrs);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(ResourceHelper.getIdentifier(context, "R.layout.u8_protocol_dialog_view"));

        LinearLayout btnClose = (LinearLayout) ResourceHelper.getViewByWindow(window, "R.id.u8_protocol_detail_back");
        btnClose.setClickable(true);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView txtTitle = (TextView) ResourceHelper.getViewByWindow(window, "R.id.u8_protocol_detail_title");
        txtTitle.setText(title);

        webview = WebViewHelper.getInstance().getWebView(context);
        if(webview != null){
            // The WebView is detached from any earlier parent first, because a view can have only
            // one parent and addView fails on one that is still attached.
            ResourceHelper.removeSelfFromParent(webview);
            LinearLayout parentView = (LinearLayout) ResourceHelper.getViewByWindow(window, "R.id.u8_webview_wrapper");
            parentView.addView(webview);
            webview.loadUrl(url);
        }
    }


    public static void showDialog(Context context, String title, String url, String orientation) {
        U8ProtocolWebDialog dialog = new U8ProtocolWebDialog(context, ResourceHelper.getIdentifier(context, "R.style.u8_permission_dialog"));
        dialog.context = context;
        dialog.url = url;
        dialog.title = title;
        dialog.orientation = orientation;
        dialog.doShow();
    }

    /**
     * Closes the owned Dialog, printing and swallowing any exception from it.
     */
    public void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
