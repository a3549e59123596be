/*
 * Settings for an ad module; Module.getConfig fills in the app id.
 */
package com.quavoto.plugins.item;

public class ModuleConfig {
	public String mAppId;
}
