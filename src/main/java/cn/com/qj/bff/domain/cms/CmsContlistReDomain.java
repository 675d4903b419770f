/*
 * Reuses every CmsContlistDomain field unchanged under a separate type name.
 */
package cn.com.qj.bff.domain.cms;

import java.io.Serializable;

public class CmsContlistReDomain extends CmsContlistDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
