package com.u8.sdk.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Looks resources up by a "R.type.name" string at runtime.
 */
public class ResourceHelper {

    /**
     * 0 when the name is not of the "R.type.name" form or the resource does not exist.
     */
    public static int getIdentifier(Context context, String name) {
        // split takes a regex, so the dot is escaped. "R.string.app" gives type string and name
        // app.
        String[] parts = name.split("\\.");
        if (parts.length != 3) {
            return 0;
        }
        // Looked up in the app's own package; getIdentifier answers 0 when there is no such
        // resource.
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }

    public static View getViewByWindow(Window window, String name) {
        return window.findViewById(getIdentifier(window.getContext(), name));
    }

    public static String getString(Context context, String name) {
        // A bad name gives id 0, and getString then throws Resources.NotFoundException.
        return context.getString(getIdentifier(context, name));
    }

    public static int getColor(Context context, String name) {
        return context.getResources().getColor(getIdentifier(context, name), context.getTheme());
    }

    public static void removeSelfFromParent(View view) {
        // Only a view with a ViewGroup parent is detached; a null or detached view is left as is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
