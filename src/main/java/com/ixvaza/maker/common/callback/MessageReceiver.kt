/*
 * BroadcastReceiver subclass; Android calls onReceive on the main thread for each delivered
 * broadcast.
 */
package com.ixvaza.maker.common.callback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        TODO("Not yet implemented")
    }
}
