/*
 * Round-trips a password through SRMSecure with a DES key in the serialized, base64 form the
 * decrypt side reads. It also checks that a key marker in front of the ciphertext is skipped, and
 * that a wrong or unreadable key raises SRMSecureException.
 */
package com.i2.explore.srmsecure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class SRMSecureTest {
    // A key as XDUserImp holds one: a serialized DES key in base64
    private static String key(String bytes) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(buf)) {
            // DES keys are 8 bytes, so each key text here is 8 ASCII characters.
            out.writeObject(new SecretKeySpec(bytes.getBytes("US-ASCII"), "DES"));
        }
        return Base64.getEncoder().encodeToString(buf.toByteArray());
    }

    @Test
    public void decryptsWhatItEncryptedAlsoBehindAKeyMarker() throws Exception {
        String key = key("k3y-0ne!");
        String enc = SRMSecure.encrypt("s3cret pässword", key);
        // The ciphertext must differ from the plain text; the non-ASCII character checks that the
        // round trip keeps full Unicode.
        assertNotEquals("s3cret pässword", enc);
        assertEquals("s3cret pässword", SRMSecure.decrypt(enc, key));
        // The marker prefix is stripped before decrypting.
        assertEquals("s3cret pässword", SRMSecure.decrypt("{1exu}" + enc, key));
    }

    @Test
    public void refusesAWrongOrBrokenKey() throws Exception {
        String enc = SRMSecure.encrypt("s3cret", key("k3y-0ne!"));
        // The second entry is not base64 of a serialized key at all, so it is refused as well.
        for (String wrong : new String[] { key("0ther-k3"), "not a key" }) {
            try {
                SRMSecure.decrypt(enc, wrong);
                fail("decrypted with " + wrong);
            } catch (SRMSecureException expected) {
            }
        }
    }
}
