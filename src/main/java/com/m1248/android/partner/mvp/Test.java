/*
 * Declares an empty public class with no members or behavior.
 */
package com.m1248.android.partner.mvp;

public class Test {
}
