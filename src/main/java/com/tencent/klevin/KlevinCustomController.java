package com.tencent.klevin;

/**
 * 开发者隐私控制: override to hand the SDK values the app collects itself.
 */
public class KlevinCustomController {

    /**
     * @return the developer's own OAID, or "" to let the SDK obtain one
     */
    public String getDevOaid() {
        // Any other value is passed on as the app's own OAID. An override without one returns ""
        // as here.
        return "";
    }
}
