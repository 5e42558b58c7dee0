/*
 * Empty Dagger module that MainComponent lists so activity-level bindings can be added here.
 */
package com.m1248.android.partner.dagger.main;

import dagger.Module;

@Module
public class MainModule {
}
