/*
 * Activity-scoped Dagger component that depends on AppComponent for the Application and injects
 * MainActivity, returning the same activity from inject.
 */
package com.m1248.android.partner.dagger.main;

import com.m1248.android.partner.activity.MainActivity;
import com.m1248.android.partner.dagger.ActivityScope;
import com.m1248.android.partner.dagger.AppComponent;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = MainModule.class)
public interface MainComponent {
    MainActivity inject(MainActivity activity);
}
