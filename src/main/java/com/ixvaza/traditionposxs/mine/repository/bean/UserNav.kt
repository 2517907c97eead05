package com.ixvaza.traditionposxs.mine.repository.bean

/**
 * One entry of the "mine" menu: its icon resource and its title.
 */
class UserNav(var resourcesId: Int?, var name: String?)
