package cn.com.qj.bff.domain.res;

import java.io.Serializable;

public class ResEvaluateShopReDomain extends ResEvaluateShopDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
