/*
 * Part of the sign-in kit: the settings the app hands the flow: the token goes to the store; the agreements are kept.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.store.LoginStore;

import java.util.ArrayList;
import java.util.List;

public class LoginConfigApi implements ILoginConfigApi {
    private volatile List<Law> laws = new ArrayList<>();

    @Override
    public void setToken(String token) {
        LoginStore.getInstance().setToken(token);
    }

    @Override
    public void updateLaws(List<Law> laws) {
        this.laws = laws == null ? new ArrayList<>() : new ArrayList<>(laws);
    }
}
