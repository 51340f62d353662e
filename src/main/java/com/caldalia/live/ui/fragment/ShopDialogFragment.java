/*
 * Shows the shop items in a bottom sheet list, where each row can be put on screen, taken off
 * screen or removed, and opens ShopListActivity to add more. initView builds the adapter and asks
 * the presenter for the list, and the presenter answers through showShopInfo, which either fills
 * the adapter or shows the empty text. After a toggle succeeds, or the add screen returns
 * RESULT_OK, the whole list is requested again rather than rows being edited in place.
 */
package com.caldalia.live.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalia.live.R;
import com.caldalia.live.base.BaseBottomDialogFragment;
import com.caldalia.live.bean.ShopInfo;
import com.caldalia.live.databinding.DialogFragmentShopBinding;
import com.caldalia.live.module.contract.ShopContract;
import com.caldalia.live.module.presenter.ShopPresenter;
import com.caldalia.live.ui.activity.ShopListActivity;
import com.caldalia.live.ui.widget.UrlImageView;
import com.caldalia.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopDialogFragment extends BaseBottomDialogFragment<ShopContract.Presenter, DialogFragmentShopBinding>
        implements ShopContract.View {

    private BaseQuickAdapter<ShopInfo, BaseViewHolder> mAdapter;
    private List<String> mChoices;

    public static ShopDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        ShopDialogFragment fragment = new ShopDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ShopContract.Presenter initPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    protected void initView() {
        mChoices = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.choices)));

        // The fragment itself is the click listener, and onClick routes each tap by view id.
        binding.ivClose.setOnClickListener(this);
        binding.btnAdd.setOnClickListener(this);

        binding.rvContent.addItemDecoration(Utils.getDefaultDivider(getContext(), R.dimen.divider));
        // The adapter is kept in mAdapter so the child-click listener and showShopInfo work on the
        // same instance.
        binding.rvContent.setAdapter(mAdapter = new BaseQuickAdapter<ShopInfo, BaseViewHolder>(R.layout.item_shop) {
            @Override
            protected void convert(BaseViewHolder helper, ShopInfo item) {
                UrlImageView ivImg = helper.getView(R.id.ivImg);
                TextView add = helper.getView(R.id.tvAdd);
                TextView delete = helper.getView(R.id.tvDelete);

                ivImg.setImageURI(item.pic);
                helper.setText(R.id.tvName, item.title)
                        .setText(R.id.tvPrice, getString(R.string.price, item.price));
                // An on_screen value of 1 gives the toggle the take-off label and hides delete, so
                // an item on screen cannot be removed until it is taken off; any other value shows
                // the put-on label and the delete action.
                if (item.on_screen == 1) {
                    add.setText("取消上屏");
                    delete.setVisibility(View.GONE);
                } else {
                    add.setText("上屏");
                    delete.setVisibility(View.VISIBLE);
                }
                // Registering both child ids is what routes their taps to onItemChildClick with
                // the row position.
                helper.addOnClickListener(R.id.tvAdd, R.id.tvDelete);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips the tap when no item is found at that position.
                ShopInfo shopInfo = mAdapter.getItem(position);
                if (shopInfo == null) {
                    return;
                }
                if (view.getId() == R.id.tvAdd) {
                    // The same call is made whether the item is on screen or not; only the id is
                    // sent.
                    mPresenter.upScreen(shopInfo.id);
                } else if (view.getId() == R.id.tvDelete) {
                    mPresenter.removeGoods(shopInfo.id);
                }
            }
        });

        // This is the first load; later reloads come from onActivityResult and upScreenSuccess.
        mPresenter.getShopInfo();
    }

    @Override
    public void showProgress(String message) {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        hideLoadingView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismissAllowingStateLoss();
                break;
            case R.id.btnAdd:
                // The request code 1001 must match the check in onActivityResult, or the list will
                // not reload after adding.
                startActivityForResult(new Intent(getContext(), ShopListActivity.class), 1001);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // A cancelled or other result leaves the current list as it is.
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.getShopInfo();
            }
        }
    }

    //获取橱窗信息
    @Override
    public void showShopInfo(List<ShopInfo> shopInfo) {
        // For a null or empty list only the visibility changes, so the adapter keeps whatever rows
        // it held before.
        if (shopInfo == null || shopInfo.size() <= 0) {
            binding.rvContent.setVisibility(View.GONE);
            binding.tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        mAdapter.setNewData(shopInfo);
        binding.rvContent.setVisibility(View.VISIBLE);
        binding.tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void upScreenSuccess() {
        // Reloading makes each row's toggle label and delete visibility follow the new on_screen
        // value.
        mPresenter.getShopInfo();
    }
}
