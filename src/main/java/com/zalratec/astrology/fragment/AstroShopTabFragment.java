package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.HomeActivity;
import com.zalratec.astrology.adapter.ModuleGridAdapter;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ExpandableGridView;

/**
 * The astro shop tab of the tabbed home: a grid of the shop's sections (big horoscope, gemstones,
 * yantras, rudraksha, mala, navagrah yantra, jadi, services, astrologers, feng shui,
 * miscellaneous), each opened by HomeActivity.openModuleMain, between a top and a bottom banner.
 */
public final class AstroShopTabFragment extends Fragment {
    /** In the order of R.array.astro_shop_modules_list and of HomeActivity.openModuleMain. */
    public Integer[] moduleIcons = {R.drawable.icon_brihat_home, R.drawable.ic_gemstone, R.drawable.ic_yantra,
            R.drawable.ic_rudraksha, R.drawable.ic_mala, R.drawable.ic_navagrah, R.drawable.ic_jadi,
            R.drawable.ic_services, R.drawable.ic_astrologer, R.drawable.ic_fengshui, R.drawable.ic_misc};
    private Activity hostActivity;
    private NetworkImageView topAdImage, bottomAdImage;
    private AdBanner topAd, bottomAd;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.modules_frag, container, false);
        ((HomeActivity) hostActivity).loadTopBannerAd((NetworkImageView) view.findViewById(R.id.imgBanner));
        String[] moduleNames = getResources().getStringArray(R.array.astro_shop_modules_list);
        ExpandableGridView gridView = (ExpandableGridView) view.findViewById(R.id.gridView);
        gridView.setAdapter(new ModuleGridAdapter(hostActivity, moduleIcons, moduleNames,
                ((BaseActivity2) hostActivity).regularTypeface, this));
        gridView.setExpanded(true);
        gridView.setFocusable(false);
        topAdImage = (NetworkImageView) view.findViewById(R.id.topAdImage);
        bottomAdImage = (NetworkImageView) view.findViewById(R.id.bottomoAdImage);
        showBanner(topAdImage, topAd);
        showBanner(bottomAdImage, bottomAd);
        topAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBanner(topAd);
            }
        });
        bottomAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBanner(bottomAd);
            }
        });
        return view;
    }

    /** The house banner above the grid (slot 8); null hides it. */
    public void setPrimaryBanner(AdBanner banner) {
        topAd = banner;
        showBanner(topAdImage, banner);
    }

    /** The house banner below the grid (slot 9); null hides it. */
    public void setSecondaryBanner(AdBanner banner) {
        bottomAd = banner;
        showBanner(bottomAdImage, banner);
    }

    /** Shows the banner's first image unless it has none or is switched off ("False"). */
    private void showBanner(NetworkImageView imageView, AdBanner banner) {
        if (imageView == null) {
            return;
        }
        if (banner != null && banner.imageList != null && banner.imageList.size() > 0
                && !"False".equalsIgnoreCase(banner.isShowBanner)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(banner.imageList.get(0).imageUrl, VolleySingleton.getInstance(hostActivity).imageLoader);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void openBanner(AdBanner banner) {
        if (banner != null && banner.imageList != null && banner.imageList.size() > 0) {
            AppUtils.openLink(hostActivity, banner.imageList.get(0).deepLinkUrl, HomeActivity.languageCode);
        }
    }
}
