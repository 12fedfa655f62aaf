/*
 * A single no-argument void callback that passes no data to the implementer.
 */
package com.quavalia.aka.interfacetype;

public interface OnStartScanQrListener {
    void onStartScanQr();
}
