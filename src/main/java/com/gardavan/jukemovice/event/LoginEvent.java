/*
 * Carries one login state, fixed at construction; no setter changes it.
 */
package com.gardavan.jukemovice.event;

public class LoginEvent {
    private boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
