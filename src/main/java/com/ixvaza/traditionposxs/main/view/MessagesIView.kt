/*
 * Delivers a page of messages with a refresh flag and an empty-result flag.
 */
package com.ixvaza.traditionposxs.main.view

import com.ixvaza.traditionposxs.main.repository.bean.Messages

interface MessagesIView {

    fun onMessagesData(datas: List<Messages>?,isRefresh:Boolean,isNull:Boolean)


}
