/* Stand-in for the Tapdaq SDK, which no registry here serves: banner sizes in dp. */
package com.tapdaq.sdk.common;

public class TMBannerAdSizes {
    public static final TMBannerAdSizes STANDARD = new TMBannerAdSizes(320, 50);

    public final int width;
    public final int height;

    private TMBannerAdSizes(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
