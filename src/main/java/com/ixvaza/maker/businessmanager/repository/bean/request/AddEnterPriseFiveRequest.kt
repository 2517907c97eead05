package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 * 增加商户第五步 (照片) REQ: the merchant the uploaded pictures belong to.
 */
class AddEnterPriseFiveRequest(var merNo: String?) : Serializable
