/*
 * Stores the Int page as text, so page 3 becomes "3".
 */
package com.ixvaza.maker.mine.repository.bean.request

/**
请求的页数
 */

class PageNoRequest(pageNo: Int) {
    var pageNo: String? = pageNo.toString()//当前页
}
