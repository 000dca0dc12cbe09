/*
 * Pages through the cover files named in the arguments, with one CoverFragment per path, and
 * starts at the given index. If the allowSharingAndroid flag is set, the share control sends the
 * cover on screen as a JPEG attachment through a chooser, addressed to the arguments' e-mail.
 * Otherwise the control is hidden. The file goes out as a FileProvider content URI with read
 * permission granted to the receiver.
 */
package com.branelor.modules.cameracover;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branelor.BaseFragment;
import com.branelor.R;

import java.io.File;
import java.util.ArrayList;

// The saved covers, paged, with a control that shares the shown one by e-mail.
public class CoverGalleryFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cover_gallery_fragment, container, false);
        Bundle bundle = getArguments();
        // The arguments must be set and must hold this list: a null list fails as soon as the
        // pager asks for its count.
        final ArrayList<String> covers = bundle.getStringArrayList("COVERS_ARRAY_IDENTIFIER");
        final String emailToSend = bundle.getString("EMAIL_TO_SEND");

        final ViewPager pager = rootView.findViewById(R.id.cover_gallery_pager);
        // FragmentStatePagerAdapter keeps only the saved state of pages that are off screen, so a
        // long list does not hold every image page in memory. The child fragment manager ties the
        // pages to this fragment.
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return CoverFragment.newInstance(Uri.fromFile(new File(covers.get(position))));
            }

            @Override
            public int getCount() {
                return covers.size();
            }
        });
        // A missing index key reads as 0 from the Bundle, so the pager opens on the first cover.
        pager.setCurrentItem(bundle.getInt("COVERS_INITIAL_INDEX_IDENTIFIER"));

        View shareButton = rootView.findViewById(R.id.share_button);
        if (bundle.getBoolean("allowSharingAndroid")) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pager's current item is read at click time, so the share follows the
                    // user's swipes, not the starting index.
                    shareCover(covers.get(pager.getCurrentItem()), emailToSend);
                }
            });
        } else
            shareButton.setVisibility(View.GONE);
        return rootView;
    }

    private void shareCover(String path, String emailToSend) {
        // The authority must match a provider declared in the manifest; otherwise getUriForFile
        // throws IllegalArgumentException.
        Uri coverUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailToSend});
        intent.putExtra(Intent.EXTRA_STREAM, coverUri);
        // Without this flag the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.cameracover_share)));
    }
}
