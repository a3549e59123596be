// Stand-in for the UC game SDK (not the real SDK): thrown when a call comes before a successful init.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
    public AliNotInitException() {
        super("sdk not inited");
    }
}
