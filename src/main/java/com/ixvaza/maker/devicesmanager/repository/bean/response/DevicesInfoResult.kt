package com.ixvaza.maker.devicesmanager.repository.bean.response

import com.ixvaza.maker.devicesmanager.repository.bean.PosDevicesBean

import java.io.Serializable

/**
 * Response wrapper holding a nullable, mutable list of PosDevicesBean items.
 */
class DevicesInfoResult : Serializable {
    var getDataList: MutableList<PosDevicesBean>? = null

}
