/*
 * Lets a user tap an NFC tag and then either write a fixed data string to it through the TyNfcLib
 * SDK or show the tag's NDEF records. Foreground dispatch is turned on in onResume and off in
 * onPause, so tag intents come back to this activity while it is in front. onNewIntent only stores
 * the intent, and the onResume that follows copies it into mIntent, where processIntent pulls the
 * Tag into mTag. The two buttons then act on that shared state: the write button uses mTag and the
 * read button parses mIntent.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import cn.com.whty.dumpjar.impl.TyNfcLib

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.uikit.util.NdefMessageParser
import com.ixvaza.maker.uikit.util.NfcUtil
import com.ixvaza.maker.uikit.util.ParsedNdefRecord
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.Appli
import com.ixvaza.traditionposxs.R

class TyNfcLibActivity: AppCompatActivity() {

    /**
     * Null when the device has no NFC adapter, and every use below checks for that.
     */
    private var mNfcAdapter: NfcAdapter? = null
    private var mPendingIntent: PendingIntent? = null
    /**
     * Intent taken in the latest onResume. processIntent does not clear it, unlike the activity's
     * own intent, so the read button can still parse it afterwards.
     */
    var mIntent: Intent? = null
    var tag = "TyNfcLibActivity"
    /**
     * Last tag captured by processIntent. It stays null until a tag intent arrives and is then
     * passed to the SDK write.
     */
    private var mTag: Tag? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sqf_activity_ty_nfc_lib)

        mNfcAdapter = NfcAdapter.getDefaultAdapter(this)
        mPendingIntent = PendingIntent.getActivity(this, 0,
            Intent(this, javaClass)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0)


        findViewById<Button>(R.id.nfc)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The write runs only once the SDK init flag is set. Otherwise a tap does nothing.
                if(Appli.isSdkInit){
                    ToastUtils.longToast(AppContext.get(), getTyNfcLib(mTag, "1004271021"))
                }
            }
        })

        findViewById<Button>(R.id.nfc_read)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setNFCMsgView(NfcUtil.resolveIntent(mIntent))

            }
        })
    }

    /**
     * Builds a message from the SDK result: "100" gives the success text followed by the code, and
     * any other value, for example "101", gives the failure text followed by that value. If the
     * SDK throws, the stack trace is printed and an empty string is returned.
     */
    fun getTyNfcLib(mTag: Tag?, data: String): String{
        var s : String = ""
        try {
            //调用写入方法
            val write = TyNfcLib.getSdk().writeUnionPayData(mTag, data)
            s = if ("100" == write) {//写入返回结果为字符串。100为成功
                "写入成功$write"
            } else {
                "写入失败$write"
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return s
    }

    override fun onPause() {
        super.onPause()
        if (mNfcAdapter != null) {
            mNfcAdapter!!.disableForegroundDispatch(this)
        }
        if (mNfcAdapter != null) {
            try {
                mNfcAdapter?.disableForegroundDispatch(this)
                Log.v(tag, "disableForegroundDispatch")
            } catch (ex: IllegalStateException) {
                Log.w(tag, "Illegal State Exception disabling NFC. Assuming application is terminating.")
            } catch (ex: UnsupportedOperationException) {
                Log.w(tag, "FEATURE_NFC is unavailable.")
            }

        }
    }

    override fun onResume() {
        super.onResume()

        // Read before processIntent can clear the activity intent, so mIntent keeps the tag intent
        // for the read button.
        mIntent = getIntent()

        mPendingIntent = PendingIntent.getActivity(this, 0,
            Intent(this, TyNfcLibActivity::class.java), 0)

        mNfcAdapter?.enableForegroundDispatch(this, mPendingIntent, null, null)

        if (mNfcAdapter != null) {
            Log.v(tag, "enableForegroundDispatch")
            mNfcAdapter?.enableForegroundDispatch(this, mPendingIntent, null, null)

            if(!mNfcAdapter?.isEnabled!!){
                Toast.makeText(this, "nfc未打开", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "NFC not available on this phone!!!", Toast.LENGTH_SHORT).show()
        }

        processIntent(mIntent)
    }

    override fun onNewIntent(intent: Intent) {
        // Only stores the intent. It is processed in the onResume that follows.
        setIntent(intent)
    }

    private fun processIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        Log.d(tag, "processIntent $intent")


        val msg = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        if (msg != null) {
            mTag = msg
            // Clearing the activity intent stops a later onResume from capturing the same tag
            // again, while mIntent still holds it.
            setIntent(null)
        }
    }

    private fun setNFCMsgView(msgs: Array<NdefMessage>?) {
        if (msgs == null || msgs.size == 0) return
        // only the first message is shown
        val record = NdefMessageParser.parse(msgs[0]) as List<ParsedNdefRecord>
        var j = 0
        val fetchUrlSize = record.size
        while (j < fetchUrlSize) {
            val we = record[j]
            // Text is appended and never replaced, so each tap of the read button adds the records
            // again below earlier output.
            findViewById<TextView>(R.id.text).append(we.getViewText().toString())
            j++
        }
    }

}
