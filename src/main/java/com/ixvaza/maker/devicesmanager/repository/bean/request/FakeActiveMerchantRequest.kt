/*
 * Plain request holding one nullable merchant number, set through its constructor.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.request

class FakeActiveMerchantRequest (var merno:String? // 商户编号
)
