/*
 * Checks that the client from OkHttpUtils.getInstance reads the header map at each request, so
 * entries added to the map after the client is built are sent.
 */
package com.midatia.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpUtilsTest {

    /**
     * The request the capturing interceptor last saw, headers included; each send replaces it.
     */
    private Request sent;

    /**
     * Sends a request through the client and keeps what would go on the wire, answering locally.
     */
    private void send(OkHttpClient client) throws IOException {
        // newBuilder keeps the client's own interceptors, and this one is added after them, so it
        // sees the headers they set. It answers 200 itself and never calls proceed, so no
        // connection is made.
        OkHttpClient capturing = client.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) {
                sent = chain.request();
                return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("text/plain"), "")).build();
            }
        }).build();
        capturing.newCall(new Request.Builder().url("http://127.0.0.1:9/x").build()).execute();
    }

    @Test
    public void sendsTheHeaderValuesCurrentAtRequestTime() throws IOException {
        Map<String, String> headers = new HashMap<>();
        OkHttpClient client = OkHttpUtils.getInstance(headers);
        send(client);
        // With the map still empty, no token header goes out.
        assertNull(sent.header("token"));

        headers.put("token", "t1");
        send(client);
        assertEquals("t1", sent.header("token"));
    }
}
