/*
 * Keeps app settings as static reads and writes over the key-value store inherited from
 * BasePreferences, with each method tied to one fixed key. Strings default to an empty string and
 * flags default to false when nothing is stored. The environment is kept by its enum name, and
 * city lists are kept as one Gson JSON string per key. The channel also lives in the static field
 * Constant.Param.source, which setChannel fills and getChannel checks before it looks at the
 * store.
 */
package com.ixvaza.maker.kernel.data.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvaza.maker.component.AppContext;
import com.ixvaza.maker.component.common.Constant;
import com.ixvaza.maker.component.common.NetConfig;
import com.ixvaza.maker.component.common.base.BasePreferences;
import com.ixvaza.maker.component.util.Utils;
import com.ixvaza.maker.component.util.VerifyUtils;
import com.ixvaza.maker.uikit.widget.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统设置
 */
public class SettingPreference extends BasePreferences {
    /**
     * 保存数据到缓存
     *
     * @param key   key 标签
     * @param value value 值
     */
    public static void saveString(String key, String value) {
        put(key, value);
    }

    /**
     * 获取缓存里的数据
     *
     * @param key 标签
     * @return value 值
     */
    public static String getString(String key) {
        // Passes an empty string as the default, and the cast assumes that any value stored under
        // this key is a String.
        return (String) get(key, "");
    }

    //----------------------------------------------------------------------------------------------
    /**
     * 设置当前的使用环境
     *
     * @param environment 环境
     */
    public static void setCurrentEnv(NetConfig.Environment environment) {
        // Stores the constant's name rather than the object, so getCurrentEnv has to match it back
        // by name; renaming a constant leaves an earlier stored name unmatched.
        put("current_env", environment.name());
    }

    /**
     * 获取当前使用的环境, 默认{@link NetConfig#sEnvironment}.
     *
     * @return 环境
     */
    public static NetConfig.Environment getCurrentEnv() {
        String envName = (String) get("current_env", "");
        if (envName != null) {
            // A linear scan instead of valueOf keeps an empty or unknown name from throwing; for
            // example an empty stored value matches no constant and falls through to
            // NetConfig.sEnvironment below.
            for (NetConfig.Environment environment : NetConfig.Environment.values()) {
                if (environment.name().equals(envName)) {
                    return environment;
                }
            }
        }

        return NetConfig.sEnvironment;
    }

    /**
     * 设置是否打印日志
     *
     * @param open true打印, false不打印
     */
    public static void setOpenLogPrint(boolean open) {
        put("is_open_log", open);
    }

    /**
     * 是否打印日志
     *
     * @return true 打印，false 不打印
     */
    public static boolean getOpenLogPrint() {
        return (boolean) get("is_open_log", false);
    }

    /**
     * 存储支付宝城市列表
     *
     * @param list 城市列表
     */
    public static void putZFBCityList(List<CityBean> list) {
        // The whole list goes into one JSON string, so each call replaces the earlier list rather
        // than adding to it.
        put("zfb_basics_city_datas", new Gson().toJson(list));
    }

    /**
     * 获取城市
     *
     * @return ArrayList
     */
    public static ArrayList<CityBean> getZFBCityList() {
        String json = (String) get("zfb_basics_city_datas", "");
        // An absent value comes back as the empty-string default and yields a new empty list
        // without parsing.
        if (VerifyUtils.isNullOrEmpty(json)) return new ArrayList<>();
        // The anonymous TypeToken subclass passes the generic type List<CityBean> to Gson, which
        // builds an ArrayList for a List target, so the result fits the declared return type.
        return new Gson().fromJson(json, new TypeToken<List<CityBean>>() {
        }.getType());
    }

    /**
     * 存储城市列表
     *
     * @param list 城市列表
     */
    public static void putCityList(List<CityBean> list) {
        put("basics_city_datas", new Gson().toJson(list));
    }

    /**
     * 获取城市
     *
     * @return ArrayList
     */
    public static ArrayList<CityBean> getCityList() {
        // Same scheme as the ZFB list but under its own key, so the two lists never overwrite each
        // other.
        String json = (String) get("basics_city_datas", "");
        if (VerifyUtils.isNullOrEmpty(json)) return new ArrayList<>();
        return new Gson().fromJson(json, new TypeToken<List<CityBean>>() {
        }.getType());
    }

    /*
        获取渠道号
     */
    public static String getChannel() {
        // The in-memory value wins; only when it is null or empty is the store read, with
        // Utils.getChannel supplying the default when no channel was saved.
        String source = Constant.Param.source;
        if (TextUtils.isEmpty(source)) {
            source = (String) get("channel", Utils.getChannel(AppContext.get()));
        }
        return source;
    }

    /*
        保存渠道号
     */
    public static void setChannel(String channel) {
        // A null argument becomes an empty string, and an empty channel is not written, so a
        // previously saved value stays in the store and getChannel falls back to it.
        Constant.Param.source = (TextUtils.isEmpty(channel)) ? "" : channel;
        if (!TextUtils.isEmpty(Constant.Param.source)) {
            put("channel", Constant.Param.source);
        }
    }

    /*
        标记隐私政策弹窗
     */
    public static void showPolicyDialog() {
        put("policy_dialog", true);
    }

    /*
        获取隐私政策弹窗标记
     */
    public static boolean isShowPolicyDialog() {
        return (boolean) get("policy_dialog", false);
    }

    /*
        标记迁移商户提示弹窗已显示
     */
    public static void showHitiDialog() {
        put("hiti_dialog", true);
    }

    /*
        获取迁移商户提示弹窗标记
     */
    public static boolean isShowHitiDialog() {
        // False until showHitiDialog() has run at least once.
        return (boolean) get("hiti_dialog", false);
    }


    /**
     * 记录用户已授权
     */
    public static void setIsAuthorization(){
        // Like the dialog flags, this only ever writes true, so isAuthorization reports false
        // until this has been called once.
        put("is_authorization",true);
    }

    /**
     * 获取用户是否已授权  true同意，false不同意
     * @return  boolean
     */
    public static boolean isAuthorization(){
        return (boolean) get("is_authorization",false);
    }



}
