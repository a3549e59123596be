package org.cocos2d.demo;

import android.app.Activity;
import android.os.Bundle;

import com.quavoto.module.products.UCModule;
import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.plat.ChannelUC;

/**
 * The start: sets up the UC channel and the UC ad module for this activity.
 */
public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConfig.setContext(this);
		ChannelUC.getInstance().onActivityCreate(this);
		UCModule.getInstance().onActivityCreate(this);
	}

	@Override
	protected void onDestroy() {
		ChannelUC.getInstance().onActivityDestroy(this);
		super.onDestroy();
	}
}
