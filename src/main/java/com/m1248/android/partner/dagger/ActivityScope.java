/*
 * Dagger scope annotation for bindings that live as long as one activity's component.
 */
package com.m1248.android.partner.dagger;

import javax.inject.Scope;

@Scope
public @interface ActivityScope {
}
