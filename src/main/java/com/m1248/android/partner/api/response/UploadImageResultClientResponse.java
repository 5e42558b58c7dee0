/*
 * ResultClient envelope carrying an UploadImageResult; UploadImageResultResponse holds it in a
 * Result.
 */
package com.m1248.android.partner.api.response;

import com.m1248.android.partner.api.ResultClient;
import com.m1248.android.partner.api.result.UploadImageResult;

public class UploadImageResultClientResponse extends ResultClient<UploadImageResult> {
}
