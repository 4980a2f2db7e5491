/*
 * Checks the parameter maps that RequestInfoModel builds for requests. The default body must have
 * an exact key set with no null value and carry the device, user and fixed entries. A builder adds
 * its own fields and a fixed sign. The submit-info map is signed with an MD5 that the test
 * computes itself. setUp resets the model's singleton and PrefShare, then saves a device id and a
 * user id before the model is made, so every map carries those values.
 */
package com.selvenor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selvenor.base.BaseApplication;
import com.selvenor.utils.PrefShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RequestInfoModelTest {
    private RequestInfoModel model;

    @Before
    public void setUp() throws Exception {
        // Both singletons keep the context of the test that made them: start from none.
        Field field = RequestInfoModel.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        PrefShare.getInstance().onDestroy();

        Context context = RuntimeEnvironment.getApplication();
        // Both ids are saved before the model exists, so openudid and imei both read dev-42 and ui
        // reads 7.
        PrefShare.getInstance().saveDevId("dev-42");
        PrefShare.getInstance().saveUserId("7");
        model = RequestInfoModel.getInstance(context);
    }

    @Test
    public void defaultBodyHoldsDeviceAppAndFixedValuesAndNoNull() {
        Map<String, String> map = model.getDefaultBodyParam();

        // The key set must match exactly, so adding or dropping any parameter fails this test.
        assertEquals(new HashSet<>(Arrays.asList("deviceIp", "language", "deviceName", "openudid", "applyAmount",
                "entranceTyxxpe", "osv", "ui", "appId", "registrationId", "jailbreak", "memorySizeMax", "lat",
                "virtualMachine", "c", "proxyIp", "lng", "ch", "idfa", "format", "timeZone", "t", "pf", "v", "imei",
                "pi", "pm", "availableCapacityRate", "memorySizeAvailable")), map.keySet());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            assertNotNull(entry.getKey(), entry.getValue());
        }
        assertEquals("dev-42", map.get("openudid"));
        assertEquals("dev-42", map.get("imei"));
        assertEquals("7", map.get("ui"));
        assertEquals("1.0.0", map.get("v"));
        assertEquals(Locale.getDefault().getLanguage(), map.get("language"));
        assertEquals("json", map.get("format"));
        assertEquals("1", map.get("c"));
        assertEquals("2", map.get("ch"));
        assertEquals("0.03", map.get("availableCapacityRate"));
        // The default body is unsigned; only the builders add sign.
        assertFalse(map.containsKey("sign"));
    }

    @Test
    public void buildersAddTheirFieldsAndTheFixedSign() {
        // page is passed as an int and arrives as the string "3".
        Map<String, String> map = model.QuestionListMap("22", 3);
        assertEquals("3", map.get("page"));
        assertEquals("22", map.get("type"));
        assertEquals("YOUR_REQUEST_SIGN", map.get("sign"));
        assertEquals("dev-42", map.get("openudid"));
    }

    @Test
    public void submitInfoIsSignedWithMd5OfTheSortedPairsAndTheSecret() throws Exception {
        Map<String, String> map = model.setSubmitInfoData("Hello", "1", "March 5, 1990");
        String sign = map.get("sign");

        // The keys are sorted ignoring case, and the sign itself is left out of what gets signed.
        TreeMap<String, String> sorted = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        sorted.putAll(map);
        sorted.remove("sign");
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // Each key is followed directly by its value, with no separator, and the secret string
            // is appended after the last pair.
            source.append(entry.getKey()).append(entry.getValue());
        }
        source.append("YOUR_SIGN_SECRET");
        byte[] digest = MessageDigest.getInstance("MD5").digest(source.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // b & 0xff reads each byte as 0 to 255, so every byte becomes exactly two lowercase
            // hex digits and the digest 32 characters.
            hex.append(String.format("%02x", b & 0xff));
        }

        assertEquals(hex.toString(), sign);
        // The birthday goes in under the key birthday exactly as given, spaces and comma included,
        // so the signed text holds "birthdayMarch 5, 1990".
        assertTrue(source.indexOf("birthdayMarch 5, 1990") >= 0);
        assertEquals("Hello", map.get("name"));
    }
}
