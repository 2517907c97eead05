package com.ixvaza.maker.main.repository.bean

import java.io.Serializable

/**
 * One headline notice of the home page (头条通知). Nothing in this tree reads a field of it.
 */
class HeadlineBean : Serializable
