package com.ixvaza.maker.main.view

import com.ixvaza.maker.main.repository.bean.Messages

/**
 * 我的消息数据模型
 */

interface MessagesIView {

    /**
     * Delivers a page of messages; the two flags let the view tell a refresh from an appended page
     * and handle a null result.
     */
    fun onMessagesData(datas: List<Messages>?, isRefresh: Boolean, isNull: Boolean)

}
