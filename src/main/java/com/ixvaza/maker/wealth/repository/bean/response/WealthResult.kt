/*
 * Serializable holder whose getDataList stays null until a Wealth list is assigned.
 */
package com.ixvaza.maker.wealth.repository.bean.response

import com.ixvaza.maker.wealth.repository.bean.Wealth
import java.io.Serializable

class WealthResult : Serializable {
    var getDataList: List<Wealth>? = null
}
