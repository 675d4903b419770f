package cn.com.qj.bff.domain.oc;

import java.io.Serializable;

/**
 * SKU as the order side names it: the same bean as {@link cn.com.qj.bff.domain.rs.RsSkuReDomain}.
 */
public class RsSkuReDomain extends cn.com.qj.bff.domain.rs.RsSkuReDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
