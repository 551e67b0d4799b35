/*
 * Builds the profile list. Position 0 is the avatar row, position 1 is a spacer, and each later
 * position shows a title and its value from two parallel arrays. getView picks one of three
 * layouts through getItemViewType, reuses a holder stored in the row tag, and then fills it. The
 * avatar comes from a local image file named in preferences if possible, otherwise from an
 * ImageCache copy or the network loader, with a default drawable on load error. loadAvatar and
 * setAvatarBitmap act on the iconHolder field, so the avatar row must have been bound first.
 */
package com.solreren.workerhome.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solreren.workerhome.MainApplication;
import com.solreren.workerhome.R;
import com.solreren.workerhome.api.ImageCache;
import com.solreren.workerhome.core.image.ImageLoaderManager;
import com.solreren.workerhome.prefs.PrefsHelper;
import com.solreren.workerhome.util.BitmapUtil2;
import com.solreren.workerhome.util.StringUtil;

public class MyInfoAdapter extends BaseAdapter {

    // 常量定义
    private final int TYPE_ICON = 0; // "头像"
    private final int TYPE_ITEM = 1; // "详情"
    private final int TYPE_VIEW = 2; // "间隔"
    /**
     * Equals the number of view types, which run 0 through 2, and is returned by getViewTypeCount;
     * every type returned by getItemViewType must stay below it.
     */
    private final int TYPE_EXTRA = 3;

    private PrefsHelper configDao;

    private String[] titles; // 标题
    private String[] values; // 值

    private LayoutInflater inflater;

    // Holder视图
    private MyInfoIconViewHolder iconHolder;
    /**
     * Each holder field is overwritten on every getView of its type, so it refers to the row bound
     * most recently rather than to a fixed row.
     */
    private MyInfoItemViewHolder itemHolder;
    private MyInfoViewHolder viewHolder;

    public MyInfoAdapter() {

    }

    // 构造函数
    public MyInfoAdapter(String[] titles, String[] values, PrefsHelper configDao) {
        inflater = LayoutInflater.from(MainApplication.getAppContext());
        this.configDao = configDao;
        this.titles = titles;
        this.values = values;
    }

    /**
     * With a non-empty URL, a bitmap already held by ImageCache is shown directly; otherwise the
     * URL goes to the shared image loader, with the default avatar set as the error image. An
     * empty or null URL also takes the loader path, passing that value on unchanged.
     */
    private void loadAvatar(String picUrl) {
        if(!TextUtils.isEmpty(picUrl)){
            ImageCache imageCache = new ImageCache();
            Bitmap bitmap = imageCache.getBitmap(picUrl);
            if(bitmap != null){
                iconHolder.iconView.setImageBitmap(bitmap);
            }else{
                iconHolder.iconView.setErrorImageResId(R.mipmap.default_avatar_big);
                iconHolder.iconView.setImageUrl(picUrl, ImageLoaderManager.getInstance().getImageLoader());
            }
        }else{
            iconHolder.iconView.setErrorImageResId(R.mipmap.default_avatar_big);
            iconHolder.iconView.setImageUrl(picUrl, ImageLoaderManager.getInstance().getImageLoader());
        }
    }

    /**
     * Shows the given bitmap in the avatar row bound most recently, then asks the list to redraw;
     * before position 0 has been bound, iconHolder is still null.
     */
    public void setAvatarBitmap(Bitmap bitmap) {
        this.iconHolder.iconView.setImageBitmap(bitmap);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Two extra rows come before the titles. For example, 4 titles give 6 rows, and positions
        // 2 to 5 map to titles[0] to titles[3]; values must be at least as long as titles.
        return titles.length + 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 返回ViewType用于区分
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the avatar row, position 1 is the spacer, and every other position is an
        // item row.
        int type = TYPE_ITEM;

        if (position == 0)
            type = TYPE_ICON;
        else if (position == 1)
            type = TYPE_VIEW;

        return type; // 返回TYPE类型值标识
    }

    // 返回ViewTypeCount个数
    @Override
    public int getViewTypeCount() {
        return TYPE_EXTRA;
    }

    // 启用/禁用某些项的选择方法
    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // Holder的实例化
        if (convertView == null) {
            // Only new rows are inflated; a recycled convertView already carries a holder of the
            // same type in its tag, because the list recycles rows only within a view type.
            switch (viewType) {
                case TYPE_ICON:
                    convertView = inflater.inflate(R.layout.activity_myinfo_icon, null);
                    iconHolder = new MyInfoIconViewHolder(this, convertView);
                    convertView.setTag(iconHolder);
                    break;

                case TYPE_ITEM:
                    convertView = inflater.inflate(R.layout.activity_myinfo_item, null);
                    itemHolder = new MyInfoItemViewHolder(this, convertView);
                    convertView.setTag(itemHolder);
                    break;

                case TYPE_VIEW:
                    convertView = inflater.inflate(R.layout.activity_myinfo_view, null);
                    viewHolder = new MyInfoViewHolder(this, convertView);
                    convertView.setTag(viewHolder);
                    break;
            }
        } else {
            switch (viewType) {
                case TYPE_ICON:
                    iconHolder = (MyInfoIconViewHolder) convertView.getTag();
                    break;

                case TYPE_ITEM:
                    itemHolder = (MyInfoItemViewHolder) convertView.getTag();
                    break;

                case TYPE_VIEW:
                    viewHolder = (MyInfoViewHolder) convertView.getTag();
                    break;
            }
        }

        // 数据填充
        switch (viewType) {
            case TYPE_ICON:
                // Avatar source order: a non-empty local path that decodes to a non-empty bitmap
                // is used first; otherwise the network URL is loaded.
                String localUrl = configDao.getLocalUrl();
                String netpictureUrl = configDao.getNetpictureUrl();

                // A blank stored network URL is refilled from the "userHdpic" preference and
                // written back, so later binds read it directly.
                if(StringUtil.isBlank(netpictureUrl)){
                    netpictureUrl = configDao.getString("userHdpic");
                    configDao.setNetpictureUrl(netpictureUrl);
                }

                if(!TextUtils.isEmpty(localUrl)){
                    Bitmap bitmap = BitmapUtil2.decodeFile(localUrl);
                    if(bitmap != null && bitmap.getByteCount() > 0){
                        iconHolder.iconView.setImageBitmap(bitmap);
                    }else{
                        loadAvatar(netpictureUrl);
                    }
                }else{
                    loadAvatar(netpictureUrl);
                }
                break;

            // Item rows index the arrays at position minus 2 to skip the avatar and spacer rows;
            // spacer rows need no data.
            case TYPE_ITEM:
                itemHolder.titleView.setText(titles[position - 2]);
                itemHolder.valueView.setText(values[position - 2]);
                break;
        }

        return convertView;
    }

}
