/*
 * Lets the user search goods, tick several rows and submit their ids for adding to the live
 * session. Searches go through getData to the presenter, which answers with showGoodsList. The
 * chosen Goods are kept in addItems apart from the adapter's data, so a new search keeps earlier
 * choices. The add button sends the ids through addLiveGoods, and addGoodsSuccess returns
 * RESULT_OK to the caller and closes.
 */
package com.caldalia.live.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalia.live.R;
import com.caldalia.live.annotation.ActivityFragmentInject;
import com.caldalia.live.base.BaseActivity;
import com.caldalia.live.bean.Goods;
import com.caldalia.live.module.contract.ShopListContract;
import com.caldalia.live.module.presenter.ShopListPresenter;
import com.caldalia.live.ui.widget.UrlImageView;
import com.caldalia.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.activity_shop_list,
        toolbarTitle = R.string.shop_list_title)
public class ShopListActivity extends BaseActivity<ShopListContract.Presenter> implements ShopListContract.View {
    /**
     * Starts empty, so the first request made from initView asks for the list with no filter.
     * Later values are the trimmed search text.
     */
    private String keyword = "";
    RecyclerView rvList;
    private BaseQuickAdapter<Goods, BaseViewHolder> mAdapter;
    EditText etSearch;
    TextView tvSearch, tvAdd;
    /**
     * Holds the rows chosen so far. Membership uses contains and remove, so it relies on Goods
     * equality, and a new search never clears it.
     */
    private List<Goods> addItems = new ArrayList<>();

    @Override
    protected ShopListContract.Presenter initPresenter() {
        return new ShopListPresenter(this);
    }

    @Override
    protected void initView() {
        rvList = findViewById(R.id.rvList);
        etSearch = findViewById(R.id.etSearch);
        Utils.setLeftDrawableWithBounds(etSearch, R.mipmap.ic_search, 15);
        tvSearch = findViewById(R.id.tvSearch);
        tvAdd = findViewById(R.id.tvAdd);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = etSearch.getText().toString().trim();
                getData();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's done action starts a search. Returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    keyword = etSearch.getText().toString().trim();
                    getData();
                    return true;
                }
                return false;
            }
        });
        getData();

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(Utils.getDefaultDivider(this, R.dimen.divider));
        rvList.setAdapter(mAdapter = new BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.item_goods) {
            @Override
            protected void convert(BaseViewHolder helper, Goods item) {
                // The check icon's selected state is derived from addItems on every bind. That is
                // why the click handler only changes the set and then rebinds the row.
                helper.getView(R.id.ivCheck).setSelected(addItems.contains(item));
                UrlImageView urlImageView = helper.getView(R.id.ivImg);
                urlImageView.setImageURI(item.pic);
                helper.setText(R.id.tvName, item.title)
                        .setText(R.id.tvPrice, getString(R.string.price, item.price));
                // Registers the icon for child clicks, so a tap on it reaches onItemChildClick.
                helper.addOnClickListener(R.id.ivCheck);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = mAdapter.getItem(position);
                // getItem returns null for a position outside the current data, so a stale
                // position is ignored.
                if (goods == null) {
                    return;
                }
                if (addItems.contains(goods)) {
                    addItems.remove(goods);

                } else {
                    addItems.add(goods);

                }
                // Rebinding only this row refreshes its check icon through convert.
                mAdapter.notifyItemChanged(position);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The check icon toggles the row like a tap on the row.
                mAdapter.getOnItemClickListener().onItemClick(adapter, view, position);
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection stops here with a prompt and sends no request.
                if (addItems.isEmpty()) {
                    toast("请选择商品");
                    return;
                }
                List<String> list = new ArrayList<>();
                for (Goods goods : addItems) {
                    list.add(goods.id);
                }
                mPresenter.addLiveGoods(list);
            }
        });
    }

    private void getData() {
        mPresenter.getGoodsList(keyword);
    }

    @Override
    public void showGoodsList(List<Goods> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void addGoodsSuccess() {
        toast("添加成功");
        // RESULT_OK tells the caller that goods were added.
        setResult(RESULT_OK);
        finish();
    }
}
