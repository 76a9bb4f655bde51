/*
 * Sends the SDK's requests to the fusion server: init, login notice, order creation, role report,
 * BI heartbeat, action report, pay notice and channel-uid lookup. Each public method builds an
 * anonymous callback whose handleDataMap fills the request parameters and, where overridden, whose
 * onNetworkErrOkCallback repeats the same call with the same arguments; the callback then goes to
 * MkNetWorker with that endpoint's request code. Init fills the static heartbeat fields that the
 * heartbeat method needs. Login saves the token and account ID, which pay, role submission and
 * heartbeat check first. So init and login must finish before those calls can go out.
 */
package com.welbelix.fusionsdk.net;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.welbelix.fusionsdk.constant.MkConstant;
import com.welbelix.fusionsdk.entity.ApiLoginAccount;
import com.welbelix.fusionsdk.entity.FsInitParams;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.FsPayParams;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;
import com.welbelix.fusionsdk.inf.ApiBiTrackingRequestCallback;
import com.welbelix.fusionsdk.inf.ApiFusionRequestCallback;
import com.welbelix.fusionsdk.inf.ApiRequestCallback;
import com.welbelix.fusionsdk.inf.IFusionRequestCallback;
import com.welbelix.fusionsdk.inf.MkRequestCallback;
import com.welbelix.fusionsdk.resource.utils.ResourceString;
import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.fusionsdk.util.MkUtil;
import com.welbelix.fusionsdk.util.PostParamesUtil;
import com.welbelix.fusionsdk.util.UsStatUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionSDKApiManager {

    /**
     * Single shared instance, created on the first getInstance call and reused afterwards.
     */
    private static FusionSDKApiManager instance;

    /**
     * Tip texts given to the callbacks of init, login, pay and pay notice; they stay empty until
     * getInstance loads them from resources.
     */
    private static String TIP_INIT = "";
    private static String TIP_LOGIN = "";
    private static String TIP_PAY = "";
    private static String TIP_PAY_NOTIFY = "";

    //心跳请求--START
    //心跳ip
    private static String BEAT_IP = "";
    //心跳游戏id
    private static String GAME_ID = "";
    //心跳时间间隔（毫秒）
    public static int BI_TIME = 0;
    //心跳渠道id
    private static String SN_ID = "";
    //心跳请求地址
    private static String BI_URL  ="";
    //心跳请求--END

    public static FusionSDKApiManager getInstance(){
        // The instance is created only once, but the tips below are loaded again on every call.
        if (null==instance){
            instance = new FusionSDKApiManager();
        }
        // Reloading the tips on each call means a request always uses the tip text that the
        // resources return at that moment.
        TIP_INIT = ResourceString.getString("fs_api_init_tip");
        TIP_LOGIN = ResourceString.getString("fs_api_login_tip");
        TIP_PAY = ResourceString.getString("fs_api_pay_tip");
        TIP_PAY_NOTIFY = ResourceString.getString("fs_api_pay_notify_tip");

        return instance;
    }


    /**
     * 联运SDK初始化逻辑接口
     */
    public void callFusionSDKInit(final Activity context, final IFusionRequestCallback unionRequestCallback){
        // The init tip goes to the callback, and the caller's callback is passed through to it.
        ApiRequestCallback requestCallback = new ApiFusionRequestCallback(context, TIP_INIT, unionRequestCallback) {

            @Override
            public void onNetworkErrOkCallback() {
                // A retry re-enters this method, so a fresh callback is built and the request is
                // sent again with the same context and caller callback.
                callFusionSDKInit(context, unionRequestCallback);
            }

            @Override
            public void handleDataMap(FsInitParams fsInitParams, HashMap<String, Object> dataMap) throws JSONException {
                // Init adds only the method name to the parameters here.
                dataMap.put("method","init");
            }

            @Override
            public boolean onRequestCallback(int resultCode, boolean isUseTip, String resultJson) {

                Log.d("resuult1",resultJson);
                // The heartbeat settings are read from the answer's data object in a fixed order,
                // so a missing key stops the parsing partway. For example, if bi_keys is absent,
                // BEAT_IP has already been replaced, but GAME_ID, SN_ID, BI_TIME and BI_URL keep
                // their earlier values.
                try {

                    JSONObject content =  new JSONObject(resultJson);
                    JSONObject data = content.getJSONObject("data");
                    BEAT_IP = data.getString("ipStr") ;
                    JSONObject biKeys = data.getJSONObject("bi_keys");

                    GAME_ID = biKeys.getString("huai_gameid") ;
                    SN_ID = biKeys.getString("huai_snid");
                    // The server gives the interval in seconds, and it is stored in milliseconds:
                    // huai_everytime 30 becomes 30000.
                    BI_TIME = biKeys.getInt("huai_everytime") * 1000;
                    BI_URL = biKeys.getString("huai_biurl");

                    Log.d("resuult2",  GAME_ID + SN_ID + BI_URL);
                } catch (Exception e){
                    Log.d("resuult2",  e.toString());
                }

                // The superclass result is returned whether or not the heartbeat fields were
                // parsed.
                return super.onRequestCallback(resultCode, isUseTip, resultJson);
            }
        };

        // Each endpoint uses its own request code, MkConstant's REQUEST_FUSION_* and REQUEST_BI_*.
        MkNetWorker.requestData(context, MkUtil.getFusionSDKRealUrl(), requestCallback, MkConstant.REQUEST_FUSION_INIT);
    }


    /**
     * 联运sdk登录通知接口
     */
    public void callFusionSDKLoginNotify(final Activity context, final ApiLoginAccount loginAccountInfo, final IFusionRequestCallback unionRequestCallback){
        ApiRequestCallback requestCallback = new ApiFusionRequestCallback(context, TIP_LOGIN, unionRequestCallback) {

            @Override
            public void onNetworkErrOkCallback() {
                callFusionSDKLoginNotify(context, loginAccountInfo, unionRequestCallback);
            }

            @Override
            public void handleDataMap(FsInitParams fsInitParams, HashMap<String, Object> dataMap) throws JSONException {
                dataMap.put("method","login");
                // The login type and the account detail map are sent, with the map turned into a
                // JSON string under ext.
                dataMap.put("login_type",loginAccountInfo.loginType);
                dataMap.put("ext",MkUtil.getJsonStr4Map(loginAccountInfo.accountDetail));
            }

            @Override
            public boolean onRequestCallback(int resultCode, boolean isUseTip, String resultJson) {
                // A successful answer's token and user id are kept before the caller hears of it,
                // and the account detail goes with each order as its user info.
                try {
                    // If data, token or uid is missing, the error is only logged, the earlier
                    // saved values stay, and the superclass still handles the answer.
                    JSONObject data = new JSONObject(resultJson).getJSONObject("data");
                    UsLocalSaveHelper.getInstance().setFusionToken(data.getString("token"));
                    // The saved uid is the value the heartbeat later compares with 0 to decide
                    // whether a user is logged in.
                    UsLocalSaveHelper.getInstance().setAccountID(data.getLong("uid"));
                    UsLocalSaveHelper.getInstance().setUsPayExts(loginAccountInfo.accountDetail);
                } catch (Exception e) {
                    MkLog.e(e.getMessage(), e);
                }
                return super.onRequestCallback(resultCode, isUseTip, resultJson);
            }
        };

        MkNetWorker.requestData(context, MkUtil.getFusionSDKRealUrl(), requestCallback, MkConstant.REQUEST_FUSION_LOGIN);
    }


    /**
     * 联运sdk支付下单接口
     */
    public void callFusionSDKPay(final Activity context, final FsPayParams fsPayParams, final GameRoleInfo gameRoleInfo, final IFusionRequestCallback unionRequestCallback){

        // Three checks run in order: token, role info, then amount. Each failure shows a tip, logs
        // it and returns without sending a request or calling unionRequestCallback.
        if(MkUtil.usersFusionTokenIsEmpty()){
            String tip = "暂未登录不可使用充值功能";
            MkUtil.showTip(context, tip);
            MkLog.e("fusionsdk 未获取登录数据，请确认是否已经登录");
            return;
        }

        if(gameRoleInfo.getParamsIsEmpty()){
            String tip = "角色信息为空 请先传递相关角色信息";
            MkUtil.showTip(context, tip);
            MkLog.e("fusionsdk 角色信息为空 请先传递相关角色信息");
            return;
        }

        // Amounts of 0 or less are refused, and 1 is the smallest accepted value, matching the
        // one-cent (分) minimum in the tip.
        if(fsPayParams.getPayMoneyLong()<1){
            String tip = "充值金额不能小于1分";
            MkUtil.showTip(context, tip);
            MkLog.e("fusionsdk 充值金额不能小于1分");
            return;
        }

        // An order uses the pay tip; a network-error retry repeats the whole method, including the
        // three checks above.
        ApiRequestCallback requestCallback = new ApiFusionRequestCallback(context, TIP_PAY, unionRequestCallback) {

            @Override
            public void onNetworkErrOkCallback() {
                callFusionSDKPay(context, fsPayParams, gameRoleInfo, unionRequestCallback);
            }

            @Override
            public void handleDataMap(FsInitParams fsInitParams, HashMap<String, Object> dataMap) throws JSONException {
                dataMap.put("method","createAndroidOrder");
                // The token is read from local storage when the parameters are built, not when
                // this method was called.
                dataMap.put("token", UsLocalSaveHelper.getInstance().getFusionToken());
                dataMap.put("cpOrderId", fsPayParams.getCpOrderId());
                // The server ID is sent as a string by concatenating it with an empty string; the
                // role report does the same.
                dataMap.put("serverId", ""+gameRoleInfo.getServerID());
                dataMap.put("serverName", gameRoleInfo.getServerName());
                dataMap.put("roleId", gameRoleInfo.getRoleID());
                dataMap.put("roleName", gameRoleInfo.getRoleName());
                dataMap.put("productId", fsPayParams.getGoodsId());
                dataMap.put("productName", fsPayParams.getGoodsName());
                dataMap.put("productDes", fsPayParams.getGoodsDesc());
                dataMap.put("customInfo", fsPayParams.getCpExt());
                // totalFee is the same long value that passed the minimum-amount check.
                dataMap.put("totalFee", fsPayParams.getPayMoneyLong());
                dataMap.put("ratio", fsPayParams.getExchangeGoldRate());
                // userInfo is the login account detail saved by the login callback, turned into a
                // JSON string.
                dataMap.put("userInfo", MkUtil.getJsonStr4Map(UsLocalSaveHelper.getInstance().getUsPayExts()));
                dataMap.put("coinNum", gameRoleInfo.getCoinNum());
            }
        };

        MkNetWorker.requestData(context, MkUtil.getFusionSDKRealUrl(), requestCallback, MkConstant.REQUEST_FUSION_PAY);
    }

    /**
     * 联运数据上报
     */
    public void callFusionSDKSubmitRoleInfo(final Activity context, final GameRoleInfo gameRoleInfo, final IFusionRequestCallback unionRequestCallback){

        // Only the token is checked before reporting a role; empty role parameters are not
        // rejected here.
        if(MkUtil.usersFusionTokenIsEmpty()){
            String tip = "提交聚合数据失败！未获取登录数据，请确认是否已经登录";
            MkUtil.showTip(context, tip);
            MkLog.e(tip);
            return;
        }

        // This callback gets no tip text, unlike init, login and pay.
        ApiRequestCallback requestCallback = new ApiFusionRequestCallback(context, unionRequestCallback) {

            @Override
            public void onNetworkErrOkCallback() {
                callFusionSDKSubmitRoleInfo( context, gameRoleInfo, unionRequestCallback);
            }

            @Override
            public void handleDataMap(FsInitParams fsInitParams, HashMap<String, Object> dataMap) throws JSONException {
                dataMap.put("method","reportRole");
                dataMap.put("token", UsLocalSaveHelper.getInstance().getFusionToken());
                dataMap.put("serverId", ""+gameRoleInfo.getServerID());
                dataMap.put("serverName", gameRoleInfo.getServerName());
                dataMap.put("roleId", gameRoleInfo.getRoleID());
                dataMap.put("roleName", gameRoleInfo.getRoleName());
                // The role level is sent as a string, while vipLevel, coin number and power are
                // put in as the getters return them.
                dataMap.put("roleLevel", ""+gameRoleInfo.getRoleLevel());
                // The report type is worked out by MkUtil from the role info.
                dataMap.put("type", MkUtil.getFusionSDKRoleRealType(gameRoleInfo));
                dataMap.put("vipLevel", gameRoleInfo.getVipLevel());
                dataMap.put("roleBalance", gameRoleInfo.getCoinNum());
                dataMap.put("guildName", gameRoleInfo.getFamilyName());
                dataMap.put("rolePower", gameRoleInfo.getRolePower());
            }
        };

        // Role reports go to a fixed report address rather than to getFusionSDKRealUrl.
        MkNetWorker.requestData(context, "https://report.example",
                requestCallback, MkConstant.REQUEST_FUSION_SUBMIT_ROLE);
    }



    /**
     * bi 心跳接口
     */
    public void callFusionSDKBiBeatTracking(final Activity context, final GameRoleInfo gameRoleInfo, final IFusionRequestCallback unionRequestCallback) {

        //以下情况，不上报心跳：
        //1. 聚合用户ID为空
        //2. 角色参数为空，该记录对于后续的聚合数据收集逻辑无效
        if (UsLocalSaveHelper.getInstance().getAccountID() == 0) {
            // An account ID of 0 means login has not saved a uid, so nothing is sent and the
            // caller's callback is not invoked.
            String tip = "当前聚合用户ID为空 暂时不进行Bi心跳报送";
            MkLog.e(tip);
            return;
        }

        if (gameRoleInfo.getParamsIsEmpty()) {
            String tip = "当前角色信息为空 暂时不进行Bi心跳报送";
            MkLog.e(tip);
            return;
        }

        // All four heartbeat settings from init must be present; for example, a huai_everytime of
        // 0 gives BI_TIME 0, which blocks every beat.
        if (TextUtils.isEmpty(SN_ID) || TextUtils.isEmpty(GAME_ID) || TextUtils.isEmpty(BI_URL) || BI_TIME <= 0) {
            String tip = "Bi参数为空, snID=" + SN_ID + ", gameID=" + GAME_ID + ",BI_URL=" + BI_URL + ",BI_TIME=" + BI_TIME +", 暂时不进行Bi心跳报送";
            MkLog.e(tip);
            return;
        }

        // This callback does not override onNetworkErrOkCallback, so a failed beat is not repeated
        // from here.
        MkRequestCallback requestCallback = new ApiBiTrackingRequestCallback(context, unionRequestCallback) {

            @Override
            public void handleDataMap(FsInitParams fsInitParams, HashMap<String, Object> dataMap) throws JSONException {
                // The event fields are built as a separate string map, serialized later as
                // jsonString; the classification and value fields are sent empty.
                HashMap<String, String> jsonHashMap = new HashMap<>();
                jsonHashMap.put("userid", "" + UsLocalSaveHelper.getInstance().getAccountID());
                jsonHashMap.put("udid", UsStatUtil.getDeviceID(context));
                jsonHashMap.put("kingdom", "");
                jsonHashMap.put("phylum", "");
                jsonHashMap.put("classfield", "");
                jsonHashMap.put("family", "");
                jsonHashMap.put("genus", "");
                jsonHashMap.put("value", "");
                jsonHashMap.put("ip", BEAT_IP);
                jsonHashMap.put("creative", UsLocalSaveHelper.getInstance().getBiCreative());
                // The date and time are both taken when the parameters are built, so they may
                // differ slightly from ds below, which is read again.
                jsonHashMap.put("date", MkUtil.getCurrentData4Day());
                jsonHashMap.put("time", MkUtil.getCurrentData4seconds());
                HashMap<String, Object> extHashMap = new HashMap<String, Object>();
                extHashMap.put("roleid",gameRoleInfo.getRoleID());
                // extra carries only the role ID, wrapped by PostParamesUtil into its JSON text.
                jsonHashMap.put("extra", PostParamesUtil.getBiTrackingJsonStrExtStr(extHashMap));

                dataMap.put("snid", SN_ID);
                dataMap.put("gameid", GAME_ID);
                // clientid carries the game server ID as a string.
                dataMap.put("clientid", ""+gameRoleInfo.getServerID());
                dataMap.put("ds", MkUtil.getCurrentData4Day());
                dataMap.put("metric", "Beat");
                dataMap.put("ip", BEAT_IP);
                // The inner map goes out as one JSON string beside the outer snid, gameid and
                // metric fields.
                dataMap.put("jsonString", MkUtil.getJsonStr4Map(jsonHashMap));

                Log.d("心跳datamap",dataMap.toString());
            }
        };

        // One beat is sent by GET to BI_URL with "/?" appended. BI_TIME is only checked here; this
        // method does not schedule repeats.
        MkNetWorker.requestData4Get(context, BI_URL+"/?",
                requestCallback, MkConstant.REQUEST_BI_TRACKING_HEAT);

    }

    /**
     * 上报统计数据接口
     */
    public void callFusionSDKSendBiData(final Activity context, final String metric, final String biExtJsonString, final IFusionRequestCallback unionRequestCallback){

        // No login check or tip is applied; the token is read as it stands when the parameters are
        // built.
        ApiRequestCallback requestCallback = new ApiFusionRequestCallback(context, unionRequestCallback) {

            @Override
            public void onNetworkErrOkCallback() {
                callFusionSDKSendBiData(context, metric, biExtJsonString, unionRequestCallback);
            }

            @Override
            public void handleDataMap(FsInitParams fsInitParams, HashMap<String, Object> dataMap) throws JSONException {
                dataMap.put("method","reportAction");
                dataMap.put("token", UsLocalSaveHelper.getInstance().getFusionToken());
                dataMap.put("metric", metric);
                dataMap.put("ext", biExtJsonString);
                // Two extra fields are taken from the ext JSON. If it fails to parse or lacks a
                // key, the error is logged and those fields are left out (actionStatus may already
                // be set), while method, token, metric and ext are still sent.
                try {
                    JSONObject contentjson = new JSONObject(biExtJsonString);
                    dataMap.put("actionStatus", contentjson.getString("actionStatus"));
                    // The code and message are joined as text: code 0 with actionMsg "ok" gives
                    // "0ok".
                    dataMap.put("actionMsg", contentjson.getInt("code")+contentjson.getString("actionMsg"));
                }catch (Exception e){
                    Log.d("callFusionSDKSendBiData",e.toString());
                }

            }
        };

        MkNetWorker.requestData(context, "https://report.example", requestCallback, MkConstant.REQUEST_FUSION_BI_DATA);
    }



    /**
     * 联运发放道具通知接口
     * @param fsOrderInfo FS订单信息
     */
    public void callFusionSDKPayNotify(final Activity context, final FsOrderInfo fsOrderInfo, final JSONObject jsPayArgs, final IFusionRequestCallback unionRequestCallback){

        // The pay-notice request has no method field and goes to the notify URL stored in the
        // order info.
        ApiRequestCallback requestCallback = new ApiFusionRequestCallback(context,TIP_PAY_NOTIFY, unionRequestCallback) {


            @Override
            public void onNetworkErrOkCallback() {
                callFusionSDKPayNotify(context, fsOrderInfo, jsPayArgs, unionRequestCallback);
            }

            @Override
            public void handleDataMap(FsInitParams fsInitParams, HashMap<String, Object> dataMap) throws JSONException {
                dataMap.put("token", UsLocalSaveHelper.getInstance().getFusionToken());
                // The pay arguments are put in as a JSONObject, not as a string, unlike the JSON
                // fields of the other requests.
                dataMap.put("ext", jsPayArgs);
                Log.d("请求123", String.valueOf(jsPayArgs));
            }
        };
        MkLog.i("afterPayNotifyrequestData"+requestCallback.toString());
        // The target URL comes from fsOrderInfo, so it is read anew on every retry through
        // onNetworkErrOkCallback.
        MkNetWorker.requestData(context, fsOrderInfo.getUsNotifyUrl(), requestCallback, MkConstant.REQUEST_FUSION_PAY_NOTIFY);
    }





    /**
     * 获取联运渠道定义的uid接口
     * @param fsAccountID 联运用户id
     */
    public void callFusionSDKGetChannelUID4FsUID(final Activity context, final String fsAccountID, final IFusionRequestCallback unionRequestCallback){
        // An empty tip string is passed for this lookup instead of one of the loaded tips.
        ApiRequestCallback requestCallback = new ApiFusionRequestCallback(context, "", unionRequestCallback) {

            @Override
            public void onNetworkErrOkCallback() {
                callFusionSDKGetChannelUID4FsUID(context, fsAccountID, unionRequestCallback);
            }

            @Override
            public void handleDataMap(FsInitParams fsInitParams, HashMap<String, Object> dataMap) throws JSONException {
                dataMap.put("method","getChannelUid");
                dataMap.put("token", UsLocalSaveHelper.getInstance().getFusionToken());
                // uid is the fusion account ID given by the caller; it is not read from local
                // storage.
                dataMap.put("uid", fsAccountID);
            }
        };

        MkNetWorker.requestData(context, MkUtil.getFusionSDKRealUrl(), requestCallback, MkConstant.REQUEST_FUSION_GET_CHANNELID);
    }


}
