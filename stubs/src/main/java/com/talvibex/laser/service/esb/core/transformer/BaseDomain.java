/* Stand-in for the maker's laser library (com.talvibex.laser.service.esb.core.transformer.BaseDomain), which can't be had: the base of the domain beans; this program calls none of its members. */
package com.talvibex.laser.service.esb.core.transformer;

import java.io.Serializable;

public class BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
