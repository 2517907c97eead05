package com.ixvaza.maker.main.repository.bean.response

/**
 * 更新消息状态 REQ, sent as built by the message details screen; nothing in this tree sets a field
 * of it.
 */
class UpdateNoticeInfoBean
