/*
 * A view contract whose setData takes untyped data that implementers must cast.
 */
package com.ixvaza.maker.wealth.view

interface WealthCurveIView {
    fun setData(data: Any)
}
