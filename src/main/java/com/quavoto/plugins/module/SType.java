/*
 * Kinds of ad unit; Module.load and Module.play dispatch on them.
 */
package com.quavoto.plugins.module;

public enum SType {
	OpenScreen, Banner, ScreenAd, Video, Native
}
