/*
 * Holds two mutable options for loading animation timing: whether a fixed animation time is
 * forced, and its duration. Equality and hashing cover both fields, and the no-argument
 * constructor yields false and 0.
 */
package com.branelor.widget.progress.preloader;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeveloperProgressModel {
    private boolean forceAnimationTime;
    /**
     * Stored as given; the constructors and setter accept any int, negative values included.
     */
    private int animationTimeDuration;

    public final void setAnimationTimeDuration(int animationTimeDuration) {
        this.animationTimeDuration = animationTimeDuration;
    }

    public final void setForceAnimationTime(boolean forceAnimationTime) {
        this.forceAnimationTime = forceAnimationTime;
    }

    public final boolean isForceAnimationTime() {
        return this.forceAnimationTime;
    }

    public final int getAnimationTimeDuration() {
        return this.animationTimeDuration;
    }

    public DeveloperProgressModel(boolean forceAnimationTime, int animationTimeDuration) {
        this.forceAnimationTime = forceAnimationTime;
        this.animationTimeDuration = animationTimeDuration;
    }

    // Each set bit in mask replaces the matching argument with its default (false, 0).
    public DeveloperProgressModel(boolean forceAnimationTime, int animationTimeDuration, int mask, DefaultConstructorMarker marker) {
        // Bit 1 resets forceAnimationTime to false and bit 2 resets animationTimeDuration to 0.
        this((mask & 1) == 0 ? forceAnimationTime : false, (mask & 2) == 0 ? animationTimeDuration : 0);
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof DeveloperProgressModel) {
                DeveloperProgressModel model = (DeveloperProgressModel)other;
                if(this.forceAnimationTime == model.forceAnimationTime && this.animationTimeDuration == model.animationTimeDuration) {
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
        int forceAnimationHash = (this.forceAnimationTime?1:0);
        // E.g. true with duration 500 gives 1 * 31 + 500 = 531; false with 500 gives 500.
        return forceAnimationHash * 31 + this.animationTimeDuration;
    }

    @Override
    public String toString() {
        return "DeveloperProgressModel(forceAnimationTime=" + this.forceAnimationTime + ", animationTimeDuration=" + this.animationTimeDuration + ")";
    }

    public DeveloperProgressModel() {
        // Mask 3 sets both bits, so the arguments are ignored and both defaults apply.
        this(false, 0, 3, null);
    }
}
