/*
 * Holds one ad's settings: an id, a deadline string, a period, paired primary and English texts
 * for tips, cp info, profile and image content, and a last-shown time. Instances are immutable.
 * localized makes a copy whose four primary texts hold the text chosen by pick, while isExpired
 * and currentTips compare the deadline with the current date through a per-thread formatter. The
 * nested $serializer reads and writes the twelve fields by index with kotlinx.serialization; it
 * omits values equal to their defaults on write and restores those defaults on read through the
 * bit-mask constructor. So the defaults must agree across the constructors and serialize.
 */
package com.torsavo.zaltavel.data.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import dates.DateFormatFactory;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import compose.ComposeLayoutKt;

import text.TextChecks;

import checks.Checks;

public final class AdConfig {
    /**
     * Each thread gets its own formatter from DateFormatFactory, because SimpleDateFormat holds
     * mutable state and is not thread-safe; only isExpired reads it.
     */
    public static final ThreadLocal dateFormat = ThreadLocal.withInitial(new DateFormatFactory());
    public static final Companion Companion = new Companion();
    /**
     * Static entry point returning the same singleton serializer as Companion.serializer.
     */
    public static KSerializer<AdConfig> serializer() {
        return Companion.serializer();
    }
    public final String adId;
    public final String cpInfo;
    public final String cpInfoEn;
    public final String deadline;
    public final String imgContent;
    public final String imgContentEn;
    public final long lastShownAt;
    /**
     * Defaults to 1440 in both default-filling constructors, and serialize treats 1440 as the
     * value it may omit.
     */
    public final int period;
    public final String profile;
    public final String profileEn;
    public final String tips;
    public final String tipsEn;

    // Fields whose bit is not set in mask take their default value.
    public AdConfig(
            int mask,
            String adId,
            String deadline,
            int period,
            String tips,
            String cpInfo,
            String profile,
            String imgContent,
            String tipsEn,
            String cpInfoEn,
            String profileEn,
            String imgContentEn,
            long lastShownAt) {
        // Bit order follows the descriptor's element indices: 1 adId, 2 deadline, 4 period, 8
        // tips, 16 cpInfo, 32 profile, 64 imgContent, 128 tipsEn, 256 cpInfoEn, 512 profileEn,
        // 1024 imgContentEn, 2048 lastShownAt. Example: input holding only adId and period gives
        // mask 5, so deadline and every text become "", period keeps the decoded value and
        // lastShownAt is 0. No parameter checks run here; nulls passed for absent strings are
        // dropped because their bits are clear.
        if ((mask & 1) == 0) {
            this.adId = "";
        } else {
            this.adId = adId;
        }
        if ((mask & 2) == 0) {
            this.deadline = "";
        } else {
            this.deadline = deadline;
        }
        if ((mask & 4) == 0) {
            this.period = 1440;
        } else {
            this.period = period;
        }
        if ((mask & 8) == 0) {
            this.tips = "";
        } else {
            this.tips = tips;
        }
        if ((mask & 16) == 0) {
            this.cpInfo = "";
        } else {
            this.cpInfo = cpInfo;
        }
        if ((mask & 32) == 0) {
            this.profile = "";
        } else {
            this.profile = profile;
        }
        if ((mask & 64) == 0) {
            this.imgContent = "";
        } else {
            this.imgContent = imgContent;
        }
        if ((mask & 128) == 0) {
            this.tipsEn = "";
        } else {
            this.tipsEn = tipsEn;
        }
        if ((mask & 256) == 0) {
            this.cpInfoEn = "";
        } else {
            this.cpInfoEn = cpInfoEn;
        }
        if ((mask & 512) == 0) {
            this.profileEn = "";
        } else {
            this.profileEn = profileEn;
        }
        if ((mask & 1024) == 0) {
            this.imgContentEn = "";
        } else {
            this.imgContentEn = imgContentEn;
        }
        if ((mask & 2048) == 0) {
            this.lastShownAt = 0L;
        } else {
            this.lastShownAt = lastShownAt;
        }
    }

    public AdConfig(
            String adId,
            String deadline,
            int period,
            String tips,
            String cpInfo,
            String profile,
            String imgContent,
            String tipsEn,
            String cpInfoEn,
            String profileEn,
            String imgContentEn,
            long lastShownAt) {
        // Only the ten strings go through Checks.requireParam; period and lastShownAt are
        // primitives with no range check, so zero or negative values are stored as given.
        Checks.requireParam(adId, "adId");
        Checks.requireParam(deadline, "deadline");
        Checks.requireParam(tips, "tips");
        Checks.requireParam(cpInfo, "cpInfo");
        Checks.requireParam(profile, "profile");
        Checks.requireParam(imgContent, "imgContent");
        Checks.requireParam(tipsEn, "tipsEn");
        Checks.requireParam(cpInfoEn, "cpInfoEn");
        Checks.requireParam(profileEn, "profileEn");
        Checks.requireParam(imgContentEn, "imgContentEn");
        this.adId = adId;
        this.deadline = deadline;
        this.period = period;
        this.tips = tips;
        this.cpInfo = cpInfo;
        this.profile = profile;
        this.imgContent = imgContent;
        this.tipsEn = tipsEn;
        this.cpInfoEn = cpInfoEn;
        this.profileEn = profileEn;
        this.imgContentEn = imgContentEn;
        this.lastShownAt = lastShownAt;
    }

    public AdConfig() {
        // Same defaults as the mask constructor and as serialize's skip checks: empty strings,
        // period 1440, lastShownAt 0.
        this("", "", 1440, "", "", "", "", "", "", "", "", 0L);
    }

    // A set bit in mask keeps the current value of that field.
    public static AdConfig copy$default(
            AdConfig adConfig, String newAdId, String newTips, String newCpInfo,
            String newProfile, String newImgContent, long newLastShownAt, int mask) {
        // Only adId, the four primary texts and lastShownAt can take new values. Deadline, period
        // and the English texts become null or 0 when their bit is clear, so callers keep bits 2,
        // 4 and 128 through 1024 set.
        String adId = (mask & 1) != 0 ? adConfig.adId : newAdId;
        String deadline = (mask & 2) != 0 ? adConfig.deadline : null;
        int period = (mask & 4) != 0 ? adConfig.period : 0;
        String tips = (mask & 8) != 0 ? adConfig.tips : newTips;
        String cpInfo = (mask & 16) != 0 ? adConfig.cpInfo : newCpInfo;
        String profile = (mask & 32) != 0 ? adConfig.profile : newProfile;
        String imgContent = (mask & 64) != 0 ? adConfig.imgContent : newImgContent;
        String tipsEn = (mask & 128) != 0 ? adConfig.tipsEn : null;
        String cpInfoEn = (mask & 256) != 0 ? adConfig.cpInfoEn : null;
        String profileEn = (mask & 512) != 0 ? adConfig.profileEn : null;
        String imgContentEn = (mask & 1024) != 0 ? adConfig.imgContentEn : null;
        long lastShownAt = (mask & 2048) != 0 ? adConfig.lastShownAt : newLastShownAt;
        adConfig.getClass();
        Checks.requireParam(adId, "adId");
        Checks.requireParam(deadline, "deadline");
        Checks.requireParam(tips, "tips");
        Checks.requireParam(cpInfo, "cpInfo");
        Checks.requireParam(profile, "profile");
        Checks.requireParam(imgContent, "imgContent");
        Checks.requireParam(tipsEn, "tipsEn");
        Checks.requireParam(cpInfoEn, "cpInfoEn");
        Checks.requireParam(profileEn, "profileEn");
        Checks.requireParam(imgContentEn, "imgContentEn");
        // The result goes through the checking constructor, so every string it receives is passed
        // to Checks.requireParam.
        return new AdConfig(
                adId, deadline, period, tips, cpInfo, profile, imgContent, tipsEn, cpInfoEn, profileEn,
                imgContentEn, lastShownAt);
    }

    public static String currentTips(AdConfig adConfig) {
        // Reads the wall clock on each call, so the same instance can return its tips now and ""
        // later once the deadline has passed; an empty deadline never hides them.
        return adConfig.isExpired(System.currentTimeMillis())
                ? ""
                : adConfig.tips;
    }

    public static String pick(String primary, String english, boolean useEnglish) {
        // The chosen language wins unless its text is blank, and then the other text is returned.
        // Example: pick("A", " ", true) gives "A" because the English text is blank, and pick("",
        // "B", false) gives "B". When both are blank, useEnglish true returns primary and false
        // returns english.
        return (useEnglish ? !TextChecks.isBlank(english) : TextChecks.isBlank(primary))
                ? english
                : primary;
    }

    public final boolean hasContent() {
        // Only the eight text fields count, so an ad with an id, deadline and period but all texts
        // blank has no content.
        return !TextChecks.isBlank(this.profile)
                || !TextChecks.isBlank(this.profileEn)
                || !TextChecks.isBlank(this.imgContent)
                || !TextChecks.isBlank(this.imgContentEn)
                || !TextChecks.isBlank(this.cpInfo)
                || !TextChecks.isBlank(this.cpInfoEn)
                || !TextChecks.isBlank(this.tips)
                || !TextChecks.isBlank(this.tipsEn);
    }

    /** An ad is enabled while it has something to show (hasContent, under the name the selection reads). */
    public final boolean isEnabled() {
        return hasContent();
    }

    // An empty deadline never expires; anything but eight digits counts as expired.
    public final boolean isExpired(long now) {
        // The deadline is trimmed first, so surrounding whitespace does not affect the length or
        // digit checks.
        String deadline = TextChecks.trim(this.deadline).toString();
        if (deadline.length() == 0) {
            return false;
        }
        if (deadline.length() != 8) {
            return true;
        }
        // Example: "12a45678" has eight characters but fails here, so it counts as expired.
        // Character.isDigit also accepts non-ASCII Unicode digits.
        for (int i = 0; i < deadline.length(); i++) {
            if (!Character.isDigit(deadline.charAt(i))) {
                return true;
            }
        }
        ThreadLocal threadLocal = dateFormat;
        // If the thread-local yields no formatter, the ad is treated as expired rather than shown.
        DateFormat formatter = (SimpleDateFormat) threadLocal.get();
        String formatted = formatter != null
                ? formatter.format(new Date(now))
                : null;
        if (formatted == null) {
            return true;
        }
        // Plain string comparison: the ad is expired only when the formatted current date sorts
        // strictly after the deadline, so a deadline equal to that string is still valid. For
        // equal-length digit strings with the same field order, this order matches numeric order.
        return formatted.compareTo(deadline) > 0;
    }

    public final AdConfig localized(boolean useEnglish) {
        // Mask 3975 is 4095 without 8, 16, 32 and 64, so only tips, cpInfo, profile and imgContent
        // take the picked text. adId, deadline, period, the four English fields and lastShownAt
        // are kept, and the null and 0L arguments are ignored. Because the English fields survive,
        // a localized copy can be localized again.
        return copy$default(
                this,
                null,
                pick(this.tips, this.tipsEn, useEnglish),
                pick(this.cpInfo, this.cpInfoEn, useEnglish),
                pick(this.profile, this.profileEn, useEnglish),
                pick(this.imgContent, this.imgContentEn, useEnglish),
                0L,
                3975);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdConfig)) {
            return false;
        }
        AdConfig adConfig = (AdConfig) other;
        // Compares all twelve fields, the same set hashCode mixes; a new field has to be added to
        // both.
        return Checks.areEqual(this.adId, adConfig.adId)
                && Checks.areEqual(this.deadline, adConfig.deadline)
                && this.period == adConfig.period
                && Checks.areEqual(this.tips, adConfig.tips)
                && Checks.areEqual(this.cpInfo, adConfig.cpInfo)
                && Checks.areEqual(this.profile, adConfig.profile)
                && Checks.areEqual(this.imgContent, adConfig.imgContent)
                && Checks.areEqual(this.tipsEn, adConfig.tipsEn)
                && Checks.areEqual(this.cpInfoEn, adConfig.cpInfoEn)
                && Checks.areEqual(this.profileEn, adConfig.profileEn)
                && Checks.areEqual(this.imgContentEn, adConfig.imgContentEn)
                && this.lastShownAt == adConfig.lastShownAt;
    }

    @Override
    public final int hashCode() {
        // Starts from adId's hash times 31, folds in each following field in descriptor order
        // through the helper calls, and adds Long.hashCode of lastShownAt at the end.
        int adIdHash = this.adId.hashCode() * 31;
        int deadlineHash = ComposeLayoutKt.combineHash(this.deadline, adIdHash, 31);
        int periodHash = androidx.datastore.preferences.protobuf.a_2.a(this.period, deadlineHash, 31);
        int tipsHash = ComposeLayoutKt.combineHash(this.tips, periodHash, 31);
        int cpInfoHash = ComposeLayoutKt.combineHash(this.cpInfo, tipsHash, 31);
        int profileHash = ComposeLayoutKt.combineHash(this.profile, cpInfoHash, 31);
        int imgContentHash = ComposeLayoutKt.combineHash(this.imgContent, profileHash, 31);
        int tipsEnHash = ComposeLayoutKt.combineHash(this.tipsEn, imgContentHash, 31);
        int cpInfoEnHash = ComposeLayoutKt.combineHash(this.cpInfoEn, tipsEnHash, 31);
        int profileEnHash = ComposeLayoutKt.combineHash(this.profileEn, cpInfoEnHash, 31);
        int imgContentEnHash = ComposeLayoutKt.combineHash(this.imgContentEn, profileEnHash, 31);
        return Long.hashCode(this.lastShownAt) + imgContentEnHash;
    }

    @Override
    public final String toString() {
        String adId = this.adId;
        String deadline = this.deadline;
        int period = this.period;
        String tips = this.tips;
        String cpInfo = this.cpInfo;
        String profile = this.profile;
        String imgContent = this.imgContent;
        String tipsEn = this.tipsEn;
        String cpInfoEn = this.cpInfoEn;
        String profileEn = this.profileEn;
        String imgContentEn = this.imgContentEn;
        long lastShownAt = this.lastShownAt;
        // Strings are appended unquoted, so an empty text shows as nothing after its equals sign.
        StringBuilder sb = new StringBuilder("AdConfig(adId=");
        sb.append(adId);
        sb.append(", deadline=");
        sb.append(deadline);
        sb.append(", period=");
        sb.append(period);
        sb.append(", tips=");
        sb.append(tips);
        sb.append(", cpInfo=");
        sb.append(cpInfo);
        sb.append(", profile=");
        sb.append(profile);
        sb.append(", imgContent=");
        sb.append(imgContent);
        sb.append(", tipsEn=");
        sb.append(tipsEn);
        sb.append(", cpInfoEn=");
        sb.append(cpInfoEn);
        sb.append(", profileEn=");
        sb.append(profileEn);
        sb.append(", imgContentEn=");
        sb.append(imgContentEn);
        sb.append(", lastShownAt=");
        sb.append(lastShownAt);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Singleton serializer; element indices 0 to 11 fix both the wire order and each field's bit
     * in the decode mask.
     */
    public static final class $serializer implements GeneratedSerializer<AdConfig> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Every element is added with true as its second argument, marking it optional, so
            // input may omit any field and the mask constructor fills in its default.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                    new PluginGeneratedSerialDescriptor(
                            "com.torsavo.zaltavel.data.model.AdConfig", serializer, 12);
            pluginGeneratedSerialDescriptor.addElement("adId", true);
            pluginGeneratedSerialDescriptor.addElement("deadline", true);
            pluginGeneratedSerialDescriptor.addElement("period", true);
            pluginGeneratedSerialDescriptor.addElement("tips", true);
            pluginGeneratedSerialDescriptor.addElement("cpInfo", true);
            pluginGeneratedSerialDescriptor.addElement("profile", true);
            pluginGeneratedSerialDescriptor.addElement("imgContent", true);
            pluginGeneratedSerialDescriptor.addElement("tipsEn", true);
            pluginGeneratedSerialDescriptor.addElement("cpInfoEn", true);
            pluginGeneratedSerialDescriptor.addElement("profileEn", true);
            pluginGeneratedSerialDescriptor.addElement("imgContentEn", true);
            pluginGeneratedSerialDescriptor.addElement("lastShownAt", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final AdConfig deserialize(Decoder decoder) {
            Checks.requireParam(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            String adId;
            String deadline;
            int period;
            String tips;
            String cpInfo;
            String profile;
            String imgContent;
            String tipsEn;
            String cpInfoEn;
            String profileEn;
            String imgContentEn;
            long lastShownAt;
            int mask;
            // When the decoder reads sequentially, all twelve elements are read in index order and
            // mask 4095 sets every bit, so each decoded value is kept.
            if (beginStructure.decodeSequentially()) {
                adId = beginStructure.decodeStringElement(serialDescriptor, 0);
                deadline = beginStructure.decodeStringElement(serialDescriptor, 1);
                period = beginStructure.decodeIntElement(serialDescriptor, 2);
                tips = beginStructure.decodeStringElement(serialDescriptor, 3);
                cpInfo = beginStructure.decodeStringElement(serialDescriptor, 4);
                profile = beginStructure.decodeStringElement(serialDescriptor, 5);
                imgContent = beginStructure.decodeStringElement(serialDescriptor, 6);
                tipsEn = beginStructure.decodeStringElement(serialDescriptor, 7);
                cpInfoEn = beginStructure.decodeStringElement(serialDescriptor, 8);
                profileEn = beginStructure.decodeStringElement(serialDescriptor, 9);
                imgContentEn = beginStructure.decodeStringElement(serialDescriptor, 10);
                lastShownAt = beginStructure.decodeLongElement(serialDescriptor, 11);
                mask = 4095;
            } else {
                adId = null;
                deadline = null;
                tips = null;
                cpInfo = null;
                profile = null;
                imgContent = null;
                tipsEn = null;
                cpInfoEn = null;
                profileEn = null;
                imgContentEn = null;
                period = 0;
                lastShownAt = 0L;
                mask = 0;
                // Otherwise elements arrive by index in any order. A repeated index overwrites the
                // earlier value, an index outside 0 to 11 throws UnknownFieldException, and
                // DECODE_DONE ends the loop.
                boolean decoding = true;
                while (decoding) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                    switch (decodeElementIndex) {
                        case CompositeDecoder.DECODE_DONE:
                            decoding = false;
                            break;
                        case 0:
                            adId = beginStructure.decodeStringElement(serialDescriptor, 0);
                            mask |= 1;
                            break;
                        case 1:
                            deadline =
                                    beginStructure.decodeStringElement(serialDescriptor, 1);
                            mask |= 2;
                            break;
                        case 2:
                            period = beginStructure.decodeIntElement(serialDescriptor, 2);
                            mask |= 4;
                            break;
                        case 3:
                            tips =
                                    beginStructure.decodeStringElement(serialDescriptor, 3);
                            mask |= 8;
                            break;
                        case 4:
                            cpInfo =
                                    beginStructure.decodeStringElement(serialDescriptor, 4);
                            mask |= 16;
                            break;
                        case 5:
                            profile =
                                    beginStructure.decodeStringElement(serialDescriptor, 5);
                            mask |= 32;
                            break;
                        case 6:
                            imgContent =
                                    beginStructure.decodeStringElement(serialDescriptor, 6);
                            mask |= 64;
                            break;
                        case 7:
                            tipsEn =
                                    beginStructure.decodeStringElement(serialDescriptor, 7);
                            mask |= 128;
                            break;
                        case 8:
                            cpInfoEn =
                                    beginStructure.decodeStringElement(serialDescriptor, 8);
                            mask |= 256;
                            break;
                        case 9:
                            profileEn =
                                    beginStructure.decodeStringElement(serialDescriptor, 9);
                            mask |= 512;
                            break;
                        case 10:
                            imgContentEn =
                                    beginStructure.decodeStringElement(serialDescriptor, 10);
                            mask |= 1024;
                            break;
                        case 11:
                            lastShownAt =
                                    beginStructure.decodeLongElement(serialDescriptor, 11);
                            mask |= 2048;
                            break;
                        default:
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            // The structure is closed before the object is built; absent elements still hold null
            // or 0 here and are replaced by defaults because their mask bits are clear.
            beginStructure.endStructure(serialDescriptor);
            return new AdConfig(
                    mask, adId, deadline, period, tips, cpInfo, profile, imgContent, tipsEn, cpInfoEn,
                    profileEn, imgContentEn, lastShownAt);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        // Values equal to their defaults are skipped unless the format asks for them.
        @Override
        public final void serialize(Encoder encoder, AdConfig adConfig) {
            Checks.requireParam(encoder, "encoder");
            Checks.requireParam(adConfig, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // Each skip test mirrors a default of the mask constructor: strings against "", period
            // against 1440, lastShownAt against 0. Example: an instance with only adId set writes
            // just element 0 unless the format asks for defaults. Reading that output back yields
            // an equal object.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0)
                    || !Checks.areEqual(adConfig.adId, "")) {
                beginStructure.encodeStringElement(serialDescriptor, 0, adConfig.adId);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1)
                    || !Checks.areEqual(adConfig.deadline, "")) {
                beginStructure.encodeStringElement(serialDescriptor, 1, adConfig.deadline);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2)
                    || adConfig.period != 1440) {
                beginStructure.encodeIntElement(serialDescriptor, 2, adConfig.period);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3)
                    || !Checks.areEqual(adConfig.tips, "")) {
                beginStructure.encodeStringElement(serialDescriptor, 3, adConfig.tips);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 4)
                    || !Checks.areEqual(adConfig.cpInfo, "")) {
                beginStructure.encodeStringElement(serialDescriptor, 4, adConfig.cpInfo);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 5)
                    || !Checks.areEqual(adConfig.profile, "")) {
                beginStructure.encodeStringElement(serialDescriptor, 5, adConfig.profile);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 6)
                    || !Checks.areEqual(adConfig.imgContent, "")) {
                beginStructure.encodeStringElement(serialDescriptor, 6, adConfig.imgContent);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 7)
                    || !Checks.areEqual(adConfig.tipsEn, "")) {
                beginStructure.encodeStringElement(serialDescriptor, 7, adConfig.tipsEn);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 8)
                    || !Checks.areEqual(adConfig.cpInfoEn, "")) {
                beginStructure.encodeStringElement(serialDescriptor, 8, adConfig.cpInfoEn);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 9)
                    || !Checks.areEqual(adConfig.profileEn, "")) {
                beginStructure.encodeStringElement(serialDescriptor, 9, adConfig.profileEn);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 10)
                    || !Checks.areEqual(adConfig.imgContentEn, "")) {
                beginStructure.encodeStringElement(serialDescriptor, 10, adConfig.imgContentEn);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 11)
                    || adConfig.lastShownAt != 0L) {
                beginStructure.encodeLongElement(serialDescriptor, 11, adConfig.lastShownAt);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Order must match the element indices: strings at 0, 1 and 3 to 10, an Int at 2 and a
            // Long at 11.
            return new KSerializer[] {
                stringSerializer,
                stringSerializer,
                IntSerializer.INSTANCE,
                stringSerializer,
                stringSerializer,
                stringSerializer,
                stringSerializer,
                stringSerializer,
                stringSerializer,
                stringSerializer,
                stringSerializer,
                LongSerializer.INSTANCE
            };
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // AdConfig declares no type parameters, so the interface's default implementation is
            // used.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        public final KSerializer<AdConfig> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
