/*
 * Holds 88 nullable string properties, all starting as null, with no methods, checks or
 * conversions. Its no-argument constructor and mutable properties let callers create it empty and
 * then set values one at a time. Any value never set stays null, so readers must handle null for
 * every field.
 */
package com.ixvaza.maker.businessmanager.repository.bean

class RateRangeBean {
    /**
     * Names join a prefix (d, dq, dqH or m), Pos, an optional Hd, a middle code and a closing D,
     * T, Fd or Fj; they are kept exactly as written.
     */
    var dPosWxD: String? = null
    var mPosWxT: String? = null
    var dqPosWxD: String? = null
    var dqPosWxT: String? = null
    var mPosWxD: String? = null
    var mPosEwmD: String? = null
    var mPosEwmT: String? = null
    var dqPosEwmD: String? = null
    var dqPosEwmT: String? = null
    var dPosEwmD: String? = null
    var dPosEwmT: String? = null
    /**
     * Paired names are not grouped: dPosWxT sits apart from dPosWxD, and nothing here depends on
     * declaration order.
     */
    var dPosWxT: String? = null
    var mPosZfbT: String? = null
    var dqPosZfbD: String? = null
    var dqPosZfbT: String? = null
    var mPosZfbD: String? = null
    var dPosZfbD: String? = null
    var dPosZfbT: String? = null
    var mPosYJT: String? = null
    var dqPosYJD: String? = null
    var dqPosYJT: String? = null
    var mPosYJD: String? = null
    var dPosYJD: String? = null
    var dPosYJT: String? = null
    var mPosYDT: String? = null
    var dqPosYDD: String? = null
    var dqPosYDT: String? = null
    var mPosYDD: String? = null
    var dPosYDD: String? = null
    var dPosYDT: String? = null
    var mPosJjD: String? = null
    var mPosJjT: String? = null
    var dqPosJjD: String? = null
    var dqPosJjT: String? = null
    /**
     * Only the Jj groups add an Fd value beside D and T.
     */
    var mPosJjFd: String? = null
    var dqPosJjFd: String? = null
    var dPosJjD: String? = null
    var dPosJjFd: String? = null
    var dPosJjT: String? = null
    /**
     * The dqH prefix appears only with the Jj and Dj codes, and no field combines dq with Hd.
     */
    var dqHPosDjT: String? = null
    var dqHPosJjD: String? = null
    var dqHPosJjT: String? = null
    var dqHPosJjFd: String? = null
    /**
     * Hd fields exist only under the m and d prefixes.
     */
    var mPosHdZfbD: String? = null
    var mPosHdZfbT: String? = null
    var mPosHdYDD: String? = null
    var mPosHdYDT: String? = null
    var mPosHdWxD: String? = null
    var mPosHdWxT: String? = null
    var mPosHdEwmD: String? = null
    var mPosHdEwmT: String? = null
    var mPosHdYJD: String? = null
    var mPosHdYJT: String? = null
    var mPosHdJjD: String? = null
    var mPosHdJjFd: String? = null
    var mPosHdJjT: String? = null
    var dPosHdWxD: String? = null
    var dPosHdWxT: String? = null
    var dPosHdEwmD: String? = null
    var dPosHdEwmT: String? = null
    var dPosHdZfbD: String? = null
    var dPosHdZfbT: String? = null
    var dPosHdJjFd: String? = null
    var dPosHdJjT: String? = null
    var dPosHdYDD: String? = null
    var dPosHdYDT: String? = null
    var dPosHdYJD: String? = null
    var dPosHdYJT: String? = null
    var dPosHdJjD: String? = null
    var dPosDjD: String? = null
    var dqHPosDjD: String? = null
    var mPosDjD: String? = null
    var mPosDjT: String? = null
    var dqPosDjD: String? = null
    var dPosDjT: String? = null
    /**
     * The Fj suffix occurs only with Jj and Dj codes, never under the plain d prefix.
     */
    var dqHPosJjFj: String? = null
    var mPosJjFj: String? = null
    var dqPosDjFj: String? = null
    var dqPosJjFj: String? = null
    var mPosHdJjFj: String? = null
    var mPosHdDjD: String? = null
    var mPosDjFj: String? = null
    var mPosHdDjT: String? = null
    var mPosHdDjFj: String? = null
    var dPosHdDjD: String? = null
    var dPosHdDjT: String? = null
    var dqHPosDjFj: String? = null
    var dqPosDjT: String? = null
}
