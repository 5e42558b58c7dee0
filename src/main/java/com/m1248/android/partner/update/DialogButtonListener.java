/*
 * Receives the UpdateStatus code of whichever update dialog button was pressed.
 */
package com.m1248.android.partner.update;

public interface DialogButtonListener
{
	void onClick(int operation);
}
