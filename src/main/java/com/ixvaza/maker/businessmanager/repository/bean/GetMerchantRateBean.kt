/*
 * Wraps a single nullable merno, set through the constructor and mutable afterwards.
 */
package com.ixvaza.maker.businessmanager.repository.bean

class GetMerchantRateBean (var merno:String?)
