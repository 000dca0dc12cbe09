/*
 * Holds eight optional loading-screen colors as Integers, where null means no color was set.
 * Setters change a model in place, yet equals and hashCode read every field, so a model changed
 * after it goes into a hash-based collection is no longer found there. The no-argument constructor
 * goes through the mask constructor with every bit set, so every color starts as null until
 * PreloaderSettings fills it.
 */
package com.branelor.widget.progress.preloader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ColorsProgressModel {

    /**
     * PreloaderSettings fills these with Color values such as Color.BLACK and with colors derived
     * from resource strings; null stays possible at any time through the setters.
     */
    private Integer textColor;
    private Integer backgroundColor;
    private Integer backgroundGradientStartColor;
    private Integer backgroundGradientEndColor;
    private Integer loadingCircleColor;
    private Integer loadingFilledBarTextColor;
    private Integer loadingEmptyBarTextColor;
    private Integer additionalTextColor;

    /**
     * Stores each argument as given, nulls included, with no validation.
     */
    public ColorsProgressModel(Integer textColor,
                        Integer backgroundColor,
                        Integer backgroundGradientStartColor,
                        Integer backgroundGradientEndColor,
                        Integer loadingCircleColor,
                        Integer loadingFilledBarTextColor,
                        Integer loadingEmptyBarTextColor,
                        Integer additionalTextColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.backgroundGradientStartColor = backgroundGradientStartColor;
        this.backgroundGradientEndColor = backgroundGradientEndColor;
        this.loadingCircleColor = loadingCircleColor;
        this.loadingFilledBarTextColor = loadingFilledBarTextColor;
        this.loadingEmptyBarTextColor = loadingEmptyBarTextColor;
        this.additionalTextColor = additionalTextColor;
    }

    // Each set bit in mask replaces the matching argument with its default (null).
    public ColorsProgressModel(Integer textColor,
                               Integer backgroundColor,
                               Integer backgroundGradientStartColor,
                               Integer backgroundGradientEndColor,
                               Integer loadingCircleColor,
                               Integer loadingFilledBarTextColor,
                               Integer loadingEmptyBarTextColor,
                               Integer additionalTextColor,
                               int mask,
                               DefaultConstructorMarker marker) {
        // Bits follow parameter order, from 1 for textColor to 128 for additionalTextColor; e.g.
        // mask 6 (2 + 4) nulls backgroundColor and backgroundGradientStartColor and keeps the
        // other six arguments. The marker argument is never read.
        this((mask & 1) == 0 ? textColor : null, (mask & 2) == 0 ? backgroundColor : null, (mask & 4) == 0 ? backgroundGradientStartColor : null, (mask & 8) == 0 ? backgroundGradientEndColor : null, (mask & 16) == 0 ? loadingCircleColor : null, (mask & 32) == 0 ? loadingFilledBarTextColor : null, (mask & 64) == 0 ? loadingEmptyBarTextColor : null, (mask & 128) == 0 ? additionalTextColor : null);
    }

    public final Integer getTextColor() {
        return textColor;
    }

    /**
     * Setters change the model in place, so every holder of this reference, such as the shared
     * LoadingSettings in PreloaderSettings, sees the new value.
     */
    public final void setTextColor(Integer textColor) {
        this.textColor = textColor;
    }

    public final Integer getBackgroundColor() {
        return backgroundColor;
    }

    public final void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final Integer getBackgroundGradientStartColor() {
        return backgroundGradientStartColor;
    }

    public final void setBackgroundGradientStartColor(Integer backgroundGradientStartColor) {
        this.backgroundGradientStartColor = backgroundGradientStartColor;
    }

    public final Integer getBackgroundGradientEndColor() {
        return backgroundGradientEndColor;
    }

    public final void setBackgroundGradientEndColor(Integer backgroundGradientEndColor) {
        this.backgroundGradientEndColor = backgroundGradientEndColor;
    }

    public final Integer getLoadingCircleColor() {
        return loadingCircleColor;
    }

    public final void setLoadingCircleColor(Integer loadingCircleColor) {
        this.loadingCircleColor = loadingCircleColor;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; otherwise the other object must be a
        // ColorsProgressModel whose eight fields all match.
        if(this != other) {
            if(other instanceof ColorsProgressModel) {
                ColorsProgressModel model = (ColorsProgressModel)other;
                // Intrinsics.areEqual compares Integers by value and treats two nulls as equal, so
                // a null color never matches a set one.
                if(Intrinsics.areEqual(this.textColor, model.textColor) && Intrinsics.areEqual(this.backgroundColor, model.backgroundColor) && Intrinsics.areEqual(this.backgroundGradientStartColor, model.backgroundGradientStartColor) && Intrinsics.areEqual(this.backgroundGradientEndColor, model.backgroundGradientEndColor) && Intrinsics.areEqual(this.loadingCircleColor, model.loadingCircleColor) && Intrinsics.areEqual(this.loadingFilledBarTextColor, model.loadingFilledBarTextColor) && Intrinsics.areEqual(this.loadingEmptyBarTextColor, model.loadingEmptyBarTextColor) && Intrinsics.areEqual(this.additionalTextColor, model.additionalTextColor)) {
                    return true;
                }
            }

            // Reached for null, for any other type, or when any field differs.
            return false;
        } else {
            return true;
        }
    }

    public final Integer getLoadingFilledBarTextColor() {
        return loadingFilledBarTextColor;
    }

    public final void setLoadingFilledBarTextColor(Integer loadingFilledBarTextColor) {
        this.loadingFilledBarTextColor = loadingFilledBarTextColor;
    }

    public final Integer getLoadingEmptyBarTextColor() {
        return loadingEmptyBarTextColor;
    }

    public final void setLoadingEmptyBarTextColor(Integer loadingEmptyBarTextColor) {
        this.loadingEmptyBarTextColor = loadingEmptyBarTextColor;
    }

    public final Integer getAdditionalTextColor() {
        return additionalTextColor;
    }

    public final void setAdditionalTextColor(Integer additionalTextColor) {
        this.additionalTextColor = additionalTextColor;
    }

    @Override
    public int hashCode() {
        // Folds the eight fields in declaration order with multiplier 31, counting null as 0 and
        // wrapping on int overflow; e.g. textColor 1 with all others null gives 1 * 31^7. Because
        // equals reads the same fields, equal models always hash alike.
        Integer value = this.textColor;
        int result = (value != null?value.hashCode():0) * 31;
        value = this.backgroundColor;
        result = (result + (value != null?value.hashCode():0)) * 31;
        value = this.backgroundGradientStartColor;
        result = (result + (value != null?value.hashCode():0)) * 31;
        value = this.backgroundGradientEndColor;
        result = (result + (value != null?value.hashCode():0)) * 31;
        value = this.loadingCircleColor;
        result = (result + (value != null?value.hashCode():0)) * 31;
        value = this.loadingFilledBarTextColor;
        result = (result + (value != null?value.hashCode():0)) * 31;
        value = this.loadingEmptyBarTextColor;
        result = (result + (value != null?value.hashCode():0)) * 31;
        value = this.additionalTextColor;
        return result + (value != null?value.hashCode():0);
    }

    @Override
    public String toString() {
        // Lists every field by name; a null color prints as null and a set one as its signed
        // decimal int, e.g. Color.BLACK as -16777216.
        return "ColorsProgressModel(textColor=" + this.textColor + ", backgroundColor=" + this.backgroundColor + ", backgroundGradientStartColor=" + this.backgroundGradientStartColor + ", backgroundGradientEndColor=" + this.backgroundGradientEndColor + ", loadingCircleColor=" + this.loadingCircleColor + ", loadingFilledBarTextColor=" + this.loadingFilledBarTextColor + ", loadingEmptyBarTextColor=" + this.loadingEmptyBarTextColor + ", additionalTextColor=" + this.additionalTextColor + ")";
    }

    public ColorsProgressModel() {
        // Mask 255 sets all eight bits, so each color becomes null whatever is passed.
        this(null, null, null, null, null, null, null, null, 255, null);
    }
}
