/*
 * Qualifier that tells apart Dagger bindings of the same type by a Type value; it is kept at
 * runtime and defaults to FAB.
 */
package com.zalrobex.albumart.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface SubjectQualifier {

    Type value() default Type.FAB;

    enum Type {FAB, DOWNLOAD, SAVE, LOAD}
}
