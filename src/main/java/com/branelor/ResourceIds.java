package com.branelor;

// R's value of each resource id that the code uses.
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class string {
        public static final int additionalText = R.string.additionalText;
        public static final int additionalTextColor = R.string.additionalTextColor;
        public static final int backgroundColor = R.string.backgroundColor;
        public static final int backgroundGradientEndColor = R.string.backgroundGradientEndColor;
        public static final int backgroundGradientStartColor = R.string.backgroundGradientStartColor;
        public static final int cameracover_delete_prompt_message = R.string.cameracover_delete_prompt_message;
        public static final int cameracover_failed_to_load_cover = R.string.cameracover_failed_to_load_cover;
        public static final int cameracover_info = R.string.cameracover_info;
        public static final int cameracover_no_camera = R.string.cameracover_no_camera;
        public static final int cameracover_out_of_memory = R.string.cameracover_out_of_memory;
        public static final int cameracover_permission_denied = R.string.cameracover_permission_denied;
        public static final int cameracover_permission_rational = R.string.cameracover_permission_rational;
        public static final int cameracover_permission_read_storage_denied = R.string.cameracover_permission_read_storage_denied;
        public static final int cameracover_permission_read_storage_rational = R.string.cameracover_permission_read_storage_rational;
        public static final int cameracover_permission_read_storage_toast = R.string.cameracover_permission_read_storage_toast;
        public static final int cameracover_permission_required_toast = R.string.cameracover_permission_required_toast;
        public static final int cameracover_save_failed = R.string.cameracover_save_failed;
        public static final int cameracover_save_message = R.string.cameracover_save_message;
        public static final int cameracover_share = R.string.cameracover_share;
        public static final int common_error_with_message = R.string.common_error_with_message;
        public static final int common_permission_granted = R.string.common_permission_granted;
        public static final int loadingCircleColor = R.string.loadingCircleColor;
        public static final int loadingEmptyBarTextColor = R.string.loadingEmptyBarTextColor;
        public static final int loadingFilledBarTextColor = R.string.loadingFilledBarTextColor;
        public static final int no = R.string.no;
        public static final int photoeffect_button_camera = R.string.photoeffect_button_camera;
        public static final int photoeffect_button_choose_photo = R.string.photoeffect_button_choose_photo;
        public static final int photoeffect_button_gallery = R.string.photoeffect_button_gallery;
        public static final int textColor = R.string.textColor;
        public static final int type = R.string.type;
        public static final int yes = R.string.yes;
    }

    public static final class layout {
        public static final int camera_cover_activity = R.layout.camera_cover_activity;
        public static final int camera_cover_overlay = R.layout.camera_cover_overlay;
        public static final int classic_progress_fragment = R.layout.classic_progress_fragment;
        public static final int cover_gallery_fragment = R.layout.cover_gallery_fragment;
        public static final int cover_item = R.layout.cover_item;
    }

    public static final class id {
        public static final int camera = R.id.camera;
        public static final int clContainer = R.id.clContainer;
        public static final int cover_delete = R.id.cover_delete;
        public static final int cover_gallery_pager = R.id.cover_gallery_pager;
        public static final int cover_surface = R.id.cover_surface;
        public static final int cover_thumbnail = R.id.cover_thumbnail;
        public static final int cover_title = R.id.cover_title;
        public static final int cover_view_pager = R.id.cover_view_pager;
        public static final int maxValue = R.id.maxValue;
        public static final int percent = R.id.percent;
        public static final int percentProgress = R.id.percentProgress;
        public static final int progressBar = R.id.progressBar;
        public static final int progressCircleTest = R.id.progressCircleTest;
        public static final int progressValue = R.id.progressValue;
        public static final int recycler_view = R.id.recycler_view;
        public static final int sc_switch_camera = R.id.sc_switch_camera;
        public static final int separator = R.id.separator;
        public static final int share_button = R.id.share_button;
        public static final int take_picture_button = R.id.take_picture_button;
        public static final int title = R.id.title;
    }

    public static final class drawable {
        public static final int ic_cameracover_camera = R.drawable.ic_cameracover_camera;
        public static final int progress_bar_ring_rotation = R.drawable.progress_bar_ring_rotation;
    }

    public static final class bool {
        public static final int forceAnimationTime = R.bool.forceAnimationTime;
        public static final int showAdditionalText = R.bool.showAdditionalText;
        public static final int showAppIcon = R.bool.showAppIcon;
        public static final int showFilesCounter = R.bool.showFilesCounter;
        public static final int showPercentageCounter = R.bool.showPercentageCounter;
    }

    public static final class integer {
        public static final int animationTimeDuration = R.integer.animationTimeDuration;
    }
}
