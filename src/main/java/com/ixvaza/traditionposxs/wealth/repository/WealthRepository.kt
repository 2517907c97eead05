/*
 * Declares a repository interface that has no members.
 */
package com.ixvaza.traditionposxs.wealth.repository

interface WealthRepository {
}
