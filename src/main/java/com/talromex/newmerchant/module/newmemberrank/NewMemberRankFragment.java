/*
 * Shows a member-count ranking of stores as a list, with a header row for one chosen entry. Data
 * initialisation builds NewMemberRankPresenter, which sets mPresenter through setPresenter, and
 * then asks it to fill its list. View initialisation hands that same list to NewMemberRankAdapter
 * in the RecyclerView and draws the header from entry 30. The header shows a medal image and
 * colour for the top three positions and the rank number for any other position.
 */
package com.talromex.newmerchant.module.newmemberrank;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragment;
import com.talromex.newmerchant.model.MemberRank;
import com.talromex.newmerchant.module.newmemberrank.adapter.NewMemberRankAdapter;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.MyLinearLayoutManager;

/**
 * 会员榜
 */

public class NewMemberRankFragment extends BaseFragment implements NewMemberRankContract.View{

    private NewMemberRankContract.Presenter mPresenter;

    /**
     * The ButterKnife binder for this class fills these fields, so they must stay non-private for
     * it to assign them.
     */
    @Bind(R.id.category_recycle_right)
    RecyclerView mRecyclerGoods;
    @Bind(R.id.rank_image)
    ImageView rank_image;
    @Bind(R.id.rank_text)
    TextView rank_text;
    @Bind(R.id.store_name)
    TextView store_name;
    @Bind(R.id.person_number)
    TextView person_number;
    NewMemberRankAdapter newMemberRankAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_new_member_rank;
    }

    public static NewMemberRankFragment getInstance(){
        NewMemberRankFragment fragment = new NewMemberRankFragment();
        return fragment;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Must run before initalizeViews reads mPresenter, because this presenter's constructor is
        // what assigns it.
        new NewMemberRankPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(),this);
        mPresenter.prepareInData();
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // The adapter receives the same list object the presenter fills in prepareInData.
        newMemberRankAdapter = new NewMemberRankAdapter(getActivity(),mPresenter.getMemberRankList());
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        mRecyclerGoods.setLayoutManager(linearLayoutManager);
        mRecyclerGoods.setAdapter(newMemberRankAdapter);

        // Index 30 is in range because the presenter adds 34 entries. After the descending sort
        // that entry holds 1244 people, so the header shows rank 31.
        showTitle(30,mPresenter.getMemberRankList().get(30));
    }

    /**
     * Position is zero-based: 0, 1 and 2 get the image and matching colour for first, second and
     * third, and any larger value hides the image and shows position plus one as text.
     */
    private void showTitle(int position,MemberRank memberRank){
        if (position > 2){
            rank_image.setVisibility(View.GONE);
            rank_text.setVisibility(View.VISIBLE);
            // Prefixing an empty string turns the int into text. Passed an int, setText would
            // treat it as a resource id.
            rank_text.setText(""+(position+1));
        }else {
            rank_image.setVisibility(View.VISIBLE);
            rank_text.setVisibility(View.GONE);
            switch (position){
                case 0:
                    rank_image.setBackgroundResource(R.mipmap.first);
                    store_name.setTextColor(ContextCompat.getColor(getActivity(), R.color.first_color));
                    person_number.setTextColor(ContextCompat.getColor(getActivity(), R.color.first_color));
                    break;
                case 1:
                    rank_image.setBackgroundResource(R.mipmap.second);
                    store_name.setTextColor(ContextCompat.getColor(getActivity(), R.color.second_color));
                    person_number.setTextColor(ContextCompat.getColor(getActivity(), R.color.second_color));
                    break;
                case 2:
                    rank_image.setBackgroundResource(R.mipmap.third);
                    store_name.setTextColor(ContextCompat.getColor(getActivity(), R.color.third_color));
                    person_number.setTextColor(ContextCompat.getColor(getActivity(), R.color.third_color));
                    break;
                default:break;
            }
        }
        // An invalid store name shows 暂无数据 in its place and a null count shows 0人; a count of 1244
        // shows 1244人.
        if (TextUtil.isValid(memberRank.getStoreName())){
            store_name.setText(memberRank.getStoreName());
        }else {
            store_name.setText("暂无数据");
        }
        if (memberRank.getPersonNumber() != null){
            person_number.setText(memberRank.getPersonNumber().toString()+"人");
        }else {
            person_number.setText("0人");
        }
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        if (null != msg) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (null != msg) {
            ToastShowUtils.showToastErrorMsg(getActivity(),msg);
        }
    }

    @Override
    public void showProductContent() {

    }

    @Override
    public void setPresenter(NewMemberRankContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
