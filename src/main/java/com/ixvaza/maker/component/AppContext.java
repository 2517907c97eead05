package com.ixvaza.maker.component;

import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own (adapters, presenters,
 * toasts). The Application sets it once in onCreate through {@link #init(Context)}.
 */
public final class AppContext {

    private static Context sContext;

    private AppContext() {
    }

    /**
     * Stores the application context of the given context, so an Activity passed here is never
     * kept alive.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        // The given context is kept only when it has no application context. Either way sContext
        // is never null once init has returned.
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    /**
     * The application context set by {@link #init(Context)}.
     *
     * @throws IllegalStateException when init has not run yet
     */
    public static Context get() {
        // Failing here rather than handing out null puts the error at its cause, not at a later
        // use.
        if (sContext == null) {
            throw new IllegalStateException("AppContext.init(Application) has not been called");
        }
        return sContext;
    }
}
