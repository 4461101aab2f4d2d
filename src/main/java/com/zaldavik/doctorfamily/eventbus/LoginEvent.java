package com.zaldavik.doctorfamily.eventbus;

/**
 * Posted after signing in; login true closes the login screen.
 */
public class LoginEvent {

    private boolean login;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
