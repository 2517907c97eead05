/*
 * Serializable request carrying a single nullable fineClass filter value.
 */
package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

class LifeListRequest(
        var fineClass:String?
): Serializable
