// Stand-in for the MSA device-ID service of the phone makers (its SDK is not served). The device
// is set by a run with setDevice: its result code (0 or 1008614 on a supported device, else one of
// the failure codes 1008611, 1008612, 1008613, 1008615) and the ids that it reports.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidSdkHelper {

    private static int resultCode = 0;
    private static String oaid = "";
    private static String vaid = "";
    private static String aaid = "";

    public static void setDevice(int code, String deviceOaid, String deviceVaid, String deviceAaid) {
        resultCode = code;
        oaid = deviceOaid;
        vaid = deviceVaid;
        aaid = deviceAaid;
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final boolean supported = resultCode == 0 || resultCode == 1008614;
        if (supported && listener != null) {
            final String o = oaid, v = vaid, a = aaid;
            listener.OnSupport(true, new IdSupplier() {
                public boolean isSupported() { return true; }
                public String getOAID() { return o; }
                public String getVAID() { return v; }
                public String getAAID() { return a; }
            });
        }
        return resultCode;
    }
}
