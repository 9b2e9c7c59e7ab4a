/*
 * Stand-in for Google's Mobile Ads SDK, which no registry here serves: the members this app
 * calls, showing no ads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
}
