/*
 * Reuses every CmsConttitleDomain field unchanged under a separate type name.
 */
package cn.com.qj.bff.domain.cms;

import java.io.Serializable;

public class CmsConttitleReDomain extends CmsConttitleDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
