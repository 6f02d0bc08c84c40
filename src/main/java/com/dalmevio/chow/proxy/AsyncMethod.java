package com.dalmevio.chow.proxy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a control method (public or protected) that the control proxy runs on a worker thread;
 * the caller returns at once. See MessageProxy.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AsyncMethod {

    /** Show a progress dialog on the target's activity while the method runs. */
    boolean withDialog() default false;

    /** atom: at most one run of the method at a time; a call made while one runs is dropped. */
    ArgType methodType() default ArgType.normal;

    enum ArgType {
        normal, atom
    }
}
