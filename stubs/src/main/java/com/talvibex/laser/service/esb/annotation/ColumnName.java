/* Stand-in for the maker's laser library (com.talvibex.laser.service.esb.annotation.ColumnName), which can't be had: the column description put on domain fields. */
package com.talvibex.laser.service.esb.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ColumnName {

    /** The column's description. */
    String value();
}
