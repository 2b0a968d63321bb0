/** Stand-in for the maker's shared library (not served): listener for an operation's result; as a login listener it gets the state as a Boolean. */
package com.velritec3.globallibs.listener;

public interface IExecListener extends ILoginListener {
    void onSuccess(Object dataObj);

    @Override
    default void onLogin(boolean isLogin) {
        onSuccess(isLogin);
    }
}
