/*
 * Declares no fields or methods of its own, so every property it exposes comes from BaseDomain.
 */
package cn.com.qj.bff.domain.tm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

/**
 * 应用环境：TM_PROAPP_ENV
 */
public class TmProappEnvDomain extends BaseDomain implements Serializable {

	private static final long serialVersionUID = -3547385398722374021L;
}
