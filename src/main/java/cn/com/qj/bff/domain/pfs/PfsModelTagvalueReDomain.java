/*
 * Reuses every PfsModelTagvalueDomain field under its own type name.
 */
package cn.com.qj.bff.domain.pfs;

import java.io.Serializable;

public class PfsModelTagvalueReDomain extends PfsModelTagvalueDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
