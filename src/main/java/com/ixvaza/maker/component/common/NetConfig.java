/*
 * Holds the app's network addressing: mutable static base URLs chosen per Environment, plus nested
 * holder classes of endpoint path suffixes grouped by feature area. setBaseUrl and setSqfBaseUrl
 * each take an Environment, store it in the shared sEnvironment field and then write one base URL,
 * so whichever setter ran last decides sEnvironment. The top-level groups hold literal paths. The
 * SqfRequestUrl groups prepend SQF_PROJECT, evaluated when each nested class is first initialized.
 * H5 holds unassigned static strings that start as null. No method here combines a suffix with a
 * base URL.
 */
package com.ixvaza.maker.component.common;

/**
 * The annotation covers the whole class, nested classes included; which warnings it actually hides
 * depends on the compiler or IDE that reads it.
 */
@SuppressWarnings("All")
public class NetConfig {
    /**
     * Both setters overwrite this field. It starts as PRODUCT while BASE_URL and SQF_BASE_URL
     * start empty, so its value alone does not show whether a base URL has been set.
     */
    public static Environment sEnvironment = Environment.PRODUCT;

    /**
     * 环境配置
     * @param env Environment
     */
    public static void setBaseUrl(Environment env) {
        // The field is written before the switch. A null env is therefore stored here, and then
        // the enum switch throws NullPointerException, leaving BASE_URL at its previous value.
        sEnvironment = env;
        // Each of the three Environment constants has its own case, so the default branch runs
        // only for a constant added to the enum without a case here. Example: setBaseUrl(TEST)
        // sets sEnvironment to TEST and BASE_URL to the TEST value below.
        switch (sEnvironment) {
            case PRODUCT:
                // The production value uses https with no explicit port and no trailing slash.
                // Every suffix in this class begins with a slash, so plain concatenation would
                // give a single separator.
                BASE_URL = "https://api-prod.example";//正式环境
                // Without this break, execution would fall through into the DEV case and overwrite
                // BASE_URL with the development value.
                break;
            case DEV:
                // The development and test values use plain http with an explicit port, unlike
                // production.
                BASE_URL = "http://api-dev.example:8110";//开发环境
                break;
            case TEST:
                BASE_URL = "http://203.0.113.10:18101";//测试环境
                break;
            default:
                // Reached only by an enum constant with no case above. It still writes a value, so
                // a normal return from this method always replaces BASE_URL.
                BASE_URL = "https://api-default.example";
                break;
        }

    }


    /**
     * Starts empty and holds the last value written by setBaseUrl. Because it is a non-final
     * static, any code can reassign it, and reads made before setBaseUrl runs see the empty
     * string.
     */
    public static String BASE_URL = "";
    /**
     * Only setSqfBaseUrl writes this field, and it skips the write for DEV, so the field can still
     * be empty after a call.
     */
    public static String SQF_BASE_URL = "";

    /**
     * Every field here is non-final and has no initializer, so each starts as null, and nothing in
     * this class assigns them. Readers must handle null until some other code sets them.
     */
    public static class H5 {
        //注册协议
        public static String WEB_URL_REGISTER_AGREEN;
        //普通商家注册协议
        public static String WEB_URL_REGISTER_POLICY;
        //转账到银行卡
        public static String TRANSFERINFO;
        /**
         * Like its siblings, this is a mutable static with no default value, so it reads as null
         * until assigned.
         */
        public static String TEXT_JURISDICTIONINFO;
        //常见问题
        public static String WEB_URL_COMMON_PROBLEM;
        //合作政策
        public static String WEB_URL_COOPERATION_POLICY;
        //余额提现协议
        public static String WEB_URL_BALANCE_HINT;
        //费率说明
        public static String WEB_URL_PROPERTY_HINT;
        //信息披露
        public static String WEB_URL_PROPERTY_EXPLAIN;
        //余额提现扣税规则
        public static String WEB_URL_INVOICE_INFO;

        //彩票协议
        public static String WEB_URL_LOTTERY_AGREEMENT;

        //授权声明
        public static String WEB_URL_PROOF_AUTHORIZING;
        //代码练习
        public static String WEB_URL_CODE_PRACTICE;

        //客服电话
        public static String CUSTOMER_PHONEZNUM;
        //客服固定电话
        public static String CUSTOMER_NUM_NEW;
        //客服固定电话
        public static String CUSTOMER_NUM;

        // 服务协议
        public static String WEB_URL_CUSTOMER;
        /**
         * Declared next to WEB_URL_CUSTOMER but a separate field, so setting one leaves the other
         * null.
         */
        public static String WEB_URL_CUSTOMER_Z;
    }


    /**
     * The value is a string literal in a static final field, so it is a compile-time constant. The
     * compiler copies it into every class that reads it, and changing it means recompiling those
     * callers.
     */
    public static class OCR {
        //OCR地址
        public static final String SUFFIX_GET_OCR = "/ocr/ocrPictrue.do";
    }

    /**
     * Like the other top-level groups, this holds only literal paths. Some paths repeat across
     * groups: SUFFIX_GET_MY_RATE_INFO here equals AgentInfo.SUFFIX_GET_AGENT_RATE_INFO, so editing
     * one leaves the other unchanged.
     */
    public static class Common {
        //获取首页数据...
        public static final String SUFFIX_HOME_PERFORMANCE_INFO = "/agent/selectDeal.do";
        // 获取地址省市区基础数据...
        public static final String SUFFIX_GET_ADDRESS_JSON = "/base/queryAddrList.do";
        //退出登录
        public static final String SUFFIX_EXIT_LOGIN = "/admin/exitLogin.do";
		//获取入网信息
        public static final String SUFFIX_GET_POS_INFO_BY_NO = "/formalPos/getPosInfoByNo.do";

        // 选择设备型号
        public static final String SUFFIX_GET_DEVICES_FIRM = "/formalPos/getPosModel.do";
        //查询是否返利
        public static final String SUFFIX_IS_GET_FLOWFEE = "/formalPos/getIsFlowFee.do";
        //查询返利
        public static final String SUFFIX_GET_FLOWFEE = "/formalPos/getFlowFee.do";
        //查询激活活动名称
        public static final String SUFFIX_GET_ACTIVITY_NAME_LIST = "/agentInfo/getActActiveList.do";

        //商家直属下级
        public static final String SUFFIX_GET_AGENT_LIST = "/agentInfo/getMyAgnetList.do";
        //选择分润比例
        public static final String SUFFIX_GET_DISTRIBUTION_RATIO = "/agentRate/getDistributionRatio.do";
        //选择下级商家费率
        public static final String SUFFIX_SET_MERCHANT_SUBORDINATE_RATE = "/agentRate/updateAgentRate.do";
        //查询进件信息
        public static final String SUFFIX_GET_MY_STEP = "/agent/agentProcess.do";
        /**
         * Has no description; its path shares the /agent/ segment with SUFFIX_GET_MY_STEP just
         * above it.
         */
        public static final String SUFFIX_GET_DELETE_STEP = "/agent/removeAgentProcess.do";
        //查询直属商家费率
        public static final String SUFFIX_GET_MERCHANT_RATE = "/merchantInfo/getMerchantRate.do";
        //选择直属商家费率
        public static final String SUFFIX_SET_MERCHANT_RATE = "/merchantInfo/updateMerchantRate.do";
        // 查询我的费率政策
        public static final String SUFFIX_GET_MY_RATE_INFO = "/rating/queryAgencyPolicyInfo.do";
        // 组团列表页
        public static final String SUFFIX_TEAM_SELECT_TEAM = "/team/selectTeam.do";
        // 组团补登记信息
        public static final String SUFFIX_TEAM_UPDATE_LOGIN = "/team/updateLogin.do";
        /**
         * This and the next constant have no description; both use the /message/ segment, as
         * SUFFIX_UPDATE_IS_JPUSH below does.
         */
        public static final String SUFFIX_INSERT_AGENT_ACTIVITY_OPEN = "/message/insertAgentActivityOpen.do";
        public static final String SUFFIX_INSERT_EAGLE_INFO = "/message/insertEagleInfo.do";
        //修改极光推送信息
        public static final String SUFFIX_UPDATE_IS_JPUSH = "/message/updateIsJpush.do";
        /**
         * Shares the /cashWith/ segment with SUFFIX_SELECT_CASH_OUT_DETAILS below, but the two are
         * distinct paths.
         */
        public static final String SUFFIX_SELECTA_DETAILS = "/cashWith/selectaDetails.do";
        public static final String SUFFIX_SELECT_ID = "/admin/selectId.do";
        //查询客户信息
        public static final String SUFFIX_SELECT_INQUIRE_MEMBER_INFO = "/fuwu/selectDateCenDetails.do";
        /**
         * Uses /tenant/, unlike the /cashWith/ and /admin/ constants around it; the path, not the
         * constant name, identifies the endpoint.
         */
        public static final String SUFFIX_SELECTA_SELECT_RECORD = "/tenant/selectRecord.do";
        //查询提现详情
        public static final String SUFFIX_SELECT_CASH_OUT_DETAILS = "/cashWith/selectaCashOutDetails.do";
        //历史佣金
        public static final String SUFFIX_SELECT_MON_PROFIT = "/profit/selectMonProfit.do";
        /**
         * Uses the same /profit/ segment as SUFFIX_SELECT_MON_PROFIT above. Like the other
         * undescribed constants in this group, only its path shows which endpoint it selects.
         */
        public static final String SUFFIX_SELECT_ACTIVITY_DETAILS = "/profit/selectActAndEagleDetails.do";

    }

    /**
     * This group spans several segments (/admin/, /balance/, /cashWith/, /team/, /profit/,
     * /moneySide/). SqfRequestUrl.User reuses many of the same names, such as SUFFIX_LOGOUT,
     * SUFFIX_SEND_SMS and SUFFIX_WITHDRAWAL, with different paths, so always qualify the constant
     * by its enclosing class.
     */
    public static class User {


        // 发送验证码
        public static final String SUFFIX_SEND_SMS = "/admin/markRegisterCode.do";
        // 内部分销注册
        public static final String SUFFIX_REGISTER = "/admin/markRegisterWrite.do";
        //检验验证码
        public static final String SUFFIX_VERIFY_SMS = "/merapp/verifyCode";

        // 更新支付密码
        public static final String SUFFIX_UPDATE_PAY_PASS = "/cashWith/updatePayPwd.do";
        // 退出登录
        public static final String SUFFIX_LOGOUT = "/userLogin/outLogin.do";

        // 检索卡列表...
        public static final String SUFFIX_GET_CARD_LIST = "/balance/queryBalanceList.do";

        // 添加默认银行卡
        public static final String SUFFIX_ADD_CARD = "/balance/insertBalanceDefault.do";

        // 设置默认卡号
        public static final String SUFFIX_UPDATE_CARD = "/balance/settingDefault.do";

        // 删除银行卡
        public static final String SUFFIX_DELETE_CARD = "/balance/removeBalance.do";

        // 检索账户信息...
        public static final String SUFFIX_GET_USER_INFO = "/admin/getAgentDetails.do";

        // 修改手机号(修改登录账号原)
        public static final String SUFFIX_GET_LOGIN_NAME_ONE = "/admin/updateLoginNameOne.do";

        // 修改手机号(修改登录账号后)
        public static final String SUFFIX_GET_LOGIN_NAME_TWO = "/admin/updateLoginNameTwo.do";

        // 获取注册界面展示信息
        public static final String SUFFIX_GET_JURISDICTION = "/base/getJurisdiction.do";

        // 提交反馈信息
        public static final String SUFFIX_FEED_BACK = "/base/submitTickling.do";

        //反馈消息查询
        public static final String SUFFIX_GET_MESSAGES_INFO = "/message/getMessage.do";

        // 反馈详情
        public static final String SUFFIX_GET_FEEDBACK_INFO = "/message/getMessageDetails.do";
        //修改消息已读状态
        public static final String SUFFIX_UPDATE_NOTICE_INFO = "/message/insertIsRead.do";

        // 商户授权码登陆接口
        public static final String SUFFIX_ADMIN_LOGIN = "/admin/markLogin.do";
        // 业务员注册接口
        public static final String SUFFIX_MARK_REGISTER = "/admin/markRegister.do";
        // 切换关联商家接口
        public static final String SUFFIX_SWITCH_USER = "/userLogin/updateUserLogin.do";

        // 获取团队账户信息
        public static final String SUFFIX_GET_TEAM_USER_INFO = "/team/getAgentDetails.do";
        // 修改团队密码
        public static final String SUFFIX_TEAM_PWD_NEW = "/team/updatePwd.do";
        // 团队菜单展示
        public static final String SUFFIX_TEAM_MENUS = "/team/selectMenus.do";

        // 首页菜单查询
        public static final String SUFFIX_MENUS = "/base/getMenus.do";

        //提现账户列表
        public static final String SUFFIX_GET_ACCOUNTS_LIST = "/cashWith/selectaAccountDetails.do";

        //余额提现额度
        public static final String SUFFIX_GET_BALANCE_INFO = "/cashWith/queryDepositInfo.do";

        //校验交易密码
        public static final String SUFFIX_VALIDATION_PAY_PASS = "/cashWith/updateValiPayPwd.do";

        //交易密码插卡验证
        public static final String SUFFIX_PAY_PASS_CHECK_CARD_NUM = "/cashWith/updateValiProofPwd.do";

        //修改登录密码
        public static final String SUFFIX_RESET_PWD_NEW = "/cashWith/updateAdminPass.do";
        //通过账号修改登录密码
        public static final String SUFFIX_IS_RESET_PWD_NEW = "/cashWith/updateAdminPassByAcc.do";
        //通过原密码修改登录密码
        public static final String SUFFIX_UPDATE_PWD_NEW = "/cashWith/updateAdminPassByOld.do";

        //提现
        public static final String SUFFIX_WITHDRAWAL = "/cashWith/queryDeposit.do";

        //发票列表
        public static final String SUFFIX_GET_INVOICE_LIST = "/cashWith/selectInvoice.do";
        //发票详情
        public static final String SUFFIX_GET_INVOICE_DETAIL = "/cashWith/selectInvoiceDetails.do";
        //提交发票
        public static final String SUFFIX_SET_INSERT_INVOICE = "/cashWith/insertInvoice.do";
        //查询月度扣税
        public static final String SUFFIX_GET_SELECT_MONTH_TAX = "/cashWith/selectMonthTax.do";

        //商家绑定流程
        public static final String SUFFIX_BIND_BUSINESS = "/merchantInfo/getMerBinDing.do";

        //设置头像
        public static final String SUFFIX_SET_AGENT_USERHEAD = "/agent/setAgentImgUrl.do";
        //获取招募团队信息
        public static final String SUFFIX_SET_RECRUIT_TEAM = "/base/getRecruitTeam.do";

        // 查询收益当日流水记录
        public static final String SUFFIX_PROfIT_DETAIL = "/deal/querySameRecursionProfit.do";
        //查询活动收益
        public static final String SUFFIX_GET_SELECT_ACTIVITY = "/profit/selectActivity.do";
        //查询日/月收益
        public static final String SUFFIX_GET_SELECT_DAY_MONTH_PROFIT = "/profit/selectDayMonthProfit.do";
        //查询每日收益
        public static final String SUFFIX_GET_SELECT_DAY_PROFIT = "/profit/selectDayProfit.do";
        //查询当日收益
        public static final String SUFFIX_GET_SELECT_SAME_DAY_PROFIT = "/profit/selectSameDayProfit.do";
        //查询达标收益
        public static final String SUFFIX_GET_SELECT_STANDARD = "/profit/selectStandard.do";
        //奖励详情
        public static final String SUFFIX_GET_REWARD_DETAILS = "/team/selectReward.do";
        //按活动查询奖励
        public static final String SUFFIX_GET_SELECT_REWARD_BY_ACT = "/team/selectRewardByAct.do";

        //提现管理
        public static final String SUFFIX_GET_WITHDRAWAL_MANAGE_APPLY_FOR = "/moneySide/queryDepositApply.do";
        /**
         * This and the next two constants have no description. They share the /moneySide/ segment
         * with SUFFIX_GET_WITHDRAWAL_MANAGE_APPLY_FOR above.
         */
        public static final String SUFFIX_GET_WITHDRAWAL_MANAGE_AUDIT = "/moneySide/withdrawDeposit.do";
        public static final String SUFFIX_GET_WITHDRAWAL_MANAGE_FROZEN_STATUS = "/moneySide/queryWithdrawState.do";
        public static final String SUFFIX_GET_WITHDRAWAL_MANAGE_LIST = "/moneySide/queryFrozenAgentList.do";

    }


    /**
     * The first two paths equal CustomerService.SUFFIX_GET_QUERY_TENANT_LIST and
     * SUFFIX_GET_QUERY_TENANT_INFO_DETAIL. SqfRequestUrl.BusinessManager reuses some names from
     * here, such as SUFFIX_OCR_ID_CARD and SUFFIX_OCR_BANK_CARD, with the same path after its
     * SQF_PROJECT prefix.
     */
    public static class BusinessManager {

        // ==========================用户展示页面==========================
        // 商家列表
        public static final String SUFFIX_GET_BUSINESS_LIST = "/tenant/queryTenantList.do";
        // 商家信息详细
        public static final String SUFFIX_GET_BUSINESS_INFO = "/tenant/queryTenantInfoDetail.do";
        //获取商家被绑定信息
        public static final String SUFFIX_GET_BUSINESS_BY_NUM_LIST = "/merchantInfo/getMyMerList.do";


        // ==========================完件==========================


        // 添加商家基本信息--个人
        public static final String SUFFIX_ADD_MERCHANT_PERSONAL_ONE = "/tenant/tenantTwin.do";
        // 添加商家基本信息--新个人
        public static final String SUFFIX_ADD_MERCHANT_PERSONAL_ONE_NEW = "/tenant/tenantNew.do";
        //查询入驻商家资质审核状态
        public static final String SUFFIX_QUERY_ADD_PERSONAL_STATUS = "/merchantInfo/getRzInfos.do";
        // 取消员工入驻资质审核流程
        public static final String SUFFIX_CANCEL_ADD_PERSONAL = "/merchantInfo/deleteRz.do";
        // 添加商家结算账户 个人
        public static final String SUFFIX_ADD_MERCHANT_PERSONAL_TWO = "/tenant/tenantFirst.do";
        // 添加商家影像资料 个人
        public static final String SUFFIX_ADD_MERCHANT_PERSONAL_THREE = "/tenant/tenantThird.do";

        // 个人商家进件
        public static final String SUFFIX_ADD_PERSONAL_ONE = "/merchantInfo/addMerchant.do";
        /**
         * The ONE to FOUR constants of this set sit under /merchantInfo/; only ONE carries a
         * description.
         */
        public static final String SUFFIX_ADD_PERSONAL_TWO = "/merchantInfo/addAccounts.do";
        public static final String SUFFIX_ADD_PERSONAL_THREE = "/merchantInfo/addPersonalImg.do";
        public static final String SUFFIX_ADD_PERSONAL_FOUR = "/merchantInfo/addProducts.do";
        /**
         * Despite the shared ONE to FOUR naming above, this path sits under /tenant/. It uses the
         * same tenantFourth wording style as the tenantTwin, tenantFirst and tenantThird paths of
         * the SUFFIX_ADD_MERCHANT_PERSONAL constants.
         */
        public static final String SUFFIX_ADD_PERSONAL_FOUR_NEW = "/tenant/tenantFourth.do";

        // 查询rate详情
        public static final String SUFFIX_GET_ADD_PERSONAL_RATE_INFO = "/merchantInfo/getAgentFl.do";

        // 添加商家结算账户--企业
        public static final String SUFFIX_ADD_MERCHANT_ENTERPRISE_ONE = "/tenant/epFirst.do";

        // 添加商家基本信息--企业
        public static final String SUFFIX_ADD_MERCHANT_ENTERPRISE_TWO = "/tenant/epTwin.do";

        // 添加商家服务商信息--企业
        public static final String SUFFIX_ADD_MERCHANT_ENTERPRISE_THREE = "/tenant/epThird.do";

        // 设置商家费率相关信息--企业
        public static final String SUFFIX_ADD_MERCHANT_ENTERPRISE_FOUR = "/tenant/epFourth.do";

        // 查询企业基本信息
        public static final String SUFFIX_GET_ENTERPRISE_INFO = "/tenant/queryFirmInfo.do";

        // ============== 商家相关详细信息 ==============
        // 添加商家信息--小微商户
        public static final String SUFFIX_ADD_ENTER_ONE = "/BusinessMerchant/addOrUpdateBusinessMerchant.do";

        // 添加商家结算账户--小微商户
        public static final String SUFFIX_ADD_ENTER_TWO = "/BusinessMerchant/addMerchantAcconts.do";

        // 进件信用卡校验--小微商户
        public static final String SUFFIX_ADD_ENTER_THREE = "/BusinessMerchant/checkCreditcard.do";
        // 银行卡识别
        public static final String SUFFIX_OCR_BANK_CARD = "/ocr/getOcrBankInfo.do";
        // 身份证识别
        public static final String SUFFIX_OCR_ID_CARD = "/ocr/getOcrIDCradInfo.do";

        // 添加费率信息--小微商户
        public static final String SUFFIX_ADD_ENTER_FOUR = "/BusinessMerchant/addRateInfo.do";

        // 添加营业执照审核 --小微商户
        public static final String SUFFIX_ADD_ENTER_FIVE_CHECK = "/BusinessMerchant/checkPictrue.do";

        // 添加营业执照--小微商户
        public static final String SUFFIX_ADD_ENTER_FIVE = "/BusinessMerchant/addPictrue.do";

        // 获取商圈信息
        public static final String SUFFIX_GET_BUSINESS_CIRCLE_INFO = "/base/queryCommerceInfo.do";
        // 获取用户商圈信息
        public static final String SUFFIX_GET_BUSINESS_CIRLES_INFO = "/ocr/getBusinessNum.do";

        // ================ 获取可修改费率信息 ===============
        public static final String SUFFIX_GET_RATE_EDITABLE = "/rating/getRateInfo.do";


        // ================ 驳回后修改信息 ===============
        public static final String SUFFIX_REPULSE_CAUSE_ENTER_ONE = "/examine/updateBusinessMerchant.do";
        /**
         * The ENTER members of this set are named ONE, TWO and FOUR, all under /examine/; no ENTER
         * member is named THREE.
         */
        public static final String SUFFIX_REPULSE_CAUSE_ENTER_TWO = "/examine/updateMerchantAcconts.do";
        public static final String SUFFIX_REPULSE_CAUSE_ENTER_FOUR = "/examine/updatePictrue.do";

        /**
         * The PERSONAL members of this set run ONE to THREE, all under /examine/, and none carries
         * a description.
         */
        public static final String SUFFIX_REPULSE_CAUSE_PERSONAL_ONE = "/examine/updatePersonalMer.do";
        public static final String SUFFIX_REPULSE_CAUSE_PERSONAL_TWO = "/examine/updatePersonalAcc.do";
        public static final String SUFFIX_REPULSE_CAUSE_PERSONAL_THREE = "/examine/updatePersonalImg.do";


    }

    // 客户服务相关接口
    public static class CustomerService {
        /**
         * None of this group's members has a per-constant comment. Names and paths do not always
         * agree, so check the path before reusing a constant.
         */
        public static final String SUFFIX_GET_AGENT_DETAILED_INFO = "/agent/getAgentInfoByNum.do";
        /**
         * Despite its name, this path is a /fuwu/ report query. The path ending in
         * getAgentInfoByNum belongs to SUFFIX_GET_AGENT_DETAILED_INFO, just above.
         */
        public static final String SUFFIX_GET_AGENT_INFO_BY_NUM = "/fuwu/getBusReportInfo.do";
        public static final String SUFFIX_GET_CASHBACK_INQUIRE = "/bankExpenditure/selectAct.do";
        public static final String SUFFIX_GET_CUSTOMER_SERVICE_DETALIS = "/fuwu/getFuWuDetalis.do";
        public static final String SUFFIX_GET_MACHINE_PURCHASE = "/fuwu/selectBuyPos.do";
        /**
         * The NEW variants here, and those for PERSONAL_TRADE_INFO and TRADE_BY_AGENT, are
         * separate paths ending in New; the older paths remain defined beside them.
         */
        public static final String SUFFIX_GET_MACHINE_PURCHASE_NEW = "/fuwu/selectBuyPosNew.do";
        public static final String SUFFIX_GET_MERCHANT_AMOUNT = "/tenant/selectMerchantAmount.do";
        public static final String SUFFIX_GET_MERCHANT_TRANSACTION_INQUIRE = "/bankExpenditure/selectBankExpenditure.do";
        public static final String SUFFIX_GET_MIGRATE_MERCHANT = "/tenant/selectTransferInfo.do";
        public static final String SUFFIX_GET_MIGRATE_MERCHANT_CONFIRM = "/tenant/updateTransfer.do";
        public static final String SUFFIX_GET_MIGRATE_MERCHANT_PROOFREAD = "/tenant/selectSureTransfer.do";
        public static final String SUFFIX_GET_MY_AGENT_LIST = "/agent/getMyAgentList.do";
        public static final String SUFFIX_GET_PERSONAL_TRADE_INFO = "/fuwu/getGeRenTradeInfo.do";
        public static final String SUFFIX_GET_PERSONAL_TRADE_INFO_NEW = "/fuwu/getGeRenTradeInfoNew.do";
        public static final String SUFFIX_GET_PROFIT_CHARGE = "/bankExpenditure/selectProfitCharge.do";
        public static final String SUFFIX_GET_PROFIT_CHARGE_TEAM = "/bankExpenditure/selectProfitTeam.do";
        public static final String SUFFIX_GET_PROFIT_TEAM_DETAILS = "/bankExpenditure/selectProfitTeamDetails.do";
        /**
         * This and the next constant repeat BusinessManager.SUFFIX_GET_BUSINESS_INFO and
         * SUFFIX_GET_BUSINESS_LIST. Each is a compile-time constant inlined on its own, so an edit
         * to one copy leaves the other untouched.
         */
        public static final String SUFFIX_GET_QUERY_TENANT_INFO_DETAIL = "/tenant/queryTenantInfoDetail.do";
        public static final String SUFFIX_GET_QUERY_TENANT_LIST = "/tenant/queryTenantList.do";
        public static final String SUFFIX_GET_SELECT_ACT_DETAILS = "/bankExpenditure/selectActDetails.do";
        public static final String SUFFIX_GET_SELECT_BELOW_AGENT = "/fuwu/selectBelowAgent.do";
        public static final String SUFFIX_GET_SELECT_PROFIT_DETAILS = "/bankExpenditure/selectProfitDetails.do";
        public static final String SUFFIX_GET_SELECT_PSEUDO = "/standard/selectPseudo.do";
        /**
         * Same constant name as User.SUFFIX_GET_SELECT_STANDARD, but a /standard/ path instead of
         * /profit/. Static-importing both and using the simple name fails to compile as ambiguous.
         */
        public static final String SUFFIX_GET_SELECT_STANDARD = "/standard/selectStandard.do";
        public static final String SUFFIX_GET_SELECT_STATISTICS = "/fuwu/selectStatistics.do";
        /**
         * The WARNING_TERMINAL pair uses /standard/ paths; the Warning class below uses
         * /earlyWarning/ and /sysew/ instead.
         */
        public static final String SUFFIX_GET_SELECT_WARNING_TERMINAL = "/standard/selectEarly.do";
        public static final String SUFFIX_GET_SELECT_WARNING_TERMINAL_DETAIL = "/standard/selectEarlyDetails.do";
        public static final String SUFFIX_GET_TEAM_AGENT_DETAILED_INFO = "/team/selectTeamInfoDetails.do";
        public static final String SUFFIX_GET_TEAM_DATA_DETAIL = "/team/selectTeamDataDetails.do";
        public static final String SUFFIX_GET_TEAM_MY_AGENT_LIST = "/team/selectTeamInfo.do";
        public static final String SUFFIX_GET_TEAM_SELECT_DATA = "/team/selectTeamData.do";
        public static final String SUFFIX_GET_TRADE_BY_AGENT = "/fuwu/getGeRenTradeByAgent.do";
        public static final String SUFFIX_GET_TRADE_BY_AGENT_NEW = "/fuwu/getGeRenTradeByAgentNew.do";
        public static final String SUFFIX_GET_TRANSACTION_DETAILS = "/bankExpenditure/selectBankExpenditureDetails.do";
    }

    /**
     * SUFFIX_GET_AGENT_LIST and SUFFIX_TRADE_DETAILED reuse names from Common and TradeQuery but
     * point at different /agentInfo/ paths, so qualify them with AgentManager.
     */
    public static class AgentManager {
        // 获取代理商信息
        public static final String SUFFIX_GET_AGENT_LIST = "/agentInfo/getSubAgents.do";

        // 获取代理商详细信息
        public static final String SUFFIX_TRADE_DETAILED = "/agentInfo/getAgentDetalis.do";

        // ====================================== 代理商管理 =======================================
        // 代理商管理
        public static final String SUFFIX_GET_AGENT_MANAGER = "/agentInfo/getMyAgent.do";
        /**
         * Has no description. Its agencyInsertFirst path is one of four agencyInsert paths; the
         * others sit in Auth (Twin) and AgentInfo (Third and Fourth).
         */
        public static final String SUFFIX_ADD_AGENT = "/agent/agencyInsertFirst.do";

        // 完成申请
        public static final String SUFFIX_FINISH_APPLY = "/formalPos/getFinishApply.do";

        // 关联代理商
        public static final String SUFFIX_BIND_AGENT = "/userTouchInfo/addAgent.do";


        // 交易验证
        public static final String SUFFIX_TRADE_VALIDATION = "/agentInfo/getAdminName.do";
    }

    /**
     * SqfRequestUrl.Other reuses SUFFIX_GET_BASICS_INFO, SUFFIX_GET_BANNER and SUFFIX_GET_VERSION,
     * but only the banner path matches once the prefix is removed. The MCC type and list paths
     * here match SqfRequestUrl.Life, while the MCC main paths differ.
     */
    public static class Other {
        // 获取系统基础配置参数
        public static final String SUFFIX_GET_BASICS_INFO = "/base/querySysConfig.do";
        // 获取首页Banner...
        public static final String SUFFIX_GET_BANNER = "/base/queryImageList.do";
        // 获取版本更新信息
        public static final String SUFFIX_GET_VERSION = "/base/queryUpdateAppInfo.do";
        // 查询获取app地址
        public static final String SUFFIX_GET_REQUEST_URL = "/base/queryReqAppAddr.do";
        // 查询行业信息
        public static final String SUFFIX_GET_LIFE_MCC_MAIN = "/base/queryIndustryInfo.do";
        // 查询MCC类别
        public static final String SUFFIX_GET_LIFE_MCC_TYPE = "/merchantInfo/selectMainMcc.do";
        // 查询MCC明细
        public static final String SUFFIX_GET_LIFE_MCC_LIST = "/merchantInfo/selectMccDetail.do";
        // 获取公告消息信息
        public static final String SUFFIX_GET_NOTIFY = "/base/querySysMsg.do";
        /**
         * Despite its name, this path is a /message/ list, not the address lookup held in
         * SUFFIX_GET_REQUEST_URL above.
         */
        public static final String SUFFIX_GET_TWO_REQUEST_URL = "/message/getMessageList.do";


    }

    /**
     * Spans the /transaction/, /deal/ and /auditdata/ segments. SUFFIX_TRADE_DETAILED also exists
     * in AgentManager and SqfRequestUrl.Other, with different paths.
     */
    public static class TradeQuery {
        // 查询交易记录
        public static final String SUFFIX_GET_TRADE_RECORD = "/transaction/getTransactionList.do";
        // 查询交易当日流水记录
        public static final String SUFFIX_GET_TRADE_DAY_RECORD = "/deal/queryDayPay.do";
        // 查询代理商当日流水明细
        public static final String SUFFIX_AGENT_DETAILED = "/deal/querySameRecursionMerPay.do";

        // 查询交易详情
        public static final String SUFFIX_TRADE_DETAILED = "/auditdata/getAuditdataDetails.do";
    }


    /**
     * Mostly /formalPos/ and /terminal/ paths, plus two /standard/ queries. SUFFIX_BIND_POS here
     * differs from SqfRequestUrl.Devices.SUFFIX_BIND_POS, which uses /terminal/ under the prefix.
     */
    public static class Devices {
        // 首页设备管理查询
        public static final String SUFFIX_GET_DEVICES_HOME_INFO = "/terminal/queryTerminalInfo.do";
        // 获取设备列表
        public static final String SUFFIX_GET_POS_LIST = "/formalPos/getPosList.do";
        // 进入设备详情
        public static final String SUFFIX_GET_DEVICES_DETAILS = "/formalPos/getMyPosDetails.do";
        // 划拨活动列表信息
        public static final String SUFFIX_GET_ACTIVITY_LIST = "/formalPos/getMyActivityList.do";
        // 绑定设备
        public static final String SUFFIX_BIND_POS = "/formalPos/addPos.do";
        // 获取设备型号
        public static final String SUFFIX_GET_POS_MODEL_LIST = "/formalPos/getPosModelList.do";
        // 获取设备分配列表
        public static final String SUFFIX_GET_ALLOCATE_RECIRD_LIST = "/terminal/queryTerminalAllot.do";
        // 获取设备分配详情列表
        public static final String SUFFIX_GET_ALLOCATE_RECIRD_DETAILS_LIST = "/terminal/queryTerminalAllotInfo.do";
        // 分配设备
        public static final String SUFFIX_DEVICES_ALLOCATE = "/terminal/terminalAllot.do";
        // 添加和查询设备
        public static final String SUFFIX_GET_POS_RECORD_LIST = "/formalPos/getPosListByType.do";
        // 获取我的下级设备
        public static final String SUFFIX_GET_ME_DEVICES_LIST = "/terminal/queryLowerTerminalList.do";

        // 查询虚假激活
        public static final String SUFFIX_GET_FAKE_ACTIVE_LIST = "/standard/selectFeignActivate.do";
        // 查询虚假激活商家信息
        public static final String SUFFIX_GET_FAKE_ACTIVE_MERCHANT  = "/standard/selectFeignMerchantInfo.do";
        // 查询按Id入网的新设备列表
        public static final String SUFFIX_GET_RECORD_BY_ID_LIST = "/formalPos/getPosListById.do";
        // 更新活动达标
        public static final String SUFFIX_GET_UPDATE_ACT_REACH = "/formalPos/updateActReach.do";
        // 查询我的分公司的设备
        public static final String SUFFIX_GET_MY_BRANCH_POS = "/formalPos/selectMyBranchPos.do";
        // 移除设备SN机具
        public static final String SUFFIX_SET_REMOVE_SN = "/formalPos/removeSn.do";
        // 退回分公司机具
        public static final String SUFFIX_SET_RETURN_AGENT = "/formalPos/setReturnAgent.do";
        // 判断是否分公司
        public static final String SUFFIX_SET_RETURN_AGENT_JUDGE = "/formalPos/setReturnAgentJudge.do";
        // 划拨到团队
        public static final String SUFFIX_SET_TRANSFER_AGENT = "/formalPos/setTransferAgent.do";
        // 查询未激活机具详情
        public static final String SUFFIX_GET_UNBOUND_DEVICES_DETAILS = "/terminal/queryNoBindTerminal.do";
        // 查询机具办理详情
        public static final String SUFFIX_GET_QUERY_TERMINAL_INFO = "/formalPos/queryTerminalInfo.do";

    }

    /**
     * Only the first constant uses /earlyWarning/; the remaining five share /sysew/.
     */
    public static class Warning {
        // 查询30天达标的所有商家简介
        public static final String SUFFIX_GET_THIRTY_MERCHANT = "/earlyWarning/getThirtyMerchantOfDay.do";
        // 查询预警商家
        public static final String SUFFIX_GET_MERCHANT_STATISTICS = "/sysew/queryMerPayCount.do";
        // 查询达标预警上级代理商
        public static final String SUFFIX_GET_MERCHANT_AGENT = "/sysew/queryEwAgent.do";
        // 查询预警代理商与所辖达标达标预警简要流水列表
        public static final String SUFFIX_GET_MERCHANT_TRANSACTION = "/sysew/queryEwMer.do";
        // 查询预警流水详细列表
        public static final String SUFFIX_GET_MERCHANT_DETAILS = "/sysew/queryEwMerDetails.do";
        // 预警推送
        public static final String SUFFIX_GET_MERCHANT_NOTICE = "/sysew/sysPush.do";
    }

    /**
     * All three paths use /deal/, the same segment as TradeQuery's day-record and agent-detail
     * paths.
     */
    public static class Wealth {
        // 查询近30天收益曲线
        public static final String SUFFIX_GET_WEALTH_CURVE = "/deal/queryThirtyDayPay.do";
        // 查询今日收益概况
        public static final String SUFFIX_GET_SUM_DATE_INFO = "/deal/queryFinanceStatis.do";
        // 查询达标收益概况
        public static final String SUFFIX_GET_STANDARD_CURVE = "/deal/queryReachData.do";
    }

    /**
     * Mixes /formalPos/ application and arrears paths with /terminal/ queries. SUFFIX_GET_POS_TYPE
     * here is a different path from the prefixed constants of that name in SqfRequestUrl.
     */
    public static class MyLoan {
        // 查询申请机具
        public static final String SUFFIX_GET_AGENT_APPLY_POS = "/formalPos/getAgentApplyPos.do";
        //申请机具
        public static final String SUFFIX_SET_AGENT_APPLY_POS = "/formalPos/agentApplyPos.do";
        // 回复代理商
        public static final String SUFFIX_SET_AGENT_ANSWER = "/formalPos/agentAnswer.do";
        // 查询我的欠费
        public static final String SUFFIX_GET_AGENT_ARREARS = "/formalPos/getAgentArrears.do";
        // 查询我的机具办理情况和机具型号
        public static final String SUFFIX_GET_AGENT_MACHINE_COUNT = "/terminal/queryTerminalNumbers.do";
        // 代理商欠费流水明细
        public static final String SUFFIX_GET_CURRENT_ACCOUNT = "/terminal/queryLoansSerial.do";
        // 查询机具类型
        public static final String SUFFIX_GET_POS_TYPE = "/terminal/queryTerminalType.do";
    }

    /**
     * 认证相关接口
     */
    public static class Auth {
        // 人脸识别认证
        public static final String SUFFIX_AUTH_FACE = "/ocr/updateLDLive.do";

        // 身份证识别认证
        public static final String SUFFIX_OCR_ID_CARD = "/ocr/getIDCard.do";

        // 银行卡识别
        public static final String SUFFIX_OCR_BANK_CARD = "/ocr/getBankCard.do";

        // 添加储蓄卡
        public static final String SUFFIX_AUTH_TRADE_CARD = "/cardBag/addCard.do";

        // 添加信用卡
        public static final String SUFFIX_AUTH_CREDIT_CARD = "/cardBag/addCardBag.do";

        // 查询卡bin信息
        public static final String SUFFIX_GET_CARD_BIN = "/cardBag/getCardBinInfo.do";

        // 提交当前信息
        public static final String SUFFIX_AUTH_AUTH_REAL = "/userLogin/updateMerchantCa.do";
        /**
         * Has no description. Its agencyInsertTwin path belongs to the agencyInsert series whose
         * other members sit in AgentManager and AgentInfo.
         * SqfRequestUrl.Auth.SUFFIX_AUTH_ADD_BUSINESS has the same name but a /merchantInfo/ path.
         */
        public static final String SUFFIX_AUTH_ADD_BUSINESS = "/agent/agencyInsertTwin.do";

        // 添加地区选择联动...
        public static final String SUFFIX_GET_BANK_AREA_LIST = "/base/queryOpeningAddr.do";

        // 添加开卡银行选择联动...
        public static final String SUFFIX_GET_BANK_HEAD_LIST = "/base/queryOpeninHead.do";

        // 添加支行选择联动...
        public static final String SUFFIX_GET_BANK_INFO_LIST = "/base/queryOpeninBranch.do";
    }

    /**
     * 代理商页面功能
     */
    public static class AgentInfo {
        // 代理商政策费率
        public static final String SUFFIX_GET_AGENT_RATE_INFO = "/rating/queryAgencyPolicyInfo.do";

        // 下级代理商查询
        public static final String SUFFIX_AGENT_GET_DRAW_AGEMT = "/agent/selectBelowAgentInfo.do";

        // 进件相关菜单
        public static final String SUFFIX_GET_SELECT_JURISDICTION = "/formalPos/selectJurisdiction.do";

        // 查询我的下级代理商
        public static final String SUFFIX_AGENT_MY_AGEMT = "/agent/getLowerAgent.do";

        // 设置代理商分润政策
        public static final String SUFFIX_AGENT_MY_AGEMT_POLICY = "/agentInfo/setMyAgentPolicy.do";

        // 我的费率
        public static final String SUFFIX_AGENT_MY_AGEMT_RATE = "/agent/agencyInsertFourth.do";


        // 查询我的费率范围
        public static final String SUFFIX_AGENT_MY_AGEMT_RATE_RANGE = "/agentInfo/getRateRange.do";

        /**
         * Has no description. It holds the agencyInsertThird path, while
         * SUFFIX_AGENT_MY_AGEMT_RATE above holds agencyInsertFourth.
         */
        public static final String SUFFIX_ADD_AGENT_MY_RATE = "/agent/agencyInsertThird.do";

        // 查询代理商详情
        public static final String SUFFIX_AGENT_MY_AGEMT_DETAILS = "/agent/queryPartnerInfo.do";

        // 查询下级代理商进件流程信息
        public static final String SUFFIX_AGENT_ADD_STEPS = "/agentInfo/getAgentRzInfo.do";
        // 删除下级代理商进件流程信息
        public static final String SUFFIX_AGENT_DELETE_STEPS = "/agentInfo/deleteAgentRzInfo.do";
    }

    /**
     * 费率模板相关
     */
    public static class RateMould {
        // 查询详细代理商费率政策的所有设备
        public static final String SUFFIX_GET_FEE_RATE_INFO = "/agentRate/getAgentFeeRateList.do";
        // 查询代理商费率政策
        public static final String SUFFIX_GET_RATE_INFO = "/agentRate/getAgentRateList.do";
        // 查询设备具体费率
        public static final String SUFFIX_GET_RATE_INFO_DETAILS = "/agentRate/getModelDetailRateInfo.do";


        // 查询系统默认费率模板
        public static final String SUFFIX_GET_RATE_INFO_NEW = "/rating/querySysRatingTemplate.do";
        // 查询费率系统封顶
        public static final String SUFFIX_GET_FEE_RATE_INFO_NEW = "/rating/querySysRatingFj.do";
        // 代理商添加模板
        public static final String SUFFIX_GET_ADD_RATE_INFO = "/rating/agencyInsertRatingTemplate.do";
        // 查询我的费率模板
        public static final String SUFFIX_GET_MY_RATE_INFO = "/rating/queryAgentRatingList.do";
        // 删除我的费率模板
        public static final String SUFFIX_GET_DELETE_RATE_INFO = "/rating/removeDfRatingTemplate.do";
        // 设置默认费率模板
        public static final String SUFFIX_GET_SET_RATE_INFO = "/rating/settingDfRatingTemplate.do";
        // 查询费率模板详情
        public static final String SUFFIX_GET_RATE_MODEL = "/rating/queryRatingFj.do";
        // 添加商家费率
        public static final String SUFFIX_GET_ADD_RATE_TEMPLATE = "/tenant/updateMerRate.do";


        // 查询我的下级的代理商策略
        public static final String SUFFIX_GET_DZ_RATE_INFO_LIST = "/rating/querySysRatingDz.do";
    }

    /**
     * Both setters switch on these three values. setBaseUrl has a case for each, while
     * setSqfBaseUrl handles only PRODUCT and TEST. A newly added constant would reach each
     * setter's default branch.
     */
    public enum Environment {
        /**
         * DEV selects the development base URL in setBaseUrl but makes setSqfBaseUrl write
         * nothing.
         */
        DEV,

        PRODUCT,

        TEST
    }
    /**
     * Like setBaseUrl, this overwrites sEnvironment before switching, and the two setters share
     * that field. Calling setBaseUrl(PRODUCT) and then setSqfBaseUrl(TEST) leaves sEnvironment at
     * TEST while BASE_URL keeps the production value.
     */
    public static void setSqfBaseUrl(Environment env) {
        // A null env is stored before the switch throws NullPointerException, leaving SQF_BASE_URL
        // unchanged.
        sEnvironment = env;
        switch (sEnvironment) {
            case PRODUCT:
                // This is the same string setBaseUrl assigns for PRODUCT, and the TEST value below
                // also matches setBaseUrl's. After calling both setters with the same PRODUCT or
                // TEST value, the two base URLs are equal.
                SQF_BASE_URL = "https://api-prod.example";
                break;
            case TEST:
                SQF_BASE_URL = "http://203.0.113.10:18101";
                break;
            // DEV lands here and nothing is written. On a fresh start, setSqfBaseUrl(DEV) leaves
            // SQF_BASE_URL as the empty string, though sEnvironment is now DEV.
            default:
                break;
        }

    }

    /**
     * Because this field is non-final, the SqfRequestUrl constants built from it are not
     * compile-time constants. Each nested class concatenates this value once, when it is first
     * initialized. Reassigning it before that moment changes the paths; reassigning it afterwards
     * does not affect classes already initialized.
     */
    public static String SQF_PROJECT = "/App-MerchantNine";

    /**
     * Has no fields of its own, and each nested class initializes separately on first access. If
     * SQF_PROJECT changes between the first use of Common and the first use of Auth, the two
     * groups carry different prefixes.
     */
    public static class SqfRequestUrl {
        // 以下接口地址均以 SQF_PROJECT 为前缀

        public static class Common {
            /**
             * With SQF_PROJECT as declared, this evaluates to /App-MerchantNine/base/queryAddr.do.
             * The top-level Common constant of the same name uses /base/queryAddrList.do with no
             * prefix.
             */
            public static final String SUFFIX_GET_ADDRESS_JSON = SQF_PROJECT + "/base/queryAddr.do";

            // 获取POS机图片
            public static final String SUFFIX_GET_POS_IMG = SQF_PROJECT + "/basics/getPosImg.do";

            /**
             * Has no description. Its path uses /basics/, as SUFFIX_GET_POS_IMG does, rather than
             * the /base/ segment of the address constant above.
             */
            public static final String SUFFIX_GET_ZHIFUBAO_ADDRESS_JSON = SQF_PROJECT + "/basics/getSubAreaList.do";

            // 获取注册短信
            public static final String SUFFIX_GET_SMALL_MICROMSGCODE = SQF_PROJECT + "/merchantInfo/getSmallMicroMsgCode.do";

            // 删除商家
            public static final String SUFFIX_DELETE_SMALL_MICROMER = SQF_PROJECT + "/merchantInfo/deleteSmallMicroMer.do";

            /**
             * SUFFIX_SIGN_IN and SUFFIX_SIGN_IN_new point at different segments, /appToLogin/ and
             * /tenant/. The lowercase _new suffix means a search for _NEW will not find it.
             */
            public static final String SUFFIX_SIGN_IN = SQF_PROJECT + "/appToLogin/alertAddr.do";
            public static final String SUFFIX_SIGN_IN_new = SQF_PROJECT + "/tenant/setMerAddress.do";

            /**
             * Has no description; it is an /ocr/ path distinct from the recognition paths in
             * SqfRequestUrl.Auth.
             */
            public static final String SUFFIX_AUDIT = SQF_PROJECT + "/ocr/ocrExamine.do";

            /**
             * Has no description; its path reads getLegalInfo under /merchantInfo/.
             */
            public static final String SUFFIX_GET_SMALL_MICROMER_INFO = SQF_PROJECT + "/merchantInfo/getLegalInfo.do";
            // 获取POS机类型
            public static final String SUFFIX_GET_POS_TYPE = SQF_PROJECT + "/terminal/getPosType.do";

            /**
             * This name and the GET_ and SET_ names after it have no SUFFIX_ prefix, but they are
             * built the same way, with SQF_PROJECT prepended at class initialization.
             */
            public static final String GET_BIZTOKEN = SQF_PROJECT + "/base/querySk.do";
            //查询常见问题
            public static final String GET_COMMON_PROBLEM = SQF_PROJECT + "/note/getProblemList.do";
            // 查询请求地址
            public static final String GET_REQUEST_URL = SQF_PROJECT + "/base/appAddr.do";
            public static final String GET_AMOUNT_DATE = SQF_PROJECT + "/customer/merMonthDear.do";

            /**
             * Same path as SqfRequestUrl.User.SUFFIX_GET_MESSAGES_INFO. Each is computed when its
             * own class initializes, so the two match only if SQF_PROJECT was unchanged between
             * those points.
             */
            public static final String GET_MESSAGE_LIST = SQF_PROJECT + "/note/queryNoteList.do";

            // 领取会员信息
            public static final String SUFFIX_GET_RECEIVE_VIP = SQF_PROJECT + "/base/receiveQueryMembers.do";
            // 查询会员信息
            public static final String SUFFIX_GET_VIP_INFO = SQF_PROJECT + "/base/queryMembers.do";
            // 查询彩票信息
            public static final String SUFFIX_GET_LOTTERY = SQF_PROJECT + "/lotTer/getLotterInfo.do";
            // 彩票支付
            public static final String SUFFIX_GET_LOTTERY_PAYMENT = SQF_PROJECT + "/lotTer/payment.do";
            // 获取支付结果
            public static final String SUFFIX_GET_PAYMENT_RESULTS = SQF_PROJECT + "/lotTer/getPaymentResults.do";

            /**
             * Has no description. Like every constant in this group, it is fixed once Common has
             * been initialized.
             */
            public static final String SET_THAW_MERCHANT_INFO = SQF_PROJECT + "/base/setThawMerchantInfo.do";

            // 商家实名认证
            public static final String GET_FACE_VERIFY_URL = SQF_PROJECT + "/h5Face/renlianToken.do";
        }

        /**
         * SUFFIX_AUTH_FACE, SUFFIX_GET_CARD_BIN, SUFFIX_OCR_BANK_CARD, SUFFIX_OCR_ID_CARD and
         * SUFFIX_AUTH_AUTH_REAL match the top-level Auth paths apart from the prefix.
         * SUFFIX_AUTH_ADD_BUSINESS and the three bank-list lookups share names with top-level Auth
         * but not paths.
         */
        public static class Auth {
            //人脸识别认证
            public static final String SUFFIX_AUTH_FACE = SQF_PROJECT + "/ocr/updateLDLive.do";

            // 查询卡bin信息
            public static final String SUFFIX_GET_CARD_BIN = SQF_PROJECT + "/cardBag/getCardBinInfo.do";

            // 银行卡识别接口
            public static  final String SUFFIX_OCR_BANK_CARD = SQF_PROJECT+ "/ocr/getBankCard.do";

            //身份证识别
            public static final String SUFFIX_OCR_ID_CARD = SQF_PROJECT + "/ocr/getIDCard.do";


            // 信用卡认证
            public static final String SUFFIX_AUTH_CREDIT_CARD_NEW = SQF_PROJECT + "/bank/bankAuthentication.do";

            // 储蓄卡验证
            public static final String SUFFIX_AUTH_TRADE_CARD_NEW = SQF_PROJECT + "/bank/magneticBank.do";

            // 提交当前信息
            public static final String SUFFIX_AUTH_AUTH_REAL = SQF_PROJECT + "/userLogin/updateMerchantCa.do";
            // 提交当前负责人信息
            public static final String SUFFIX_AUTH_ADD_BUSINESS = SQF_PROJECT + "/merchantInfo/addMerchantInfo.do";
            // 提交微信商家资料...
            public static final String SUFFIX_AUTH_WECHAT_MERCHANT = SQF_PROJECT + "/merchantInfo/addWechatMerchant.do";

            // 提交支付宝商家资料...
            public static final String SUFFIX_AUTH_ALIPAY_MERCHANT = SQF_PROJECT + "/merchantInfo/addAlipayMerchant.do";

            // 提交个人商家资料...
            public static final String SUFFIX_AUTH_ADD_SMALL_MICROMER = SQF_PROJECT + "/merchantInfo/addSmallMicroMerOne.do";

            // 验证协议短信验证的验证码有效
            public static final String SUFFIX_AUTH_DO_VERIFY_CODESIGN = SQF_PROJECT + "/merchantInfo/doVerifyCodeSign.do";

            // 添加地区选择联动...
            public static final String SUFFIX_GET_BANK_AREA_LIST = SQF_PROJECT + "/base/queryAccountAddr.do";

            // 添加开卡银行选择联动...
            public static final String SUFFIX_GET_BANK_HEAD_LIST = SQF_PROJECT + "/base/queryAccountHead.do";

            // 添加支行选择联动...
            public static final String SUFFIX_GET_BANK_INFO_LIST = SQF_PROJECT + "/base/queryAccountBranch.do";


            // 提交电子协议签名
            public static final String SUFFIX_SUBMIT_SIGN_PIC = SQF_PROJECT + "/merSign/merAgreementUpload.do";
        }

        /**
         * SUFFIX_TRADE_RECORD and SUFFIX_TRADE_DETAILED use /customer/, unlike the TradeQuery
         * constants. Despite its name, SUFFIX_GET_BANNER_DATA holds the msgList path.
         */
        public static class Other {
            // 下载商户协议
            public static final String SUFFIX_GET_SIGN_POLICY = SQF_PROJECT + "/merSign/merAgreementDownload.do";

            // 获取基础数据
            public static final String SUFFIX_GET_BASICS_INFO = SQF_PROJECT + "/base/protocolManage.do";

            // 获取Banner
            public static final String SUFFIX_GET_BANNER = SQF_PROJECT + "/base/queryImageList.do";

            // 获取版本更新
            public static final String SUFFIX_GET_VERSION = SQF_PROJECT + "/update/queryUpdateInfo.do";
            // 查询交易流水列表
            public static final String SUFFIX_TRADE_RECORD = SQF_PROJECT + "/customer/customerMerList.do";
            // 查询交易详情
            public static final String SUFFIX_TRADE_DETAILED = SQF_PROJECT + "/customer/particulars.do";

            // 消息列表
            public static final String SUFFIX_GET_BANNER_DATA = SQF_PROJECT + "/base/msgList.do";
            // 功能菜单
            public static final String SUFFIX_GET_FEATURES_DATA = SQF_PROJECT + "/base/getMenus.do";


        }

        //用户模块接口
        public static class User {
            //用户登录接口
            public static final String SUFFIX_LOGIN = SQF_PROJECT + "/appToLogin/userEnroll.do";
            //发送短信 验证码接口
            public static final String SUFFIX_SEND_SMS = SQF_PROJECT + "/base/validation.do";

            //注册接口
            public static final String SUFFIX_REGISTER = SQF_PROJECT + "/appToLogin/userSign.do";

            //修改登录密码接口
            public static final String SUFFIX_UPDATE_PWD = SQF_PROJECT + "/appToLogin/alterUserPwd.do";


            //管理员重置密码功能
            public static final String SUFFIX_RESET_PWD = SQF_PROJECT + "/appToLogin/slipUserPwd.do";

            //退出登录接口
            public static final String SUFFIX_LOGOUT = SQF_PROJECT + "/appToLogin/userExit.do";
            //用户中心卡列表
            public static final String SUFFIX_GET_CARD_LIST_NEW = SQF_PROJECT + "/bank/magneticBankList.do";
            //用户中心信用卡列表
            public static final String SUFFIX_GET_CREDIT_CARD_LIST = SQF_PROJECT + "/bank/bankAuthenticationList.do";
            //用户中心进件商户列表
            public static final String SUFFIX_GET_BUSINESS_LIST = SQF_PROJECT + "/merchantInfo/getMerchantList.do";
            //查询商家信息
            public static final String SUFFIX_GET_BUSINESS_INFO = SQF_PROJECT + "/merchantInfo/getMerchantInfo.do";
            /**
             * Has no description; it equals the top-level User.SUFFIX_BIND_BUSINESS path with the
             * SQF_PROJECT prefix added.
             */
            public static final String SUFFIX_BIND_BUSINESS = SQF_PROJECT + "/merchantInfo/getMerBinDing.do";
            //商家切换列表
            public static final String SUFFIX_GET_SWITCH_USER_LIST = SQF_PROJECT + "/merchantInfo/getMerchantSwitchList.do";
            //商户切换
            public static final String SUFFIX_SWITCH_USER = SQF_PROJECT + "/userLogin/updateLogin.do";
            //反馈功能
            public static final String SUFFIX_FEED_BACK = SQF_PROJECT + "/feedback/addFeedback.do";
            //获取用户信息
            public static final String SUFFIX_GET_USER_INFO = SQF_PROJECT + "/appToLogin/queryUserInfo.do";
            //消息功能查询
            public static final String SUFFIX_GET_MESSAGES_INFO = SQF_PROJECT + "/note/queryNoteList.do";
            //检测验证码是否正确接口
            public static final String SUFFIX_VERIFY_SMS = SQF_PROJECT + "/merapp/verifyCode";
            //设置商家身份证信息（入网）
            public static final String SUFFIX_SET_MERCHANT_ID_CARD = SQF_PROJECT + "/tenant/setMerchantIDCard.do";
            /**
             * This and the next constant use the /update/ segment, separate from SUFFIX_SEND_SMS,
             * which uses /base/.
             */
            public static final String SUFFIX_AUTH_SEND_MSG = SQF_PROJECT + "/update/sendSmsInfo.do";
            public static final String SUFFIX_AUTH_SEND_CODE = SQF_PROJECT + "/update/checkSmsInfo.do";


            // 信用卡列表
            public static final String SUFFIX_GET_CREDIT_CARD = SQF_PROJECT + "/bank/bankAuthenticationList.do";
            //用户中心储蓄卡列表
            public static final String SUFFIX_DEBIT_CARD = SQF_PROJECT + "/cardBag/getMayCardList.do";
            //用户中心储蓄卡列表
            public static final String SUFFIX_DEBIT_CARD_NEW = SQF_PROJECT + "/bank/queryDebitList.do";
            //删除用户中心储蓄卡
            public static final String SUFFIX_DELETE_CARD_NEW = SQF_PROJECT + "/bank/removeDefault.do";
            //添加用户中心储蓄卡
            public static final String SUFFIX_ADD_CARD_NEW = SQF_PROJECT + "/bank/insertBank.do";
            //修改银行卡信息
            public static final String SUFFIX_UPDATE_CARD_NEW = SQF_PROJECT + "/bank/settingDef.do";

            public static final String SUFFIX_RELEVANCY = SQF_PROJECT + "/merchantInfo/addBinding.do";
            /**
             * Has no description. Its getSmallMicroMerStep path sits under /merchantInfo/, as does
             * the addSmallMicroMerOne path held by
             * SqfRequestUrl.Auth.SUFFIX_AUTH_ADD_SMALL_MICROMER.
             */
            public static final String SUFFIX_AUTH_GET_SMALL_MICROMER_STEP = SQF_PROJECT + "/merchantInfo/getSmallMicroMerStep.do";
            //虚拟余额
            public static final String SUFFIX_GET_VIRTUAL_MONEY = SQF_PROJECT + "/virtual/getVirtualMoney.do";
            //用户信息查询
            public static final String SUFFIX_GET_VIRTUAL_INFO = SQF_PROJECT + "/virtual/getVirtualInfo.do";
            //自动提现开关功能
            public static final String SUFFIX_SET_SWITCH_WITHDRAWAL = SQF_PROJECT + "/virtual/setSwitchInfo.do";
            //可提现账户详情
            public static final String SUFFIX_GET_ACCOUNT_DETAIL = SQF_PROJECT + "/virtual/getVirtualDetails.do";

            /**
             * The undescribed constants from here to SUFFIX_SET_CANCEL_ACC mostly use /virtual/.
             * The exceptions are SUFFIX_VALIDATION_PAY_PASS, under /cashWithdrawal/, and
             * SUFFIX_SET_CANCEL_ACC, under /appToLogin/.
             */
            public static final String SUFFIX_GET_CHECKCARDNUM = SQF_PROJECT + "/virtual/checkCardNum.do";

            /**
             * Both this and SUFFIX_VALIDATION_PAY_PASS end in checkOldPass, but under different
             * segments, so they are different endpoints.
             */
            public static final String SUFFIX_SET_CHANGE_PWD = SQF_PROJECT + "/virtual/checkOldPass.do";

            /**
             * Top-level User.SUFFIX_GET_ACCOUNTS_LIST has the same name but a /cashWith/ path. The
             * same holds for the balance, validation, pay-password and withdrawal constants that
             * follow.
             */
            public static final String SUFFIX_GET_ACCOUNTS_LIST = SQF_PROJECT + "/virtual/getVirtualInfoList.do";

            public static final String SUFFIX_VALIDATION_PAY_PASS = SQF_PROJECT + "/cashWithdrawal/checkOldPass.do";

            public static final String SUFFIX_GET_BALANCE_INFO = SQF_PROJECT + "/virtual/getCashWithdrawalQuota.do";

            public static final String SUFFIX_UPDATE_PAY_PASS = SQF_PROJECT + "/virtual/updatePass.do";

            public static final String SUFFIX_WITHDRAWAL = SQF_PROJECT + "/virtual/setWithdrawal.do";
            public static final String SUFFIX_SET_CANCEL_ACC = SQF_PROJECT + "/appToLogin/toCancelMer.do";


        }

        /**
         * SUFFIX_GET_POS_TYPE here repeats SqfRequestUrl.Common.SUFFIX_GET_POS_TYPE exactly,
         * prefix and path. SUFFIX_BIND_POS differs from the top-level Devices constant of that
         * name.
         */
        public static class Devices {
            // 获取当前代理商的激活列表
            public static final String SUFFIX_GET_DEVICES_LIST_NEW = SQF_PROJECT + "/terminal/terminalList.do";
            // 获取当前代理商的费率展示信息
            public static final String SUFFIX_GET_RATE_INFO = SQF_PROJECT + "/tenantFl/tenantFlInfo.do";
            //绑定pos机
            public static final String SUFFIX_BIND_POS = SQF_PROJECT + "/terminal/boundTerminal.do";
            //获取pos机类型
            public static final String SUFFIX_GET_POS_TYPE = SQF_PROJECT + "/terminal/getPosType.do";
            //获取sim卡手续费
            public static final String SUFFIX_GET_SIM_FEE = SQF_PROJECT + "/terminal/selectSimFee.do";
        }

        // 生活圈及MCC相关
        public static class Life {

            /**
             * These four undescribed /lifeCircle/ constants are two get paths plus an
             * addPosBinDing and deletePosBinDing pair on the same resource name.
             */
            public static final String SUFFIX_GET_MCC_MENU = SQF_PROJECT + "/lifeCircle/getMccList.do";
            public static final String SUFFIX_GET_MCC_LIST = SQF_PROJECT + "/lifeCircle/getBinList.do";
            public static final String SUFFIX_BIND_MCC = SQF_PROJECT + "/lifeCircle/addPosBinDing.do";
            public static final String SUFFIX_DELETE_MCC = SQF_PROJECT + "/lifeCircle/deletePosBinDing.do";

            // 查询MCC类别
            public static final String SUFFIX_GET_LIFE_MCC_TYPE = SQF_PROJECT + "/merchantInfo/selectMainMcc.do";
            // 查询MCC明细
            public static final String SUFFIX_GET_LIFE_MCC_LIST = SQF_PROJECT + "/merchantInfo/selectMccDetail.do";

            /**
             * The _Z_W pair uses selectSubMcc paths. The MCC type and list constants above match
             * the top-level Other paths apart from the prefix.
             */
            public static final String SUFFIX_GET_LIFE_MCC_TYPE_Z_W = SQF_PROJECT + "/merchantInfo/selectSubMccList.do";
            // 查询子MCC明细
            public static final String SUFFIX_GET_LIFE_MCC_LIST_Z_W = SQF_PROJECT + "/merchantInfo/selectSubMccDetail.do";
            // 查询行业信息
            public static final String SUFFIX_GET_LIFE_MCC_MAIN = SQF_PROJECT + "/base/businessInfo.do";

        }




        /**
         * 商家管理
         */
        public static class BusinessManager {
            // 添加商家基本信息--个人
            public static final String SUFFIX_ADD_MERCHANT_PERSONAL_ONE = SQF_PROJECT + "/tenant/tenantTwin.do";

            // 添加商家信息--新个人
            public static final String SUFFIX_ADD_MERCHANT_PERSONAL_NEW = SQF_PROJECT + "/tenant/tenantNew.do";

            // 实名认证
            public static final String SUFFIX_ADD_MERCHANT_PERSONAL_FACE = SQF_PROJECT + "/base/faceAuthentication.do";

            // 添加商家结算账户 个人
            public static final String SUFFIX_ADD_MERCHANT_PERSONAL_TWO = SQF_PROJECT + "/tenant/tenantFirst.do";

            // 添加商家影像资料 个人
            public static final String SUFFIX_ADD_MERCHANT_PERSONAL_THREE = SQF_PROJECT + "/tenant/tenantThird.do";
            // 认识卡号与卡类型信息配制...
            public static final String SUFFIX_CARD_BIN_INFO = SQF_PROJECT + "/bank/getCardBinInfo.do";

            //法人认证信息
            public static final String SUFFIX_OCR_ID_CARD = SQF_PROJECT + "/ocr/getOcrIDCradInfo.do";
            /**
             * Equals the top-level BusinessManager.SUFFIX_OCR_BANK_CARD path plus the prefix. It
             * differs from SqfRequestUrl.Auth.SUFFIX_OCR_BANK_CARD, which uses getBankCard.
             */
            public static final String SUFFIX_OCR_BANK_CARD = SQF_PROJECT + "/ocr/getOcrBankInfo.do";

        }


    }
}
