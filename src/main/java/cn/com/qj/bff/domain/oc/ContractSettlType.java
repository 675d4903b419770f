/*
 * Each settlement constant carries a code equal to its own name and a type that is "1" for all
 * five. So valueOf(code) returns the matching constant, and throws IllegalArgumentException for an
 * unknown code.
 */
package cn.com.qj.bff.domain.oc;

/**
 * 订单结算方式（结算清单的contractSettlBlance）及其结算类型
 */
public enum ContractSettlType {
    /** 营销优惠 */
    PM("PM", "1"),
    /** 优惠券 */
    COP("COP", "1"),
    /** 用户权益 */
    UR("UR", "1"),
    /** 积分抵扣 */
    INT("INT", "1"),
    /** 储值卡 */
    CRP("CRP", "1");

    private final String code;

    private final String type;

    ContractSettlType(String code, String type) {
        this.code = code;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}
