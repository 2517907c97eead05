/*
 * Keeps the logged-in user's session and profile values as key-value entries, using the get and
 * put inherited from BasePreferences. Everything sits in the companion, so callers need no
 * instance. Most values are strings read with an empty-string default. The User object is stored
 * serialized under user and read back by getUser, which every auth check calls afresh.
 * clearUserInfo wipes the session keys on logout, and the property block at the end gives read
 * access under separate JVM names.
 */
package com.ixvaza.maker.kernel.data.storage

import android.text.TextUtils

import com.ixvaza.maker.component.common.base.BasePreferences
import com.ixvaza.maker.kernel.data.storage.bean.User

open class UserPreference:BasePreferences() {

    companion object {

        /**
         * This is the stored key spelling; renaming it would make flags saved earlier read as the
         * default false.
         */
        private var SETTING_GESTURE = "setting_gessture"

        fun saveString(key: String, value: String?) {
            put(key, value)
        }

        fun getString(key: String): String {
            // The cast assumes the key holds a String, so a value of another type saved under the
            // same key makes it throw.
            return get(key, "") as String
        }

        /**
         * 手势密码
         */
        fun getSettingGesture(): Boolean {
            return get(SETTING_GESTURE, false) as Boolean
        }

        fun setSettingGesture(isSettingGesture: Boolean) {
            put(SETTING_GESTURE, isSettingGesture)
        }

        fun isLogin(): Boolean {
            // True when either the TOKEN or the SQF_TOKEN entry is non-empty. Both getters default
            // to empty, so a fresh install reads as logged out.
            return (!TextUtils.isEmpty(getToken()) && getToken() != null) || (!TextUtils.isEmpty(getSqfToken()) && getSqfToken() != null)
        }

        fun getToken(): String {
            return get("TOKEN", "") as String
        }

        fun putToken(token: String?) {
            put("TOKEN", token)
        }

        fun getSqfToken(): String {
            return get("SQF_TOKEN", "") as String
        }

        fun putSqfToken(token: String?) {
            put("SQF_TOKEN", token)
        }

        fun getSqfPosNum(): String {
            return get("sqf_posnum", "") as String
        }

        fun putSqfPosNum(num: String?) {
            put("sqf_posnum", num)
        }

        fun getSqfBulletFrame(): String {
            return get("sqf_bulletframe", "") as String
        }

        fun putBulletFrame(frame: String?) {
            put("sqf_bulletframe", frame)
        }

        fun isInit(): String {
            return get("init", "") as String
        }

        fun putState(state: String?) {
            put("init", state)
        }

        fun getAppType(): String {
            // Unlike the other strings, appType defaults to "1" when it was never saved or after
            // clearUserInfo removes it.
            return get("appType", "1") as String
        }

        fun putAppType(token: String?) {
            put("appType", token)
        }

        fun getTokenList(): String {
            return get("TOKEN_LIST", "") as String
        }

        fun putTokenList(token: String?) {
            put("TOKEN_LIST", token)
        }

        fun getYesterday(): String {
            return get("yesterday", "") as String
        }

        fun putYesterday(token: String?) {
            put("yesterday", token)
        }

        /**
         * Reads the same UID key as getUID further down; putUID writes it.
         */
        fun getUid(): String {
            return get("UID", "") as String
        }

        fun putUID(token: String?) {
            put("UID", token)
        }

        fun getAgentStatus(): String {
            return get("AGENT_STATUS", "") as String
        }

        fun putAgentStatus(token: String?) {
            put("AGENT_STATUS", token)
        }

        /**
         * 保存登陆账号到本机
         *
         * @param userPhone
         */
        fun putLoginAccounts(userPhone: String?) {
            put("basics_login_accounts", userPhone)
        }

        /**
         * 返回登陆账号
         *
         * @return
         */
        fun getLoginAccounts(): String {
            return get("basics_login_accounts", "") as String
        }

        /*记录首页黑名单城市*/
        fun putBlacklistCity(cityName: String?) {
            put("blacklistCity", cityName)
        }

        fun getBlacklistCity(): String {
            return get("blacklistCity", "") as String
        }

        fun getCashWithdrawal(): String {
            return get("cashWithdrawal", "") as String
        }

        fun putcashWithdrawal(name: String?) {
            put("cashWithdrawal", name)
        }

        /**
         * 返回登录密码
         *
         * @return
         */
        fun getLoginPwd(): String {
            return get("login_password", "") as String
        }

        /**
         * 保存登陆密码
         */
        fun putLoginPwd(pwd: String?) {
            put("login_password", pwd)
        }

        /**
         * 返回用户昵称
         *
         * @return
         */
        fun getUserName(): String {
            return get("user_name", "") as String
        }

        /**
         * 保存用户昵称
         */
        fun putUserName(userName: String?) {
            put("user_name", userName)
        }

        /**
         * 返回用户电话号码
         *
         * @return
         */
        fun getPhone(): String {
            return get("user_phone", "") as String
        }

        /**
         * 保存用户电话号码
         */
        fun putPhone(pwd: String?) {
            put("user_phone", pwd)
        }

        /**
         * 返回领取代刷机具的方式
         *
         * @return
         */
        fun getDQType(): String {
            return get("setDQType", "") as String
        }

        /**
         * 保存领取代刷机具的方式
         */
        fun putDQType(pwd: String?) {
            put("setDQType", pwd)
        }

        fun getUser(): User? {
            try {
                // If getSerialize returns null, the cast to User throws. That and any other
                // exception are caught and a new empty User is returned, so every path here
                // returns non-null.
                return getSerialize("user", User::class.java) as User
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return User()
        }

        fun putUser(user: User?) {
            try {
                // Failures are only printed, so callers get no signal that the user was not saved.
                putSerialize("user", user)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 清除用户信息
         */
        fun clearUserInfo() {
            // Keys not listed here keep their values after logout, such as MerNo, TOKEN_LIST,
            // remember, basics_login_accounts and the sqf_ entries.
            remove("yesterday")
            remove("setDQType")
            remove("TOKEN")
            remove("SQF_TOKEN")
            remove("appType")
            remove("login_account")
            remove("login_password")
            remove("user_name")
            remove("user_phone")
            remove("UID")
            remove("AccountList")
            remove("user")
            // The gesture flag is overwritten with false rather than removed, and
            // getSettingGesture reads false in both cases.
            setSettingGesture(false)
        }

        // 是否是新版本
        fun isVersionChanged(): Boolean {
            val preVersion = get("old_app_version", 0) as Int
            var isNew = false
            // Any stored value other than the one addVersionCode writes counts as new. A first run
            // reads the default 0 and returns true, while after addVersionCode the same check
            // returns false.
            if (preVersion == 0 || preVersion != 47) {
                isNew = true// 是新的版本
            }
            return isNew
        }

        /**
         * Until this runs, isVersionChanged returns true on every call.
         */
        fun addVersionCode() {
            // 记录版本
            put("old_app_version", 47)
        }


        /**
         * 是否实名认证成功
         */
        fun isAuthReal(): Boolean {
            var isAuthReal = false
            if (getUser()== null) {
                isAuthReal = false
            }else {
                // True only when merStatus equals "0"; any other value, including null, gives
                // false.
                isAuthReal = "0" == getUser()!!.merStatus
            }
            return isAuthReal
        }

        /**
         * 身份认证成功
         */
        fun isAuthOCR(): Boolean {
            var MerStatus = false
            // Statuses "2" and "3" both count as passed. getUser may be called up to three times
            // here, and each call goes through getSerialize again.
            if (getUser() != null
                    && ("2" == getUser()!!.merStatus || "3" == getUser()!!.merStatus))
                MerStatus = true
            return MerStatus
        }




        /**
         * 是否绑卡
         *
         * @return
         */
        fun isBindBusiness(): Boolean {
            // Any rzCard value other than 1 counts as bound: rzCard 0 or 2 returns true, and 1
            // returns false.
            return if (getUser() != null && getUser()!!.rzCard != 1) true else false
        }


        /**
         * 是否是认证页面
         *
         * @return
         */
        fun isAuthCard(): Boolean {
            // Works like isBindBusiness but tests rzCard against 2: rzCard 1 returns true, and 2
            // returns false.
            return if (getUser() == null) {
                false
            } else getUser()!!.rzCard != 2
        }


        /**
         * 本地存储账号密码
         */
        fun putPsw(token: String?) {
            put("remember", token)
        }

        /**
         * 记住密码。
         */
        fun getPsw(): String {
            return get("remember", "") as String
        }

        /**
         * 人脸识别次数
         */
        fun putAuthFaceNumber(token: Int?) {
            put("auth_face_number", token)
        }

        /**
         * 人脸识别次数
         */
        fun getAuthFaceNumber(): Int? {
            // When no count was saved, the default 0 comes back, so callers get 0 on first use.
            return get("auth_face_number", 0) as Int
        }

        fun getUID(): String {
            return get("UID", "") as String
        }

        fun getWechatPart(): String {
            return get("wechatPart", "") as String
        }

        fun putWechatPart(string: String?) {
            put("wechatPart", string)
        }
        fun getAliPart(): String {
            return get("aliPart", "") as String
        }

        fun putAliPart(string: String?) {
            put("aliPart", string)
        }

        fun getMerNo(): String {
            return get("MerNo", "") as String
        }

        fun putMerNo(merno: String?) {
            put("MerNo", merno)
        }


        fun getUserNum(): String {
            // The key spelling user_nember is what is stored; changing it would leave numbers
            // saved earlier unreadable.
            return get("user_nember", "") as String
        }

        fun putUserNum(pwd: String?) {
            put("user_nember", pwd)
        }

        /**
         * 返回用户最新电话号码
         *
         * @return
         */
        fun getPhoneNew(): String {
            return get("user_phone_new", "") as String
        }

        /**
         * 保存用户最新电话号码
         */
        fun putPhoneNew(pwd: String?) {
            put("user_phone_new", pwd)
        }

        // Property forms of the getters above, for the callers that read them as properties.
        @get:JvmName("userValue")
        val user: User? get() = getUser()
        /**
         * JvmName gives each property getter its own JVM name so it does not clash with the
         * same-named get functions above. Every read calls through, so user is deserialized again
         * on each access.
         */
        @get:JvmName("dqTypeValue")
        val DQType: String get() = getDQType()
        @get:JvmName("userNameValue")
        val userName: String get() = getUserName()
        @get:JvmName("cashWithdrawalValue")
        val cashWithdrawal: String get() = getCashWithdrawal()
        @get:JvmName("authFaceNumberValue")
        val authFaceNumber: Int? get() = getAuthFaceNumber()
        @get:JvmName("yesterdayValue")
        val yesterday: String get() = getYesterday()
        @get:JvmName("tokenValue")
        val token: String get() = getToken()
        @get:JvmName("phoneValue")
        val phone: String get() = getPhone()
    }
}
