// Stand-in for the NGA ad SDK (not the real SDK, and no ad service): hands out the one NGASDK.
package cn.sirius.nga;

public class NGASDKFactory {
    private static final NGASDK sdk = new NGASDK();

    public static NGASDK getNGASDK() {
        return sdk;
    }
}
