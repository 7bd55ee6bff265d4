// Stand-in for the vivo account SDK (com.vivo.unionsdk.open), which no registry serves.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
