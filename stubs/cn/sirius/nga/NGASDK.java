// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): init checks the app id; loadAd answers
// a request on the main looper, as its properties say. The callbacks come on the main looper.
package cn.sirius.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.sirius.nga.properties.NGAProperties;

import java.util.Map;

public class NGASDK {
    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    NGASDK() {
    }

    public void init(Activity activity, Map<String, Object> params, InitCallback callback) {
        handler.post(() -> {
            if (TextUtils.isEmpty((String) params.get("appId"))) {
                callback.fail(new IllegalArgumentException("empty appId"));
            } else {
                callback.success();
            }
        });
    }

    public void loadAd(NGAProperties<?> properties) {
        handler.post(properties::request);
    }
}
