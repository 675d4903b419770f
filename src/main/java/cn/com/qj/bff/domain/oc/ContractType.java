/*
 * Each order type constant carries a two-digit code string. There is no lookup by code, so callers
 * must scan values() to map a code back to a type.
 */
package cn.com.qj.bff.domain.oc;

/**
 * 订单类型
 */
public enum ContractType {
    /** 普通订单 */
    CON("00"),
    /** 团购订单 */
    GROUP("24"),
    /** 拼团订单 */
    ASSE("25");

    private final String code;

    ContractType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
