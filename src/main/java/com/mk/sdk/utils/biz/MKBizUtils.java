/*
 * Static helpers for the SDK: gated logging, device identifiers, a persistent client UUID, MD5 hex
 * digests, asset property loading, random strings, carrier and network type, the APK channel name,
 * and emulator heuristics. The client UUID is kept in two places, the SharedPreferences key
 * "client_uuid" and a file on external storage, and setMkClientUUID reconciles them. getImei falls
 * back to the preferences copy of that UUID when no IMEI or OAID is available. That fallback
 * therefore only has a value after setMkClientUUID has run. Apart from the stored UUID, no state
 * is held between calls.
 */
package com.mk.sdk.utils.biz;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.welbelix.permission.MkPermissionHandler;
import com.welbelix.fusionsdk.constant.MkConstant;
import com.mk.sdk.utils.MKSharedPreferencesUtils;
import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.fusionsdk.util.MkUtil;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MKBizUtils {

    /**
     * 输出mk私有日志
     *
     * @param log
     */
    public static void mkPrivateLogE(String log) {
        if (MkConstant.ISMKPRIVATELOG) {
            MkLog.d(log);
        }
    }

    public static void mkManagerLogE(String log) {
        if (MkConstant.ISMKMANAGERLOG) {
            MkLog.i(log);
        }
    }


    /**
     * 获取设备mac地址
     *
     * @return Mac
     */
    public static String getLocalMacAddressFromWifiInfo(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    public static String getAndroidId(Context activity) {
        // Starting from "" means a thrown exception returns an empty string rather than null.
        String androidid = "";
        try {
            ContentResolver cr = activity.getContentResolver();
            androidid = Settings.Secure.getString(cr, "android_id");
        } catch (Exception e) {
        }
        return androidid;
    }


    /**
     * 获取sp 存储
     *
     * @param activity
     */
    private static String getClientUUID4SP(Context activity) {
        // A missing key yields the "" default, which setMkClientUUID treats as "no UUID stored".
        return (String) MKSharedPreferencesUtils.getParam(activity, "client_uuid", "");
    }


    private static void setClientUUID4SP(Activity activity, String mkClientID) {
        MKSharedPreferencesUtils.setParam(activity, "client_uuid", mkClientID);
    }

    /**
     * 设置sp、文件uuid
     *
     * @param activity
     */
    public static void setMkClientUUID(Activity activity) {
        // Reconciliation cases: if neither store has a value, a new UUID is created and written to
        // both; if only the file has one, it is copied into preferences; if only preferences has
        // one, it is copied to the file. When both have values, even different ones, nothing is
        // changed.
        String mkClientID;
        String localFile_mkClientID;
        mkClientID = getClientUUID4SP(activity);
        localFile_mkClientID = readUUID4LocalFile(activity);
        //sp 和local 都没有，则创建一个
        if (TextUtils.isEmpty(mkClientID) && TextUtils.isEmpty(localFile_mkClientID)) {
            mkClientID = createMkUUID(activity);
            setClientUUID4SP(activity, mkClientID);
            writeUUID2LocalFile(activity, mkClientID);
            return;
        }

        //sp为空，local有值，把local的uuid写入sp
        if (TextUtils.isEmpty(mkClientID) && !TextUtils.isEmpty(localFile_mkClientID)) {
            setClientUUID4SP(activity, localFile_mkClientID);
            return;
        }
        //sp有值，local为空，把sp的uuid写入local
        if (!TextUtils.isEmpty(mkClientID) && TextUtils.isEmpty(localFile_mkClientID)) {
            writeUUID2LocalFile(activity, mkClientID);
            return;
        }

    }

    private static String createMkUUID(Activity activity) {
        // md5 of the non-empty UUID text is always 32 hex digits, so every generated ID is 34
        // characters starting with "mk".
        return "mk" + md5(UUID.randomUUID().toString());
    }

    /**
     * 读取文件uuid
     *
     * @param activity
     */
    private static String readUUID4LocalFile(Activity activity) {
        // Without read permission this returns "", which setMkClientUUID cannot tell apart from a
        // missing file, so it may overwrite the file if write permission is granted.
        if (MkUtil.checkReadStoragePermission(activity)) {
            String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
            // This path must stay identical to the one in writeUUID2LocalFile, or the read and the
            // write would use different files.
            String filepathTempAll = SDPATH + MkConstant.ROOT_PATH + File.separator + "facno" + File.separator;
            return MkUtil.readerFile(filepathTempAll + "mkfssdk.cfg");
        }
        return "";
    }


    /**
     * 写入文件uuid
     *
     * @param activity
     * @param mkClientID
     */
    private static void writeUUID2LocalFile(Activity activity, String mkClientID) {
        // Without write permission the write is skipped silently, so the UUID survives only in
        // SharedPreferences.
        if (MkUtil.checkWriteStoragePermission(activity)) {
            String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
            String filepathTempAll = SDPATH + MkConstant.ROOT_PATH + File.separator + "facno" + File.separator;
            MkUtil.writeTxtFile(mkClientID, filepathTempAll, "mkfssdk.cfg");
        }
    }


    public static boolean isMarshmallow(Context activity) {
        boolean flag = false;
        try {
            // For example, SDK_INT 22 gives false and 23 or higher gives true.
            int sdkVersion = android.os.Build.VERSION.SDK_INT;
            if (sdkVersion < Build.VERSION_CODES.M) {
                return flag = false;
            } else if (sdkVersion >= Build.VERSION_CODES.M) {
                return flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获取手机设备ID
     *
     * @param
     * @return IMEI
     */
    public static String getImei(Activity activity) {
        mkPrivateLogE("getImei");
        String imei = "";
        try {
            // Fallback order is IMEI, then the stored OAID, then the client UUID. The result can
            // still be "" when all three are missing. If an exception occurs, whatever value was
            // reached before it is returned.
            imei = getPhoneIMEI(activity);
            //imei为空时依次改用oaid、mkclientuuid
            if (facNoEmpty(imei)) {
                imei = UsLocalSaveHelper.getInstance().getDeviceOaid();
            }
            if (facNoEmpty(imei)) {
                imei = getClientUUID4SP(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return imei;
    }


    private static boolean facNoEmpty(String imei) {
        // Both empty and the literal "unknown" count as missing; "unknown" is also the text
        // MiitHelper uses for absent IDs.
        if (TextUtils.isEmpty(imei) || "unknown".equals(imei)) {
            return true;
        }
        return false;
    }


    /**
     * 是否拥有IMEI权限
     * @param activity
     * @return
     */
    public static boolean hasGetImeiPermission(Activity activity){
        return MkPermissionHandler.getInstance().checkSelfPermission(activity,Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 获取手机识别码
     *
     * @param
     * @return
     */
    public static String getPhoneIMEI(Activity activity) {
        try {
            // On API 29 (Q) and above, or without READ_PHONE_STATE, this returns "" so that
            // getImei moves on to its fallbacks.
            if(!hasGetImeiPermission(activity)) return "";

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return "";

            TelephonyManager tm=(TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * @param activity
     * @return
     */
    public static String[] getPhoneIMEIS(Activity activity) {
        // The slots hold the default device ID, then the IDs for SIM slot 0 and slot 1, read
        // through the reflected getDeviceId(int). The array is only filled after all three calls
        // succeed, so any exception leaves all three entries as "".
        String[] strings = {"", "", ""};
        TelephonyManager telephonyManager;
        try {
            telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            Class methodClass = telephonyManager.getClass();
            Method method = methodClass.getMethod("getDeviceId", int.class);
            String deviceId = telephonyManager.getDeviceId();
            String deviceId1 = (String) method.invoke(telephonyManager, new Object[] { 0 });
            String deviceId2 = (String) method.invoke(telephonyManager, new Object[] { 1 });
            strings[0] = deviceId;
            strings[1] = deviceId1;
            strings[2] = deviceId2;
            return strings;
        } catch (Exception error) {
            MkLog.e(error.getMessage(), error);
        }
        return strings;
    }



    /**
     * 获取md5加密字符串
     *
     * @param s 要加密的文字
     * @return String
     */
    public static String md5(String s) {
        StringBuffer sb = new StringBuffer();
        if (TextUtils.isEmpty(s)) {
            return sb.toString();
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the same text could hash
            // differently if that charset differed.
            byte[]       bytes  = digest.digest(s.getBytes());
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF maps the signed byte to 0–255, and single digits are
                // zero-padded; for example, byte 0x0A becomes "a" and is written as "0a", giving
                // 32 lower-case hex characters in total.
                String s1 = Integer.toHexString(bytes[i] & 0xFF);
                if (s1.length() == 1) {
                    sb.append("0");
                }
                sb.append(s1);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * 获取配置文件信息
     *
     * @param context
     * @return
     */
    public static Map<String, String> getAssetPropConfig(Context context, String name) {
        Properties prop           = null;
        Map        configInfoMap = null;
        // The stream is closed automatically. Any failure, such as a missing asset or a malformed
        // file, returns null rather than an empty map, so callers must check for null.
        try (InputStream in = context.getAssets().open(name)) {
            prop = new Properties();
            prop.load(in);
            configInfoMap = new HashMap<String, String>();
            Iterator it = prop.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry en = (Map.Entry) it.next();
                String    kv = en.getKey().toString().trim();
                String    ve = en.getValue().toString().trim();
                // Trimming can make two distinct raw keys equal; in that case the first one met in
                // iteration order is kept.
                if (!configInfoMap.containsKey(kv)) {
                    configInfoMap.put(kv, ve);
                }
            }
        } catch (Exception e) {
            prop = null;
            configInfoMap = null;
            e.printStackTrace();
            return null;
        }
        return configInfoMap;
    }

    /**
     * 生成随机字符串
     *
     * @param length
     * @return
     */
    public static String getRandomString(int length) { // length表示生成字符串的长度
        // There are 62 possible characters. A length of zero or less skips the loop and returns
        // "".
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 获取运营商
     *
     * @return
     */
    public static int getOperators(Activity activity) {
        int operator = 0;
        boolean permissionPhoneState = MkUtil.checkReadPhoneStatePermission(activity);
        if(!permissionPhoneState) return operator;
        //移动4G卡：46000、46002、46007
        //移动3G卡：46000、46002、46007
        //移动2G卡：46000、46002、46007
        //联通3G卡：46001，46006
        //联通2G卡：46001，46006
        //电信3G卡：46003，46005
        //电信2G卡：46003，46005
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return operator;
        }
        String mSubscriberId;
        try {
            mSubscriberId = telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            // From Android 10 only privileged or carrier apps may read it.
            return operator;
        }
        // Any failure path (no permission, SecurityException or a null IMSI) returns 0, which
        // getOperators4Str shows as "未知".
        if (mSubscriberId == null) {
            return operator;
        }
        // 移动运营商
        if (mSubscriberId.startsWith("46000") || mSubscriberId.startsWith("46002")
                || mSubscriberId.startsWith("46007")) {
            operator = 1;
            // 联通运营商
        } else if (mSubscriberId.startsWith("46001") || mSubscriberId.startsWith("46006")) {
            operator = 2;
            // 电信运营商
        } else if (mSubscriberId.startsWith("46003") || mSubscriberId.startsWith("46005")) {
            operator = 3;
        }

        // The result comes from matching the leading digits of the IMSI. For example,
        // "460011234567890" starts with 46001 and gives 2; a prefix outside the three groups
        // leaves 0.
        return operator;
    }


    /**
     * 获取运营商
     *
     * @return
     */
    public static String getOperators4Str(Activity activity) {
        String operator = "";
        // Every code other than 1, 2 or 3 is shown as "未知", including the 0 that getOperators
        // returns on failure.
        int operatori = getOperators(activity);
        switch (operatori) {
            case 1:
                operator = "中国移动";
                break;
            case 2:
                operator = "中国联通";
                break;
            case 3:
                operator = "中国电信";
                break;
            default:
                operator = "未知";
                break;
        }
        return operator;
    }

    public static String getScreenDensity_ByResources(Context context) {
        DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
        int mScreenWidth = mDisplayMetrics.widthPixels;
        int mScreenHeight = mDisplayMetrics.heightPixels;
        mkPrivateLogE("Screen Ratio: [" + mScreenWidth + "x" + mScreenHeight + "],density=" + mDisplayMetrics.density + ",densityDpi=" + mDisplayMetrics.densityDpi);
        mkPrivateLogE("Screen mDisplayMetrics: " + mDisplayMetrics);
        // Despite the name, this returns pixel dimensions such as "{1080, 2340}"; the density
        // values only appear in the private log.
        return "{" + mScreenWidth + ", " + mScreenHeight + "}";
    }


    /**
     * 判断手机的上网类型
     * return String
     */
    public static String getAPNType(Context context) {
        //结果返回值
        String netType = "没有网络";
        //获取手机所有连接管理对象
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取NetworkInfo对象
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        //NetworkInfo对象为空 则代表没有网络
        if (networkInfo == null) {
            return netType;
        }
        //否则 NetworkInfo对象不为空 则获取该networkInfo的类型
        int nType = networkInfo.getType();
        // Any type other than WIFI or MOBILE, and any mobile subtype not matched below, is
        // reported as "2G".
        if (nType == ConnectivityManager.TYPE_WIFI) {
            //WIFI
            netType = "WIFI";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            // The subtype is only consulted for TYPE_MOBILE; the TelephonyManager is used only for
            // the roaming check in the 2G branch.
            int nSubType = networkInfo.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            //3G   联通的3G为UMTS或HSDPA 电信的3G为EVDO
            if (nSubType == TelephonyManager.NETWORK_TYPE_NR) {
                netType = "5G";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
                netType = "4G";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSPAP
                    || nSubType == TelephonyManager.NETWORK_TYPE_TD_SCDMA
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B
                    || nSubType == TelephonyManager.NETWORK_TYPE_EHRPD
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                netType = "3G";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                    && !mTelephony.isNetworkRoaming()) {
                netType = "2G";
            } else {
                netType = "2G";
            }
        } else {
            netType = "2G";
        }
        return netType;
    }



    /**
     * 读取apk渠道信息
     *
     * @param context  上下文对象
     * @param headName 头部名称
     * @return 返回相应的渠道值
     */
    public static String getChannelFromApk(Context context, String headName) {
        //得到apk文件的压缩文件对象
        ZipFile zipfile = null;
        //渠道号
        String channelName = "";
        try {
            String apkPath = context.getApplicationInfo().sourceDir;
            // sourceDir is the installed APK path. The archive is opened only to scan entry names,
            // and the first entry starting with "META-INF/" plus headName in archive order is
            // used.
            zipfile = new ZipFile(apkPath);
            //获取META-INF目录下的文件对象集合
            //并遍历
            for (Enumeration<?> entries = zipfile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                //如果该文件是以META-INF/headName开头
                if (entryName.startsWith("META-INF/" + headName)) {
                    //获取渠道号
                    channelName = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            mkManagerLogE("e -  " + e);
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    mkManagerLogE("e -  " + e);
                }
            }
        }
        //取第一个下划线之后的部分作为渠道号
        String[] split = channelName.split("_");
        if (split != null && split.length >= 2) {
            channelName = channelName.substring(split[0].length() + 1);
        } else {
            channelName = "";
        }
        return channelName;
    }


    /**
     * 用来判断是否运行在模拟器上的方法。
     *
     * @param context
     * @return
     */
    public static Boolean isVirtualMachine(Context context) {

        try {
            // Either heuristic alone is enough. An exception, for example from a missing sensor
            // service, is logged and the answer is false.
            boolean result = notHasLightSensorManager(context) || isFeatures();
            if (result) {
                return true;
            }
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
        return false;
    }

    /**
     * 如果没有光线传感器的话，就视为虚拟机。
     *
     * @param context
     * @return
     */
    public static Boolean notHasLightSensorManager(Context context) {
        SensorManager sensor = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor gSensor = sensor.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (gSensor == null) {
            return true;
        }
        return false;
    }

    /**
     * 根据Build信息判断是否为模拟器
     *
     * @return
     */
    public static boolean isFeatures() {
        // A single match marks an emulator. Only the "vbox" and "test-keys" checks are
        // case-insensitive; the others compare case exactly.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase(Locale.getDefault()).contains("vbox")
                || Build.FINGERPRINT.toLowerCase(Locale.getDefault()).contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }


    public static void getImage(){

    }
}
