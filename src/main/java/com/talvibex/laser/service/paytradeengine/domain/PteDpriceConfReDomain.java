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
