// Stand-in for the MSA device-ID SDK's id supplier (the SDK is not served): see MdidSdkHelper.
package com.bun.supplier;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
