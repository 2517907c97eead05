/*
 * Checks, off the main thread, whether a URL answers with a successful HTTP status and reports a
 * Boolean to a listener. The caller sets the listener with setAsyncTaskListener, which returns
 * this so calls can be chained, then executes with the URL as the first parameter.
 */
package com.ixvaza.unionpay.shop.async

import android.os.AsyncTask

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

class HttpStatusRequester: AsyncTask<String, String, Int?>() {

    interface OnAsyncTaskListener{
        fun onPreExecute()
        fun onResult(isSuccessful: Boolean)
    }
    private var mAsyncTaskListener: OnAsyncTaskListener? = null

    override fun onPreExecute() {
        super.onPreExecute()
        this.mAsyncTaskListener?.onPreExecute()
    }

    override fun onPostExecute(result: Int?) {
        super.onPostExecute(result)
        this.mAsyncTaskListener?.onResult(result != null && result == 1)
    }

    override fun doInBackground(vararg params: String?): Int {
        val url = params[0]!!
        val protocolStart = url.substring(0, 4)
        // A URL that starts with "file" counts as successful without any request being made.
        if (protocolStart == "file") return 1

        try {
            val request = Request.Builder().url(url).build()
            val response = OkHttpClient().newCall(request).execute()
            // use closes the response. A 2xx status gives 1, and anything else gives 0.
            return response.use { if (it.isSuccessful) 1 else 0 }
        }catch (e: IOException){
            e.printStackTrace()
        }catch (e: IllegalArgumentException){
            e.printStackTrace()
        }
        // This is reached only after an IOException or IllegalArgumentException, and onPostExecute
        // turns the 0 into false.
        return 0
    }

    fun setAsyncTaskListener(asyncTaskListener: OnAsyncTaskListener): HttpStatusRequester {
        this.mAsyncTaskListener = asyncTaskListener
        return this
    }

}
