/*
 * Fixes Result's type parameter to a list of Address records.
 */
package com.m1248.android.partner.api.response;

import com.m1248.android.partner.api.Result;
import com.m1248.android.partner.model.Address;

import java.util.List;

public class GetCitiesResultResponse extends Result<List<Address>> {
}
