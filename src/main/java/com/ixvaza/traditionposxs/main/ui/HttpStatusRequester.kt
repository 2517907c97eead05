/*
 * Checks on a background thread whether a URL answers successfully, then reports a boolean to an
 * optional listener on the main thread. The caller sets the listener with setAsyncTaskListener and
 * then calls execute(url). onPreExecute notifies the listener, doInBackground reduces the outcome
 * to 1 or 0, and onPostExecute turns 1 into true.
 */
package com.ixvaza.traditionposxs.main.ui

import android.os.AsyncTask
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class HttpStatusRequester : AsyncTask<String, String, Int>() {
    private var mAsyncTaskListener: OnAsyncTaskListener? = null

    override fun onPreExecute() {
        super.onPreExecute()
        if (this.mAsyncTaskListener != null) {
            this.mAsyncTaskListener!!.onPreExecute()
        }
    }

    override fun onPostExecute(result: Int?) {
        super.onPostExecute(result)
        if (this.mAsyncTaskListener != null) {
            // A null result counts as failure, so the listener always gets a plain true or false.
            this.mAsyncTaskListener!!.onResult(result != null && result == 1)
        }

    }

    override fun doInBackground(vararg params: String): Int {
        val url = params[0]
        val method = url.substring(0, 4)
        if (method == "file") {
            return 1
        } else {
            try {
                val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
                // `use` closes the response. isSuccessful is true only for HTTP codes 200–299, so
                // redirects left unresolved and errors give 0.
                return response.use { if (it.isSuccessful) 1 else 0 }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                // IllegalArgumentException comes from Request.Builder.url for a malformed or
                // unsupported URL. Both caught cases fall through to return 0.
                e.printStackTrace()
            }

        }
        return 0
    }

    /**
     * Returns this so the call can be chained straight into execute.
     */
    fun setAsyncTaskListener(asyncTaskListener: OnAsyncTaskListener): HttpStatusRequester {
        this.mAsyncTaskListener = asyncTaskListener
        return this
    }

    interface OnAsyncTaskListener {
        fun onPreExecute()

        fun onResult(isSuccessful: Boolean)
    }
}
