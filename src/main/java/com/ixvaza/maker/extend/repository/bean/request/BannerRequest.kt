/*
 * Serializable request body carrying one nullable molds string for the banner query.
 */
package com.ixvaza.maker.extend.repository.bean.request

import java.io.Serializable

class BannerRequest(var molds: String?) : Serializable
