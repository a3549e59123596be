// Stand-in for the UC game SDK (not the real SDK, and no UC sign-in service): init checks the game
// id, login and exit ask the user in a dialog. Results come as events, posted to the main looper, to
// the methods of each registered receiver annotated with @Subscribe(event = N):
// 1 init succeeded, 2 init failed (reason), 4 login succeeded (session id), 5 login failed (reason),
// 15 exit confirmed, 16 exit cancelled.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class UCGameSdk {
    private static final UCGameSdk sdk = new UCGameSdk();

    private final Set<SDKEventReceiver> receivers = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean inited = false;

    public static UCGameSdk defaultSdk() {
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        int gameId = ((ParamInfo) params.get("gameParams")).getGameId();
        if (gameId > 0) {
            inited = true;
            send(1);
        } else {
            send(2, "invalid game id " + gameId);
        }
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        new AlertDialog.Builder(activity).setTitle("UC login")
                .setPositiveButton("OK", (dialog, which) -> send(4, UUID.randomUUID().toString()))
                .setNegativeButton("Cancel", (dialog, which) -> send(5, "login cancelled"))
                .setCancelable(false).show();
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        new AlertDialog.Builder(activity).setTitle("Exit the game?")
                .setPositiveButton("OK", (dialog, which) -> send(15))
                .setNegativeButton("Cancel", (dialog, which) -> send(16))
                .setCancelable(false).show();
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        if (!inited) {
            throw new AliNotInitException();
        }
    }

    /**
     * Posts event to the receivers registered when it is delivered.
     */
    private void send(int event, Object... args) {
        handler.post(() -> {
            for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
                for (Method method : receiver.getClass().getDeclaredMethods()) {
                    Subscribe subscribe = method.getAnnotation(Subscribe.class);
                    if (subscribe == null || subscribe.event() != event) {
                        continue;
                    }
                    method.setAccessible(true);
                    try {
                        method.invoke(receiver, method.getParameterCount() == 0 ? new Object[0] : args);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
                    }
                }
            }
        });
    }
}
