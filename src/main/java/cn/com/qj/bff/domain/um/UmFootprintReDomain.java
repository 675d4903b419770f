/*
 * Extends UmFootprintDomain with one boxed Integer dataState, which is null until set, so compare
 * it with equals rather than ==.
 */
package cn.com.qj.bff.domain.um;

import java.io.Serializable;

public class UmFootprintReDomain extends UmFootprintDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer dataState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
