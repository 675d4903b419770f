/*
 * Maps each refund applicant to the String code returned by getCode.
 */
package cn.com.qj.bff.domain.oc;

/**
 * 退单申请方（refundUsertype）：0用户 1平台 2商家
 */
public enum RefundType {
    /** 用户 */
    USER("0"),
    /** 平台 */
    PLAT("1"),
    /** 商家 */
    MEM("2");

    /**
     * Codes are Strings, so compare them with equals, not ==.
     */
    private final String code;

    RefundType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
