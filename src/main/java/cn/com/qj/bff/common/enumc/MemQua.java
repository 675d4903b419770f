/*
 * Seven member qualifications, each with a code and a display name. UserComCon writes getCode()
 * into a user's userinfoQuality, so the services receive the codes and not the names.
 */
package cn.com.qj.bff.common.enumc;

/**
 * 会员资质：资质代码与名称
 */
public enum MemQua {
    /** 商家 */
    MERCHANT("merchant", "商家"),
    /** 门店 */
    STORE("store", "门店"),
    /** 供应商 */
    SUPPLIER("supplier", "供应商"),
    /** 分销商 */
    DIS("dis", "分销商"),
    /** 经销商 */
    DEALER("dealer", "经销商"),
    /** 团长 */
    GROUP("group", "团长"),
    /** 业务员 */
    SERVICE("service", "业务员");

    private final String code;

    private final String name;

    MemQua(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
