/*
 * Base fragment for an MVP screen that owns a presenter of type P. Subclasses fill in the
 * FragmentView steps, which this class calls at set points of the fragment lifecycle. Each
 * lifecycle callback also forwards the matching event to a private LifecycleRegistry after the
 * framework's super call. On destroy the presenter gets its own onDestroy and the reference is
 * dropped.
 */
package cn.belralia.junecore.fragment;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.belralia.junecore.mvp.BasePresenter;

/**
 * MVP Fragment基类
 */
public abstract class MvpFragment<P extends BasePresenter> extends Fragment implements LifecycleOwner, FragmentView {
    protected P presenter;
    protected final String className = getClass().getSimpleName();
    private LifecycleRegistry lifecycleRegistry;

    public MvpFragment() {
        super();
        // An empty arguments bundle set up front means getArguments() returns non-null unless a
        // caller replaces it.
        setArguments(new Bundle());
        lifecycleRegistry = new LifecycleRegistry(this);
        // Runs during construction, before any subclass field initializers, so createPresenter
        // must not depend on subclass instance fields.
        createPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // Null when createPresenter never assigned it.
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Cleared so the fragment no longer holds the destroyed presenter.
        presenter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }
}
