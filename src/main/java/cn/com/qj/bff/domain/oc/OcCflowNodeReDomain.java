/*
 * A serializable subtype of OcCflowNodeDomain that adds no fields, so it carries exactly the
 * parent's state.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;

public class OcCflowNodeReDomain extends OcCflowNodeDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
