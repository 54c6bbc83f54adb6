/*
 * Shares one local game server per JVM between test classes, started lazily on port 0 so the
 * system picks a free port, and lets tests pump the Robolectric main looper until a condition
 * holds.
 */
package com.prilatec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prilatec.libs.utils.App;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.GameServer;

/**
 * 测试共用：服务器替身（每个进程一个，端口随机）和等待主线程回调
 */
public class TestSupport {

    private static GameServer server;

    /**
     * 启动服务器替身，并让应用指向它
     */
    public static void useServer() throws Exception {
        if (server == null) {
            server = GameServer.start(0);
        }
        // Rewritten on every call because Robolectric gives each test fresh app storage.
        App.setStorageSync(RuntimeEnvironment.getApplication(), "host", "http://127.0.0.1:" + server.port());
    }

    /**
     * 让主线程处理消息，直到条件成立（最多 5 秒）
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("等待超时", condition.getAsBoolean());
    }
}
