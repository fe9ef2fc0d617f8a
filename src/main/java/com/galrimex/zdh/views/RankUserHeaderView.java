/*
 * Shows the signed-in user's own ranking row, with position, avatar, name, total published count
 * and a second count. Once onCreate has bound the child views, setRankUser fills them and returns
 * this for chaining. Every child is null-checked, so a layout may leave any of them out. Ranks "1"
 * to "3" show a medal image, other ranks show the number as text, and an empty or "0" rank hides
 * both.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.RankUser;
import com.galrimex.zdh.views.components.BaseView;

public class RankUserHeaderView extends BaseView {
    TextView positionTv;
    ImageView positionIv;
    ImageView headIv;
    TextView nameTv;
    TextView totalDemandsTv;
    TextView yxNumTv;
    View lineV;
    public RankUserHeaderView(Context context) {
        super(context);
    }

    public RankUserHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankUserHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        positionTv=findViewById(R.id.positionTv);
        positionIv=findViewById(R.id.positionIv);
        headIv=findViewById(R.id.headIv);
        nameTv=findViewById(R.id.nameTv);
        totalDemandsTv=findViewById(R.id.totalDemandsTv);
        yxNumTv=findViewById(R.id.yxNumTv);
        lineV=findViewById(R.id.lineV);
        // INVISIBLE rather than GONE, so the divider is hidden but still takes up its space in the
        // layout.
        if (lineV != null) {
            lineV.setVisibility(View.INVISIBLE);
        }
    }

    public RankUserHeaderView setRankUser(RankUser user){
        if (user==null)return this;
        // A user with no rank is one whose rank is empty, null or "0"; for such a user neither the
        // medal image nor the number text is shown.
        boolean isWhite = TextUtils.isEmpty(user.getRankNum())
                || "0".equalsIgnoreCase(user.getRankNum());
        boolean isTop=isTop(user);
        if (positionIv!=null) {
            // Example: rank "2" gives isTop true and isWhite false, so the image shows and the
            // text is hidden; rank "15" is the reverse.
            positionIv.setVisibility(isTop && !isWhite? View.VISIBLE: View.INVISIBLE);
            // The resource is set even when the image is hidden; getRankRes falls back to the
            // first-place image, so there is always a valid id.
            positionIv.setImageResource(getRankRes(user.getRankNum()));
        }
        if (positionTv!=null) {
            // A null rank would become the text "null", but isWhite is then true, so the text
            // stays invisible.
            positionTv.setText("" + user.getRankNum());
            positionTv.setVisibility(!isTop && !isWhite?  View.VISIBLE: View.INVISIBLE);
        }
        if (headIv!=null) {
            // The default avatar is shown while the photo loads and also if the load fails.
            Glide.with(getContext())
                    .load(user.getUserPhoto())
                    .placeholder(R.mipmap.tsd_avatar_default)
                    .error(R.mipmap.tsd_avatar_default)
                    .into(headIv);
        }
        // The name is always this fixed label from the code, never a field of user.
        if (nameTv!=null)nameTv.setText("我自己");
        if (totalDemandsTv!=null) {
            totalDemandsTv.setText("累计发布" + user.getSumCount() + "个商机");
        }
        if (yxNumTv!=null) {
            yxNumTv.setText(user.getYxCount() + "个");
        }
        return this;
    }

    boolean isTop(RankUser user){
        return "1".equalsIgnoreCase(user.getRankNum())
                || "2".equalsIgnoreCase(user.getRankNum())
                || "3".equalsIgnoreCase(user.getRankNum());
    }

    /**
     * Maps "1", "2" and "3" to their medal images. Any other value gets the first-place image. A
     * null rank is mapped to "" first, because switching on a null String throws.
     */
    int getRankRes(String rank){
        int i;
        switch (rank == null ? "" : rank){
            case "1":i= 1; break;
            case "2": i=2; break;
            case "3": i=3; break;
            default:i=  -1; break;
        }
        switch (i){
            case 1:return R.mipmap.tsd_rank_first;
            case 2:return R.mipmap.tsd_rank_second;
            case 3:return R.mipmap.tsd_rank_three;
            default:return R.mipmap.tsd_rank_first;
        }
    }
    @Override
    protected int getCompLayoutId() {
        return R.layout.view_rank_user_header;
    }
}
