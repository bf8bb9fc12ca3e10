/*
 * Shows a full-screen help walkthrough that the user swipes through. There is one FragmentHelpItem
 * page per entry in HELP_IMAGES_RESOURCE, and a row of dot indicators stays in step with the
 * current page. onCreate reads the "auto" extra, marks the first run as done through
 * SettingManager, and builds the pages and dots in setUpFragment. The start button and the back
 * key both go through backToHome, which opens MainActivity and passes the "auto" flag on
 * unchanged.
 */
package com.selledor.music.DavidGuetta;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selledor.music.DavidGuetta.abtractclass.fragment.DBFragmentAdapter;
import com.selledor.music.DavidGuetta.constants.ICloudMusicPlayerConstants;
import com.selledor.music.DavidGuetta.fragment.FragmentHelpItem;
import com.selledor.music.DavidGuetta.setting.SettingManager;
import com.selledor.music.DavidGuetta.utils.DirectionUtils;
import com.selledor.music.DavidGuetta.utils.ResolutionUtils;

import java.util.ArrayList;

public class HelpActivity extends DBFragmentActivity implements ICloudMusicPlayerConstants {

    public static final String TAG = HelpActivity.class.getSimpleName();

    private DBFragmentAdapter mPagerAdapter;

    private ArrayList<Fragment> mListFragments = new ArrayList<Fragment>();

    private ViewPager mViewPager;

    private LinearLayout mLayoutPage;

    private Button mBtHelp;

    private boolean isAutoPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView below, since Android throws
        // if it is requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // Defaults to false when the extra is absent; it is only kept so backToHome can
            // forward it.
            isAutoPlay = mIntent.getBooleanExtra("auto", false);
        }
        setContentView(R.layout.activity_help);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mLayoutPage = (LinearLayout) findViewById(R.id.layout_page);
        mBtHelp = (Button) findViewById(R.id.btn_start);
        mBtHelp.setTypeface(mTypefaceNormal);
        mBtHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToHome();
            }
        });
        // The first-run flag is cleared as soon as this screen opens, not when the user leaves it.
        SettingManager.setFirstTime(this, false);
        setUpFragment();
    }

  public void setUpFragment() {
    int size = HELP_IMAGES_RESOURCE.length;
    for (int index = 0; index < size; index++) {
      Bundle mBundle = new Bundle();
      // Each page receives its position in the list under this key, not a resource id.
      mBundle.putInt("key_resouce", index);
      Fragment mFragment = Fragment
          .instantiate(this, FragmentHelpItem.class.getName(), mBundle);
      mListFragments.add(mFragment);
      ImageView mImageView = new ImageView(this);

      // Every dot is a 10dp square converted to pixels for the current screen density.
      int width = (int) ResolutionUtils.convertDpToPixel(this, 10);

      LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(width , width);

      // The first dot starts highlighted because the pager opens on page 0. The dots are added in
      // page order, so child i of the dot row always belongs to page i, which onPageSelected
      // relies on.
      if (index != 0) {
        mLayoutParams.leftMargin = (int) ResolutionUtils.convertDpToPixel(this, 5);
        mImageView.setBackgroundResource(R.drawable.circle_grey);
      }
      else {
        mImageView.setBackgroundResource(R.drawable.circle_main);
      }
      mLayoutPage.addView(mImageView, mLayoutParams);
    }

    mPagerAdapter = new DBFragmentAdapter(getSupportFragmentManager(), mListFragments);
    mViewPager.setAdapter(mPagerAdapter);
    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }
      @Override
      public void onPageSelected(int position) {
        // Recolors every dot on each page change rather than tracking the previous one. For
        // example, with 3 pages and page 2 selected, dots 0 and 1 go grey and dot 2 gets the main
        // color.
        int count = mLayoutPage.getChildCount();
        if (count > 0) {
          for (int index = 0; index < count; index++) {
            ImageView mImgView = (ImageView) mLayoutPage.getChildAt(index);
            if (position != index) {
              mImgView.setBackgroundResource(R.drawable.circle_grey);
            }
            else {
              mImgView.setBackgroundResource(R.drawable.circle_main);
            }
          }
        }
      }
      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isCatch = false;
        // The back key is consumed and leads to MainActivity, the same path as the start button,
        // instead of simply finishing this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isCatch = true;
            backToHome();
        }
        else {
            isCatch = super.onKeyDown(keyCode, event);
        }
        return isCatch;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mListFragments != null) {
            mListFragments.clear();
            mListFragments = null;
        }
    }

    public void backToHome() {
        Intent mIntent = new Intent(this, MainActivity.class);
        mIntent.putExtra("auto", isAutoPlay);
        // Moves to MainActivity with a slide-in-from-right animation.
        DirectionUtils.changeActivity(this, R.anim.slide_in_from_right, R.anim.slide_out_to_left, true, mIntent);
    }
}
