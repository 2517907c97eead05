package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**
 * 支行查询: the area and head bank, an optional part of the branch name, and the page.
 */
class AreaBranchRequest(var province: String?, var city: String?, var bankName: String?,
                        var subbranchName: String?, var pageNo: String?) : Serializable
