/*
 * Lets the user collect cover images for one page, show them in a RecyclerView and keep their file
 * paths across launches. A button offers gallery or camera; both routes end in
 * CameraCoverActivity, whose returned image path is added to the list. The adapter's rows and
 * coverPaths stay in the same order, so each add or remove changes both at the same index and then
 * rewrites a bar-joined path string in the SharedPreferences file named by pageId. Camera and
 * storage permissions are checked first, and onRequestPermissionsResult restarts the same action
 * once permission is granted. Tapping a cover opens CoverGalleryFragment at that position with a
 * copy of the path list.
 */
package com.branelor.modules.cameracover;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.branelor.App;
import com.branelor.BaseFragment;
import com.branelor.FragmentInfo;
import com.branelor.Page;
import com.branelor.R;
import com.branelor.util.BitmapUtil;
import com.branelor.util.DialogUtil;
import com.branelor.util.MessageUtil;
import com.branelor.util.PermissionUtil;
import com.branelor.util.UriUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as CoverAdapter.Listener so that taps and delete requests on a row come back here with the
 * row position, which is also the index into coverPaths.
 */
public class CameraCoverFragment extends BaseFragment implements CoverAdapter.Listener {

    private static final String TAG = "CameraCoverFragment";

    /**
     * Key under which the joined path string is stored in the page's SharedPreferences file.
     */
    private static final String COVERS_LIST_KEY = "COVERS_LIST_KEY";
    /**
     * Request codes that onRequestPermissionsResult matches to decide which action to resume after
     * the user answers.
     */
    private static final int PERM_REQUEST_CODE_CAMERA = 31;
    private static final int PERM_REQUEST_CODE_READ_STORAGE = 32;
    private CoverAdapter coversAdapter;
    private RequestManager glideManager;
    /**
     * The default is replaced by the PAGE_ID argument in setupViews; the value names both the
     * SharedPreferences file and the entry looked up in App.appData pages.
     */
    private String pageId = "pageId";
    private String emailToSend = "";
    private View rootView = null;
    /**
     * Passed unchanged to CameraCoverActivity on every launch; it is replaced by the
     * EXTRA_CAMERA_COVERS_ARRAY argument when that argument is present.
     */
    private ArrayList<String> cameraCovers = new ArrayList<>();
    /**
     * Stays null until loadCoverPaths runs with an attached activity; its order matches the
     * adapter's items, so one index works for both.
     */
    private ArrayList<String> coverPaths;

    /**
     * Returns quietly when detached, because the ArrayAdapter below needs a Context.
     */
    private void showPhotoSourceDialog() {
        if (getContext() == null) return;

        ArrayAdapter<String> texts =
                new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_item);
        texts.add(getString(R.string.photoeffect_button_gallery));
        texts.add(getString(R.string.photoeffect_button_camera));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //noinspection Convert2Lambda
        builder
                .setTitle(R.string.photoeffect_button_choose_photo)
                .setAdapter(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positions follow the order of the texts.add calls above: 0 is the
                        // gallery and 1 is the camera.
                        if (which == 0) {
                            checkStoragePermissionThenPick();
                        } else if (which == 1) {
                            launchCamera();
                        }
                    }
                }
        );
        builder.show();
    }

    /**
     * Rebuilds coverPaths from the stored string. For example "/a/x.jpg|/b/y.jpg|" gives the two
     * paths, since split drops trailing empty parts; a missing key gives "", which splits into one
     * empty string that the length check skips, leaving an empty list.
     */
    private void loadCoverPaths() {
        if (getActivity() != null) {
            SharedPreferences preferences = getActivity().getSharedPreferences(pageId, Context.MODE_PRIVATE);
            String pathStr = preferences.getString(COVERS_LIST_KEY, "");
            // The bar is escaped because split takes a regular expression, where a bare bar means
            // alternation.
            String[] paths = pathStr.split("\\|");
            coverPaths = new ArrayList<>();
            for (String path : paths)
                if (path.length() > 0)
                    coverPaths.add(path);
        }
    }

    /**
     * Writes every path followed by a bar, so ["/a/x.jpg", "/b/y.jpg"] becomes
     * "/a/x.jpg|/b/y.jpg|"; apply writes to disk in the background and reports no failure.
     */
    private void saveCoverPaths() {
        if (getActivity() != null) {
            StringBuilder pathStr = new StringBuilder();
            for (int i = 0; i < coverPaths.size(); i++)
                pathStr.append(coverPaths.get(i)).append("|");

            SharedPreferences preferences = getActivity().getSharedPreferences(pageId, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = preferences.edit();
            prefEditor.putString(COVERS_LIST_KEY, pathStr.toString());
            prefEditor.apply();
        }
    }

    /**
     * Can be called from the worker thread in onActivityResult, so the message is posted to the UI
     * thread; nothing is shown once the fragment is detached.
     */
    private void showError() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageUtil.show(activity, R.string.common_error_with_message);
                }
            });
        }
    }

    /**
     * False covers three cases: runtime permissions not needed, no activity, or CAMERA already
     * granted. launchCamera goes on whenever this is false.
     */
    private boolean requestCameraPermission() {
        //returns true if the permission request has been made
        if (!PermissionUtil.needsRuntimePermissions() || getActivity() == null)
            return false;
        boolean granted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;

        if (!granted) {
            PermissionUtil.requestPermission(this, PERM_REQUEST_CODE_CAMERA, Manifest.permission.CAMERA,
                    new int[]{
                            R.string.cameracover_permission_rational,
                            R.string.cameracover_permission_required_toast
                    });
        }

        return !granted;
    }

    /**
     * Picks at once when permissions are not needed, the fragment is detached or
     * READ_EXTERNAL_STORAGE is held; otherwise it asks, and the picker is opened from
     * onRequestPermissionsResult after a grant.
     */
    private void checkStoragePermissionThenPick() {
        if (PermissionUtil.needsRuntimePermissions() && getActivity() != null
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionUtil.requestPermission(this, PERM_REQUEST_CODE_READ_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    new int[]{
                        R.string.cameracover_permission_read_storage_rational,
                        R.string.cameracover_permission_read_storage_toast
                    });
        } else
            launchImagePicker();
    }

    /**
     * The result comes back to onActivityResult under request code 1003, with the chosen image's
     * content URI in the returned Intent.
     */
    private void launchImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1003);
    }

    /**
     * Glide is bound to this fragment so its loads follow the fragment's lifecycle; inflation must
     * come before setupViews, which looks up views in rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        glideManager = Glide.with(this);
        rootView = inflater.inflate(R.layout.camera_cover_activity, container, false);

        setupViews();

        return rootView;
    }

    /**
     * Arguments are read before loadCoverPaths because PAGE_ID decides which preferences file is
     * read.
     */
    protected void setupViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<String> paths = bundle.getStringArrayList("EXTRA_CAMERA_COVERS_ARRAY");
            if (paths != null)
                cameraCovers = paths;

            String email = bundle.getString("EMAIL_TO_SEND");
            if (email != null)
                emailToSend = email;

            pageId = bundle.getString("PAGE_ID");
        }

        loadCoverPaths();

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        if (getContext() != null)
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Button photoCameraButton = rootView.findViewById(R.id.take_picture_button);

        // Each row is a map holding the file name as title and the full path as imagePath, the
        // same shape onActivityResult adds and onCoverDeleteRequested reads back.
        ArrayList<Map<String, Object>> filenamesArray = new ArrayList<>();
        for (int i = 0; i < coverPaths.size(); i++) {
            String path = coverPaths.get(i);
            HashMap<String, Object> datum = new HashMap<>();
            datum.put("title", new File(path).getName());
            datum.put("imagePath", path);
            filenamesArray.add(datum);
        }

        coversAdapter = new CoverAdapter(filenamesArray, glideManager, this);
        recyclerView.setAdapter(coversAdapter);

        photoCameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showPhotoSourceDialog();
            }
        });
    }


    /**
     * Codes 1001 (camera) and 1002 (gallery image passed on) both return from CameraCoverActivity
     * with the final file in IMAGE_PATH; 1003 is the picker result, which still has to be copied
     * to a local file first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1001:
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String absoluteImagePath = data.getStringExtra("IMAGE_PATH");
                        if (absoluteImagePath != null) {
                            HashMap<String, Object> item = new HashMap<>();
                            item.put("title", new File(absoluteImagePath).getName());
                            item.put("imagePath", absoluteImagePath);
                            // Adapter and coverPaths are appended together to keep their indices
                            // aligned, then the list is saved so it is there on the next launch.
                            coversAdapter.addItem(item);
                            coverPaths.add(absoluteImagePath);
                            saveCoverPaths();
                        }
                    }
                }
                break;
            case 1003:
                if (resultCode == Activity.RESULT_OK) {
                    // UriUtil turns the picked content URI into a file path; when that gives null
                    // an error is shown and no thread is started.
                    final String imagePath = UriUtil.getPath(getContext(), data.getData());
                    if (imagePath != null) {
                        //reading the file can be expensive so we have to put it on a separate thread.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = null;
                                try {
                                    // submit().get() blocks until Glide has decoded the image,
                                    // which is why this runs off the main thread; any exception
                                    // leaves bitmap null.
                                    bitmap = glideManager.asBitmap()
                                            .load(imagePath).submit().get();
                                } catch (Exception e) {
                                    Log.e(TAG, "decode image from path:", e);
                                }

                                String tmpImgPath = null;
                                boolean pictureSaved = false;
                                if (bitmap != null) {
                                    File tmpImagesDir = new File(CoverImageStorage.TEMP_IMAGES_DIR);
                                    if (!tmpImagesDir.exists()) {
                                        if (!tmpImagesDir.mkdirs()) {
                                            showError();
                                            return;
                                        }
                                    }
                                    // The decoded image is written again as JPEG to a new
                                    // temporary file, so CameraCoverActivity gets a local file
                                    // path and not the picker's URI.
                                    tmpImgPath = CoverImageStorage.createTempImagePath(CoverImageStorage.TEMP_IMAGES_DIR);
                                    pictureSaved = BitmapUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, tmpImgPath);
                                } else
                                    showError();

                                // The activity is fetched again here because the fragment may have
                                // been detached while the image was loading.
                                final Activity activity = getActivity();
                                if (pictureSaved && activity != null) {
                                    final Intent intent = new Intent(activity, CameraCoverActivity.class);
                                    intent.putStringArrayListExtra("EXTRA_CAMERA_COVERS_ARRAY", cameraCovers);
                                    // CameraCoverActivity opens with the temporary file; its
                                    // result comes back as 1002 and is handled the same way as a
                                    // camera shot.
                                    intent.putExtra("EXTRA_IMAGE_GALLERY_IMAGE", tmpImgPath);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //the page may have been left while the image was read.
                                            if (isAdded())
                                                startActivityForResult(intent, 1002);
                                        }
                                    });
                                } else
                                    showError();
                            }
                        });
                        thread.start();
                    } else
                        MessageUtil.show(getActivity(), R.string.common_error_with_message);
                }
            default:
                break;
        }
    }

    /**
     * A grant restarts the action the user asked for and returns; a denial leaves a dialog to be
     * posted after the switch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Handler handler;
        Runnable action;
        switch (requestCode) {
            case PERM_REQUEST_CODE_CAMERA:
                if (PermissionUtil.isPermissionGranted(permissions, grantResults, Manifest.permission.CAMERA)) {
                    Toast.makeText(getActivity(), R.string.common_permission_granted,
                            Toast.LENGTH_SHORT).show();
                    // launchCamera checks the permission again, finds it granted this time and
                    // goes on to the camera.
                    launchCamera();
                    return;
                } else {
                    // The denial dialog is posted 400 ms later on this thread's looper and not
                    // shown at once; getActivity is checked when it runs, since the fragment may
                    // be detached by then.
                    handler = new Handler(Looper.myLooper());
                    action = new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                PermissionUtil.PermissionDeniedDialog permAlert = PermissionUtil.PermissionDeniedDialog
                                        .newInstance(false, R.string.cameracover_permission_denied);
                                permAlert.show(getActivity().getSupportFragmentManager(), "permissionDialog");
                            }
                        }
                    };
                }
                break;
            case PERM_REQUEST_CODE_READ_STORAGE:
                if (PermissionUtil.isPermissionGranted(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(getActivity(), R.string.common_permission_granted,
                            Toast.LENGTH_SHORT).show();
                    launchImagePicker();
                    return;
                } else {
                    handler = new Handler(Looper.myLooper());
                    action = new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                PermissionUtil.PermissionDeniedDialog permAlert = PermissionUtil.PermissionDeniedDialog
                                        .newInstance(false, R.string.cameracover_permission_read_storage_denied);
                                permAlert.show(getActivity().getSupportFragmentManager(), "permissionDialog");
                            }
                        }
                    };
                }
                break;
            default:
                // Unknown codes return here, before handler and action would be used without being
                // assigned.
                return;
        }
        handler.postDelayed(action, 400);
    }

    /**
     * Passes a copy of coverPaths, so the gallery cannot change this list, together with pos as
     * the starting index and the email address to send to.
     */
    @Override
    public void onCoverSelected(int pos) {
        Bundle bundle = new Bundle();
        ArrayList<String> paths = new ArrayList<>(coverPaths);
        bundle.putStringArrayList("COVERS_ARRAY_IDENTIFIER", paths);
        bundle.putInt("COVERS_INITIAL_INDEX_IDENTIFIER", pos);
        bundle.putString("EMAIL_TO_SEND", emailToSend);
        Page page = App.appData.getPages().get(pageId);
        // Sharing is allowed unless the page property allowSharingAndroid exists and equals "no"
        // ignoring case: "No" gives false, while "yes" or an absent key gives true.
        boolean allowSharing = !page.getProperties().containsKey("allowSharingAndroid") ||
                !page.getProperties().get("allowSharingAndroid").equalsIgnoreCase("no");
        bundle.putBoolean("allowSharingAndroid", allowSharing);
        FragmentInfo fragmentInfo = new FragmentInfo(CoverGalleryFragment.class.getName(), bundle);
        App.startFragment(fragmentInfo, this);
    }

    /**
     * Called from the source dialog and again after CAMERA is granted; the early return leaves the
     * rest to onRequestPermissionsResult.
     */
    protected void launchCamera() {
        if (requestCameraPermission()) return;
        // Check if there is a camera present on the device.
        Context context = App.getAppContext();
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // The captured image comes back to onActivityResult under request code 1001.
            Intent intent = new Intent(getActivity(), CameraCoverActivity.class);
            intent.putStringArrayListExtra("EXTRA_CAMERA_COVERS_ARRAY", cameraCovers);
            startActivityForResult(intent, 1001);
        } else
            DialogUtil.showInfoDialog(getActivity(), R.string.cameracover_info, R.string.cameracover_no_camera);
    }

    /**
     * On yes, the row is removed only when its file is already gone or is deleted successfully; if
     * delete fails, the entry stays both in the list and in preferences.
     */
    @Override
    public void onCoverDeleteRequested(final int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.cameracover_delete_prompt_message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        HashMap<String, Object> item = coversAdapter.getItem(pos);
                        String path = (String) item.get("imagePath");
                        File file = new File(path);
                        if (!file.exists() || file.delete())
                            removeCover(pos);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Removes the same index from the adapter and from coverPaths, which are kept in step, then
     * rewrites the stored path string.
     */
    public void removeCover(int index) {
        coversAdapter.removeItem(index);
        coverPaths.remove(index);
        saveCoverPaths();
    }
}
