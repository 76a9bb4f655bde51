/*
 * Calls FusionSDKApiManager the way a game does, against a local FusionServer whose address
 * reaches MkNetWorker through a system property. Calls run in the background and report to a
 * Result callback. Tests wait by polling while idling the main looper, so posted callbacks, toasts
 * and dialogs can run. Checks cover what the server received for each endpoint, what the callback
 * got, the tips shown, and the reconnect dialog after a network failure.
 */
package com.welbelix.fusionsdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;

import com.mk.sdk.utils.MKSharedPreferencesUtils;
import com.welbelix.fusionsdk.constant.MkConstant;
import com.welbelix.fusionsdk.entity.ApiLoginAccount;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.FsPayParams;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;
import com.welbelix.fusionsdk.inf.IFusionRequestCallback;
import com.welbelix.fusionsdk.resource.utils.ResourceString;
import com.welbelix.fusionsdk.util.MkUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import fusionserver.FusionServer;

@RunWith(RobolectricTestRunner.class)
public class FusionSDKApiManagerTest {

    /** A game's callback: what it was told, on which thread. */
    static class Result implements IFusionRequestCallback {
        String success;
        String failure;
        boolean onMainThread;

        @Override
        public void onSuccess(String result) {
            success = result;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailed(String msg) {
            failure = msg;
        }

        /**
         * Tells waiters that the call has finished, whether it succeeded or failed.
         */
        boolean done() {
            return success != null || failure != null;
        }
    }

    private FusionServer server;
    private Activity activity;
    private final FusionSDKApiManager api = FusionSDKApiManager.getInstance();

    @Before
    public void setUp() throws Exception {
        server = new FusionServer(0);
        // Sends every request from the manager to this test's server, until tearDown clears the
        // property.
        System.setProperty(MkNetWorker.SERVER_PROPERTY, server.address());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears the token and account id, so each test starts logged out unless it calls
        // initAndLogin.
        UsLocalSaveHelper.getInstance().setFusionToken("");
        UsLocalSaveHelper.getInstance().setAccountID(0);
        // BI_URL is a static field of the manager, cleared so no test inherits the value another
        // one set.
        ReflectionHelpers.setStaticField(FusionSDKApiManager.class, "BI_URL", "");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(MkNetWorker.SERVER_PROPERTY);
    }

    /**
     * Polls every 10 ms for up to 10 seconds and fails with "timed out" after that. Idling the
     * main looper each round lets callbacks posted from the worker thread run.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Result await(final Result result) throws Exception {
        waitFor(result::done);
        return result;
    }

    /** The reconnect dialog, once the request has failed (the init tip is an AlertDialog too). */
    private static AlertDialog reconnectDialog() throws Exception {
        // Also requires the dialog not to be a ProgressDialog, so the init tip is never taken for
        // the reconnect dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static GameRoleInfo role() {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("7");
        role.setServerName("S7");
        role.setRoleID("r1");
        role.setRoleName("Hero");
        role.setRoleLevel("12");
        role.setCoinNum("300");
        return role;
    }

    /**
     * The amount is in fen and is sent unchanged as totalFee. For example 600 gives totalFee 600,
     * and 0 is refused before any request.
     */
    private static FsPayParams payParams(long fen) {
        FsPayParams params = new FsPayParams();
        params.setCpOrderId("cp-1");
        params.setGoodsId("g1");
        params.setGoodsName("Gems");
        params.setPayMoneyLong(fen);
        params.setExchangeGoldRate(10);
        return params;
    }

    /**
     * Init must succeed before login. Login sends a channel account with uid "channel-42" and
     * returns the server's answer, which holds the token and uid.
     */
    private JSONObject initAndLogin() throws Exception {
        assertNotNull(await(result -> api.callFusionSDKInit(activity, result)).success);
        Map<String, Object> detail = new HashMap<>();
        detail.put("uid", "channel-42");
        Result login = await(result -> api.callFusionSDKLoginNotify(activity, new ApiLoginAccount("mk", detail), result));
        return new JSONObject(login.success);
    }

    private interface Call {
        void make(Result result);
    }

    /**
     * Creates the callback, starts the call with it and blocks until it is done.
     */
    private static Result await(Call call) throws Exception {
        Result result = new Result();
        call.make(result);
        return await(result);
    }

    @Test
    public void initLoginPayAndNotifyChainAsAGameMakesThem() throws Exception {
        Result init = new Result();
        api.callFusionSDKInit(activity, init);
        // Taken straight after the call and before waiting, so the progress tip is still showing.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof ProgressDialog && tip.isShowing());
        await(init);
        assertFalse(tip.isShowing());
        assertTrue(init.onMainThread);
        // The init answer carries the BI address, which the server sets to its own address.
        assertEquals(server.address(), new JSONObject(init.success).getJSONObject("bi_keys").getString("huai_biurl"));

        JSONObject login = initAndLogin();
        // Login stores the server's token and uid locally, and later calls send them.
        assertEquals(login.getString("token"), UsLocalSaveHelper.getInstance().getFusionToken());
        assertEquals(login.getLong("uid"), UsLocalSaveHelper.getInstance().getAccountID());
        // The login type sent is the SDK name of the account.
        assertEquals("mk", server.received("login").get(0).getString("login_type"));

        JSONObject order = new JSONObject(await(result -> api.callFusionSDKPay(activity, payParams(600), role(), result)).success);
        JSONObject sent = server.received("createAndroidOrder").get(0);
        assertEquals(login.getString("token"), sent.getString("token"));
        assertEquals(600, sent.getLong("totalFee"));
        assertEquals("7", sent.getString("serverId"));
        // userInfo is sent as JSON text and holds the channel account from login, including its
        // uid.
        assertEquals("channel-42", new JSONObject(sent.getString("userInfo")).getString("uid"));

        FsOrderInfo orderInfo = new FsOrderInfo();
        // The notify call goes to the notifyUrl returned by order creation. The server checks it
        // by the orderId and the pay arguments carried in ext.
        orderInfo.setUsNotifyUrl(order.getString("notifyUrl"));
        JSONObject payArgs = new JSONObject().put("channelOrder", "c-9");
        assertNotNull(await(result -> api.callFusionSDKPayNotify(activity, orderInfo, payArgs, result)).success);
        JSONObject notify = server.received("notify").get(0);
        assertEquals(order.getString("orderId"), notify.getString("orderId"));
        assertEquals("c-9", notify.getJSONObject("ext").getString("channelOrder"));
    }

    @Test
    public void roleReportBiDataHeartbeatAndChannelUidReachTheServer() throws Exception {
        JSONObject login = initAndLogin();
        GameRoleInfo role = role();
        // The data type decides the reported type, and a create-role record is reported as
        // "createRole".
        role.setDataType(GameRoleInfo.TYPE_CREATE_ROLE);
        assertNotNull(await(result -> api.callFusionSDKSubmitRoleInfo(activity, role, result)).success);
        JSONObject report = server.received("reportRole").get(0);
        assertEquals("createRole", report.getString("type"));
        assertEquals("12", report.getString("roleLevel"));

        String ext = "{\"actionStatus\":\"1\",\"code\":0,\"actionMsg\":\"ok\"}";
        assertNotNull(await(result -> api.callFusionSDKSendBiData(activity, "pay_start", ext, result)).success);
        JSONObject action = server.received("reportAction").get(0);
        assertEquals("pay_start", action.getString("metric"));
        assertEquals("1", action.getString("actionStatus"));
        // The ext JSON is spread over the request: actionStatus is copied as is, and actionMsg
        // becomes the code followed by the message, so 0 and "ok" give "0ok".
        assertEquals("0ok", action.getString("actionMsg"));

        // With the OAID unknown and storage granted, the heartbeat's udid falls back to a client
        // id created now and also written to the file.
        UsLocalSaveHelper.getInstance().setDeviceOaid("unknown");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNotNull(await(result -> api.callFusionSDKBiBeatTracking(activity, role, result)).success);
        JSONObject beat = server.received("Beat").get(0);
        // The heartbeat's clientid field carries the role's server id, 7, not the device id.
        assertEquals("7", beat.getString("clientid"));
        JSONObject event = new JSONObject(beat.getString("jsonString"));
        assertEquals(login.getString("uid"), event.getString("userid"));
        String clientId = (String) MKSharedPreferencesUtils.getParam(activity, "client_uuid", "");
        assertTrue(clientId, clientId.matches("mk[0-9a-f]{32}"));
        assertEquals(clientId, event.getString("udid"));
        File file = new File(Environment.getExternalStorageDirectory(), MkConstant.ROOT_PATH + "/facno/mkfssdk.cfg");
        assertEquals(clientId, MkUtil.readerFile(file.getPath()));
        // The event's extra is JSON text holding the role id.
        assertEquals("r1", new JSONObject(event.getString("extra")).getString("roleid"));

        String uid = login.getString("uid");
        Result channel = await(result -> api.callFusionSDKGetChannelUID4FsUID(activity, uid, result));
        // Asking for the channel uid of the SDK uid returns the uid that login sent.
        assertEquals("channel-42", new JSONObject(channel.success).getString("channelUid"));
    }

    @Test
    public void callsThatNeedALoginOrARoleSendNothingWithout() throws Exception {
        Result result = new Result();
        // Without a login each of these three calls stops before any request. The toast shown is
        // the one from the last call.
        api.callFusionSDKPay(activity, payParams(600), role(), result);
        api.callFusionSDKSubmitRoleInfo(activity, role(), result);
        api.callFusionSDKBiBeatTracking(activity, role(), result);
        assertEquals("提交聚合数据失败！未获取登录数据，请确认是否已经登录", ShadowToast.getTextOfLatestToast());

        initAndLogin();
        // A role with no fields is refused with a tip before any order is created.
        api.callFusionSDKPay(activity, payParams(600), new GameRoleInfo(), result);
        assertEquals("角色信息为空 请先传递相关角色信息", ShadowToast.getTextOfLatestToast());
        api.callFusionSDKPay(activity, payParams(0), role(), result);
        assertEquals("充值金额不能小于1分", ShadowToast.getTextOfLatestToast());
        api.callFusionSDKBiBeatTracking(activity, new GameRoleInfo(), result);
        // Init and login set BI_URL again, so it is cleared here to check that a heartbeat with no
        // BI address sends nothing.
        ReflectionHelpers.setStaticField(FusionSDKApiManager.class, "BI_URL", "");
        api.callFusionSDKBiBeatTracking(activity, role(), result);

        // Waits briefly and idles the main looper, so any request sent by mistake would have had
        // time to reach the server or the callback.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(result.done());
        assertTrue(server.received("createAndroidOrder").isEmpty());
        assertTrue(server.received("reportRole").isEmpty());
        assertTrue(server.received("Beat").isEmpty());
    }

    @Test
    public void serverErrorShowsItsTipAndReportsTheFailure() throws Exception {
        // A token the server never issued makes it answer with an error.
        UsLocalSaveHelper.getInstance().setFusionToken("never-given");
        Result result = await(r -> api.callFusionSDKSubmitRoleInfo(activity, role(), r));
        String failed = ResourceString.getString("fs_msg_request_api_failed");
        // The failure text given to the game and the toast are the same resource string.
        assertEquals(failed, result.failure);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkFailureShowsReconnectDialogWhoseOkRepeatsTheCall() throws Exception {
        // Stops the server before the call, so the request fails at the network level rather than
        // with a server error.
        server.stop();
        Result result = new Result();
        api.callFusionSDKInit(activity, result);
        AlertDialog dialog = reconnectDialog();
        assertEquals(ResourceString.getString("fs_msg_net_connect_failed"), shadowOf(dialog).getTitle().toString());
        assertEquals(ResourceString.getString("fs_msg_check_net"), shadowOf(dialog).getMessage().toString());
        assertEquals(ResourceString.getString("fs_msg_agree"), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // While the dialog is open, the game's callback has not been called.
        assertFalse(result.done());

        // A new server under a new address. The repeated call reads the property again and reaches
        // it.
        server = new FusionServer(0);
        System.setProperty(MkNetWorker.SERVER_PROPERTY, server.address());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(await(result).success);
        // Exactly one init reached the new server, so clicking OK repeated the call once.
        assertEquals(1, server.received("init").size());
    }

    @Test
    public void reconnectDialogCancelReportsTheFailure() throws Exception {
        server.stop();
        Result result = new Result();
        api.callFusionSDKGetChannelUID4FsUID(activity, "10001", result);
        AlertDialog dialog = reconnectDialog();
        assertEquals(ResourceString.getString("fs_msg_cancel"), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Cancel ends the request and reports a failure, with no success afterwards.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(result.failure);
        assertNull(result.success);
    }
}
