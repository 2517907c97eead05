/*
 * Lists account records a page at a time in a pull-to-refresh list, and switches to an empty-state
 * view when nothing is shown. The boolean "type" argument sets the request type to "0" or "1", and
 * its inverse is the flag given to RecordAdapter. Refresh resets pageNo to 0 and load-more
 * increments it. Both go through getData, which writes the page into the shared accountTypeRequest
 * and calls PropertyManagementApi. The answer comes back in onGetRecordList with the same isFirst
 * flag. init must run before any request, because that callback uses the views and adapter created
 * there.
 */
package com.ixvaza.maker.businessmanager.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvaza.maker.R;
import com.ixvaza.maker.businessmanager.adapter.RecordAdapter;
import com.ixvaza.maker.businessmanager.repository.bean.request.AccountTypeRequest;
import com.ixvaza.maker.businessmanager.repository.bean.response.CurrentAccountListResult;
import com.ixvaza.maker.businessmanager.view.AllRecordIView;
import com.ixvaza.maker.common.api.PropertyManagementApi;
import com.ixvaza.maker.component.common.base.BaseFragment;
import com.ixvaza.maker.component.util.VerifyUtils;

import java.util.List;

public class CurrentAccountFragment extends BaseFragment implements AllRecordIView {

    private SmartRefreshLayout smartRefreshLayout;
    private RecordAdapter adapter;
    private FrameLayout flAccount;
    private View emptyView;
    private ListView listView;
    private AccountTypeRequest accountTypeRequest;
    private int pageNo = 0;
    public String payerType = "2";

    private boolean firstFragment;

    public static final class Companion {
        /**
         * Stores the flag in the arguments bundle under "type", so onCreate can read it back when
         * the fragment is recreated.
         */
        public static final CurrentAccountFragment newInstance(boolean type) {
            CurrentAccountFragment fragment = new CurrentAccountFragment();
            Bundle args = new Bundle();
            args.putBoolean("type", type);
            fragment.setArguments(args);
            return fragment;
        }

        private Companion() {
        }
    }

    @Override
    public int layoutID() {
        return R.layout.fragment_current_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be present; a fragment built without them makes getArguments return
        // null, and this line throws.
        firstFragment = getArguments().getBoolean("type");
        accountTypeRequest = new AccountTypeRequest();
        // true selects type "0" and false selects type "1".
        accountTypeRequest.setType(firstFragment?"0":"1");
    }

    public void init(View view){
        // The adapter gets the inverse of the creation flag.
        adapter = new RecordAdapter(getContext(),!firstFragment);
        listView = (ListView) getView().findViewById(R.id.lv_record);
        listView.setAdapter(adapter);
        flAccount = (FrameLayout) getView().findViewById(R.id.fl_account);

        smartRefreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.sl_common_list);
        // The empty view is added to fl_account next to the list. noDataView and haveDataView show
        // one of the two and hide the other.
        emptyView = View.inflate(getContext(), R.layout.adapter_empty_layout, null);
        flAccount.addView(emptyView);
        initListener();
    }

    private void initListener(){
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more moves to the next page before it asks for it. If that page comes back
                // empty, onGetRecordList steps pageNo back again.
                pageNo++;
                getData(false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 0;
                getData(true);
            }
        });
    }

    private void getData(boolean isFirst){
        // The same request object is reused for every call. A payer type set by getDataByType
        // therefore stays in force for later refreshes and load-mores.
        accountTypeRequest.setPageNo(pageNo);
        PropertyManagementApi.getAllRecord(getActivity(),accountTypeRequest,this,isFirst);
    }

    /**
     * Switches the payer filter, restarts at page 0 and replaces the list.
     */
    public void getDataByType(String payerType){
        pageNo = 0;
        accountTypeRequest.setPayerType(payerType);
        getData(true);
    }

    @Override
    protected void lazyLoad() {
    }

    public void data(){
        getData(true);
    }


    private void noDataView(){
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
    private void haveDataView(){
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onGetRecordList(List<CurrentAccountListResult.Data> data,boolean isFirst) {
        // An empty first page clears the adapter and shows the empty view. An empty later page
        // keeps the existing rows, and shows the empty view only if the adapter holds nothing.
        if(VerifyUtils.isNullOrEmpty(data)){
            if(isFirst){
                smartRefreshLayout.finishRefresh();
                noDataView();
                adapter.clear();
            }else{
                smartRefreshLayout.finishLoadMore();
                if(adapter.getCount()>0){
                    haveDataView();
                }else{
                    noDataView();
                }

                // nothing more to load: step back to the last loaded page
                pageNo--;
            }
        }else{
            // A non-empty first page replaces the rows, and a later page is appended to them. In
            // both cases the list is shown and the matching refresh or load-more indicator is
            // finished.
            if(isFirst){
                smartRefreshLayout.finishRefresh();
                haveDataView();
                adapter.setData(data);
            }else{
                smartRefreshLayout.finishLoadMore();
                haveDataView();
                adapter.appendToList(data);
            }
        }
    }
}
