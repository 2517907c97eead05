package com.ixvaza.maker.customerservice.ui

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.ixvaza.maker.R
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.common.bean.InquireMemberRequest
import com.ixvaza.maker.common.bean.response.InquireMemberResponse
import com.ixvaza.maker.customerservice.adapter.MemberInfoAdapter
import com.ixvaza.maker.kernel.network.LoadListener

/**
 * Dialog listing the members (merchants or agents) behind one figure of the performance screens,
 * name and number per row. Callers show it first and then hand it the query through setData;
 * the list is asked for as soon as both the query and the dialog's view exist.
 */
class MemberInfoDialog : DialogFragment() {

    private var request: InquireMemberRequest? = null
    private var adapter: MemberInfoAdapter? = null
    /**
     * Set once the query is sent, so that onViewCreated and setData never ask twice for the same
     * query. setData clears it for a new query.
     */
    private var requested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rootView = inflater.inflate(R.layout.dialog_member_info, container, false)
        // A non-null adapter is the sign that the view exists. load waits for it, since the reply
        // is put straight into the adapter.
        adapter = MemberInfoAdapter().also { it.context = activity }
        val recycler = rootView.findViewById<RecyclerView>(R.id.id_dialog_member_info_rv)
        recycler?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycler?.adapter = adapter
        rootView.findViewById<TextView>(R.id.id_dialog_member_info_close)?.setOnClickListener { dismiss() }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        load()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // 85% of the screen width and 60% of its height: on a 1080×1920 screen the dialog is
        // 918×1152.
        params.width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        params.height = (resources.displayMetrics.heightPixels * 0.6).toInt()
        window.attributes = params
    }

    /**
     * The query of the members to list; it may come before or after the dialog's view is made.
     */
    fun setData(request: InquireMemberRequest) {
        this.request = request
        requested = false
        load()
    }

    private fun load() {
        val query = request ?: return
        // Without the adapter the request is held back until onViewCreated runs.
        if (adapter == null || requested) {
            return
        }
        requested = true
        CommonApi.inquireMember(activity, query, object : LoadListener {
            override fun onLoadFinish(o: Any?) {
                // A reply of another type becomes null, and that null is handed to the adapter as
                // it is.
                val result = o as? InquireMemberResponse
                adapter?.replace(result?.getDataList)
            }
        })
    }
}
