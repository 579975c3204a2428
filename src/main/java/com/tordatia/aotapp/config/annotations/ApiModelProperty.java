/*
 * Declares a short-name annotation for methods and fields; runtime retention lets reflection read
 * its value and name, both empty by default.
 */
package com.tordatia.aotapp.config.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
api参数比较长看不清，增加一个短名
 */
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiModelProperty {
    String value() default "";
    String name() default "";
}
