/*
 * Declares an empty class with no properties or body, so instances carry no data.
 */
package com.ixvaza.maker.businessmanager.repository.bean

class RiskManagementBean
