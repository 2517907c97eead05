/*
 * Empty interface; implementers take on no callbacks.
 */
package com.ixvaza.maker.mine.view

interface WithdrawalHomeIView {

}
