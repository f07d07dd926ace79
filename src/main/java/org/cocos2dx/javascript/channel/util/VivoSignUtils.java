/*
 * Computes the MD5 signature that the vendor's order requests carry. getVivoSign writes the
 * parameters as canonical text and hashes it. md5 is used twice: once to hash the app key that
 * ends the text, and once for the final digest.
 */
package org.cocos2dx.javascript.channel.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {

    // request signature: non-empty params but signature and signMethod, sorted by key, joined as key=value&...,
    // then "&" + md5(appKey); the whole string is hashed with md5
    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts keys in natural String order, so the signature does not depend on
        // the caller's map order. A null key would throw here.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // A null and an empty value are both skipped. That is why the test's extInfo "" and
            // extInfo null give the same signature.
            if (value == null || value.isEmpty() || key.equals("signature") || key.equals("signMethod")) {
                continue;
            }
            sb.append(key).append('=').append(value).append('&');
        }
        // The last pair's '&' stays in, so the text ends as ...&orderAmount=600& followed by the
        // 32-digit hash of the key.
        sb.append(md5(appKey));
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte to 0..255, so %02x always writes two lowercase hex
                // digits and the result is 32 characters long.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }
}
