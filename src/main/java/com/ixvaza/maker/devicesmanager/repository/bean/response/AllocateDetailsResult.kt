/*
 * Response wrapper holding a nullable, mutable list of AllocateDetails entries.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.response

import com.ixvaza.maker.devicesmanager.repository.bean.AllocateDetails

import java.io.Serializable

class AllocateDetailsResult : Serializable {
    var getDataList: MutableList<AllocateDetails>? = null
}
