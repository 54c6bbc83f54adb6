// A plain stand-in for the Kuaishou ad SDK: loads a rewarded video and answers at once.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    public static void loadRewardVideoAd(String posId, RewardVideoAdListener listener) {
        if (posId.isEmpty()) {
            listener.onError(1, "广告位id为空");
            return;
        }
        List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
        listener.onRewardVideoResult(ads);
        listener.onRewardVideoAdLoad(ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);
        void onRewardVideoResult(List<KsRewardVideoAd> adList);
        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }
}
