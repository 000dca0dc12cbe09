/*
 * Keeps two LoadingSettings objects: defaults built from app resources once when the class loads,
 * and custom settings that loadSettings fills from private SharedPreferences. getSettings returns
 * the custom object only when a stored type exists and the stored app id and user name match the
 * current App values, so preferences saved for another app or user fall back to the defaults. Both
 * objects are static and changed in place, so references returned earlier see later loads. Until
 * loadSettings runs, the custom object keeps the all-defaults state from the LoadingSettings
 * no-argument constructor.
 */
package com.branelor.widget.progress.preloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;

import com.branelor.App;
import com.branelor.R;
import com.branelor.util.ColorUtil;

import kotlin.jvm.internal.Intrinsics;

public final class PreloaderSettings {
    /**
     * Created before the static fields below are assigned, so the constructor must stay free of
     * them; the static block at the end does the setup instead.
     */
    public static final PreloaderSettings INSTANCE = new PreloaderSettings();
    /**
     * App.getAppContext() must be usable when this class first loads, and the same holds for
     * resources below.
     */
    public static SharedPreferences prefs = App.getAppContext().getSharedPreferences("PRELOADER_SINGLETON_PREF", Context.MODE_PRIVATE);

    private static LoadingSettings defaultSettings = new LoadingSettings();
    /**
     * getSettings returns this same object, so any caller that mutates it changes what later
     * callers see.
     */
    private static LoadingSettings customSettings = new LoadingSettings();
    private static final Resources resources = App.getAppContext().getResources();

    static {
        // Static initializers run in source order, so this call comes after resources and
        // defaultSettings are assigned; calling initDefaults from the constructor would find
        // resources still null.
        INSTANCE.initDefaults();
    }

    private PreloaderSettings() {
    }

    // Stored settings apply only when they were saved for the current app and user.
    public static final LoadingSettings getSettings() {
        // A missing APP_ID or USER_NAME falls back to the current value, so an absent key counts
        // as a match.
        String projectId = prefs.getString("APP_ID", App.appId);
        String userName = prefs.getString("USER_NAME", App.userName);
        // Without a TYPE key the defaults win even when the ids match; e.g. a stored TYPE whose
        // APP_ID belongs to another app also returns defaultSettings.
        return prefs.contains("TYPE")
                ? Intrinsics.areEqual(projectId, App.appId) && Intrinsics.areEqual(userName, App.userName)
                ? customSettings : defaultSettings
                : defaultSettings;
    }

    public static final void loadSettings() {
        // Each preference falls back to the same resource value that initDefaults uses, so a
        // missing key yields that field's default and a present key overrides it.
        customSettings.setType(prefs.getString("TYPE", resources.getString(R.string.type)));

        customSettings.getContent().setShowPercentageCounter(prefs.getBoolean("SHOW_PERCENTAGE_COUNTER", resources.getBoolean(R.bool.showPercentageCounter)));
        customSettings.getContent().setShowFilesCounter(prefs.getBoolean("SHOW_FILES_COUNTER", resources.getBoolean(R.bool.showFilesCounter)));
        customSettings.getContent().setShowAdditionalText(prefs.getBoolean("SHOW_ADDITIONAL_TEXT", resources.getBoolean(R.bool.showAdditionalText)));
        customSettings.getContent().setShowAppIcon(prefs.getBoolean("SHOW_APP_ICON", resources.getBoolean(R.bool.showAppIcon)));
        customSettings.getContent().setAdditionalText(prefs.getString("ADDITIONAL_TEXT", resources.getString(R.string.additionalText)));

        // Colors are stored as ints; the fallback passes the resource color string to
        // ColorUtil.getColorValue along with the listed Color constant.
        customSettings.getColors().setTextColor(prefs.getInt("TEXT_COLOR", ColorUtil.getColorValue(resources.getString(R.string.textColor), Color.BLACK)));
        customSettings.getColors().setBackgroundColor(prefs.getInt("BACKGROUND_COLOR", ColorUtil.getColorValue(resources.getString(R.string.backgroundColor), Color.WHITE)));
        customSettings.getColors().setBackgroundGradientStartColor(prefs.getInt("BACKGROUND_GRADIENT_START_COLOR", ColorUtil.getColorValue(resources.getString(R.string.backgroundGradientStartColor), PreloaderDefaults.DEFAULT_BACKGROUND_GRADIENT_START_COLOR)));
        customSettings.getColors().setBackgroundGradientEndColor(prefs.getInt("BACKGROUND_GRADIENT_END_COLOR", ColorUtil.getColorValue(resources.getString(R.string.backgroundGradientEndColor), PreloaderDefaults.DEFAULT_BACKGROUND_GRADIENT_END_COLOR)));
        customSettings.getColors().setLoadingCircleColor(prefs.getInt("LOADING_CIRCLE_COLOR", ColorUtil.getColorValue(resources.getString(R.string.loadingCircleColor), PreloaderDefaults.DEFAULT_CIRCLE_COLOR)));
        customSettings.getColors().setLoadingFilledBarTextColor(prefs.getInt("LOADING_FILLED_BAR_TEXT_COLOR", ColorUtil.getColorValue(resources.getString(R.string.loadingFilledBarTextColor), Color.WHITE)));
        customSettings.getColors().setLoadingEmptyBarTextColor(prefs.getInt("LOADING_EMPTY_BAR_TEXT_COLOR", ColorUtil.getColorValue(resources.getString(R.string.loadingEmptyBarTextColor), Color.BLACK)));
        customSettings.getColors().setAdditionalTextColor(prefs.getInt("ADDITIONAL_TEXT_COLOR", ColorUtil.getColorValue(resources.getString(R.string.additionalTextColor), Color.BLACK)));

        customSettings.getDeveloperOptions().setForceAnimationTime(prefs.getBoolean("FORCE_ANIMATION_TIME", resources.getBoolean(R.bool.forceAnimationTime)));
        // The duration falls back to the integer resource when the preference is absent.
        customSettings.getDeveloperOptions().setAnimationTimeDuration(prefs.getInt("FORCE_ANIMATION_TIME_DURATION", resources.getInteger(R.integer.animationTimeDuration)));
    }

    private void initDefaults() {
        // Fills the shared defaultSettings in place; its nested models come from the
        // LoadingSettings no-argument constructor, so these getters return objects that are
        // already built.
        defaultSettings.setType(resources.getString(R.string.type));

        defaultSettings.getContent().setShowPercentageCounter(resources.getBoolean(R.bool.showPercentageCounter));
        defaultSettings.getContent().setShowFilesCounter(resources.getBoolean(R.bool.showFilesCounter));
        defaultSettings.getContent().setShowAdditionalText(resources.getBoolean(R.bool.showAdditionalText));
        defaultSettings.getContent().setShowAppIcon(resources.getBoolean(R.bool.showAppIcon));
        defaultSettings.getContent().setAdditionalText(resources.getString(R.string.additionalText));

        defaultSettings.getColors().setTextColor(ColorUtil.getColorValue(resources.getString(R.string.textColor), Color.BLACK));
        defaultSettings.getColors().setBackgroundColor(ColorUtil.getColorValue(resources.getString(R.string.backgroundColor), Color.WHITE));
        defaultSettings.getColors().setBackgroundGradientStartColor(ColorUtil.getColorValue(resources.getString(R.string.backgroundGradientStartColor), PreloaderDefaults.DEFAULT_BACKGROUND_GRADIENT_START_COLOR));
        defaultSettings.getColors().setBackgroundGradientEndColor(ColorUtil.getColorValue(resources.getString(R.string.backgroundGradientEndColor), PreloaderDefaults.DEFAULT_BACKGROUND_GRADIENT_END_COLOR));
        defaultSettings.getColors().setLoadingCircleColor(ColorUtil.getColorValue(resources.getString(R.string.loadingCircleColor), PreloaderDefaults.DEFAULT_CIRCLE_COLOR));
        defaultSettings.getColors().setLoadingFilledBarTextColor(ColorUtil.getColorValue(resources.getString(R.string.loadingFilledBarTextColor), Color.WHITE));
        defaultSettings.getColors().setLoadingEmptyBarTextColor(ColorUtil.getColorValue(resources.getString(R.string.loadingEmptyBarTextColor), Color.BLACK));
        defaultSettings.getColors().setAdditionalTextColor(ColorUtil.getColorValue(resources.getString(R.string.additionalTextColor), Color.BLACK));

        defaultSettings.getDeveloperOptions().setForceAnimationTime(resources.getBoolean(R.bool.forceAnimationTime));
        defaultSettings.getDeveloperOptions().setAnimationTimeDuration(resources.getInteger(R.integer.animationTimeDuration));
    }
}
