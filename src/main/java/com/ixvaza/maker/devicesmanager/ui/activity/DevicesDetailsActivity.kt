/*
 * Shows one device's details as label and value rows built in code. initView reads the DevicesInfo
 * extra and getKeys fixes which fields appear and in what order. getData turns the bean into JSON,
 * reads it back as a map, fills those fields and turns status codes into text. getKeysName then
 * swaps each field name for its display label, and addView appends a row and a divider to the
 * container layout.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.util.DensityUtil
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.JsonUtils
import com.ixvaza.maker.devicesmanager.repository.bean.DevicesInfo

class DevicesDetailsActivity : BaseActivity() {

    /**
     * Filled from the intent in initView; getData reads it through a JSON round trip.
     */
    var devicesInfo: DevicesInfo? = null

    override fun layoutID(): Int {
        return R.layout.activity_devices_details
    }

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)

        setCenterTitle(R.string.text_device_details)

        devicesInfo = intent.getSerializableExtra("data") as DevicesInfo

        if (devicesInfo != null) {
            // Rows appear in getKeys insertion order, because mutableMapOf keeps insertion order.
            // A field absent from the JSON still shows, with an empty value. Each call passes
            // false, so every row, the final one included, gets a divider.
            for (entry in getData(getKeys())) {
                addView(getKeysName(entry.key), entry.value, false)
            }
        }
    }

    /**
     * Every key starts as an empty string so its row is shown even when the bean has no such
     * field.
     */
    private fun getKeys(): MutableMap<String, String?> {
        val keys = mutableMapOf<String, String?>()
        keys["machineNum"] = ""
        keys["manuName"] = ""
        keys["model"] = ""
        keys["agentNum"] = ""
        keys["agentName"] = ""
        keys["addDate"] = ""
        keys["isbound"] = ""
        keys["activate"] = ""
        return keys
    }

    /**
     * A name with no matching case falls through and is shown as it is.
     */
    private fun getKeysName(keys: String): String {
        when (keys) {
            "activate" -> return "激活状态"
            "manuName" -> return "厂商"
            "addDate" -> return "激活时间"
            "posType" -> return "终端类型"
            "machineNum" -> return "序列终端号"
            "agentNum" -> return "所属服务商"
            "agentName" -> return "所属服务商名称"
            "model" -> return "机型"
            "isbound" -> return "终端状态"
        }
        return keys
    }

    /**
     * Only JSON keys already present in keyMap are copied, so other bean fields are dropped. The
     * map is updated in place and returned.
     */
    private fun getData(keyMap: MutableMap<String, String?>): MutableMap<String, String?> {
        val goal = JsonUtils.JsonToMap(JsonUtils.beanToJson(devicesInfo))
        val iterator = goal.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (keyMap.containsKey(key)) {
                var rst: String?

                when (key) {
                    "activate" -> {
                        // Only the string "1" counts as activated; "0", null or any other value
                        // gets the other label.
                        rst = if (goal[key] == "1") {
                            "已激活"
                        } else {
                            "未激活"
                        }
                        keyMap[key] = rst
                    }
                    "posType" -> {
                        rst = if (goal[key] == "1") {
                            "MPOS"
                        } else if (goal[key] == "4") {
                            "电签POS"
                        } else {
                            "大POS"
                        }
                        keyMap[key] = rst
                    }
                    "isbound" -> {
                        // The rule here is reversed: only "0" gets the unbound label, so null or
                        // "2" both read as bound.
                        rst = if (goal[key] == "0") {
                            "未绑定"
                        } else {
                            "已绑定"
                        }
                        keyMap[key] = rst
                    }
                    else -> keyMap[key] = goal[key]
                }
            }
        }

        return keyMap
    }

    /**
     * Builds a 40dp row with the label on the left and the value right-aligned. Each text is
     * vertically centred with 25dp padding on its outer side. If the container is not in the
     * layout, the ?. call drops the row silently.
     */
    private fun addView(key: String, value: String?, isLastIndex: Boolean) {
        val layout = RelativeLayout(this)
        var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(40F))
        layout.layoutParams = params

        val keyTv = TextView(this)
        val keyTvParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        keyTvParams.addRule(RelativeLayout.CENTER_VERTICAL)
        keyTv.setPadding(DensityUtil.dp2px(25F), 0, 0, 0)
        keyTv.setTextColor(resources.getColor(R.color.color_666666))
        keyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        keyTv.text = key
        keyTv.layoutParams = keyTvParams

        val valueTv = TextView(this)
        val valueTvParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        valueTvParams.addRule(RelativeLayout.CENTER_VERTICAL)
        valueTvParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        valueTv.setPadding(0, 0, DensityUtil.dp2px(25F), 0)
        valueTv.setTextColor(resources.getColor(R.color.black_tex))
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        valueTv.text = value
        valueTv.layoutParams = valueTvParams

        layout.addView(keyTv)
        layout.addView(valueTv)
        findViewById<LinearLayout>(R.id.id_activity_devices_details_container)?.addView(layout)
        // 添加分割线
        if (!isLastIndex) {
            // The divider is a 1dp full-width view inset 15dp on each side.
            val line = View(this)
            params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(1F))
            params.setMargins(DensityUtil.dp2px(15F), 0, DensityUtil.dp2px(15F), 0)
            line.setBackgroundColor(resources.getColor(R.color.gray_color))
            line.layoutParams = params
            findViewById<LinearLayout>(R.id.id_activity_devices_details_container)?.addView(line)

        }
    }

    override fun initData() {

    }

    override fun initListener() {
    }

}
