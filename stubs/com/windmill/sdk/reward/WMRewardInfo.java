// A plain stand-in for the ToBid (WindMill) ad SDK: the reward of a rewarded video.
package com.windmill.sdk.reward;

public class WMRewardInfo {
}
