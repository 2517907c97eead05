/*
 * Serializable request wrapping a single nullable merNo that can be changed after construction.
 */
package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

class CommonAddRequest(
        var merNo:String?
):Serializable
