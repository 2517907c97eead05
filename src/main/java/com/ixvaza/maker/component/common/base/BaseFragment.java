package com.ixvaza.maker.component.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the app's fragments. The view is inflated from {@link #layoutID()}; once it exists
 * {@link #init(View)} runs, {@link #isInitial} becomes true and {@link #data()} runs.
 * <p>
 * Lazy loading: {@link #isVisible} follows the user-visible hint (ViewPager pages), and every time
 * the hint turns true {@link #lazyLoad()} runs. A page made visible before its view exists has
 * isInitial still false; its data() can set the hint again so lazyLoad then loads.
 */
public abstract class BaseFragment extends RxFragment {

    /** The activity this fragment is attached to (presenters read it too). */
    public Activity mActivity;
    /** True while the user-visible hint is set. */
    protected boolean isVisible;
    /** True once {@link #init(View)} has run on the current view. */
    protected boolean isInitial;

    /** The fragment's layout resource. */
    public abstract int layoutID();

    /** Sets up the inflated view. */
    public abstract void init(View view);

    /** Runs after {@link #init(View)}; nothing by default. */
    public void data() {
    }

    /** Runs each time the fragment becomes visible to the user; nothing by default. */
    protected void lazyLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept. openActivity builds its Intent from mActivity, so it
        // needs the fragment to be attached.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(layoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isInitial is still false inside init and already true inside data.
        init(view);
        isInitial = true;
        data();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is reset so that a view recreated later, for example from the back stack, goes
        // through init again before it counts as ready.
        isInitial = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is set before lazyLoad so lazyLoad sees the new value. The hint can arrive
        // before the view exists, so lazyLoad must check isInitial before touching views.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * The fragment's view (the one {@link #init(View)} got). Marked non-null so that Kotlin
     * subclasses may write view.findViewById(..) as the app does; it is still null before
     * onCreateView and after onDestroyView, so call it only while the view exists.
     */
    @NonNull
    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * The fragment's view.
     *
     * @throws IllegalStateException before onCreateView or after onDestroyView
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from"
                    + " onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    /**
     * Same as getUserVisibleHint(); with setUserVisibleHint it reads as the Kotlin property
     * isUserVisibleHint.
     */
    public boolean isUserVisibleHint() {
        return getUserVisibleHint();
    }

    /** Opens a screen. */
    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /** Opens a screen with extras. */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Opens a screen for a result delivered to this fragment. */
    public void openActivity(Class<?> cls, int requestCode) {
        openActivity(cls, null, requestCode);
    }

    /** Opens a screen with extras for a result delivered to this fragment. */
    public void openActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to this fragment's onActivityResult. The support library accepts
        // only the lower 16 bits of requestCode, 0 to 65535.
        startActivityForResult(intent, requestCode);
    }

    /** Starts an intent for a result delivered to this fragment. */
    public void openActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
