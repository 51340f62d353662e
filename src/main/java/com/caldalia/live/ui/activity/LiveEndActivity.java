/*
 * Shows a summary screen after a live session ends. initView reads a LiveEndData from the
 * launching intent and turns six of its fields into LiveInfo cells in a three-column grid. It then
 * writes the title and the formatted duration into the description text. The close button behaves
 * like the back key.
 */
package com.caldalia.live.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalia.live.R;
import com.caldalia.live.annotation.ActivityFragmentInject;
import com.caldalia.live.base.BaseActivity;
import com.caldalia.live.bean.LiveEndData;
import com.caldalia.live.bean.LiveInfo;
import com.caldalia.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.activity_live_end,
        toolbarTitle = R.string.live_end)
public class LiveEndActivity extends BaseActivity {
    /**
     * Icons, titles and the values built in initView are matched by index, so all three must keep
     * the same length and order. The loop runs over icons.length and reads titles[i] and
     * itemData.get(i).
     */
    private int[] icons = new int[]{R.mipmap.ic_end_icon1, R.mipmap.ic_end_icon2, R.mipmap.ic_end_icon3
            , R.mipmap.ic_end_icon4, R.mipmap.ic_end_icon5
            , R.mipmap.ic_end_icon7};
    private String[] titles = new String[]{"观看人数", "同时最大在线", "新增关注", "收益", "评论", "分享"};
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    private BaseQuickAdapter<LiveInfo, BaseViewHolder> mAdapter;

    @Override
    protected void initView() {
        // The caller must put a LiveEndData under the key "data", because its fields are read
        // below without checks.
        LiveEndData liveEndData = (LiveEndData) getIntent().getSerializableExtra("data");

        rvContent.setLayoutManager(new GridLayoutManager(this, 3));
        rvContent.setAdapter(mAdapter = new BaseQuickAdapter<LiveInfo, BaseViewHolder>(R.layout.item_live_end) {

            @Override
            protected void convert(BaseViewHolder helper, LiveInfo item) {
                helper.setImageResource(R.id.ivIcon, item.iconRes)
                        .setText(R.id.tvTitle, item.title)
                        .setText(R.id.tvCount, item.count);
            }
        });
        // The order here decides which cell each value lands in: index 0 is visits under the first
        // title, and index 5 is share under the last.
        List<String> itemData = new ArrayList<>();
        itemData.add(liveEndData.visits);
        itemData.add(liveEndData.online_max);
        itemData.add(liveEndData.members);
        itemData.add(liveEndData.income);
        itemData.add(liveEndData.chats);
        itemData.add(liveEndData.share);

        List<LiveInfo> liveInfos = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            LiveInfo liveInfo = new LiveInfo();
            liveInfo.title = titles[i];
            liveInfo.iconRes = icons[i];
            liveInfo.count = itemData.get(i);
            liveInfos.add(liveInfo);
        }
        mAdapter.setNewData(liveInfos);

        // total_time is formatted by Utils.getLiveEndTime and placed after a line break that
        // follows the title.
        tvDesc.setText("标题：" + liveEndData.title + "\n时长："
                + Utils.getLiveEndTime(liveEndData.total_time));
    }

    @OnClick(R.id.btnClose)
    void close() {
        onBackPressed();
    }
}
