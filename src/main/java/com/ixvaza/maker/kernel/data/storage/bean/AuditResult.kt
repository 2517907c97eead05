package com.ixvaza.maker.kernel.data.storage.bean

/**
 * 审核状态
 *
 * The audit reply is only checked for its type by its readers, so no field is read from it.
 */
class AuditResult
