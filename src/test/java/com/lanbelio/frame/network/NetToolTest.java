package com.lanbelio.frame.network;

import android.app.Activity;
import android.content.Intent;

import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.main.LoginActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.model.system.User;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NetTool and HttpUtil against a local HTTP server: how requests go out and how replies come back. */
@RunWith(RobolectricTestRunner.class)
public class NetToolTest {

    private HttpServer server;
    private String reply;
    private final List<String> seen = new ArrayList<>();
    private final List<Object> outcome = new ArrayList<>();
    private Activity screen;

    @Before
    public void startServer() throws Exception {
        screen = Robolectric.setupActivity(Activity.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            synchronized (seen) {
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                        + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                        + exchange.getRequestHeaders().getFirst("token") + " "
                        + body.toString("UTF-8"));
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        NetTool.getInstance().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/manage/connector");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void call(String path, Map<String, Object> params, HttpUtil.HsltHttpRequestMethod method) {
        NetTool.getInstance().request(User.class, path, params, new NetToolCallBackWithPreDeal<User>(screen) {
            @Override
            public void success(ConnResult<User> result, NetTool.NetAsyncTask task) {
                outcome.add(result.getObj());
            }

            @Override
            public void fail(ConnResult<User> result, NetTool.NetAsyncTask task) {
                outcome.add(result.getResultCode() + " " + result.getMsg());
            }

            @Override
            public void onInterceptFail(ConnResult<User> result, NetTool.NetAsyncTask task) {
                outcome.add("intercept " + result.getResultCode());
                super.onInterceptFail(result, task);
            }
        }, method);
        TestSupport.waitFor(() -> !outcome.isEmpty());
    }

    @Test
    public void successParsesObjIntoTheRequestedClass() {
        reply = "{\"resultCode\":0,\"msg\":\"ok\",\"obj\":{\"id\":7,\"username\":\"张三\",\"unknown\":1}}";
        call("/userInfo", new HashMap<String, Object>(), HttpUtil.HsltHttpRequestMethod.GET);
        User user = (User) outcome.get(0);
        assertEquals("张三", user.getUsername());
        assertEquals(7, user.getId().intValue());
    }

    @Test
    public void nonZeroCodeGoesToFailAndNetworkErrorToo() {
        reply = "{\"resultCode\":1,\"msg\":\"密码错误\",\"obj\":null}";
        call("/auth/login", new HashMap<String, Object>(), HttpUtil.HsltHttpRequestMethod.POST);
        assertEquals("1 密码错误", outcome.get(0));

        outcome.clear();
        reply = "{\"resultCode\":2,\"msg\":\"账号已停用\"}"; // no obj at all
        call("/auth/login", new HashMap<String, Object>(), HttpUtil.HsltHttpRequestMethod.POST);
        assertEquals("2 账号已停用", outcome.get(0));

        outcome.clear();
        reply = "not json";
        call("/auth/login", new HashMap<String, Object>(), HttpUtil.HsltHttpRequestMethod.POST);
        assertEquals("-1 网络错误", outcome.get(0));
    }

    @Test
    public void expiredTokenReturnsToLogin() {
        for (int code : new int[]{-4, -5}) {
            outcome.clear();
            reply = "{\"resultCode\":" + code + ",\"msg\":\"登录超时\",\"obj\":null}";
            call("/userInfo", new HashMap<String, Object>(), HttpUtil.HsltHttpRequestMethod.GET);
            assertEquals("intercept " + code, outcome.get(0));
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void requestsAreSentAsTheCodeAsks() {
        reply = "{\"resultCode\":0,\"msg\":\"ok\",\"obj\":null}";
        HttpUtil.getInstance().putHeaderProperty("token", "abc");
        Map<String, Object> params = new HashMap<>();
        params.put("startPage", 1);
        params.put("key", "苹果");
        call("/news", params, HttpUtil.HsltHttpRequestMethod.GET);
        assertNull(outcome.get(0));

        outcome.clear();
        call("/dealer/add", params, HttpUtil.HsltHttpRequestMethod.POST);

        outcome.clear();
        User body = new User();
        body.setPhone("13800000000");
        Map<String, Object> json = new HashMap<>();
        json.put("body", body);
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        call("/userInfo", json, HttpUtil.HsltHttpRequestMethod.PUT);

        assertTrue(seen.get(0), seen.get(0).matches("GET /manage/connector/news\\?\\S*startPage=1\\S* null abc "));
        assertTrue(seen.get(0), seen.get(0).contains("key=%E8%8B%B9%E6%9E%9C"));
        assertTrue(seen.get(1), seen.get(1).startsWith("POST /manage/connector/dealer/add application/x-www-form-urlencoded"));
        assertTrue(seen.get(1), seen.get(1).contains("startPage=1"));
        assertTrue(seen.get(2), seen.get(2).startsWith("PUT /manage/connector/userInfo application/json"));
        assertTrue(seen.get(2), seen.get(2).endsWith("{\"phone\":\"13800000000\"}"));
    }
}
