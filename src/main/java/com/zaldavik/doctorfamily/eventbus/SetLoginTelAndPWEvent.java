package com.zaldavik.doctorfamily.eventbus;

/**
 * Carries the phone number and password to fill into the login form.
 */
public class SetLoginTelAndPWEvent {

    private String tel;
    private String password;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
