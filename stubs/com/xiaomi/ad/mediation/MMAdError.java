/*
 * Stand-in for the Xiaomi ad-mediation SDK: why an ad did not load.
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public final int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }
}
