/*
 * Implements WealthRepository, which declares nothing, so this class has no members.
 */
package com.ixvaza.traditionposxs.wealth.repository.impl

import com.ixvaza.traditionposxs.wealth.repository.WealthRepository

class WealthRepositoryImpl: WealthRepository {
}
