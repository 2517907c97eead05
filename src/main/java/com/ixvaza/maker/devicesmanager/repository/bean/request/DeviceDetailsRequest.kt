/*
 * Serializable request carrying one constructor-supplied nullable machine number.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.request

import java.io.Serializable

class DeviceDetailsRequest(
        /**
         * 机具号
         */
        var machineNum: String?//机具号
) : Serializable
