/*
 * Rebuilds a free-form tile layout from a list of SpecialZoneChildren, placing each tile at its
 * own pixel offset and size through RelativeLayout margins. Each tile is an image block loaded
 * through ImageLoader, except the first video-type child that meets the URL and APPTYPE
 * conditions, which becomes a CCNVideoPlayerView the caller fetches with getCCNVideoPlayerView.
 * Clicks go to AppUtils.clickEvent with the child's jump type, picture ID and link extra. Focus
 * changes go to the optional listener, and itemViews keeps the tiles in list order for initFocus.
 */
package com.cn.fenmelio.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.info.SpecialZoneChildren;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnovia.jlttvlibrary.video.view.CCNVideoPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专区内容：按每个子项给出的位置和大小摆放图片块，点击按子项的跳转类型打开对应界面。
 * 视频类子项（类型 7）在有视频地址且为 11、30 版本时放视频播放控件。
 */
public class SpecialZoneViewGroup extends RelativeLayout {

    private static final String JUMP_TYPE_VIDEO = "7";

    /**
     * Tiles in the order of the last setChildrenData list; initFocus reads the first one.
     */
    private List<View> itemViews = new ArrayList<>();
    private CCNVideoPlayerView ccnVideoPlayerView;
    private ISpecialItemViewFocusChangeListener focusChangeListener;
    private AppUtils appUtils = new AppUtils();

    public SpecialZoneViewGroup(Context context) {
        super(context);
    }

    public SpecialZoneViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialZoneViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpecialItemViewFocusChangeListener(ISpecialItemViewFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    /**
     * 用子项数据重建全部内容
     *
     * @param children 子项（位置、大小已换算成屏幕像素）
     * @param videoUrl 专区视频地址
     */
    public void setChildrenData(List<SpecialZoneChildren> children, String videoUrl) {
        // Old tiles and the player reference are cleared first, so a second call replaces the
        // tiles instead of adding to them. children must not be null, because the loop iterates it
        // directly.
        removeAllViews();
        itemViews.clear();
        ccnVideoPlayerView = null;
        for (final SpecialZoneChildren child : children) {
            View itemView;
            // The ccnVideoPlayerView == null test allows only one player, so a later video-type
            // child becomes an image tile. Without a videoUrl, every video-type child also becomes
            // an image tile.
            if (JUMP_TYPE_VIDEO.equals(child.getJumpType()) && !TextUtils.isEmpty(videoUrl)
                    && (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) && ccnVideoPlayerView == null) {
                // The player is only created and placed here; videoUrl is not passed to it.
                ccnVideoPlayerView = new CCNVideoPlayerView(getContext());
                itemView = ccnVideoPlayerView;
            } else {
                // The image is wrapped in a RelativeLayout that fills the tile, and FIT_XY
                // stretches it to the tile's exact size.
                RelativeLayout imageLayout = new RelativeLayout(getContext());
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageLayout.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                ImageLoader.getInstance().displayImage(child.getPictureURL(), imageView,
                        getImageOptions(child.getChildwidth(), child.getChildHeight()));
                itemView = imageLayout;
            }
            // Width and height are used as given, in pixels, with the top-left corner at the
            // child's coordinates inside this group.
            LayoutParams lp = new LayoutParams(child.getChildwidth(), child.getChildHeight());
            lp.leftMargin = child.getCoordinateX();
            lp.topMargin = child.getCoordinateY();
            itemView.setFocusable(true);
            itemView.setClickable(true);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    appUtils.clickEvent(getContext(), child.getJumpType(), child.getPictureID(), child.getLinkExtra());
                }
            });
            // Reads the field when the event happens, so a listener set after setChildrenData
            // still receives focus changes.
            itemView.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (focusChangeListener != null) {
                        focusChangeListener.onSpecialItemViewFocusChange(v, hasFocus);
                    }
                }
            });
            addView(itemView, lp);
            itemViews.add(itemView);
        }
    }

    /**
     * 占位图按子项宽高比选最接近的一种
     */
    private DisplayImageOptions getImageOptions(int width, int height) {
        // Width-to-height ratio. A height of zero gives 0, and the nearest entry to 0 is 290/500
        // (index 3).
        float ratio = height == 0 ? 0 : (float) width / height;
        float[] ratios = {335f / 246, 386f / 240, 545f / 280, 290f / 500};
        // Starts at index 1 and moves only on a strictly smaller distance, so a tie with index 1
        // keeps the generic options. For example, 400x240 is 1.667, nearest to 386/240 (1.608),
        // which gives index 1 and the default case.
        int best = 1;
        for (int i = 0; i < ratios.length; i++) {
            if (Math.abs(ratios[i] - ratio) < Math.abs(ratios[best] - ratio)) best = i;
        }
        switch (best) {
            case 0:
                return BitmapOptions.getSpecialZoneIMG335_246();
            case 2:
                return BitmapOptions.getSpecialZoneIMG545_280();
            case 3:
                return BitmapOptions.getSpecialZoneIMG290_500();
            default:
                return BitmapOptions.getSpecialZoneIMG();
        }
    }

    /**
     * 专区里的视频播放控件，没有视频子项时为 null
     */
    public CCNVideoPlayerView getCCNVideoPlayerView() {
        return ccnVideoPlayerView;
    }

    /**
     * 焦点给第一个子项
     */
    public void initFocus() {
        // Does nothing when the last list was empty.
        if (!itemViews.isEmpty()) {
            itemViews.get(0).requestFocus();
        }
    }

    public interface ISpecialItemViewFocusChangeListener {
        void onSpecialItemViewFocusChange(View view, boolean hasFocus);
    }
}
