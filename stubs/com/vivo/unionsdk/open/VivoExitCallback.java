// Stand-in for the vivo game SDK: the answer from its exit panel.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
