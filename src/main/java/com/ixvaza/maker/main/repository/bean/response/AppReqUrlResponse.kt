package com.ixvaza.maker.main.repository.bean.response

/**
 * App request address RES (/base/queryReqAppAddr.do), handed whole to the screens; nothing in
 * this tree reads a field of it.
 */
class AppReqUrlResponse
