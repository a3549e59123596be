/*
 * Exposes the app's custom broadcast permission name as a string constant.
 */
package org.cocos2d.demo;

public final class Manifest {
	public static final class permission {
		public static final java.lang.String KW_SDK_BROADCAST = "com.quavoto.bsyzy.uc.permission.KW_SDK_BROADCAST";
	}
}
