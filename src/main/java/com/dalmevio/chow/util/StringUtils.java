package com.dalmevio.chow.util;

import android.content.Context;

import com.dalmevio.chow.exception.DalmevioIOException;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;

import de.devland.esperandro.Esperandro;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Text helpers: hashing, stream reading, XMPP ids.
 */
public class StringUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** MD5 of the UTF-8 bytes as 32 lowercase hex characters. */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[hash.length * 2];
            for (int i = 0; i < hash.length; i++) {
                out[i * 2] = HEX[(hash[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[hash[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the whole stream as UTF-8 text; the caller closes the stream. */
    public static String convertStreamToString(InputStream is) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            throw new DalmevioIOException(e);
        }
    }

    /** "user@host/resource" gives "user"; text without '@' is returned as it is. */
    public static String getJIDWithoutHost(String jid) {
        if (jid == null) {
            return null;
        }
        int at = jid.indexOf('@');
        if (at >= 0) {
            return jid.substring(0, at);
        }
        int slash = jid.indexOf('/');
        return slash >= 0 ? jid.substring(0, slash) : jid;
    }

    /** The stored user name, or the account (phone number) when no name is stored. */
    public static String getUserNameFromAccountSharePreference(Context context) {
        AccountSharePreference preference = Esperandro.getPreferences(AccountSharePreference.class, context);
        String name = preference.user_name();
        if (IsNullOrEmpty.isEmpty(name)) {
            name = preference.account();
        }
        return name;
    }
}
