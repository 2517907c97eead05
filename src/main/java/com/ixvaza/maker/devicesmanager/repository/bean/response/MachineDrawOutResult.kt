package com.ixvaza.maker.devicesmanager.repository.bean.response

import java.io.Serializable

/**
 * Carries a single checked flag that defaults to false.
 */
class MachineDrawOutResult :Serializable{
    var checked: Boolean = false
}
