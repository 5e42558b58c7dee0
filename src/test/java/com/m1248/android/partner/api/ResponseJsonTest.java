package com.m1248.android.partner.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.m1248.android.partner.api.response.EmptyResultClientResponse;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListPageResult;
import com.m1248.android.partner.model.Note;

import org.junit.Test;

import java.util.Arrays;

public class ResponseJsonTest {

    private static GetBaseListResultResponse<GetBaseListPageResult<Note>> parseNotes(String json) {
        return new Gson().fromJson(json, new TypeToken<GetBaseListResultResponse<GetBaseListPageResult<Note>>>() {
        }.getType());
    }

    @Test
    public void listPageReadsRowsAndCountsThemAsItsSize() {
        GetBaseListResultResponse<GetBaseListPageResult<Note>> resp = parseNotes("{\"is_ok\":true,\"data\":{\"page\":"
                + "{\"count\":3,\"pageNumber\":1,\"pageSize\":2,\"rows\":[{\"id\":7,\"thumbnails\":\"http://a/1.jpg,http://a/2.jpg\"},{\"id\":8}]}}}");
        assertTrue(resp.is_ok());
        assertTrue(resp.getData().isLoaded());
        assertFalse(resp.getData().isLoadEmpty());
        assertEquals(2, resp.getData().getLoadPageSize());
        Note first = (Note) resp.getData().getLoadItems().get(0);
        assertEquals(7, first.getId());
        assertEquals(Arrays.asList("http://a/1.jpg", "http://a/2.jpg"), first.getThumbnailList());
        assertTrue(((Note) resp.getData().getLoadItems().get(1)).getThumbnailList().isEmpty());
    }

    @Test
    public void lastPageIsShortAndEmptyPageIsEmpty() {
        GetBaseListResultResponse<GetBaseListPageResult<Note>> resp = parseNotes("{\"is_ok\":true,\"data\":{\"page\":"
                + "{\"count\":0,\"pageNumber\":1,\"pageSize\":20,\"rows\":[]}}}");
        assertTrue(resp.getData().isLoadEmpty());
        assertEquals(0, resp.getData().getLoadPageSize());
        assertTrue(resp.getData().getLoadItems().isEmpty());
    }

    @Test
    public void clientEnvelopeReadsSuccessCodeAndMessage() {
        EmptyResultClientResponse resp = new Gson().fromJson("{\"success\":false,\"code\":401,\"message\":\"请先登录\"}",
                EmptyResultClientResponse.class);
        assertFalse(resp.isOk());
        assertEquals(401, resp.getCode());
        assertEquals("请先登录", resp.getMessage());
        assertTrue(new Gson().fromJson("{\"success\":true}", EmptyResultClientResponse.class).isOk());
    }
}
