/*
 * Three nullable Double rates set through the constructor, Serializable for Java serialization.
 */
package com.ixvaza.maker.businessmanager.repository.bean

import java.io.Serializable

class RateInfo(var jjk: Double?,var jjkfd: Double?,var djk: Double?) :Serializable
