package com.zaldavik.doctorfamily.ui.login;

/**
 * The user agreement opened from the registration and reset-password screen; the same page as
 * XieYiActivity, which the login and about screens open.
 */
public class UserAgreementActivity extends XieYiActivity {
}
