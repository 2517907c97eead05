package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 * 查询入驻进度 REQ: the kind of application asked about, the same type code that
 * DeleteStepRequest sends when the application is withdrawn.
 */
class StepRequest(var objType: String?) : Serializable
