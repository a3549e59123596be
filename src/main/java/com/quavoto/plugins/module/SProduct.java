/*
 * Ad products; a constant's name forms config keys and log prefixes.
 */
package com.quavoto.plugins.module;

public enum SProduct {
	uc
}
