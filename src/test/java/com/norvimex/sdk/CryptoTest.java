/*
 * Checks the SDK's crypto helpers against fixed expected answers and round trips. Each digest must
 * match the well-known lower-case hex for "abc". Each sign type must hash the sorted parameter
 * string with the key appended. AES must decrypt correctly only under its own key. Generated RSA
 * keys must have the expected modulus sizes and produce a signature that verifies.
 */
package com.norvimex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.norvimex.sdk.encrypt.MD5;
import com.norvimex.sdk.encrypt.RSA;
import com.norvimex.sdk.encrypt.SHA;
import com.norvimex.sdk.encrypt.vo.RSAKeyInfoVo;
import com.norvimex.sdk.util.AESUtil;
import com.norvimex.sdk.util.SignUtil;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;

public class CryptoTest {

    @Test
    public void digestsAreTheStandardLowerCaseHex() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.toMD5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", SHA.toSHA1("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", SHA.toSHA256("abc"));
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
                + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", SHA.toSHA512("abc"));
        // This digest begins with a zero byte, so the test fails unless the output is padded to
        // the full 64 digits.
        assertEquals("0095d50bec2250f0311aada558ae63c67a44a28af9bb71c5408fb70851f03f18", SHA.toSHA256("player59"));
    }

    @Test
    public void eachSignTypeSignsTheSortedParametersWithTheKeyAndAChangedValueFails() throws Exception {
        // Sign types 1 to 4 must give MD5, SHA-1, SHA-256 and SHA-512 in turn, indexed as
        // expected[signType - 1].
        for (int signType = 1; signType <= 4; signType++) {
            Map<String, String> params = new HashMap<>();
            params.put("OpenID", "fb-1");
            params.put("GameID", "7");
            params.put("SignType", String.valueOf(signType));
            // Username is empty, and the expected string below leaves it out, so empty values must
            // not be signed.
            params.put("Username", "");
            String sign = SignUtil.toSign(params, "secret");

            // Keys are sorted by name and joined as key=value with &, then &PrivateKey= and the
            // key are appended. For example, signType 3 hashes
            // GameID=7&OpenID=fb-1&SignType=3&PrivateKey=secret with SHA-256.
            String link = "GameID=7&OpenID=fb-1&SignType=" + signType + "&PrivateKey=secret";
            String[] expected = {MD5.toMD5(link), SHA.toSHA1(link), SHA.toSHA256(link), SHA.toSHA512(link)};
            assertEquals(expected[signType - 1], sign);

            // SignContext is added after signing and verification must still pass, so verifySign
            // has to leave that field out of the string it hashes.
            params.put("SignContext", sign);
            assertTrue(SignUtil.verifySign(params, "secret", sign));
            assertFalse(SignUtil.verifySign(params, "other", sign));
            // Any change to a signed value must break verification.
            params.put("OpenID", "fb-2");
            assertFalse(SignUtil.verifySign(params, "secret", sign));
        }
    }

    @Test
    public void aesRoundTripsAndNeedsTheSameKey() throws Exception {
        String encrypted = AESUtil.encrypt("key", "玩家 42 paid 1.99");
        assertNotEquals("玩家 42 paid 1.99", encrypted);
        assertEquals("玩家 42 paid 1.99", AESUtil.decrypt("key", encrypted));
        // Under a wrong key, either a different plaintext or a BadPaddingException counts as
        // refusal.
        try {
            assertNotEquals("玩家 42 paid 1.99", AESUtil.decrypt("other-key", encrypted));
        } catch (javax.crypto.BadPaddingException expected) {
            // a wrong key is refused
        }
        // A twenty-character key and a non-ASCII key must also round-trip, so keys of any length
        // and charset have to produce a usable AES key.
        for (String key : new String[]{"a-key-of-twenty-char", "玩家的钥匙"}) {
            assertEquals("玩家 42 paid 1.99", AESUtil.decrypt(key, AESUtil.encrypt(key, "玩家 42 paid 1.99")));
        }
    }

    @Test
    public void rsaKeyPairsHaveTheirSizesAndSign() throws Exception {
        RSAKeyInfoVo rsa = RSA.genRSAKeyPair();
        RSAKeyInfoVo rsa2 = RSA.genRSA2KeyPair();
        // The two generators must give 1024-bit and 2048-bit moduli.
        assertEquals(1024, ((RSAPublicKey) rsa.getPublicKey()).getModulus().bitLength());
        assertEquals(2048, ((RSAPublicKey) rsa2.getPublicKey()).getModulus().bitLength());

        byte[] data = "order 42".getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance(RSA.SIGNATURE_ALGORITHM);
        signer.initSign(rsa2.getPrivateKey());
        signer.update(data);
        Signature verifier = Signature.getInstance(RSA.SIGNATURE_ALGORITHM);
        verifier.initVerify(rsa2.getPublicKey());
        verifier.update(data);
        assertTrue(verifier.verify(signer.sign()));
    }
}
