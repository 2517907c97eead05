/*
 * Holds a list of named groups, each with a value and its own rows that pair a current value with
 * yesterday's.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

import java.util.ArrayList

class AgentInfoByNumResponse {
    var getDataList: ArrayList<DataList>? = null

    class DataList {

        var collName: String? = null
        var collValue: String? = null
        var collList: ArrayList<Data>? = null
    }

    class Data {
        var name: String? = null
        var yesterday: String? = null
        var value: String? = null
    }
}
