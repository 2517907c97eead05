/*
 * Declares an empty model interface for the wealth feature.
 */
package com.ixvaza.traditionposxs.wealth.model

interface WealthIModel {
}
