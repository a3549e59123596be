// Stand-in for the UC game SDK (not the real SDK): a receiver of SDK events, whose methods
// annotated with @Subscribe(event = N) get event N.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
