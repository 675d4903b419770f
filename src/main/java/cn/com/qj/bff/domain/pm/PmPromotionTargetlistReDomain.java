/*
 * Subclass of PmPromotionTargetlistDomain that adds no fields beyond its own serialVersionUID.
 */
package cn.com.qj.bff.domain.pm;

import java.io.Serializable;

public class PmPromotionTargetlistReDomain extends PmPromotionTargetlistDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
