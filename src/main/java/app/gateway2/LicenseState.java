/*
 * Immutable snapshot of license state: machine and feature codes, whether the code is valid or
 * permanent, its expiry text, free-period and activation results with a message, a countdown in
 * seconds, and auto-pause and ban flags. copy$default builds a changed copy from a source instance
 * and a bit mask, and the four strings are checked again before the new instance is made. Some
 * accessors expose one field under two names. Equality, hash and text form cover all twelve
 * fields.
 */
package app.gateway2;

import m3.ComposeLayoutKt;

public final class LicenseState {
    public final boolean activateSuccess;
    public final String activateMessage;
    public final boolean autoPaused;
    public final boolean banned;
    public final String codeExpireDate;
    public final String featureCode;
    public final String machineCode;
    public final boolean freePeriod;
    public final boolean codeValid;
    public final boolean permanent;
    public final boolean countdownActive;
    /**
     * Stored as passed. copy$default sets it to 0 when bit 512 is clear.
     */
    public final long countdownSeconds;

    /**
     * Arguments come in a different order from the field declarations: machineCode, codeValid,
     * codeExpireDate, permanent, featureCode, freePeriod, activateSuccess, activateMessage,
     * countdownActive, countdownSeconds, autoPaused, banned. Swapping any two booleans still
     * compiles, so match positions with care. Each of the four strings is passed to z5.f_2.p with
     * its field name before any field is set.
     */
    public LicenseState(String str, boolean z, String str2, boolean z2, String str3, boolean z3, boolean z4, String str4, boolean z8, long j, boolean z6, boolean z7) {
        z5.f_2.p(str, "machineCode");
        z5.f_2.p(str2, "codeExpireDate");
        z5.f_2.p(str3, "featureCode");
        z5.f_2.p(str4, "activateMessage");
        this.machineCode = str;
        this.codeValid = z;
        this.codeExpireDate = str2;
        this.permanent = z2;
        this.featureCode = str3;
        this.freePeriod = z3;
        this.activateSuccess = z4;
        this.activateMessage = str4;
        this.countdownActive = z8;
        this.countdownSeconds = j;
        this.autoPaused = z6;
        this.banned = z7;
    }

    // Each set bit of the mask keeps the source instance's value instead of the argument.
    public static LicenseState copy$default(LicenseState licenseState, String str, boolean z, String str2, boolean z2, String str3, boolean z3, boolean z4, String str4, boolean z13, int i) {
        // Bits follow constructor order: 1 machineCode, 2 codeValid, 4 codeExpireDate, 8
        // permanent, 16 featureCode, 32 freePeriod, 64 activateSuccess, 128 activateMessage, 256
        // countdownActive, 512 countdownSeconds, 1024 autoPaused, 2048 banned.
        String str5;
        if ((i & 1) != 0) {
            str5 = licenseState.machineCode;
        } else {
            str5 = str;
        }
        boolean z6;
        if ((i & 2) != 0) {
            z6 = licenseState.codeValid;
        } else {
            z6 = z;
        }
        String str6;
        if ((i & 4) != 0) {
            str6 = licenseState.codeExpireDate;
        } else {
            str6 = str2;
        }
        boolean z7;
        if ((i & 8) != 0) {
           z7 = licenseState.permanent;
        } else {
           z7 = z2;
        }
        String str7;
        if ((i & 16) != 0) {
            str7 = licenseState.featureCode;
        } else {
            str7 = str3;
        }
        boolean z8;
        if ((i & 32) != 0) {
            z8 = licenseState.freePeriod;
        } else {
            z8 = z3;
        }
        boolean z9;
        if ((i & 64) != 0) {
            z9 = licenseState.activateSuccess;
        } else {
           z9 = z4;
        }
        String str8;
        if ((i & 128) != 0) {
          str8 = licenseState.activateMessage;
        } else {
          str8 = str4;
        }
        boolean z10;
        boolean z11;
        boolean z12;
        // countdownActive, countdownSeconds and autoPaused have no parameter of their own, so with
        // bit 256, 512 or 1024 clear they become false, 0 and false. Example: mask 3840
        // (256+512+1024+2048) carries the countdown, pause and ban state over from the source and
        // takes the first eight fields from the arguments.
        if ((i & 256) != 0) {
           z10 = licenseState.countdownActive;
        } else {
           z10 = false;
        }
        long j;
        if ((i & 512) != 0) {
          j = licenseState.countdownSeconds;
        } else {
          j = 0;
        }
        if ((i & 1024) != 0) {
          z11 = licenseState.autoPaused;
        } else {
          z11 = false;
        }
        if ((i & 2048) != 0) {
          z12 = licenseState.banned;
        } else {
          z12 = z13;
        }
        // Dereferences the source, so a null source throws NullPointerException even when the mask
        // is 0 and no field was read above.
        licenseState.getClass();
        // These checks run on the chosen values. A null argument therefore fails only when its bit
        // is clear; with the bit set, the source's value is used instead.
        z5.f_2.p(str5, "machineCode");
        z5.f_2.p(str6, "codeExpireDate");
        z5.f_2.p(str7, "featureCode");
        z5.f_2.p(str8, "activateMessage");
        return new LicenseState(str5, z6, str6, z7, str7, z8, z9, str8, z10, j, z11, z12);
    }

    // The fields under the names the heartbeat reads them by (isFree, isValid, expiryDate,
    // licenseType, deviceCode).
    public final boolean isFree() {
        return this.freePeriod;
    }

    public final boolean isValid() {
        return this.codeValid;
    }

    public final String getExpiryDate() {
        return this.codeExpireDate;
    }

    public final String getLicenseType() {
        return this.featureCode;
    }

    public final String getDeviceCode() {
        return this.machineCode;
    }

    public final boolean isAutoPaused() {
        return this.autoPaused;
    }

    public final boolean isBanned() {
        return this.banned;
    }

    /**
     * Returns the same field as isValid, just as isFreePeriod returns the same field as isFree.
     */
    public final boolean isCodeValid() {
        return this.codeValid;
    }

    public final boolean isCountdownActive() {
        return this.countdownActive;
    }

    public final long getCountdownSeconds() {
        return this.countdownSeconds;
    }

    public final boolean isFreePeriod() {
        return this.freePeriod;
    }

    /**
     * Compares the twelve fields in constructor order and stops at the first difference. Strings
     * go through z5.f_2.j and primitives through ==, so states that differ only in
     * countdownSeconds, such as 59 versus 60, are unequal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LicenseState)) {
            return false;
        }
        LicenseState licenseState = (LicenseState) obj;
        if (!z5.f_2.j(this.machineCode, licenseState.machineCode)) {
            return false;
        }
        if (this.codeValid != licenseState.codeValid) {
            return false;
        }
        if (!z5.f_2.j(this.codeExpireDate, licenseState.codeExpireDate)) {
            return false;
        }
        if (this.permanent != licenseState.permanent) {
            return false;
        }
        if (!z5.f_2.j(this.featureCode, licenseState.featureCode)) {
            return false;
        }
        if (this.freePeriod != licenseState.freePeriod) {
            return false;
        }
        if (this.activateSuccess != licenseState.activateSuccess) {
            return false;
        }
        if (!z5.f_2.j(this.activateMessage, licenseState.activateMessage)) {
            return false;
        }
        if (this.countdownActive != licenseState.countdownActive) {
            return false;
        }
        if (this.countdownSeconds != licenseState.countdownSeconds) {
            return false;
        }
        if (this.autoPaused != licenseState.autoPaused) {
            return false;
        }
        return this.banned == licenseState.banned;
    }

    public final int hashCode() {
        // Seeds the hash with machineCode.hashCode() times 31 and folds in each further field in
        // constructor order. It ends by adding Boolean.hashCode(banned), so it uses the same
        // twelve fields that equals compares.
        return Boolean.hashCode(this.banned) + ComposeLayoutKt.combineBoolean(this.autoPaused, ComposeLayoutKt.combineLong(this.countdownSeconds, ComposeLayoutKt.combineBoolean(this.countdownActive, ComposeLayoutKt.combineObject(this.activateMessage, ComposeLayoutKt.combineBoolean(this.activateSuccess, ComposeLayoutKt.combineBoolean(this.freePeriod, ComposeLayoutKt.combineObject(this.featureCode, ComposeLayoutKt.combineBoolean(this.permanent, ComposeLayoutKt.combineObject(this.codeExpireDate, ComposeLayoutKt.combineBoolean(this.codeValid, this.machineCode.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    /**
     * Renders every field as name=value in constructor order, for example
     * LicenseState(machineCode=..., codeValid=true, ..., banned=false).
     */
    public final String toString() {
        String str = this.machineCode;
        boolean z = this.codeValid;
        String str2 = this.codeExpireDate;
        boolean z2 = this.permanent;
        String str3 = this.featureCode;
        boolean z3 = this.freePeriod;
        boolean z4 = this.activateSuccess;
        String str4 = this.activateMessage;
        boolean z5 = this.countdownActive;
        long j = this.countdownSeconds;
        boolean z6 = this.autoPaused;
        boolean z7 = this.banned;
        StringBuilder sb = new StringBuilder("LicenseState(machineCode=");
        sb.append(str);
        sb.append(", codeValid=");
        sb.append(z);
        sb.append(", codeExpireDate=");
        sb.append(str2);
        sb.append(", permanent=");
        sb.append(z2);
        sb.append(", featureCode=");
        sb.append(str3);
        sb.append(", freePeriod=");
        sb.append(z3);
        sb.append(", activateSuccess=");
        sb.append(z4);
        sb.append(", activateMessage=");
        sb.append(str4);
        sb.append(", countdownActive=");
        sb.append(z5);
        sb.append(", countdownSeconds=");
        sb.append(j);
        sb.append(", autoPaused=");
        sb.append(z6);
        sb.append(", banned=");
        sb.append(z7);
        sb.append(")");
        return sb.toString();
    }
}
