package com.ixvaza.maker.mine.repository.bean.request

import java.io.Serializable

/**
绑定营业执照
 */

class BindBusinessRequest(var screenName: String,
                          var screenIdnum: String,
                          var screenNum: String,
                          var nature: Int?
) : Serializable
