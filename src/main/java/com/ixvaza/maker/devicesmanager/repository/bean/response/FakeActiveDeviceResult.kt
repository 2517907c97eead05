/*
 * Holds a num and a remind string, plus a nullable list of nested Data entries with three string
 * fields each.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.response

class FakeActiveDeviceResult {
    var num: String? = null
    var remind: String? = null
    var list: List<Data>? = null

    class Data {
        var merno: String? = null
        var merName: String? = null
        var headUrl: String? = null
    }
}
