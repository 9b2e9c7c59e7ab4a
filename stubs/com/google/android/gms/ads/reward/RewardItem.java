/*
 * Stand-in for Google's Mobile Ads SDK, which no registry here serves: the members this app
 * calls, showing no ads.
 */
package com.google.android.gms.ads.reward;

public class RewardItem {
}
