package com.ixvaza.maker.kernel.network;

/**
 * 请求完成回调
 * <p>
 * Called on the main thread with whatever the request produced; callers cast it to the result
 * class they asked for.
 */
public interface LoadListener {

    /**
     * o may be null or of another type than asked. The callers shown use a safe cast.
     */
    void onLoadFinish(Object o);
}
