package com.m1248.android.partner.model;

/**
 * The shop that sells a wholesale product.
 */
public class Shop {
}
