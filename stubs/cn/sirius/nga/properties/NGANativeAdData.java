// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): one native ad, made from its
// posId. Its icon, image and logo are one placeholder image that the stand-in writes in the cache
// folder: a magenta BMP named without an image extension, as the JVM's URLConnection.getContent gives
// the bytes of such a file, but an image producer for a PNG or a JPEG.
package cn.sirius.nga.properties;

import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class NGANativeAdData {
    private final NGANativeProperties properties;
    private final String imageUrl;
    private final List<String> imgList = new ArrayList<>();

    NGANativeAdData(NGANativeProperties properties) {
        this.properties = properties;
        File image = new File(properties.activity.getCacheDir(), "nga_placeholder");
        if (!image.exists()) {
            // 16 x 16 pixels of 24 bits, rows of 48 bytes, after a 54-byte header
            ByteBuffer bmp = ByteBuffer.allocate(54 + 48 * 16).order(ByteOrder.LITTLE_ENDIAN);
            bmp.put((byte) 'B').put((byte) 'M').putInt(bmp.capacity()).putInt(0).putInt(54);
            bmp.putInt(40).putInt(16).putInt(16).putShort((short) 1).putShort((short) 24).putInt(0)
                    .putInt(48 * 16).putInt(2835).putInt(2835).putInt(0).putInt(0);
            while (bmp.hasRemaining()) {
                bmp.put(new byte[] {(byte) 0xFF, 0, (byte) 0xFF});
            }
            try (FileOutputStream out = new FileOutputStream(image)) {
                out.write(bmp.array());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        imageUrl = image.toURI().toString();
        imgList.add(imageUrl);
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
        return imgList;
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
