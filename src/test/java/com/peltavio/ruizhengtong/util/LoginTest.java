package com.peltavio.ruizhengtong.util;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

public class LoginTest extends PlatformTestBase {

    @Test
    public void returnResultsReportsTheResourceTexts() {
        NetworkRequestUtil.returnResults(context, 0);
        NetworkRequestUtil.returnResults(context, 1);
        NetworkRequestUtil.returnResults(context, 2);
        assertEquals("证书下载成功", result(1).get("message").getAsString());
        assertEquals("证书下载失败", result(2).get("message").getAsString());
        assertEquals("登录已失效，请重新登录", result(3).get("message").getAsString());
    }

    @Test
    public void loginStoresTheSession() {
        login("person2", "123456");
        assertEquals(true, flag("login"));
        assertEquals(false, sp("unToken").isEmpty());
        assertEquals(false, sp("userId").isEmpty());
    }
}
