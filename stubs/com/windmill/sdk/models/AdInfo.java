// A plain stand-in for the ToBid (WindMill) ad SDK: the shown ad's info.
package com.windmill.sdk.models;

public class AdInfo {
    final String placementId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "{\"placementId\":\"" + placementId + "\"}";
    }
}
