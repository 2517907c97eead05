/*
 * Carries the serial of one trade for a detail lookup; the serial may be null.
 */
package com.ixvaza.traditionposxs.bill.repository.bean.request

import java.io.Serializable

class TradeDetailedRequest(var serial: String?):
    Serializable{}
