/*
 * Declares a runtime-retained annotation for types, carrying one bodyDateFormat string.
 */
package com.brametix.sdyu_lib.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BodyType
{
    String bodyDateFormat();
}
