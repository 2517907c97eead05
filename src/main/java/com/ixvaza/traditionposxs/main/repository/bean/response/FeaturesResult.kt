/*
 * Holds a nullable ArrayList of HomeNav entries, which getFeaturesData emits.
 */
package com.ixvaza.traditionposxs.main.repository.bean.response

import com.ixvaza.traditionposxs.main.repository.bean.HomeNav

import java.util.ArrayList

class FeaturesResult {

    var getDataList: ArrayList<HomeNav>? = null

}
