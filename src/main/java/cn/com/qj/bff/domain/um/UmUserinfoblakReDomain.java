/*
 * Extends UmUserinfoblakDomain with one extra property, a boxed dataState, and keeps every
 * inherited field and accessor.
 */
package cn.com.qj.bff.domain.um;

import java.io.Serializable;

public class UmUserinfoblakReDomain extends UmUserinfoblakDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer dataState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
