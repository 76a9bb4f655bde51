/*
 * Obtains the OAID, VAID and AAID device identifiers through the MdidSdkHelper library and hands
 * them, once per request, to an AppIdsUpdater. getDeviceIds starts the library and reads its
 * result code. Codes that signal an immediate failure produce an "unknown" triple straight away.
 * Otherwise the library later calls OnSupport, which normalises each value and passes it on
 * through onCallback. The isCallbackAgain flag is shared by both paths, so whichever reaches
 * onCallback first wins and any later delivery for the same request is dropped.
 */
package com.mk.sdk.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.welbelix.fusionsdk.util.MkLog;

import java.util.HashMap;
import java.util.Map;

public class MiitHelper implements IIdentifierListener {

    /**
     * May be null; onCallback then discards the IDs but still marks the request as answered.
     */
    private AppIdsUpdater _listener;
    /**
     * Reset by getDeviceIds and set by onCallback, this flag limits each request to at most one
     * listener notification.
     */
    private boolean isCallbackAgain = false;

    public MiitHelper(AppIdsUpdater listener) {
        _listener = listener;
    }

    /**
     * 获取设备ID
     *
     * @param cxt
     */
    public void getDeviceIds(Context cxt) {
        // Clearing the flag here lets a fresh call deliver again after an earlier request already
        // answered.
        isCallbackAgain = false;
        //result 返回值
        //1008611：不支持的设备厂商
        //1008612：不支持的设备
        //1008613：加载配置文件出错
        //1008614：获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程
        //1008615：反射调用出错
        long timeStart = System.currentTimeMillis();
        //通过反射调用的方式
        int result = CallFromReflect(cxt);
        long timeCost = System.currentTimeMillis() - timeStart;
        // Success (0) and the asynchronous code 1008614 are not in this list, so nothing is
        // reported here and the listener waits for OnSupport.
        if (result == 1008611 || result == 1008612 || result == 1008613 || result == 1008615){
            //获取设备ID失败，统一当成 unknown
            onCallback("unknown","unknown","unknown");
        }

        printLog("consume time:" + timeCost + "ms");
        printLog("return value: " + String.valueOf(result) + " " + getInitResultMsg(result));
        MkLog.d("return value: " + String.valueOf(result));

    }

    //反射调用
    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    //直接调用
    private int DirectCall(Context cxt) {
        return new MdidSdk().InitSdk(cxt, this);
    }

    //成功会回调这里的接口
    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // With no supplier there is no callback at all, so the listener hears nothing for this
        // request.
        if (_supplier == null) {
            return;
        }

        //OAID
        String oaid = _supplier.getOAID();
        // getDevicesInfo turns null or empty values into "unknown", so onCallback always receives
        // non-null strings.
        String localoaid = getDevicesInfo(oaid);
        //VAID
        String vaid = _supplier.getVAID();
        String localvaid = getDevicesInfo(vaid);
        //AAID
        String aaid = _supplier.getAAID();
        String localaaid = getDevicesInfo(aaid);
        String sb = "_supplier " + _supplier.isSupported() + ", oaid:" + localoaid;
        printLog(sb);
        // The two all-zero OAID forms listed here are also reported as "unknown", the same as an
        // empty OAID.
        if (localoaid.equals("00000000-0000-0000-0000-000000000000") || localoaid.equals("00000000000000000000000000000000")) {
            localoaid="unknown";
        }
        onCallback(localoaid, localvaid, localaaid);
    }

    //将未知设备ID值传回空值为：unknown
    private String getDevicesInfo(String getid) {
        String localid = getid;
        if (TextUtils.isEmpty(localid)) {
            localid = "unknown";
        }
        return localid;
    }

    private String getInitResultMsg(int ret) {
        Map<Integer, String> valMap = new HashMap<>();
        valMap.put(0, "获取成功");
        valMap.put(1008612, "不支持的设备");
        valMap.put(1008613, "加载配置文件出错");
        valMap.put(1008611, "不支持的设备厂商");
        valMap.put(1008614, "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        valMap.put(1008615, "反射调用出错");
        // The map is rebuilt on every call; a code that is not listed yields null, which the log
        // line prints as "null".
        return valMap.get(ret);
    }

    private void printLog(String msg) {
        MkLog.d("MiitHelper " + msg);
    }

    //当获取到设备ID，则回调设备ID让外部做相关逻辑处理
    private void onCallback(@NonNull String oaid, @NonNull String vaid, @NonNull String aaid) {
        // The flag is set even when the listener is null, so a listener cannot be attached
        // afterwards to receive this request's result.
        if (_listener != null && !isCallbackAgain) {
            _listener.onIdsAvalid(oaid, vaid, aaid);
        }
        isCallbackAgain = true;
    }

    /**
     * 移动安全联盟接入sdk接口回调类
     */
    public interface AppIdsUpdater {
        void onIdsAvalid(@NonNull String oaid, @NonNull String vaid, @NonNull String aaid);
    }

}
