// Stand-in for the Facebook SDK: login button.
package com.facebook.login.widget;

public final class LoginButton {
    public static int E;
}
