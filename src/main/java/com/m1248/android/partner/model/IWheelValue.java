/*
 * Declares one method, getValue, through which implementers expose a string value.
 */
package com.m1248.android.partner.model;

public interface IWheelValue {
	String getValue();
}
