/*
 * JSR-330 qualifier that tells the local binding apart from other bindings of the same injected
 * type.
 */
package com.talromex.newmerchant.data;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Local
{
}
