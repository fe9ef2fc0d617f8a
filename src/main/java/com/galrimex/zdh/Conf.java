/*
 * Holds app-wide constants and no logic: route paths for screens and fragments, absolute web page
 * addresses, relative backend paths, file template keys, integer event codes, prefixed cache keys,
 * and server state codes, plus a debug flag, a base address and a file provider authority at the
 * top level. Fields in a Java interface are implicitly public, static and final, so any class can
 * read them with no instance. String-literal and int constants are compile-time constants that the
 * compiler copies into calling classes, so a changed value only reaches callers that are
 * recompiled. The CKey values are built with concat and are not inlined.
 */
package com.galrimex.zdh;

/**
 * 配置信息（存放App配置信息）
 */
public interface Conf {

    /** ARouter */
    interface TPath {

        // ==================================== 用户相关
        /** 登录 */
        String LOGIN = "/tsd/login";
        /** 验证码登录 */
        String LOGIN_CODE_F = "/tsd/fragment/login/code";
        /** 完善信息  */
        String USER_PERFECTION_ACTION = "/tsd/user/perfection/action";
        /** 首页 */
        String HOME = "/tsd/home";
        /**
         * Each route string must match the path declared on its target exactly, character for
         * character. Every path in TPath starts with "/tsd/", so under ARouter's default grouping
         * by first segment they all fall into one group.
         */
        String HOME_NEW_F = "/tsd/fragment/home/new";
        String HOME_PURCHASE_F = "/tsd/fragment/home/purchase";
        /** 首页 -> 设置 */
        String HOME_SETTINGS = "/tsd/home/settings";
        /** 首页 -> 设置 -> 修改手机号 */
        String PHONE_CHANGE = "/tsd/phone/change";
        /** 首页 -> 采购广场 */
        String PURCHASE_LIST_F = "/tsd/fragment/list/purchase";
        /** 首页 -> 集成商广场 */
        String ENTER_LIST_F = "/tsd/fragment/list/enter";
        /** 首页 -> 我的 */
        String MINE_F = "/tsd/fragment/mine";
        /** 首页 -> 提示 */
        String TIPS = "/tsd/tips";
        /** 首页 -> 案例广场 */
        String HOME_CASE_SQUARE = "/tsd/home/case/square";
        /** 首页 -> 推荐 */
        String HOME_INTEL_F = "/tsd/fragment/home/intel";
        /** 编辑用户信息 */
        String EDIT_USER_INFO = "/tsd/user/edit";
        /** 首页 -> 采购广场 -> 发布采购 */
        String PURCHASE_PUB = "/tsd/purchase/pub";
        /** 首页 -> 采购广场 -> 发布采购 -> 提示 */
        String TIPS_PURCHASE_PUB_F = "/tsd/fragment/tips/purchase/pub";
        /** 集成商入驻 -> 提示 */
        String TIPS_INTEGRATOR_JOIN_F = "/tsd/fragment/tips/integrator/join";
        /** 首页 -> 采购广场 -> 采购详情 */
        String PURCHASE_DETAIL = "/tsd/purchase/detail";
        /** 首页 -> 采购广场 -> 采购详情 -> 加入集成商 */
        String INTEL_JOIN = "/tsd/intel/join";
        /**
         * Route paths may contain hyphens, as "examine-ts" and "join-ts" do. Lookups match the
         * full literal, so spelling a hyphen as an underscore would miss the target.
         */
        String INTEL_DEMAND_F = "/tsd/fragment/intel/demand";
        String INTEL_EXAMINE_TS_F = "/tsd/fragment/intel/examine-ts";
        /** 点赞案例列表 */
        String CASE_LIKE_LIST = "/tsd/case/like/list";
        /**
         * The "fragment" segment sits after "case/like" here, not right after "/tsd/" as in most
         * fragment routes. Because only the full literal is compared, the position does not matter
         * as long as the declaring side uses the same string.
         */
        String CASE_LIKE_LIST_F = "/tsd/case/like/fragment/list";
        /** 企业列表 */
        String ENTERPRISE_LIST = "/tsd/enterprise/list";
        /**
         * The list screen and the list fragment use two distinct paths. Navigating to
         * ENTERPRISE_LIST reaches a different target than ENTERPRISE_LIST_F.
         */
        String ENTERPRISE_LIST_F = "/tsd/fragment/enterprise/list";

        /** 应用设置 */
        String SETTINGS = "/tsd/settings";
        /** 意见反馈 */
        String FEEDBACK = "/tsd/feedback";
        /** 排行榜 */
        String RANK_LIST = "/tsd/rank/list";
        /**
         * Follows the same "name/fragment/list" shape as CASE_LIKE_LIST_F, not the
         * "/tsd/fragment/..." shape.
         */
        String RANK_LIST_F = "/tsd/rank/fragment/list";
        /** 添加案例 */
        String ADD_CASE = "/tsd/case/add";
        /** 集成专家提示 */
        String DEMAND_TIPS = "/tsd/demand/tips";
        /**
         * Paired with DEMAND_TIPS above. The two routes differ only by the "/fragment/" segment.
         */
        String DEMAND_TIPS_F = "/tsd/fragment/demand/tips";
        /** 协议 */
        String PROTOCOL = "/tsd/protocol";
        /** 地址选择 */
        String ADDRESS_PICKER = "/tsd/address/picker";
        /** 绑定手机号 --- 更换手机号 确认手机号 */
        String PHONE_CONFIRM_F = "/tsd/fragment/phone/confirm";
        /** 更换手机号 重置手机号 */
        String PHONE_RESET_F = "/tsd/fragment/phone/reset";
        /** 重置密码 输入手机号 */
        String PASSWORD_PHONE_F = "/tsd/password/phone";
        /** 重置密码 */
        String PASSWORD_RESET_F = "/tsd/password/reset";
        /** 密码登录 */
        String LOGIN_PASSWORD_F = "/tsd/fragment/login/password";
        /**
         * HOME_F and HOME differ only by "/fragment/", and HOME_F is also distinct from the longer
         * "/tsd/fragment/home/new", "/purchase" and "/intel" routes. A route must not reuse
         * another's exact string.
         */
        String HOME_F = "/tsd/fragment/home";
        /**
         * Top-level fragment route in the same "/tsd/fragment/<name>" form as HOME_F and MINE_F.
         */
        String ORDER_F = "/tsd/fragment/order";
        /** 手机号登录 */
        String LOGIN_PHONE_F = "/tsd/fragment/login/phone";
        /** 采购详情 推荐列表 */
        String PURCHASE_RECOMMEND_LIST = "/tsd/fragment/purchase/detail/list/recommend";
        /** 采购详情 申请列表 */
        String PURCHASE_ENTRY_LIST = "/tsd/fragment/purchase/detail/list/entry";
        /** 集成商推荐列表 */
        String INTEGRATOR_RECOMMEND_LIST_F = "/tsd/fragment/integrator/recommend/list";
        /**
         * PURCHASE_DETAIL_F and PURCHASE_DETAIL are different strings. Code that wants the
         * fragment form must use the _F constant.
         */
        String INTEGRATOR_DETAIL = "/tsd/integrator/detail";
        String PURCHASE_DETAIL_F = "/tsd/fragment/purchase/detail";
        /**
         * Paired with INTEGRATOR_RECOMMEND_LIST_F. That one adds the "/fragment/" segment and puts
         * "list" last, while this one has no fragment segment.
         */
        String INTEGRATOR_RECOMMEND_LIST = "/tsd/integrator/recommend/list";
        /**
         * The DEMAND_LIST_F path lies under "intel/list", not under a "demand" segment. Callers
         * should use the constant, not rebuild the path from the name.
         */
        String DEMAND_LIST_F = "/tsd/fragment/intel/list/demand";
        /**
         * The two city-list fragment paths differ only by the extra "search" segment.
         */
        String BD_LIST_CITY_F = "/tsd/fragment/bd/city/list";
        String BD_LIST_CITY_SEARCH_F = "/tsd/fragment/bd/city/search/list";
        /**
         * Case-list fragment route placed under the integrator segment, separate from
         * CASE_LIKE_LIST_F and the case square route.
         */
        String INTEGRATOR_CASE_LIST_F = "/tsd/fragment/integrator/list/case";
        /** 集成商入驻提示 */
        String INTEL_JOIN_TS_F = "/tsd/fragment/intel/join-ts";
        /** 城市列表 */
        String CITY_LIST_F = "/tsd/city/list";
        /** 省份 */
        String PROVINCE_LIST_F = "/tsd/province/list";
        /** 采购详情 - 集成商加入状态（结果） */
        String INTEGRATOR_JOIN_STATE = "/tsd/integrator/join/state";
        /**
         * Like CASE_LIKE_LIST_F and RANK_LIST_F, "fragment" appears after the first name segment
         * here.
         */
        String INTEGRATOR_JOIN_STATE_F = "/tsd/integrator/fragment/join/state";
        /** 集成商案例详情 */
        String INTEGRATOR_CASE_DETAIL = "/tsd/integrator/case/detail";
        /** 消息列表 */
        String MESSAGE_LIST = "/tsd/message/list";
        /**
         * Fragment form of MESSAGE_LIST, using the same "name/fragment/list" layout.
         */
        String MESSAGE_LIST_F = "/tsd/message/fragment/list";
        /** App内嵌浏览器 */
        String WEB = "/tsd/web";
        /** 展示pdf界面 */
        String PDF = "/tsd/pdf";
        /** 视频播放 */
        String VIDEO_PLAYER = "/tsd/video/player";
        /** 消息查看 */
        String MESSAGE_CHECK = "/tsd/message/check";
        /** 加入企业 */
        String JOIN_ENTERPRISE = "/tsd/enterprise/join";
        /** 注册企业 */
        String ENTERPRISE_REGISTER = "/tsd/enterprise/register";
        /** 填写集成商资料 */
        String EDIT_INTEGRATOR_INFO = "/tsd/integrator/info/edit";
        /**
         * No other TPath constant uses the "/tsd/password/edit" literal. The reset flow uses
         * PASSWORD_PHONE_F and PASSWORD_RESET_F instead.
         */
        String EDIT_PASSWORD = "/tsd/password/edit";
        /** 申请案例弹窗 */
        String APPLY_CASE_DIALOG = "/tsd/case/apply/dialog";
        /**
         * No "/fragment/" segment appears in this path.
         */
        String APPLY_CONDITION_RESULT = "/tsd/apply/condition/result";
    }

    /** H5 */
    interface H5 {
        /**
         * Unlike URI entries, every H5 value is a complete https address on a single host. These
         * are used as given and are not joined to BASE_URL.
         */
        String QUALITY_RULE = "https://static-host.example/static/zdh/quality_rule.html";
        String HONEST_RULE = "https://static-host.example/static/zdh/honest_rule.html";
        /**
         * JOIN_HT and JOIN_XY point to two separate pages on the same static path. The trailing
         * comments on the lines below describe the agreement pages.
         */
        String JOIN_HT = "https://static-host.example/static/zdh/rule.html";
        String JOIN_XY = "https://static-host.example/static/zdh/contract.html";//合同协议
        String COOPERATION = "https://static-host.example/static/zdh/cooperation.html";
        String YS = "https://static-host.example/static/zdh/app/privacy_agreement.html";//隐私协议
        String YH = "https://static-host.example/static/zdh/app/user_agreement.html";//用户协议
        String FW = "https://static-host.example/static/zdh/app/service_agreement.html";//服务协议
    }

    /**
     * Backend paths are relative and have no leading slash, while BASE_URL ends in one. Plain
     * concatenation therefore gives BASE_URL + "v1/system/sts". Under standard relative-URL
     * resolution, a leading slash would discard the "/api/app/" part of the base. Every entry
     * starts with a "v1/" or "v2/" segment, so the same resource name under the other prefix is a
     * different endpoint.
     */
    interface URI {
        /** 配置-获取发布采购类型 */
        String PURCHASE_PUB_TYPE = "v1/system/purchase-type";
        /** 配置-获取采购发布状态 */
        String PURCHASE_STATUS_LIST = "v1/purchase-buyers/status";
        /** 采购流程点 */
        String STATUS_LINE = "v1/purchase-buyers/status-line";
        /** 采购数据字典 */
        String DATA_DICT = "v2/purchase-buyers/purchase-dict";
        /** 检查并修改采购状态 */
        String PURCHASE_CHECK = "v1/purchase-buyers/check-pro-status";
        /** 检查集成商是否存在平台 */
        String CHECK_INTEGRATOR = "v1/purchase-buyers/check-inte";
        /** 客户确认 */
        String CASE_OPERATION = "v2/purchase-buyers/customer-confirm";
        /** 案例公开 */
        String CASE_OPEN = "v1/integrator-case/case-open";
        /** 从案例发起采购 */
        String CREATE_DEMAND_FROM_CASE = "v1/purchase-buyers/create-from-case";
        /**
         * STS and VIDEO_STS further down are two different endpoints under "v1/system/".
         */
        String STS = "v1/system/sts";
        /** 创建采购 */
        String PURCHASE_PUB = "v2/purchase-buyers/create";
        /** 修改采购 */
        String PURCHASE_UPDATE = "v2/purchase-buyers/update";
        /** 申请采购 */
        String JOIN_PURCHASE_APPLY = "v2/purchase-buyers/pur-apply";
        /** 修改申请截止时间 */
        String PURCHASE_EDIT_APPLY_TIME = "v1/purchase-buyers/set-end-time";
        /** 点赞案例列表 */
        String LIKE_CASE_LIST = "v1/case/like-case-list";
        /** 行业列表 */
        String INDUSTRY_LIST = "v1/industry/industry-list";
        /**
         * Uses the "v1/common/" segment, separate from the purchase dictionary at
         * "v2/purchase-buyers/purchase-dict".
         */
        String DATA_DICT_COMMON = "v1/common/dict";
        /** 企业-公共列表 */
        String ENTERPRISE_LIST = "v2/inte-staff/inte-list";
        /** 首页 - 案例广场-案例列表 */
        String CASE_SQUARE_LIST = "v1/case/case-list";
        /** 案例点赞 */
        String CASE_OPTION_LIKE = "v1/case/case-like";
        /** 案例分享 */
        String CASE_SHARE = "v1/case/case-share";
        /** 集成商案例列表 */
        String INTEGRATOR_CASE_LIST = "v1/integrator-case/case-list";
        /** 集成商案例删除 */
        String CASE_DEL = "v1/integrator-case/case-del";
        /** 反馈（意见反馈） */
        String FEEDBACK = "v1/opinion-feedback/create";
        /** 反馈 - 验证码 */
        String FEEDBACK_VERIFY_CODE = "v1/opinion-feedback/send-code";
        /** 企业 - 加入企业 */
        String JOIN_ENTERPRISE = "v2/inte-staff/add-business";

        /** 百度LBS */
        String BD_LBS_WRAP = "v1/system/baidu-lbs-wrap";
        /** 城市-热门 */
        String GET_HOT_CITY = "v1/system/hot-city";
        /** 城市-省-市 */
        String GET_CITY_PROVINCE_CODE = "v1/system/get-all-code";
        /** 采购列表 */
        String PURCHASE_LIST_HOME = "v1/purchase-buyers/list";
        /** 推荐集成商列表 */
        String HOME_INTEL_RECOMMEND_LIST = "v1/integrator/recommend-list";
        /** 获取模版文件 */
        String GET_TEMPLATE_FILE = "v2/purchase-buyers/template-file";
        /** 游客-采购列表 */
        String TOURIST_BUYERS_LIST = "v1/tourist/list";
        /** 游客-推荐列表 */
        String TOURIST_RECOMMEND_LIST = "v1/tourist/recommend-list";


        /** 采购进展-》获取查看手机号 */
        String GET_CONTACT_PHONE = "v1/purchase-buyers/get-contact-phone";
        /** 上传图片 */
        String UPLOAD_FILE = "v2/purchase-buyers/upload-file";
        /**
         * Differs from UPLOAD_FILE only by the "-common" suffix. Each upload path below is its own
         * endpoint, not a parameter of one upload call.
         */
        String UPLOAD_FILE_COMMON = "v2/purchase-buyers/upload-file-common";
        /** 上传合同 */
        String UPLOAD_FILE_CONTRACT = "v2/purchase-buyers/upload-constract";
        /** 上传交付单 */
        String UPLOAD_FILE_DELIVERY = "v2/purchase-buyers/upload-delivery";
        /** 上传技术方案书-报价单 */
        String UPLOAD_FILE_QUOTATION = "v2/purchase-buyers/upload-quotation";
        /** 上传排期表 */
        String UPLOAD_FILE_SCHEDULE = "v2/purchase-buyers/upload-schedule";
        /** 上传变更单 */
        String UPLOAD_FILE_BILL = "v2/purchase-buyers/upload-bill";
        /** 上传竣工清单，完成交付 */
        String UPLOAD_FILE_CASE = "v2/purchase-buyers/finish-production";
        /** 我的申请 */
        String MY_APPLY_LIST = "v1/purchase-buyers/my-apply";
        /** 我的采购 */
        String MY_PURCHASE_LIST = "v1/purchase-buyers/my-purchase";
        /** 消息列表 */
        String MESSAGE_LIST = "v1/msg/list";
        /**
         * Endpoint under the same "v1/msg/" segment as MESSAGE_LIST.
         */
        String MESSAGE_CHECK = "v1/msg/check-msg";
        /** 取消采购 */
        String PURCHASE_CANCEL = "v1/purchase-buyers/cancel";
        /** 取消申请 */
        String PURCHASE_APPLY_CANCEL = "v1/purchase-buyers/cancel-apply";
        /** 是否进驻 */
        String JOIN_STATE = "v1/userinfo/login-point";
        /** 注销 */
        String UNREGISTER = "v1/userinfo/log-off";
        /** 确认接受 */
        String PURCHASE_APPLY_CONFIRM = "v2/purchase-buyers/confirm-accept";
        /** 采购详情 */
        String PURCHASE_DETAIL_CGS = "v1/purchase-buyers/pur-detail";
        /**
         * This value equals PHONE_CONFIRM further down, so the two names reach one endpoint.
         * Editing one literal does not update the other.
         */
        String CHECK_PHONE = "v1/user/check-tel";
        /** 采购 - 申请人列表 */
        String PURCHASE_DETAIL_APPLY_LIST = "v1/purchase-buyers/pur-apply-list";
        /** 采购 - 接单集成商 */
        String PURCHASE_DETAIL_INTEGRATOR = "v1/purchase-buyers/inte-detail";
        /**
         * Differs from SCALE_LIST further down only by the "-gc" suffix, so the two names reach
         * two separate endpoints.
         */
        String SCALE_ABILITY_LIST = "v1/integrator/scale-list-gc";
        /** 取消注销 */
        String UNREGISTER_CANCEL = "v1/userinfo/cancel-log-off";
        /** 集成商信息 */
        String INTEGRATOR_DETAIL = "v1/integrator/integrator-detail";
        /**
         * A plain "v1/system/" endpoint, next to CHECK_VERSION and STS under the same segment.
         */
        String COMMON_CONFIG = "v1/system/common-config";
        /** 检查版本更新 */
        String CHECK_VERSION = "v1/system/check-upgrade";
        /** 采购 - 推荐的接单集成商 */
        String PURCHASE_DETAIL_RECOMMEND_LIST = "v1/purchase-buyers/pur-recommend-list";


        /**
         * The entries from here down have no doc comments, so their use can only be seen at their
         * call sites.
         */
        String OCR_BUSINESS_LICENSE = "v1/integrator/upload-bizlicense";
        String RANK_LIST = "v1/userinfo/user-ranking-list";
        String BANNER = "v1/tourist/banner";
        /**
         * The path sits under "v1/home/", unlike PURCHASE_LIST_HOME, which uses
         * "v1/purchase-buyers/list".
         */
        String HOME_PURCHASE_MINE = "v1/home/purchase";
        /**
         * The three ability, turnover and scale list paths are separate endpoints under
         * "v1/integrator/".
         */
        String PROJECT_ABILITY_LIST = "v1/integrator/ability-list";
        String TURN_OVER_ABILITY_LIST = "v1/integrator/turnover-list";
        String SCALE_LIST = "v1/integrator/scale-list";
        String POSITION_LIST = "v1/integrator/position-list";
        /**
         * Named with mixed case as it stands. References must spell it exactly as
         * Apply_CONDITION_EDIT.
         */
        String Apply_CONDITION_EDIT = "v1/integrator/integrator-apply-edit";
        /**
         * Creating a case uses "v2/integrator-case/", while listing, deleting and opening cases
         * use "v1/integrator-case/".
         */
        String ADD_CASE = "v2/integrator-case/create";
        String INTEGRATOR_INFO_EDIT = "v1/integrator/integrator-edit";
        /**
         * The get and set default-home paths are a pair under "v2/userinfo/".
         */
        String GET_DEFAULT_HOME = "v2/userinfo/get-default-home";
        String SET_DEFAULT_HOME = "v2/userinfo/set-default-home";
        String UPLOAD_AUTH_LICENSE = "v2/integrator/upload-company-apply";
        String INTEGRATOR_LIST = "v1/integrator/integrator-list";
        /**
         * Login uses two paths. CODE_LOGIN is "v1/user/login" and PASSWORD_LOGIN is
         * "v1/user/login-by-password", and both sit next to SEND_CODE.
         */
        String SEND_CODE = "v1/user/send-code";
        String PASSWORD_LOGIN = "v1/user/login-by-password";
        String CODE_LOGIN = "v1/user/login";
        /**
         * This value is the same as CHECK_PHONE.
         */
        String PHONE_CONFIRM = "v1/user/check-tel";
        String SET_PASSWORD = "v1/user/set-password";
        String CHANGE_PHONE = "v1/userinfo/change-tel";
        /**
         * Logging out ("login-out") and unregistering ("log-off") are separate paths under
         * "v1/userinfo/".
         */
        String LOGIN_OUT = "v1/userinfo/login-out";
        String SAVE_USER = "v2/userinfo/save";
        String USER_INFO = "v1/userinfo/user-detail";
        /**
         * Sits in "v2/purchase-buyers/" like the upload and template paths.
         */
        String GET_ENCODE_URL = "v2/purchase-buyers/get-url";

        /**
         * A separate endpoint from GET_TEMPLATE_FILE, although both sit under
         * "v2/purchase-buyers/".
         */
        String GET_TEMPLATE_CONTRACT = "v2/purchase-buyers/contract-temp";

        /**
         * The video STS path is kept apart from STS, so one cannot stand in for the other.
         */
        String VIDEO_STS = "v1/system/video-sts";
        String CRAFT_LIST = "v1/craft/craft-list";
        /**
         * Case detail uses "v1/integrator-case/", while ADD_CASE uses "v2/integrator-case/".
         */
        String INTEGRATOR_CASE_DETAIL = "v1/integrator-case/case-detail";
        /**
         *  集成商入驻
         */
        String JOIN_INTEGRATOR = "v2/integrator/settle-in";
        /**
         * 申请模板
         */
        String AUTH_TEMPLATE = "v2/integrator/apply-template";
    }

    /** 模板key */
    interface Template {
        /**
         * Keys are matched by their literal value, not by the constant name. For example, TRAIN
         * holds "operationTrain", so code comparing with "train" would not match it.
         */
        String CASE = "case";
        String QUOTATION = "quotation";
        String CONTRACT = "contract";
        String DELIVERY = "delivery";
        String SCHEDULE = "schedule";
        String INVOICE = "invoice";
        String TRAIN = "operationTrain";
        String WARRANTY = "warranty";
    }

    /**
     * Event codes are plain ints, and senders and receivers match them by number. Current values
     * fall in the ranges 1009–1013, 1200–1209, 1301–1319, 1321–1322 and 1333–1337, and no two
     * constants share a value. A new event needs an unused number. Being compile-time constants,
     * these can serve as switch case labels.
     */
    interface Event {
        /** 更新版本角标提示 */
        public static final int UPDATE_VERSION_TIPS = 1301;
        /** 更新支持版本 */
        public static final int API_VERSION_TO_UPDATE = 1302;
        /** 更新案例数量 */
        public static final int UPDATE_CASE_COUNT = 1303;
        /**
         * Value 1304 sits between UPDATE_CASE_COUNT (1303) and UPDATE_DEFAULT_HOME (1305).
         */
        public static final int PERFECTION_TO_HOME = 1304;
        /** 修改默认首页 */
        public static final int UPDATE_DEFAULT_HOME = 1305;
        /** 首页采购滚动提示 */
        public static final int UPDATE_PURCHASE_HOME_INDICATOR = 1306;
        /** 更新推荐集成商列表回到顶部 */
        public static final int UPDATE_RECOMMEND_LIST_TOP = 1307;
        /** 更新采购列表回到顶部 */
        public static final int UPDATE_DEMAND_LIST_TOP = 1308;
        /** 停止刷新采购列表 */
        public static final int STOP_REFRESH_PURCHASE_HOME_LIST = 1309;
        /** 停止刷新企业列表 */
        public static final int STOP_REFRESH_INTEGRATOR_HOME_LIST = 1310;
        /** 更新集成商列表标题状态 */
        public static final int UPDATE_INTEGRATOR_TITLE_STATE = 1311;
        /** 滚动到集成商列表头部 */
        public static final int INTEGRATOR_HEADER_SCROLL_TO_TOP = 1312;
        /** 集成商列表滚动到底部 */
        public static final int INTEGRATOR_LIST_SCROLL_TO_BOTTOM = 1313;
        /** 更新当前集成商列表底部状态 参数：state */
        public static final int UPDATE_INTEGRATOR_FOOTER_STATE = 1314;
        /** 更新采购广场筛选城市 */
        public static final int UPDATE_PURCHASE_DEFAULT_CITY = 1315;
        /** 开启关闭视频 参数：state */
        public static final int TAB_VIDEO_FRAGMENT_RESUME_OR_PAUSE = 1316;
        /** 更新案例分享数量 */
        public static final int UPDATE_CASE_SHARE_NUMBER = 1317;
        /** 更新案例点赞数量 */
        public static final int UPDATE_CASE_LIKE_NUMBER = 1318;
        /** 更新案例取消点赞数量 */
        public static final int UPDATE_CASE_UN_LIKE_NUMBER = 1319;
        /** 停止刷新排行列表 */
        public static final int RANK_REFRESH_STOP = 1321;
        /** 刷新案例tab */
        public static final int REFRESH_TAB_CASE = 1322;

        /** 刷新消息红点 */
        public static final int REFRESH_MSG_RED_POINT = 1334;
        /** 我的页面 跳转我参加 */
        public static final int CHANGE_TO_MY_JOIN = 1337;
        /** 登录状态改变 */
        public static final int LOGIN_STATUS_CHANGE = 1336;
        /** 推送 */
        public static final int PUSH_MSG_FROM_UMENG = 1335;
        /** 路由回调 */
        public static final int SCHEME_URI_DISPATCH = 1333;

        /** 更新案例详情 */
        public static final int UPDATE_CASE_DETAIL = 1013;
        /** 切换集成商状态页 */
        public static final int CHANGE_INTEGRATOR_STATE_PAGE = 1011;

        /** 主界面可见事件 */
        public static final int HOME_ON_VISIBLE = 1012;
        /** 用户信息更新 */
        public static final int UPDATE_USER_INFO = 1010;

        /** 更新案例列表 */
        public static final int UPDATE_CASE_LIST = 1009;

        /** 刷新采购列表 */
        public static final int PURCHASE_REFRESH_START = 1200;
        /** 停止刷新采购列表 */
        public static final int PURCHASE_REFRESH_STOP = 1201;
        /** 刷新采购接单列表 */
        public static final int PURCHASE_DETAIL_UPDATE = 1202;
        /** 刷新采购接单详情 */
        public static final int PURCHASE_DETAIL_REFRESH = 1203;
        /** 切换到我的需求tab页面 */
        public static final int CHANGE_TO_MY_DEMANDS = 1204;
        /** token失效  跳转到登录 */
        public static final int TOKEN_FAIL = 1205;
        /** 首页集成商tab 显示分享提示 */
        public static final int INTEGRATOR_SHOW_SHARE = 1206;
        /** 登录成功 */
        public static final int LOGIN_SUCCESS = 1207;
        /** 加入成功 */
        public static final int JOIN_SUCCESS = 1208;
        /** 申请采购 */
        public static final int APPLY_SUCCESS = 1209;

    }

    /**
     * Every key is "TSD_" followed by its suffix, so TOKEN becomes "TSD_TOKEN". Because concat is
     * a method call, none of these is a compile-time constant. They are computed when CKey is
     * first initialized and cannot be used as switch case labels. USER and USER_ID leave out
     * "public", but interface fields are public regardless.
     */
    interface CKey {
        /**
         * Changing this prefix changes every key in CKey at once. Values already stored under the
         * old keys would then no longer be found.
         */
        public static final String _HEAD = "TSD_";
        /** Token */
        public static final String TOKEN = _HEAD.concat("TOKEN");
        /** 用户信息 */
        static final String USER = _HEAD.concat("USER");
        /** 用户ID */
        static final String USER_ID = _HEAD.concat("USER_ID");
        /** 发布采购类型 */
        public static final String PURCHASE_TYPE = _HEAD.concat("PURCHASE_TYPE_");
        /** 行业分类 */
        public static final String INDUSTRY_TYPE = _HEAD.concat("INDUSTRY_TYPE_");
        /** 企业规模 */
        public static final String SCALE_TYPE = _HEAD.concat("SCALE_TYPE");
        /** 职位 */
        public static final String POSITION = _HEAD.concat("POSITION");
        /** 入驻状态 */
        public static final String JOIN_STATE = _HEAD.concat("JOIN_STATE");
        /** 客服电话 */
        public static final String SERVICE_PHONE = _HEAD.concat("SERVICE_PHONE");
        /** 展示参数 */
        public static final String SHOW_ARGUMENTS = _HEAD.concat("SHOW_ARGUMENTS");
        /** 是否有新版本 */
        public static final String HAS_NEW_VERSION = _HEAD.concat("NEW_VERSION");
        /** 推送Token */
        public static final String PUSH_TOKEN = _HEAD.concat("PUSH_TOKEN");
        /**
         * ABILITY_LIST_TYPE yields "TSD_ABILITY_TYPE_". The stored text drops "LIST", so lookups
         * must go through the constant.
         */
        public static final String ABILITY_LIST_TYPE = _HEAD.concat("ABILITY_TYPE_");
        public static final String IS_JOIN = _HEAD.concat("IS_JOIN_");
        public static final String IS_JUMP = _HEAD.concat("IS_JUMP_");
        /**
         * DEFAULT_HOME yields "TSD_DEFAULT_HOME_V2_". The version tag is part of the key text, so
         * any value saved under a key with another tag is a different entry.
         */
        public static final String DEFAULT_HOME = _HEAD.concat("DEFAULT_HOME_V2_");
        public static final String CASE_DETAIL_TIPS = _HEAD.concat("CASE_DETAIL_TIPS_");
        public static final String DRAFT_DEMAND = _HEAD.concat("DRAFT_DEMAND_");
        /**
         * LOCATION_CITY has no trailing underscore, unlike the two filter-city keys that follow.
         */
        public static final String LOCATION_CITY = _HEAD.concat("LOCATION_CITY");
        public static final String DEMAND_LIST_FILTER_CITY = _HEAD.concat("DEMAND_LIST_FILTER_CITY_");
        public static final String INTEGRATOR_LIST_FILTER_CITY = _HEAD.concat("INTEGRATOR_LIST_FILTER_CITY_");

        /**
         * Yields "TSD_HOME_TAB_INDEX_CACHE_V1_".
         */
        public static final String HOME_TAB_INDEX_CACHE = _HEAD.concat("HOME_TAB_INDEX_CACHE_V1_");
        /**
         * The suffix already starts with "TSD_", so the full key is
         * "TSD_TSD_INTEGRATOR_JOINED_NUM".
         */
        public static final String TSD_INTEGRATOR_JOINED_NUM = _HEAD.concat("TSD_INTEGRATOR_JOINED_NUM");
        /**
         * The crop, rank-dialog and rank-tab keys each end in an underscore. Their full values are
         * "TSD_CROP_TEMP_LOCAL_URL_", "TSD_RANK_LIST_DIALOG_SHOW_" and "TSD_RANK_TAB_INDEX_".
         */
        public static final String CROP_TEMP_LOCAL_URL = _HEAD.concat("CROP_TEMP_LOCAL_URL_");
        public static final String RANK_LIST_DIALOG_SHOW = _HEAD.concat("RANK_LIST_DIALOG_SHOW_");
        public static final String RANK_TAB_INDEX = _HEAD.concat("RANK_TAB_INDEX_");
        /**
         * This key's text, "TSD_PURCHASE_STATUS_LIST_", is separate from the URI path of the same
         * name. The two constants live in different nested interfaces.
         */
        public static final String PURCHASE_STATUS_LIST = _HEAD.concat("PURCHASE_STATUS_LIST_");
        /**
         * The scheme, guide and red-dot keys have no trailing underscore.
         */
        public static final String SCHEME_URI = _HEAD.concat("SCHEME_URI");
        public static final String HOME_TAB_GUIDE = _HEAD.concat("HOME_TAB_GUIDE");
        /**
         * The stored text is "TSD_SHOW_HOME_TAB_RED", which does not follow the constant name
         * HOME_TAB_RED_PURCHASE.
         */
        public static final String HOME_TAB_RED_PURCHASE = _HEAD.concat("SHOW_HOME_TAB_RED");

        /**
         * Yields "TSD_DRAFT_FEEDBACK_", next to DRAFT_DEMAND's "TSD_DRAFT_DEMAND_".
         */
        public static final String DRAFT_FEEDBACK = _HEAD.concat("DRAFT_FEEDBACK_");

        /**
         * The dictionary keys are written "public final static", which is equivalent to the other
         * modifier orders used in this interface.
         */
        public final static String DATA_DICT_INDUSTRY = _HEAD.concat("DATA_DICT_INDUSTRY");
        public final static String DATA_DICT_CRAFT = _HEAD.concat("DATA_DICT_CRAFT");
        public final static String DATA_DICT_DEMAND_TYPE = _HEAD.concat("DATA_DICT_DEMAND_TYPE");
        public final static String DATA_DICT_FIELD_EVALUATION = _HEAD.concat("DATA_DICT_FIELD_EVALUATION");
        public final static String DATA_DICT_PEER_EVALUATION = _HEAD.concat("DATA_DICT_PEER_EVALUATION");
        public final static String DATA_DICT_EVA_PROGRESS = _HEAD.concat("DATA_DICT_EVA_PROGRESS");
        /**
         * The two COMMON keys are separate from DATA_DICT_INDUSTRY and DATA_DICT_CRAFT, so entries
         * under one name are not seen under the other.
         */
        public final static String DATA_DICT_COMMON_INDUSTRY = _HEAD.concat("DATA_DICT_COMMON_INDUSTRY");
        public final static String DATA_DICT_COMMON_CRAFT = _HEAD.concat("DATA_DICT_COMMON_CRAFT");

    }

    /** 是否调试模式 */
    boolean DEBUG = false;
    /** base_url （统一） */
    String BASE_URL = "https://app-backend.example/api/app/";

    /** 文件分享提供 */
    String FILE_PROVIDER_PATH = "com.galrimex.zdh.fileProvider";

    /**
     * Each state code is a String whose value equals its constant name. They are compared as text,
     * which calls for equals rather than ==.
     */
    interface IntegratorState {

        /** 延期待申请 */
        public static final String YQD = "YQD";
        /** 延期已申请 */
        public static final String YQR = "YQR";
        /**
         * The codes without doc comments are used as they stand.
         */
        public static final String ZZZ = "ZZZ";
        public static final String WSH = "WSH";
        public static final String HTSH = "HTSH";
        public static final String YSH = "YSH";
        public static final String WTG = "WTG";
        public static final String WZB = "WZB";
        public static final String BMZ = "BMZ";
        /** 议价中 */
        public static final String YJZ = "YJZ";
        public static final String QTZ = "QTZ";
        public static final String YZZ = "YZZ";
        public static final String YCJ = "YCJ";
        public static final String YQX = "YQX";
    }

    /**
     * The interface is named PurchaseSate as it stands. Several codes here, such as ZZZ, QTZ,
     * HTSH, YCJ, YQD, YQR and YQX, have the same text as those in IntegratorState, so a string
     * comparison against either interface's constant gives the same result.
     */
    interface PurchaseSate {
        /** 待申请 */
        public static final String DSH = "DSH";
        /** 询价阶段 */
        public static final String DPP = "DPP";
        /** 报价阶段 */
        public static final String YPP = "YPP";
        /**
         * YCJ has no doc comment here and carries the same text as IntegratorState.YCJ.
         */
        public static final String YCJ = "YCJ";
        /** 最后阶段 */
        public static final String ZZZ = "ZZZ";
        /**
         * QTZ has the same text as IntegratorState.QTZ.
         */
        public static final String QTZ = "QTZ";
        /** 报价通过，待上传合同 */
        public static final String HTSH = "HTSH";
        /**
         * BTG appears only in this interface. IntegratorState has no constant with this text.
         */
        public static final String BTG = "BTG";
        /**
         * The three codes YQD, YQR and YQX also exist in IntegratorState with identical values.
         */
        public static final String YQD = "YQD";
        public static final String YQR = "YQR";
        public static final String YQX = "YQX";
    }
}
