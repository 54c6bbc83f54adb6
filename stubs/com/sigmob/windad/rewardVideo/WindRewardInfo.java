// A plain stand-in for the Sigmob ad SDK: the reward of a rewarded video.
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
    @Override
    public String toString() {
        return "{\"rewarded\":true}";
    }
}
