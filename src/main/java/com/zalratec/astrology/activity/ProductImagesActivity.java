package com.zalratec.astrology.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.FullscreenSlidesAdapter;
import com.zalratec.astrology.model.Product2;

/**
 * A product's large images full screen, to swipe through and zoom (SlidesPagerAdapter opens it
 * with the product under "Data" and the tapped image's index under "Index").
 */
public class ProductImagesActivity extends AppCompatActivity {

    ViewPager imagePager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_product_images);
        Bundle extras = getIntent().getExtras();
        Product2 product = (Product2) extras.getSerializable("Data");
        imagePager = (ViewPager) findViewById(R.id.view_pager);
        imagePager.setAdapter(new FullscreenSlidesAdapter(this, product.largeImages));
        imagePager.setCurrentItem(extras.getInt("Index", 0));
        setTitle(product.productName);
    }
}
