package com.quavoto.plugins.item;

/**
 * Where an ad is shown, in pixels of the content view.
 */
public class DisplayInfo {
	public int mX;
	public int mY;
	public int mWidth;
	public int mHeight;
}
