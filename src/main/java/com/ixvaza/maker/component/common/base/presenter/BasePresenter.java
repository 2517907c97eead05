package com.ixvaza.maker.component.common.base.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

/**
 * Base of the presenters. A presenter observes the lifecycle of its screen
 * (lifecycle.addObserver(presenter)) and may hold its view weakly, so a finished screen is not kept
 * alive by a pending request.
 *
 * @param <V> the view interface
 */
public abstract class BasePresenter<V> implements LifecycleObserver {

    /**
     * Null until attachWeakView is called, and again after detachWeakView.
     */
    private WeakReference<V> weakView;

    /**
     * Keeps the view weakly.
     */
    protected void attachWeakView(V view) {
        // A new reference replaces any earlier one, and the view can still be collected while it
        // is attached.
        weakView = new WeakReference<>(view);
    }

    /**
     * The attached view, or null when none is attached or it has been collected or detached.
     */
    protected V getWeakView() {
        return weakView == null ? null : weakView.get();
    }

    /**
     * Drops the view attached by {@link #attachWeakView(Object)}.
     */
    protected void detachWeakView() {
        if (weakView != null) {
            weakView.clear();
            weakView = null;
        }
    }

    /**
     * Called for every lifecycle event of the observed owner; on ON_DESTROY the view is detached
     * and the presenter stops observing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // The (owner, event) signature under ON_ANY receives every event; removing the observer on
        // ON_DESTROY stops the owner from holding the presenter.
        if (event == Lifecycle.Event.ON_DESTROY) {
            detachWeakView();
            owner.getLifecycle().removeObserver(this);
        }
    }
}
