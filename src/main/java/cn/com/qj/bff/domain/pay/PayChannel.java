/*
 * Exposes PtePtfchannelReDomain unchanged under the pay package, as the element type of PayInfo's
 * channel list.
 */
package cn.com.qj.bff.domain.pay;

import cn.com.qj.bff.domain.pte.PtePtfchannelReDomain;

import java.io.Serializable;

/**
 * 可选的支付渠道：平台的支付渠道配置
 */
public class PayChannel extends PtePtfchannelReDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
