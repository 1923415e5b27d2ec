/*
 * Carries the user id and name that the game's onLoginSuccess callback receives. It is a plain
 * mutable bean with no checks, so UserId is 0 and Username is null until they are set.
 */
package com.norvimex.sdk.vo.login;

import java.io.Serializable;

/**
 * 登录成功后返回给游戏的用户信息
 */
public class LoginResultVo implements Serializable, Cloneable {
    private int UserId;                                     //用户Id
    private String Username;                                //用户名

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }
}
