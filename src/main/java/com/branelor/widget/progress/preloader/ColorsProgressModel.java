package com.branelor.widget.progress.preloader;

public final class ColorsProgressModel {

    private Integer textColor;
    private Integer backgroundColor;
    private Integer backgroundGradientStartColor;
    private Integer backgroundGradientEndColor;
    private Integer loadingCircleColor;
    private Integer loadingFilledBarTextColor;
    private Integer loadingEmptyBarTextColor;
    private Integer additionalTextColor;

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

    public /*default=null*/ ColorsProgressModel(Integer textColor,
                                                Integer backgroundColor,
                                                Integer backgroundGradientStartColor,
                                                Integer backgroundGradientEndColor,
                                                Integer loadingCircleColor,
                                                Integer loadingFilledBarTextColor,
                                                Integer loadingEmptyBarTextColor,
                                                Integer additionalTextColor,
                                                int mask,
                                                kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) == 0 ? textColor : (Integer)null, (mask & 2) == 0 ? backgroundColor : (Integer)null, (mask & 4) == 0 ? backgroundGradientStartColor : (Integer)null, (mask & 8) == 0 ? backgroundGradientEndColor : (Integer)null, (mask & 16) == 0 ? loadingCircleColor : (Integer)null, (mask & 32) == 0 ? loadingFilledBarTextColor : (Integer)null, (mask & 64) == 0 ? loadingEmptyBarTextColor : (Integer)null, (mask & 128) == 0 ? additionalTextColor : (Integer)null);
    }

    public final Integer getTextColor() {
        return textColor;
    }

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
        if(this != other) {
            if(other instanceof ColorsProgressModel) {
                ColorsProgressModel model = (ColorsProgressModel)other;
                if(kotlin.jvm.internal.Intrinsics.areEqual(this.textColor, model.textColor) && kotlin.jvm.internal.Intrinsics.areEqual(this.backgroundColor, model.backgroundColor) && kotlin.jvm.internal.Intrinsics.areEqual(this.backgroundGradientStartColor, model.backgroundGradientStartColor) && kotlin.jvm.internal.Intrinsics.areEqual(this.backgroundGradientEndColor, model.backgroundGradientEndColor) && kotlin.jvm.internal.Intrinsics.areEqual(this.loadingCircleColor, model.loadingCircleColor) && kotlin.jvm.internal.Intrinsics.areEqual(this.loadingFilledBarTextColor, model.loadingFilledBarTextColor) && kotlin.jvm.internal.Intrinsics.areEqual(this.loadingEmptyBarTextColor, model.loadingEmptyBarTextColor) && kotlin.jvm.internal.Intrinsics.areEqual(this.additionalTextColor, model.additionalTextColor)) {
                    return true;
                }
            }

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
        return "ColorsProgressModel(textColor=" + this.textColor + ", backgroundColor=" + this.backgroundColor + ", backgroundGradientStartColor=" + this.backgroundGradientStartColor + ", backgroundGradientEndColor=" + this.backgroundGradientEndColor + ", loadingCircleColor=" + this.loadingCircleColor + ", loadingFilledBarTextColor=" + this.loadingFilledBarTextColor + ", loadingEmptyBarTextColor=" + this.loadingEmptyBarTextColor + ", additionalTextColor=" + this.additionalTextColor + ")";
    }

    public ColorsProgressModel() {
        this((Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, 255, (kotlin.jvm.internal.DefaultConstructorMarker)null);
    }
}
