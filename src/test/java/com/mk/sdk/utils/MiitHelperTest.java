/*
 * Checks how MiitHelper turns the device-id results from MdidSdkHelper into one listener call per
 * request. MdidSdkHelper.setDevice sets the result code and the three ids the next request sees.
 * An empty or all-zero id comes back as "unknown", and an unsupported result gives "unknown" for
 * all three.
 */
package com.mk.sdk.utils;

import static org.junit.Assert.assertEquals;

import com.bun.miitmdid.core.MdidSdkHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiitHelperTest {
    private final List<String> answers = new ArrayList<>();
    /**
     * Each answer is stored as "oaid,vaid,aaid", so the list's text shows both how many calls came
     * and their order.
     */
    private final MiitHelper helper = new MiitHelper((oaid, vaid, aaid) -> answers.add(oaid + "," + vaid + "," + aaid));

    @After
    public void tearDown() {
        // Resets the device to code 0 with no ids so later tests in the same run start from a
        // known state.
        MdidSdkHelper.setDevice(0, "", "", "");
    }

    @Test
    public void supportedDeviceGivesItsIdsOncePerRequestWithUnknownForEmptyOrZero() {
        MdidSdkHelper.setDevice(0, "a1-oaid", "", "a1-aaid");
        helper.getDeviceIds(RuntimeEnvironment.getApplication());
        // Result code 1008614 still delivers the vaid and aaid here, while the all-zero oaid is
        // reported as unknown.
        MdidSdkHelper.setDevice(1008614, "00000000-0000-0000-0000-000000000000", "v2", "a2");
        helper.getDeviceIds(RuntimeEnvironment.getApplication());
        assertEquals("[a1-oaid,unknown,a1-aaid, unknown,v2,a2]", answers.toString());
    }

    @Test
    public void unsupportedDeviceGivesUnknownThreeTimes() {
        // With result code 1008612 no id is used, and the listener is still called once.
        MdidSdkHelper.setDevice(1008612, "", "", "");
        helper.getDeviceIds(RuntimeEnvironment.getApplication());
        assertEquals("[unknown,unknown,unknown]", answers.toString());
    }
}
