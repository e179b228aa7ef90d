// Stand-in for the MSA OAID SDK's result listener.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(boolean isSupported, IdSupplier supplier);
}
