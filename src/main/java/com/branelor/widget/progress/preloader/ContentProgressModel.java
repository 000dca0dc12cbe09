/*
 * Holds what the loading screen shows: four visibility flags, an optional additional text and an
 * animation type. The flags and the text can change through setters, while animationType is fixed
 * at construction. The no-argument constructor uses the mask constructor so that every flag starts
 * true and both texts start empty.
 */
package com.branelor.widget.progress.preloader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContentProgressModel {
    private boolean showPercentageCounter;
    private boolean showFilesCounter;
    private boolean showAdditionalText;
    private boolean showAppIcon;
    private String additionalText;
    /**
     * Final, and the main constructor requires it to be non-null; within this class only equals,
     * hashCode and toString read it.
     */
    private final String animationType;

    public final void setAdditionalText(String additionalText) {
        this.additionalText = additionalText;
    }

    public final void setShowPercentageCounter(boolean showPercentageCounter) {
        this.showPercentageCounter = showPercentageCounter;
    }

    public final boolean isShowPercentageCounter() {
        return this.showPercentageCounter;
    }

    public final void setShowFilesCounter(boolean showFilesCounter) {
        this.showFilesCounter = showFilesCounter;
    }

    public final boolean isShowFilesCounter() {
        return this.showFilesCounter;
    }

    public final void setShowAdditionalText(boolean showAdditionalText) {
        this.showAdditionalText = showAdditionalText;
    }

    public final boolean isShowAdditionalText() {
        return this.showAdditionalText;
    }

    public final void setShowAppIcon(boolean showAppIcon) {
        this.showAppIcon = showAppIcon;
    }

    public final boolean isShowAppIcon() {
        return this.showAppIcon;
    }

    public final String getAdditionalText() {
        return this.additionalText;
    }

    public ContentProgressModel(boolean showPercentageCounter, boolean showFilesCounter, boolean showAdditionalText, boolean showAppIcon, String additionalText, String animationType) {
        // Throws before any field is set when animationType is null; additionalText may be null.
        Intrinsics.checkParameterIsNotNull(animationType, "animationType");
        this.showPercentageCounter = showPercentageCounter;
        this.showFilesCounter = showFilesCounter;
        this.showAdditionalText = showAdditionalText;
        this.showAppIcon = showAppIcon;
        this.additionalText = additionalText;
        this.animationType = animationType;
    }

    // Each set bit in mask replaces the matching argument with its default (true for flags, "" for texts).
    public ContentProgressModel(boolean showPercentageCounter, boolean showFilesCounter, boolean showAdditionalText, boolean showAppIcon, String additionalText, String animationType, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 cover the flags, and 16 and 32 cover the two texts; e.g. mask 32
        // alone turns a null animationType into "", so the check above passes.
        this((mask & 1) == 0 ? showPercentageCounter : true, (mask & 2) == 0 ? showFilesCounter : true, (mask & 4) == 0 ? showAdditionalText : true, (mask & 8) == 0 ? showAppIcon : true, (mask & 16) == 0 ? additionalText : "", (mask & 32) == 0 ? animationType : "");
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ContentProgressModel) {
                ContentProgressModel model = (ContentProgressModel)other;
                // Flags compare with ==, and texts compare by value, where null equals only null.
                if(this.showPercentageCounter == model.showPercentageCounter && this.showFilesCounter == model.showFilesCounter && this.showAdditionalText == model.showAdditionalText && this.showAppIcon == model.showAppIcon && Intrinsics.areEqual(this.additionalText, model.additionalText) && Intrinsics.areEqual(this.animationType, model.animationType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Each flag adds 1 or 0 before the running value is multiplied by 31; e.g. only
        // showAppIcon true with both texts null gives (0 + 1) * 31 = 31, then 31 * 31 = 961, then
        // 961 + 0.
        int result = (this.showPercentageCounter ? 1 : 0) * 31;
        result = (result + (this.showFilesCounter ? 1 : 0)) * 31;
        result = (result + (this.showAdditionalText ? 1 : 0)) * 31;
        result = (result + (this.showAppIcon ? 1 : 0)) * 31;
        String text = this.additionalText;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.animationType;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ContentProgressModel(showPercentageCounter=" + this.showPercentageCounter + ", showFilesCounter=" + this.showFilesCounter + ", showAdditionalText=" + this.showAdditionalText + ", showAppIcon=" + this.showAppIcon + ", additionalText=" + this.additionalText + ", animationType=" + this.animationType + ")";
    }

    public ContentProgressModel() {
        // Mask 63 sets all six bits, so every flag becomes true and both texts become "", which
        // also keeps the null animationType argument from reaching the non-null check.
        this(false, false, false, false, null, null, 63, null);
    }
}
