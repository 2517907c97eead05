/*
 * An empty activity; all its behavior comes from its WXCallbackActivity superclass.
 */
package com.ixvaza.maker.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity()
