/*
 * Drives a RecyclerView category menu in which each row shows a category name. On focus a row
 * takes the focused background, dark text and a wider left margin, then reports its position and
 * category to GoodsMenuInterface; on blur it returns to the plain style. Three position-keyed maps
 * keep each row's text, container and arrow, so the public setters can restyle a row by position
 * from outside. A row marked through setTextColor stays marked until any row next gains focus,
 * which resets its text to white and clears the mark.
 */
package com.cn.fenmelio.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.gsonbean.CategoryListGB;
import com.cn.fenmelio.myinterface.GoodsMenuInterface;

import java.util.List;

public class GoodsMenuAdapter extends BaseRecyclerAdapter<CategoryListGB.BodyBean.CategoriesBean> {
    private SimpleArrayMap<Integer, TextView> views;
    private SimpleArrayMap<Integer, RelativeLayout> rlMenus;
    private SimpleArrayMap<Integer, ImageView> ivRights;
    private GoodsMenuInterface myInterface;
    /**
     * Arrow of the row that most recently lost focus.
     */
    private ImageView old_MenuRight;
    /**
     * Position marked by setTextColor, or -1 when no row is marked.
     */
    private int clickPos=-1;
    public GoodsMenuAdapter(Context ctx, List<CategoryListGB.BodyBean.CategoriesBean> list, GoodsMenuInterface myInterface) {
        super(ctx, list);
        this.myInterface=myInterface;
        views=new SimpleArrayMap<>();
        rlMenus=new SimpleArrayMap<>();
        ivRights=new SimpleArrayMap<>();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goodsmenu;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindData(RecyclerViewHolder holder, final int position, final CategoryListGB.BodyBean.CategoriesBean item) {
        final RelativeLayout rlMenu= (RelativeLayout) holder.getView(R.id.rlMenu);
        final ImageView iv_MenuRight = (ImageView) holder.getView(R.id.iv_MenuRight);
        final TextView tv_goodsMenu= (TextView) holder.getView(R.id.tv_goodsMenu);
        tv_goodsMenu.setText(item.getCat_name());
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    // setTextColor itself records its position in clickPos, so the reset to -1
                    // must follow the call or the mark would survive.
                    if(clickPos!=-1){
                        setTextColor(clickPos,R.color.white);
                        clickPos=-1;
                    }
                    setMenuRightIconBG(iv_MenuRight,R.drawable.icon_unselected_triangle);
                    rlMenu.setBackground(ContextCompat.getDrawable(mContext.getApplicationContext(),R.drawable.bg_goodsmenu_2));
                    tv_goodsMenu.setTextColor(ContextCompat.getColor(mContext.getApplicationContext(),R.color.c1d3c7f));
                    // Focused rows are inset by the w_32 dimension and blurred rows by w_1, so
                    // focus shifts the row sideways.
                    setMenuMargin(rlMenu,R.dimen.w_32);
                    // The callback runs after restyling, so the listener sees the row already in
                    // its focused look.
                    myInterface.menuOnFocus(position,item);
                }else{
                    old_MenuRight=iv_MenuRight;
                    rlMenu.setBackground(ContextCompat.getDrawable(mContext.getApplicationContext(),R.drawable.bg_goodsmenu_3));
                    tv_goodsMenu.setTextColor(ContextCompat.getColor(mContext.getApplicationContext(),R.color.white));
                    setMenuMargin(rlMenu,R.dimen.w_1);
                }
            }
        });
        // Keyed by adapter position and overwritten on every bind, so each map holds the view most
        // recently bound there; a recycled view is dropped from the position it showed before.
        putView(views,position,tv_goodsMenu);
        putView(rlMenus,position,rlMenu);
        putView(ivRights,position,iv_MenuRight);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setTextColor(int position,int color){
        // Does nothing for a position with no bound text view. Otherwise it marks the position,
        // colours its text and gives its row the bg_goodsmenu_1 background.
        if(views.get(position)!=null){
            clickPos=position;
            views.get(position).setTextColor(ContextCompat.getColor(mContext,color));
            setMenuBG(position,R.drawable.bg_goodsmenu_1);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setMenuBG(int position,int drawable){
        if(rlMenus.get(position)!=null){
            rlMenus.get(position).setBackground(ContextCompat.getDrawable(mContext.getApplicationContext(),drawable));
        }
    }

    private void setMenuMargin(RelativeLayout rlMenu,int dimens){
        int margin=mContext.getResources().getDimensionPixelSize(dimens);
        // Only the left margin is set, and top, right and bottom become zero; the cast assumes the
        // row sits in a RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) rlMenu.getLayoutParams();
        layoutParams.setMargins(margin,0,0,0);
        rlMenu.setLayoutParams(layoutParams);
    }
    public void setMenuMargin(int position,int dimens){
        if(rlMenus.get(position)!=null){
            setMenuMargin(rlMenus.get(position),dimens);
        }
    }

    private void setMenuRightIconBG(ImageView iv_MenuRight,int drawable){
        iv_MenuRight.setImageDrawable(ContextCompat.getDrawable(mContext.getApplicationContext(),drawable));
    }
    public void setMenuRightIconBG(int position,int drawable){
        // Like the other position-based setters, this ignores positions with no stored view.
        if(ivRights.get(position)!=null){
            setMenuRightIconBG(ivRights.get(position),drawable);
        }
    }

    private static <V> void putView(SimpleArrayMap<Integer, V> map, int position, V view){
        // Scanning from the end means removeAt never shifts an entry still to be checked; values
        // are compared by identity.
        for(int i=map.size()-1;i>=0;i--){
            if(map.valueAt(i)==view){
                map.removeAt(i);
            }
        }
        map.put(position,view);
    }


}
