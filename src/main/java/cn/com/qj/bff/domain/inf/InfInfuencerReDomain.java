/*
 * Declares an empty serializable subclass of BaseDomain whose only member is its serialVersionUID.
 */
package cn.com.qj.bff.domain.inf;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class InfInfuencerReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
