/*
 * View callback receiving the list of activity names, which may be null.
 */
package com.ixvaza.maker.common.view

interface ActivityNameIView {
    fun onActivityData(list: List<String>?)
}
