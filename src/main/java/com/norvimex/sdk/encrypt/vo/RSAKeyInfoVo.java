/*
 * Groups an RSA public key and its private key into one serializable value object with plain
 * getters and setters. The private key field is public, so it can also be read or replaced
 * directly without the accessors.
 */
package com.norvimex.sdk.encrypt.vo;

import java.io.Serializable;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * RSA加密密钥信息
 */
public class RSAKeyInfoVo implements Serializable, Cloneable {

    /**
     * 公钥信息
     */
    private PublicKey PublicKey;

    /**
     * 私钥信息
     */
    public PrivateKey PrivateKey;

    public java.security.PublicKey getPublicKey() {
        return PublicKey;
    }

    public void setPublicKey(java.security.PublicKey publicKey) {
        PublicKey = publicKey;
    }

    public java.security.PrivateKey getPrivateKey() {
        return PrivateKey;
    }

    public void setPrivateKey(java.security.PrivateKey privateKey) {
        PrivateKey = privateKey;
    }
}
