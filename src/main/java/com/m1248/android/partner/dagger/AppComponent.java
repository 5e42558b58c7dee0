/*
 * Application-wide singleton Dagger component that exposes the Application supplied by AppModule
 * to dependent components.
 */
package com.m1248.android.partner.dagger;

import com.m1248.android.partner.Application;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules={AppModule.class})
public interface AppComponent {
    Application getApplication();
}
