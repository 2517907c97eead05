/*
 * View callbacks: onBaseSuccess receives a non-null FaceResponse, and onError takes no arguments.
 */
package com.ixvaza.traditionposxs.businessmanager.view

import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.FaceResponse

interface LivingBodyIView {

    fun onBaseSuccess(bean: FaceResponse)

    fun onError()
}
