/*
 * Empty abstract base that leaves every ChannelBase method to its subclasses.
 */
package com.quavoto.plugin.inf;

public abstract class AbstractChannel implements ChannelBase {
}
