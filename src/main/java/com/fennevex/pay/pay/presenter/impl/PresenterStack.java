/*
 * Holds the presenters of one activity in push order and routes activity results to them. push
 * attaches a presenter to this stack and the host, then starts it, at most once per instance;
 * remove destroys it. registerRequest maps a request code to the presenter awaiting it, and
 * onActivityResult delivers a result only if that presenter is still on the stack.
 */
package com.fennevex.pay.pay.presenter.impl;

import android.app.Activity;
import android.content.Intent;

import com.fennevex.pay.pay.presenter.BasePresenter;
import com.fennevex.pay.pay.presenter.IPresenterHost;
import com.fennevex.pay.pay.presenter.IPresenterStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 存放Presenter 的 栈，用于管理Presenter;
 */

public class PresenterStack implements IPresenterStack {

    private IPresenterHost host;
    private Activity activity;

    private Map<Integer, BasePresenter> requestTargets;
    private List<BasePresenter> presenters;

    public PresenterStack(Activity activity, IPresenterHost host) {
        this.activity = activity;
        this.host = host;
        if (presenters == null) {
            presenters = new ArrayList<>();
        }
        if (requestTargets == null) {
            requestTargets = new HashMap<>();
        }
    }

    @Override
    public void push(BasePresenter presenters) {
        // Presence is checked with equals, so pushing the same presenter again neither adds nor
        // restarts it.
        if (!this.presenters.contains(presenters)) {
            this.presenters.add(presenters);
            // Stack and host are set before start(), so start can already use them.
            presenters.attachStack(this);
            presenters.setHost(host);
            presenters.start();
        }
    }

    @Override
    public void remove(BasePresenter presenters) {
        if (this.presenters.contains(presenters)) {
            this.presenters.remove(presenters);
            presenters.onDestroy();
        }
    }

    @Override
    public void registerRequest(BasePresenter presenter, int requestCode) {
        if (requestTargets != null) {
            // A later registration for the same code replaces the earlier target, and entries stay
            // in the map after their presenter is removed.
            requestTargets.put(requestCode, presenter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestTargets != null) {
            BasePresenter presenter = requestTargets.get(requestCode);
            // Skips removed presenters; an unregistered code yields null, which contains rejects.
            if (presenters.contains(presenter)) {
                presenter.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public BasePresenter getRootPresenter() {
        if (presenters != null && presenters.size() > 0) {
            // Index 0 counts as the root only when it is a CashierPresenter; otherwise null is
            // returned.
            if (presenters.get(0) instanceof CashierPresenter) {
                return presenters.get(0);
            }
        }
        return null;
    }

    @Override
    public BasePresenter getPresenter(int position) {
        // Positions at or past the size give null, as does an empty stack.
        if ((presenters != null && presenters.size() > 0) && (presenters.size() > position)) {
            return presenters.get(position);
        }
        return null;
    }

    @Override
    public boolean contains(BasePresenter presenter) {
        if (presenters == null) {
            return false;
        }
        return presenters.contains(presenter);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
