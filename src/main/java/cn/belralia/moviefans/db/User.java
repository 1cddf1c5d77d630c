/*
 * Holds the signed-in user, built from the server's login answer and kept through the user DAO.
 * LoginModel.saveUser clears the table before it inserts, so that path leaves exactly one row. The
 * token here is what the login flow hands back to the WeChat library's callback.
 */
package cn.belralia.moviefans.db;

import java.io.Serializable;

/**
 * Entity for one row of USER: the logged-in user and the tokens for the movie server.
 */
public class User implements Serializable {
    /**
     * Fixes the serialization stream version: if this value changes, User objects serialized
     * earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 902457114L;
    //用户id
    private long userid;
    //登录token
    private String token;
    //昵称
    private String name;
    //头像
    private String avatar;
    //是否会员
    private int isVip;
    //角色
    private String role;
    //手机号
    private String phone;
    //刷新token
    private String refreshToken;

    /**
     * Takes all eight fields in declaration order. Swapping two String arguments, such as token
     * and refreshToken, still compiles, so keep callers in step with this order.
     */
    public User(long userid, String token, String name, String avatar, int isVip, String role, String phone, String refreshToken) {
        this.userid = userid;
        this.token = token;
        this.name = name;
        this.avatar = avatar;
        this.isVip = isVip;
        this.role = role;
        this.phone = phone;
        this.refreshToken = refreshToken;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
