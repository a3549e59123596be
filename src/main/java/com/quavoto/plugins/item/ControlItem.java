package com.quavoto.plugins.item;

import com.quavoto.plugins.module.SType;

/**
 * One ad unit: its type, its unit id (posId) and the result of its last load.
 */
public class ControlItem {
	public SType mType;
	public String mUnitParam;
	public boolean mLoaded = false;

	public ControlItem(SType type, String unitParam) {
		mType = type;
		mUnitParam = unitParam;
	}
}
