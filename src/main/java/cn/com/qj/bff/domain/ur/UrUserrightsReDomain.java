/*
 * Extends UrUserrightsDomain with one boxed dataState, so every inherited field comes along, the
 * nested rows list included.
 */
package cn.com.qj.bff.domain.ur;

import java.io.Serializable;

public class UrUserrightsReDomain extends UrUserrightsDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer dataState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
