/*
 * Gathers small static helpers for the fusion SDK: a reflective static call, JSON and time
 * formatting, role-type naming, permission checks through MkPermissionHandler, and whole-file text
 * reading and writing. None keeps state of its own; the token check reads UsLocalSaveHelper's
 * current token.
 */
package com.welbelix.fusionsdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.welbelix.fusionsdk.constant.MkConstant;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;
import com.welbelix.permission.MkPermissionHandler;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the fusion SDK and its channel SDK.
 */
public class MkUtil {

    /**
     * Calls the static method of that name and argument count on the named class. A failure is
     * logged and gives null.
     */
    public static Object reflectInvoke(String className, String methodName, Object[] args) {
        try {
            // getMethods lists only public methods, inherited ones included. The first method with
            // a matching name and parameter count is used, so among overloads with the same count
            // the pick follows that list's order.
            for (Method method : Class.forName(className).getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                    // The null receiver makes this work only for static methods; an instance
                    // method throws, and that is logged and gives null.
                    return method.invoke(null, args);
                }
            }
            MkLog.e("reflectInvoke, no method " + className + "." + methodName);
        } catch (Exception e) {
            // Also reached when args is null or the class is not found.
            MkLog.e(e.getMessage(), e);
        }
        return null;
    }

    public static String getFusionSDKRealUrl() {
        return MkConstant.FUSION_SDK_URL;
    }

    public static boolean usersFusionTokenIsEmpty() {
        // True before any token is set, since the helper starts with "", and also true for null.
        return TextUtils.isEmpty(UsLocalSaveHelper.getInstance().getFusionToken());
    }

    public static void showTip(Context context, String tip) {
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * The map as JSON text, "" for no map.
     */
    public static String getJsonStr4Map(Map<String, ?> map) {
        // JSONObject converts the values, so nested maps and collections become JSON objects and
        // arrays.
        return map == null ? "" : new JSONObject(map).toString();
    }

    /**
     * The fusion server's name for the role report's type.
     */
    public static String getFusionSDKRoleRealType(GameRoleInfo gameRoleInfo) {
        // Any type other than 1 or 3, including an unknown one such as 7, gives enterGame.
        switch (gameRoleInfo.getDataType()) {
            case GameRoleInfo.TYPE_CREATE_ROLE:
                return "createRole";
            case GameRoleInfo.TYPE_LEVEL_UP:
                return "levelUp";
            default:
                return "enterGame";
        }
    }

    /**
     * Today, as yyyy-MM-dd.
     */
    public static String getCurrentData4Day() {
        // Uses the device's time zone; Locale.US keeps the digits ASCII whatever the user's
        // locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Now, in seconds since 1970.
     */
    public static String getCurrentData4seconds() {
        // Integer division truncates, so 1999 ms gives "1".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static boolean checkReadStoragePermission(Activity activity) {
        return MkPermissionHandler.getInstance().checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean checkWriteStoragePermission(Activity activity) {
        return MkPermissionHandler.getInstance().checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkReadPhoneStatePermission(Activity activity) {
        return MkPermissionHandler.getInstance().checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * The file's text, "" when it can't be read.
     */
    public static String readerFile(String filePath) {
        File file = new File(filePath);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The whole file is read into one buffer sized by its length. A missing or unreadable
            // file throws IOException and gives "".
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            return new String(bytes, MkConstant.STRING_FORMAT);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Writes the text as the file's whole content, making its folder when needed.
     */
    public static void writeTxtFile(String content, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // The result of mkdirs is ignored; if the folder can't be made, opening the file fails and
        // that is only logged.
        dir.mkdirs();
        // Opened without append, so any existing content is replaced.
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content.getBytes(MkConstant.STRING_FORMAT));
        } catch (IOException e) {
            MkLog.e(e.getMessage(), e);
        }
    }
}
