/*
 * Callback a view gets when a new rate template is added.
 */
package com.ixvaza.maker.ratemould.view

interface AddRateMouldIView {

    fun onAddSuccess() //新增模板成功
}
