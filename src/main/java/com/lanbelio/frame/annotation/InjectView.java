/*
 * Runtime-retained field annotation carrying an int id, readable through reflection; the id is -1
 * when omitted.
 */
package com.lanbelio.frame.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 控件的注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InjectView {
    int id() default -1;
}
