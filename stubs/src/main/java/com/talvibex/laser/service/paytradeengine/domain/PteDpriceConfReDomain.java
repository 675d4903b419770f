// Stand-in: the platform's pay-trade-engine API type PteDpriceConfReDomain (the maker's code, not this program's), kept here so the pte facades compile.
package com.talvibex.laser.service.paytradeengine.domain;

import com.talvibex.laser.service.esb.annotation.ColumnName;

import java.io.Serializable;

public class PteDpriceConfReDomain extends PteDpriceConfDomain implements Serializable {
    @ColumnName("状态")
    private Integer dataState;

    public Integer getDataState(){
        return dataState;
    }

    public void setDataState(Integer dataState){
        this.dataState = dataState;
    }
}
