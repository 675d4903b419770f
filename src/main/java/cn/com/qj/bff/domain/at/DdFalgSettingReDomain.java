/*
 * Gives the dd-package flag setting a name in this package. It adds no fields, so both types carry
 * the same data.
 */
package cn.com.qj.bff.domain.at;

import java.io.Serializable;

/**
 * 标识设置，订单侧的名称：与{@link cn.com.qj.bff.domain.dd.DdFalgSettingReDomain}为同一对象
 */
public class DdFalgSettingReDomain extends cn.com.qj.bff.domain.dd.DdFalgSettingReDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
