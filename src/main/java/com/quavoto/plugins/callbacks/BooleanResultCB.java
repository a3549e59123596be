/*
 * Callback that receives a single boolean result, such as a play's outcome.
 */
package com.quavoto.plugins.callbacks;

public interface BooleanResultCB {
	void OnResult(boolean result);
}
