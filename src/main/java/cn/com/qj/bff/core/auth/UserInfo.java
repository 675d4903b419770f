/*
 * Serializable holder of a user's id, code and login name, the same three values UserSession keeps
 * under the same names. It has no logic beyond its getters and setters.
 */
package cn.com.qj.bff.core.auth;

import java.io.Serializable;

/**
 * 登录用户的基本信息
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer userId;

    private String userCode;

    private String userName;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
