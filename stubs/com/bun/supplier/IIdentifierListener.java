// Stand-in for the MSA device-ID SDK's listener (the SDK is not served): see MdidSdkHelper.
package com.bun.supplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
