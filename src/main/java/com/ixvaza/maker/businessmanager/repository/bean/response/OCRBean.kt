package com.ixvaza.maker.businessmanager.repository.bean.response

/**
 * Not Serializable, unlike the other results here.
 */
class OCRBean {
    /**
     * Only "00" means the name and numbers are usable.
     */
    var status: String? = null // 识别结果 00:识别成功 11.识别异常 12.图像不合格
    var legalName: String? = null // 人员姓名
    var legalCerno: String? = null // 身份证号
    var screenNum: String? = null // 银行卡号
    var msg: String? = null //提示信息
}
