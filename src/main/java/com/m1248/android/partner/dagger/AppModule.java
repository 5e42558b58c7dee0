/*
 * Dagger module that hands out the Application instance given to its constructor, so the component
 * never creates one itself.
 */
package com.m1248.android.partner.dagger;

import com.m1248.android.partner.Application;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private Application app;

    public AppModule(Application app) {
        this.app = app;
    }

    @Provides
    Application provideAppApplication() {
        return app;
    }
}
