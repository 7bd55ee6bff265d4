// Stand-in for the vivo account SDK (com.vivo.unionsdk.open), which no registry serves.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String openId, String nickName, String authToken);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
