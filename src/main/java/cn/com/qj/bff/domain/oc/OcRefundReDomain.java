/*
 * Adds one Integer dataState to everything inherited from OcRefundDomain. It is null until set, so
 * unboxing it to int first throws NullPointerException.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;

public class OcRefundReDomain extends OcRefundDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer dataState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
