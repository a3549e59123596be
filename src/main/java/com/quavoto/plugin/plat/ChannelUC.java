/*
 * Adapts the UC game SDK to the AbstractChannel interface as a lazily created singleton.
 * onActivityCreate registers the event receiver and starts SDK init, and the receiver's event 1
 * handler sets inited, which login requires. login stores the caller's callback, and events 4 and
 * 5 later deliver the session id or an empty string to it. exitGame asks the SDK to exit, and a
 * confirmed exit (event 15) ends the process. onActivityDestroy unregisters the receiver.
 */
package com.quavoto.plugin.plat;

import android.app.Activity;
import android.content.Context;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.inf.AbstractChannel;
import com.quavoto.plugin.inf.ChannelBase;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.StringResultCB;

public class ChannelUC extends AbstractChannel {
	private static ChannelUC _instance = null;
	
	private ChannelUC() {}
	
	/**
	 * Creates the instance on the first call; every later call returns that same object.
	 */
	public static ChannelBase getInstance() {
		if (_instance == null) {
			_instance = new ChannelUC();
		}
		
		return _instance;
	}
	
	/**
	 * Assigned only after the SDK login call returns without throwing; the handlers for events 4
	 * and 5 invoke it.
	 */
	private StringResultCB loginCallback = null;
	/**
	 * Stays false until the SDK fires event 1, and login refuses to run while it is false.
	 */
	private boolean inited = false;
	//应用在进行初始化时需要设置的回调监听器
    private SDKEventReceiver sdkEventReceiver = new SDKEventReceiver() {

        @Subscribe(event = 1)
        private void onInitSucc() {
            //初始化SDK成功后会回调此方法
        	LogHelper.printI("uc onInitSucc");
        	inited = true;
        }


        @Subscribe(event = 2)
        private void onInitFailed(String  result) {
            //初始化SDK失败后会回调此方法
        	LogHelper.printI("uc onInitFailed:" + result);
        }
        
        
        @Subscribe(event = 15)
        private void onExitSucc() {
            //退出成功后会回调此方法，随后结束进程
        	LogHelper.printI("uc onExitSucc");
        	// Terminates the whole process with status 0 as soon as the SDK reports that the exit
        	// succeeded.
        	System.exit(0);
            return;
        }
        
        
        @Subscribe(event = 16)
        private void onExitCanceled() {
            //取消退出后会回调此方法
        	LogHelper.printI("uc onExitCanceled:");
            return;
        }
        
        @Subscribe(event = 4)
        private void onLoginSucc(String  sid) {
            //登录成功后会回调此方法
        	LogHelper.printI("uc onLoginSucc sid=" + sid);
        	loginCallback.OnResult(sid);
        }
        
        @Subscribe(event = 5)
        private void onLoginFailed(String error) {
            //登录失败后会回调此方法
        	LogHelper.printI("uc onLoginFailed error ="+error);
        	// A login failure reaches the caller as an empty string, not through a separate error
        	// path.
        	loginCallback.OnResult("");
        }
    };
    
      @Override
      public void onActivityDestroy(Context context) {
    	  // Undoes the registration made in onActivityCreate, so the receiver stops getting SDK
    	  // events.
    	  UCGameSdk.defaultSdk().unregisterSDKEventReceiver(sdkEventReceiver);
      }
    
    @Override
    public void onActivityCreate(Context context) {
    	//注册UC监听器
    	UCGameSdk.defaultSdk().registerSDKEventReceiver(sdkEventReceiver);
    	//初始化SDK
    	int uc_appid = Integer.parseInt(PropertyHelper.readConfig(context, "uc_appid", "0"));
    	// An isLand value of "1" selects landscape; any other value, including the default "0",
    	// selects portrait.
    	String isLand = PropertyHelper.readConfig(context, "isLand", "0");
    	//初始化sdk参数
        ParamInfo gameParamInfo = new ParamInfo();
        //游戏ID，取自配置项 uc_appid
        gameParamInfo.setGameId(uc_appid);
        //屏幕方向
        gameParamInfo.setOrientation("1".equals(isLand) ? UCOrientation.LANDSCAPE:UCOrientation.PORTRAIT);
        
        // The ParamInfo is passed to the SDK inside SDKParams under the key gameParams.
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        //开始初始化
        try {
			// The context must be an Activity, or the cast throws; AliLackActivityException is
			// only logged, so an init failure is not reported to the caller.
			UCGameSdk.defaultSdk().initSdk((Activity)context, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
    }

    @Override
    public boolean login(Context context,StringResultCB callback) {
    	// Returns false without calling the SDK when init has not succeeded or uc_login is not
    	// "1", and false when the SDK call throws.
    	if (inited == false) {
    		return false;
    	}
    	// Reads the app-wide context, not the context argument; login is enabled only when
    	// uc_login is exactly "1".
    	String uc_login = PropertyHelper.readConfig(AppConfig.getContext(), "uc_login", "0");
    	if (uc_login.equals("1") == false) {
    		return false;
    	}
    	//登录操作
    	try {
			// The second argument is null; the login result comes back later through event 4 or 5,
			// not as a return value.
			UCGameSdk.defaultSdk().login((Activity)AppConfig.getContext(), null);
			// This is skipped if login throws, and false is returned.
			loginCallback = callback;
		} catch (AliLackActivityException e) {
			e.printStackTrace();
			return false;
		} catch (AliNotInitException e) {
			e.printStackTrace();
			return false;
		}    	    
    	return true;
    }
    
    @Override
    public boolean exitGame() {
    	try {
			// The outcome arrives as event 15 or 16; false if the SDK call throws.
			UCGameSdk.defaultSdk().exit((Activity)AppConfig.getContext(), null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
			return false;
		} catch (AliNotInitException e) {
			e.printStackTrace();
			return false;
		}
    	return true;
    }
}
