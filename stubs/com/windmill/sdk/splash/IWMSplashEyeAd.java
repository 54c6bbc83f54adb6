// A plain stand-in for the ToBid (WindMill) ad SDK: the small ad left after a splash (never given here).
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
    void destroy();
}
