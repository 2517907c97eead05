/*
 * HomeNav entries from getHomeNavData. Unlike its sibling beans, this class is not Serializable.
 */
package com.ixvaza.maker.main.repository.bean.response

import com.ixvaza.maker.main.repository.bean.HomeNav

class FeaturesResponse {
    var getDataList: List<HomeNav>? = null
}
