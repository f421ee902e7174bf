// Stand-in of Umeng share's UMImage (com.umeng.socialize), for the app's share callers: an image from the app's resources. Sharing is not rebuilt.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resourceId;

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        return "UMImage{resourceId=" + resourceId + "}";
    }
}
