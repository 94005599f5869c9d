/* Stand-in for Facebook Audience Network's InterstitialAd (audience-network-sdk), which no registry
 * here serves: the app only names it as a field's type. */
package com.facebook.ads;

public class InterstitialAd {
}
