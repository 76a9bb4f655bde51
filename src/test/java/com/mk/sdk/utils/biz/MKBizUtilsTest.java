/*
 * Checks MKBizUtils against Robolectric shadows: the client id kept both in shared preferences and
 * in a file on external storage, the IMEI, OAID and client-id fallback, operator and network type,
 * the channel read from the APK, emulator detection, assorted device reads and the two log flags.
 * Each test builds a fresh activity and sets permissions, build fields and system-service state
 * before calling the static methods. Tests that change static state, such as SDK_INT or the log
 * flags, put it back in a finally block.
 */
package com.mk.sdk.utils.biz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.mk.sdk.utils.MKSharedPreferencesUtils;
import com.welbelix.fusionsdk.constant.MkConstant;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;
import com.welbelix.fusionsdk.util.MkUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MKBizUtilsTest {
    /**
     * Storage tests grant or deny read and write together, since the client-id file is tested only
     * with both or neither.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Activity activity;

    @Before
    public void setUp() {
        // Runs a fresh activity through its whole start-up, so every test has its own context with
        // a clean permission set.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Gives the stored client id, or "" when none has been saved yet.
     */
    private String clientIdInPreferences() {
        return (String) MKSharedPreferencesUtils.getParam(activity, "client_uuid", "");
    }

    /**
     * The file copy of the client id: ROOT_PATH plus "/facno/mkfssdk.cfg" under the external
     * storage root.
     */
    private static File clientIdFile() {
        return new File(Environment.getExternalStorageDirectory(), MkConstant.ROOT_PATH + "/facno/mkfssdk.cfg");
    }

    /**
     * Wipes the whole SDK preferences file, so the next setMkClientUUID can only recover the id
     * from the file.
     */
    private void clearPreferences() {
        activity.getSharedPreferences(MkConstant.SHARED_PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    }

    private void grant(boolean granted, String... permissions) {
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(permissions);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(permissions);
        }
    }

    /**
     * Three rounds: the first call creates the id and writes it to both places, the second
     * restores it into preferences from the file, and the third rewrites the file from
     * preferences. The same id survives every round.
     */
    @Test
    public void clientIdIsCreatedOnceAndCopiedBetweenPreferencesAndFile() {
        grant(true, STORAGE);
        MKBizUtils.setMkClientUUID(activity);
        String clientId = clientIdInPreferences();
        // The id is "mk" followed by 32 lowercase hex digits, 34 characters in all.
        assertTrue(clientId, clientId.matches("mk[0-9a-f]{32}"));
        assertEquals(clientId, MkUtil.readerFile(clientIdFile().getPath()));

        clearPreferences();
        MKBizUtils.setMkClientUUID(activity);
        assertEquals(clientId, clientIdInPreferences());

        // The assertion also checks that the first call really created the file.
        assertTrue(clientIdFile().delete());
        MKBizUtils.setMkClientUUID(activity);
        assertEquals(clientId, MkUtil.readerFile(clientIdFile().getPath()));
    }

    /**
     * Puts a different id into the file beforehand, then denies storage. The assertions show the
     * file was neither read (preferences get a fresh id) nor overwritten (the file keeps its
     * text).
     */
    @Test
    public void clientIdFileIsNeitherReadNorWrittenWithoutStoragePermission() {
        MkUtil.writeTxtFile("mk-from-file", clientIdFile().getParent(), "mkfssdk.cfg");
        grant(false, STORAGE);
        MKBizUtils.setMkClientUUID(activity);
        assertNotEquals("mk-from-file", clientIdInPreferences());
        // A fresh id is 34 characters, "mk" plus 32 hex digits, unlike the 12-character file
        // value.
        assertEquals(34, clientIdInPreferences().length());
        assertEquals("mk-from-file", MkUtil.readerFile(clientIdFile().getPath()));
    }

    /**
     * Sets a default device id, an id for each of slots 0 and 1, an OAID and a stored client id.
     * This lets each fallback step be seen by which value comes back.
     */
    @Test
    public void imeiNeedsPhonePermissionAndAnOlderSystemElseOaidElseClientId() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("861234");
        shadowOf(telephony).setDeviceId(0, "861235");
        shadowOf(telephony).setDeviceId(1, "861236");
        UsLocalSaveHelper.getInstance().setDeviceOaid("oaid-7");
        MKSharedPreferencesUtils.setParam(activity, "client_uuid", "mk-client");
        grant(true, Manifest.permission.READ_PHONE_STATE);
        int sdk = Build.VERSION.SDK_INT;
        // Forces the system level to P, where the IMEI can still be read with phone permission.
        // The old value is saved first so the finally block can restore it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            assertTrue(MKBizUtils.hasGetImeiPermission(activity));
            assertEquals("861234", MKBizUtils.getImei(activity));
            // getPhoneIMEIS returns the default id followed by the ids for slots 0 and 1, in that
            // order.
            assertArrayEquals(new String[]{"861234", "861235", "861236"}, MKBizUtils.getPhoneIMEIS(activity));
            grant(false, Manifest.permission.READ_PHONE_STATE);
            assertFalse(MKBizUtils.hasGetImeiPermission(activity));
            // Without phone permission no IMEI is read, and "" comes back rather than an
            // exception.
            assertEquals("", MKBizUtils.getPhoneIMEI(activity));
            // With no IMEI, getImei falls back to the saved OAID.
            assertEquals("oaid-7", MKBizUtils.getImei(activity));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        grant(true, Manifest.permission.READ_PHONE_STATE);
        // Back on the restored system level, the IMEI is "" even though permission is held again.
        // So that level is past the point where IMEI reads are allowed.
        assertEquals("", MKBizUtils.getPhoneIMEI(activity));
        UsLocalSaveHelper.getInstance().setDeviceOaid("unknown");
        // An OAID of "unknown" counts as missing, so getImei falls to the client id from
        // preferences.
        assertEquals("mk-client", MKBizUtils.getImei(activity));
    }

    @Test
    public void operatorComesFromSubscriberIdWithPhonePermission() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        grant(true, Manifest.permission.READ_PHONE_STATE);
        // Each subscriber id is paired with the operator name it should produce. The last one
        // matches none of the known prefixes and gets the fallback name.
        String[][] cases = {{"460021234", "中国移动"}, {"460061234", "中国联通"}, {"460051234", "中国电信"}, {"310260123", "未知"}};
        for (String[] c : cases) {
            shadowOf(telephony).setSubscriberId(c[0]);
            // The subscriber id is also the assertion message, so a failure shows which case
            // broke.
            assertEquals(c[0], c[1], MKBizUtils.getOperators4Str(activity));
        }
        shadowOf(telephony).setSubscriberId("460001234");
        // getOperators gives a number rather than a name, and this prefix maps to 1.
        assertEquals(1, MKBizUtils.getOperators(activity));
        // From Android 10 the system refuses the subscriber id to an app that only holds the phone permission.
        shadowOf(telephony).setReadPhoneStatePermission(false);
        // When the subscriber id is refused, the string form still returns the fallback name
        // rather than failing.
        assertEquals("未知", MKBizUtils.getOperators4Str(activity));
        grant(false, Manifest.permission.READ_PHONE_STATE);
        // Without the phone permission the numeric form gives 0.
        assertEquals(0, MKBizUtils.getOperators(activity));
    }

    @Test
    public void apnTypeFollowsTheActiveNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // With no active network, the no-network text comes back instead of a failure on null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("没有网络", MKBizUtils.getAPNType(activity));
        // Each row gives the connection type, the mobile subtype and the expected label. Wi-Fi
        // ignores the subtype, and LTE, HSDPA and EDGE map to 4G, 3G and 2G.
        Object[][] cases = {{ConnectivityManager.TYPE_WIFI, 0, "WIFI"}, {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, "4G"},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSDPA, "3G"}, {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, "2G"}};
        for (Object[] c : cases) {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, (int) c[0], (int) c[1], true, NetworkInfo.State.CONNECTED));
            assertEquals(c[2], MKBizUtils.getAPNType(activity));
        }
        // Roaming does not change the label, and an LTE connection still gives 4G.
        shadowOf(telephony).setIsNetworkRoaming(true);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals("4G", MKBizUtils.getAPNType(activity));
    }

    @Test
    public void channelIsWhatFollowsTheFirstUnderscoreOfTheMetaInfEntry() throws Exception {
        // Builds a small zip as a fake APK whose META-INF holds an empty entry whose name carries
        // the channel.
        File apk = File.createTempFile("channel", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // An ordinary manifest entry comes first, so the channel entry is not the first one in
            // the archive.
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.putNextEntry(new ZipEntry("META-INF/mkchannel_ad_42"));
            zip.closeEntry();
        }
        // Points the app's source path at the temp zip, because getChannelFromApk reads the
        // archive at that path.
        activity.getApplicationInfo().sourceDir = apk.getPath();
        // Only the first underscore splits prefix from channel, so the channel keeps its own
        // underscore, as in "ad_42".
        assertEquals("ad_42", MKBizUtils.getChannelFromApk(activity, "mkchannel"));
        // A prefix that no entry has gives "", as does a missing APK on the next lines.
        assertEquals("", MKBizUtils.getChannelFromApk(activity, "otherchannel"));
        activity.getApplicationInfo().sourceDir = apk.getPath() + ".missing";
        assertEquals("", MKBizUtils.getChannelFromApk(activity, "mkchannel"));
    }

    @Test
    public void virtualMachineIsOneWithoutLightSensorOrWithAnEmulatorBuild() {
        // Uses a build fingerprint and model that look like a real phone, so only the sensor
        // decides the first two checks.
        ShadowBuild.setFingerprint("brand/phone/phone:14/UP1A/1:user/release-keys");
        ShadowBuild.setModel("Phone 9");
        // No light sensor is registered yet, and that alone makes the device count as a virtual
        // machine.
        assertTrue(MKBizUtils.notHasLightSensorManager(activity));
        assertTrue(MKBizUtils.isVirtualMachine(activity));

        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        // isFeatures looks only at build fields, and these ones do not flag an emulator.
        assertFalse(MKBizUtils.isFeatures());
        assertFalse(MKBizUtils.isVirtualMachine(activity));

        // A model name like the emulator's makes isVirtualMachine true even with a light sensor
        // present.
        ShadowBuild.setModel("Android SDK built for x86");
        assertTrue(MKBizUtils.isVirtualMachine(activity));
        ShadowBuild.setModel("Phone 9");
        // A generic fingerprint with test keys is enough for isFeatures to report an emulator
        // build.
        ShadowBuild.setFingerprint("generic/sdk/generic:14/UP1A/1:userdebug/test-keys");
        assertTrue(MKBizUtils.isFeatures());
    }

    @Test
    public void deviceReadsAndHelpers() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", MKBizUtils.getAndroidId(activity));
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setMacAddress("02:11:22:33:44:55");
        assertEquals("02:11:22:33:44:55", MKBizUtils.getLocalMacAddressFromWifiInfo(activity));
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The screen is given as "{width, height}" in pixels, taken from the resources' display
        // metrics.
        assertEquals("{" + metrics.widthPixels + ", " + metrics.heightPixels + "}", MKBizUtils.getScreenDensity_ByResources(activity));
        assertTrue(MKBizUtils.isMarshmallow(activity));

        // md5 returns the lowercase hex digest. For "abc" this is the well-known test value.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MKBizUtils.md5("abc"));
        // Empty input gives "" rather than the digest of an empty string.
        assertEquals("", MKBizUtils.md5(""));
        assertTrue(MKBizUtils.getRandomString(12).matches("[a-zA-Z0-9]{12}"));
        // Reads a properties file from the app's assets. The shipped config names the SDK "mk",
        // and a missing file gives null rather than an empty map.
        assertEquals("mk", MKBizUtils.getAssetPropConfig(activity, "mk_fusionsdk_config").get("mk_sdk_name"));
        assertNull(MKBizUtils.getAssetPropConfig(activity, "no_such_config"));
    }

    @Test
    public void privateAndManagerLogsFollowTheirFlags() {
        // Clears earlier logs, so only the messages from this test are collected below.
        ShadowLog.clear();
        // Both flags start false, so these two calls must log nothing.
        MKBizUtils.mkPrivateLogE("private off");
        MKBizUtils.mkManagerLogE("manager off");
        MkConstant.ISMKPRIVATELOG = true;
        MkConstant.ISMKMANAGERLOG = true;
        try {
            MKBizUtils.mkPrivateLogE("private on");
            MKBizUtils.mkManagerLogE("manager on");
        } finally {
            // The flags are static, so they are turned off again even if a call throws, keeping
            // other tests unaffected.
            MkConstant.ISMKPRIVATELOG = false;
            MkConstant.ISMKMANAGERLOG = false;
        }
        StringBuilder logged = new StringBuilder();
        // Joins every message under the SDK's log tag with ';' to check both which messages
        // appeared and their order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FusionSDK")) {
            logged.append(item.msg).append(';');
        }
        assertEquals("private on;manager on;", logged.toString());
    }
}
