// Stand-in for AdMob's reward (see RewardedAd).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
