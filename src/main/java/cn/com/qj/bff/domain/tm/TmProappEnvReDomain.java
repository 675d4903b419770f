/*
 * Subclass of TmProappEnvDomain that adds only its own serialVersionUID and no state.
 */
package cn.com.qj.bff.domain.tm;

import java.io.Serializable;

public class TmProappEnvReDomain extends TmProappEnvDomain implements Serializable {

	private static final long serialVersionUID = 4911452218873425810L;
}
