/*
 * Request naming one object by number and type code, both nullable.
 */
package com.ixvaza.maker.businessmanager.repository.bean.request

class DeleteStepRequest(
        var objNo: String?,//个体/企业营业执照编码或编号
        var objType: String? //个体/企业类型1=个体2=企业
)
