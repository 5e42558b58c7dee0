package com.m1248.android.partner.api.result;

/**
 * One page of a list of the client service; same JSON shape as GetBaseListResult.
 */
public class GetBaseListResultV2<D> extends GetBaseListResult<D> {
}
