// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): one native ad, made from its
// posId. Its icon, image and logo are one placeholder image that the stand-in writes in the cache
// folder, named without an image extension so that URLConnection.getContent gives its bytes.
package cn.sirius.nga.properties;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class NGANativeAdData {
    private final NGANativeProperties properties;
    private final String imageUrl;

    NGANativeAdData(NGANativeProperties properties) {
        this.properties = properties;
        File image = new File(properties.activity.getCacheDir(), "nga_placeholder");
        if (!image.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.MAGENTA);
            try (FileOutputStream out = new FileOutputStream(image)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        imageUrl = image.toURI().toString();
    }

    public String getTitle() {
        return "App " + properties.posId;
    }

    public String getDesc() {
        return "An ad for " + properties.posId;
    }

    /**
     * From 0 (not rated) to 5.
     */
    public int getRating() {
        return properties.posId.length() % 6;
    }

    public String getButtonText() {
        return "Open";
    }

    public String getIconUrl() {
        return imageUrl;
    }

    public List<String> getImgList() {
        return Collections.singletonList(imageUrl);
    }

    public String getAdLogo() {
        return imageUrl;
    }

    /**
     * The game reports that the ad is shown.
     */
    public void exposure(View view) {
        properties.listener.onShowAd();
    }
}
