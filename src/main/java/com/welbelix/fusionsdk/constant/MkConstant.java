/*
 * Holds the fusion SDK's shared constants: server base URLs and the SDK version string, request
 * action names and integer request codes, reconnect modes for network failures, tracking URLs, and
 * storage, preference and encoding keys. Nothing is computed here. Only the two share package
 * names and the two log flags can be changed at run time; every other field is a final constant.
 */
package com.welbelix.fusionsdk.constant;

public class MkConstant {
    public static final String FUSION_SDK_URL = "https://juhe.fusion.example";

    public static final String FUSIONSDK_VERSION = "1.8.8";

    /*post BI行为数据*/
    public static final String FUSION_SDK_ACTION_URL = "https://jhreport.fusion.example" ;

    /**
     * Action names as strings; the integer request codes below are a separate set, and the
     * pay-notify code has no same-named string here.
     */
    public static final String REQUEST_FUSION_STR_INIT = "init";
    public static final String REQUEST_FUSION_STR_LOGIN = "login";
    public static final String REQUEST_FUSION_STR_PAY = "createAndroidOrder";
    public static final String REQUEST_FUSION_STR_SUBMIT_ROLE = "reportRole";
    public static final String REQUEST_FUSION_STR_BI_DATA = "reportAction";
    public static final String REQUEST_FUSION_STR_GET_CHANNELID = "getChannelUid";
    public static final String REQUEST_BI_STR_TRACKING_HEST = "Beat";

    /**
     * Codes run consecutively from 10000 to 10007, so each is distinct; a new code should take an
     * unused value to keep them unique.
     */
    public static final int REQUEST_FUSION_INIT = 10000;
    public static final int REQUEST_FUSION_LOGIN = 10001;
    public static final int REQUEST_FUSION_PAY = 10002;
    public static final int REQUEST_FUSION_SUBMIT_ROLE = 10003;
    public static final int REQUEST_BI_TRACKING_HEAT = 10004;
    public static final int REQUEST_FUSION_BI_DATA = 10005;
    public static final int REQUEST_FUSION_PAY_NOTIFY = 10006;
    public static final int REQUEST_FUSION_GET_CHANNELID = 10007;

    public static final int API_NERWORK_ERR_RECONN_NONE = 0; // 联网失败后不弹出重连对话框
    public static final int API_NERWORK_ERR_RECONN_OKCANCEL = 0x01; // 联网失败后弹出重连对话框（对话框有“确定”和“取消”）
    public static final int API_NERWORK_ERR_RECONN_ONLYOK = 0x02; // 联网失败后弹出重连对话框（对话框只有“确定”没有“取消”）

    /**
     * Both tracking URLs hold the same string, so choosing domestic or foreign gives the same
     * endpoint.
     */
    public static final String BI_TRSCKING_DOMESTIC_URL = "http://tracking.tracker.example/tracking/?";
    public static final String BI_TRSCKING_FOREIGN_URL = "http://tracking.tracker.example/tracking/?";

    public static final String MK_COMPONENTS_FILENAME = "mk_thirdcomponent_config";

    /**
     * 微信分享
     */
    public static String WXPackageName = "com.tencent.mm";
    /**
     * qq分享
     */
    public static String QQPackageName = "com.tencent.mobileqq";

    /**
     * The database folder sits inside the SAVE_PATH folder; ROOT_PATH below names the same folder
     * as SAVE_PATH.
     */
    public static final String DB_DIR = "MkGameSdk/db";
    public static final String SAVE_PATH = "MkGameSdk";
    /**
     * The SDK's folder on external storage, for the channel SDK's files.
     */
    public static final String ROOT_PATH = SAVE_PATH;
    /**
     * Whether the channel SDK writes its private and its manager logs.
     */
    public static boolean ISMKPRIVATELOG = false;
    public static boolean ISMKMANAGERLOG = false;

    /**
     * Name of the shared preferences file, followed by a request parameter key, the character
     * encoding name and a URL key.
     */
    public static final String SHARED_PREFS = "mk_game_sdk_settings";
    public static final String REQUEST_PARAMES = "parames";
    public static final String STRING_FORMAT = "utf-8";
    public static final String URL_KEY = "url_key";
}
