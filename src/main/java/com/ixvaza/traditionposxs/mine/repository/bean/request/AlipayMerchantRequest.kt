package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**支付宝商户请求参数*/
class AlipayMerchantRequest(
        /**商户号 */
        var merNo: String?,
        /**商户名称 */
        var merName: String?,
        /**商户简称 */
        var aliasName: String?,
        /**联系人名字 */
        var serviceName: String?,
        /**客服电话 */
        var servicePhone: String?,
        /**省编码 */
        var provinceCode: String?,
        /**市编码 */
        var cityCode: String?,
        /**区编码 */
        var districtCode: String?,
        /**详细地址 */
        var address: String?,
        /**经度 */
        var longitude: String?,
        /**纬度 */
        var latitude: String?,
        /**备注 */
        var memo: String?,
        /**类目 */
        var mcc: String?) : Serializable
