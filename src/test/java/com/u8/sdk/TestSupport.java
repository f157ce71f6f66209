/*
 * Reflection helpers shared by the SDK tests. resetSingletons nulls each listed class's static
 * instance field and clears the recorded analytics events and Unity messages. setStatic writes any
 * static field, and recorder builds a dynamic proxy that logs each interface call into a list.
 */
package com.u8.sdk;

import com.game.x6.sdk.plugin.U8BX;
import com.norvira.simpledefaultad.SimpleAdSDK;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.plugin.U8Action;
import com.u8.sdk.plugin.U8Agreement;
import com.u8.sdk.plugin.U8LocalPush;
import com.u8.sdk.plugin.U8RemoteConfig;
import com.u8.sdk.plugin.U8Review;
import com.u8.sdk.umtkex.UMAnalyticsSDK;
import com.u8.sdk.umtkex.UMRemoteConfigImpl;
import com.umeng.analytics.UMAnalyticsAgent;
import com.umeng.cconfig.UMRemoteConfig;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

public final class TestSupport {

    /**
     * Robolectric keeps static state between tests; dropping the singletons lets the next test's
     * application start the SDK from scratch, as a new process would.
     */
    public static void resetSingletons() throws Exception {
        for (Class<?> c : Arrays.asList(U8SDKEx.class, U8ActivityStackManager.class, U8Action.class, U8Agreement.class,
                U8Review.class, U8LocalPush.class, U8RemoteConfig.class, U8Platform.class, U8BX.class, GameAdWrapper.class,
                UMAnalyticsSDK.class, UMRemoteConfigImpl.class, UMRemoteConfig.class, SimpleAdSDK.class)) {
            // Each listed class must declare a static field named instance; if one is missing,
            // NoSuchFieldException is thrown.
            setStatic(c, "instance", null);
        }
        setStatic(UMAnalyticsAgent.class, "initialized", false);
        UMAnalyticsAgent.getEvents().clear();
        UnityPlayer.sentMessages.clear();
    }

    public static void setStatic(Class<?> c, String field, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        // The null target works only for static fields.
        f.set(null, value);
    }

    /**
     * A listener of the given interface that writes each call as "name[args]" into calls.
     */
    public static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        // Object methods are not recorded: equals compares identity with the
                        // proxy, while hashCode and toString run on the calls list.
                        return method.getName().equals("equals") ? proxy == args[0] : method.invoke(calls, args);
                    }
                    // A call with no arguments arrives with null args and is recorded as "name[]";
                    // onReward("gold", 5) is recorded as "onReward[gold, 5]".
                    calls.add(method.getName() + Arrays.toString(args == null ? new Object[0] : args));
                    // Boolean methods answer false and all others answer null. A recorded
                    // interface should therefore have void, boolean or reference return types,
                    // since null for any other primitive makes the call throw
                    // NullPointerException.
                    return method.getReturnType() == boolean.class ? false : null;
                }));
    }
}
