/*
 * Groups the loader type with its colors, content and developer-option models into one value
 * compared field by field. The three nested models can't be replaced after construction; they
 * change only through their own setters, which is how PreloaderSettings fills them. A type of
 * "default" is what PreloaderDefaults treats as the non-custom loader.
 */
package com.branelor.widget.progress.preloader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingSettings {

    /**
     * The only field with a setter; it may be null, unlike the three models.
     */
    private String type;
    private ColorsProgressModel colors;
    private ContentProgressModel content;
    private DeveloperProgressModel developerOptions;

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final ColorsProgressModel getColors() {
        return this.colors;
    }

    public final ContentProgressModel getContent() {
        return this.content;
    }

    public final DeveloperProgressModel getDeveloperOptions() {
        return this.developerOptions;
    }

    /**
     * colors, content and developerOptions must be non-null or construction throws; type is not
     * checked.
     */
    public LoadingSettings(String type, ColorsProgressModel colors, ContentProgressModel content, DeveloperProgressModel developerOptions) {
        Intrinsics.checkParameterIsNotNull(colors, "colors");
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(developerOptions, "developerOptions");
        this.type = type;
        this.colors = colors;
        this.content = content;
        this.developerOptions = developerOptions;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public LoadingSettings(String type, ColorsProgressModel colors, ContentProgressModel content, DeveloperProgressModel developerOptions, int mask, DefaultConstructorMarker marker) {
        // Bit 1 gives type "default"; bits 2, 4 and 8 each build a fresh model through that
        // model's own all-defaults mask, so separate LoadingSettings never share nested objects.
        this((mask & 1) == 0 ? type : "default",
                (mask & 2) == 0 ? colors : new ColorsProgressModel(null, null, null, null, null, null, null, null, 255, null),
                (mask & 4) == 0 ? content : new ContentProgressModel(false, false, false, false, null, null, 63, null),
                (mask & 8) == 0 ? developerOptions : new DeveloperProgressModel(false, 0, 3, null));
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof LoadingSettings) {
                LoadingSettings settings = (LoadingSettings)other;
                // Delegates to each nested model's equals, so two settings are equal only when
                // every nested field matches.
                if(Intrinsics.areEqual(this.type, settings.type) && Intrinsics.areEqual(this.colors, settings.colors) && Intrinsics.areEqual(this.content, settings.content) && Intrinsics.areEqual(this.developerOptions, settings.developerOptions)) {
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
        // Uses the same fold with multiplier 31 as the nested models, in the order type, colors,
        // content, developerOptions, with null counted as 0.
        String typeValue = this.type;
        int developerHash = 0;
        int result = (typeValue != null?typeValue.hashCode():0) * 31;
        ColorsProgressModel colorsValue = this.colors;
        result = (result + (colorsValue != null?colorsValue.hashCode():0)) * 31;
        ContentProgressModel contentValue = this.content;
        result = (result + (contentValue != null?contentValue.hashCode():0)) * 31;
        DeveloperProgressModel developerValue = this.developerOptions;
        if(developerValue != null) {
            developerHash = developerValue.hashCode();
        }

        return result + developerHash;
    }

    @Override
    public String toString() {
        return "LoadingSettings(type=" + this.type + ", colors=" + this.colors + ", content=" + this.content + ", developerOptions=" + this.developerOptions + ")";
    }

    public LoadingSettings() {
        // Mask 15 sets all four bits: type "default", all colors null, all flags true with empty
        // texts, and no forced animation time with duration 0.
        this(null, null, null, null, 15, null);
    }
}
