/*
 * Subclass of PmPromotionInDomain that adds no fields, only its own serialVersionUID.
 */
package cn.com.qj.bff.domain.pm;

import java.io.Serializable;

public class PmPromotionInReDomain extends PmPromotionInDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
