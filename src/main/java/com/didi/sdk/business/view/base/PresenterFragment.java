// The business view kit's presenter page: a fragment that makes its presenter group when created
// and hands it the page lifecycle (create, content view made, start, resume, pause, stop, destroy); subclasses make the
// content view and its listeners.
package com.didi.sdk.business.view.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class PresenterFragment extends Fragment implements KeyEventHandler {
    protected PresenterGroup presenter;
    private boolean viewDestroyed;

    protected abstract PresenterGroup createPresenterGroup();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenterGroup();
        if (presenter != null) {
            presenter.attachHost(this);
            presenter.dispatchCreate(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDestroyed = false;
        View root = onCreateViewImpl(inflater, container, savedInstanceState);
        if (root != null) {
            initViews(root);
            bindListeners();
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.dispatchCreatePage();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.dispatchStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeImpl();
        if (presenter != null) {
            presenter.dispatchLifecycle(IPresenter.RESUME);
        }
    }

    @Override
    public void onPause() {
        onPauseImpl();
        if (presenter != null) {
            presenter.dispatchLifecycle(IPresenter.PAUSE);
        }
        super.onPause();
    }

    /** The page's own step each time it resumes. */
    protected void onResumeImpl() {
    }

    /** The page's own step each time it pauses. */
    protected void onPauseImpl() {
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            presenter.dispatchLifecycle(IPresenter.STOP);
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        onDestroyViewImpl();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        onDestroyImpl();
        if (presenter != null) {
            presenter.dispatchDestroy();
        }
        super.onDestroy();
    }

    protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void initViews(View root) {
    }

    protected void bindListeners() {
    }

    /** Whether the page's view was destroyed (while it is being made it is not). */
    public boolean isViewDestroyed() {
        return viewDestroyed;
    }

    protected void onDestroyViewImpl() {
    }

    protected void onDestroyImpl() {
    }

    /** A key the page's activity hands on; true when the page took it. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
